package com.melnobex.qifo.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倒计时文本：显示剩余 时:分:秒，结束时回调（autoDismiss 时隐藏自身）
 */
class CountdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun startCountdown(mills: Long, autoDismiss: Boolean = true, onFinish: (() -> Unit)? = null) {
        stopCountdown()
        showTime(mills)
        timer = object : CountDownTimer(mills, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
            }

            override fun onFinish() {
                showTime(0L)
                timer = null
                if (autoDismiss) visibility = View.GONE
                onFinish?.invoke()
            }
        }.start()
    }

    fun stopCountdown() {
        timer?.cancel()
        timer = null
    }

    private fun showTime(mills: Long) {
        val total = (mills + 999) / 1000
        text = String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }
}

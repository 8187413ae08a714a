package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * 会员入口倒计时（时:分:秒）：[initTime] 以手机时间与服务端剩余秒数定出结束时刻，[start] 每秒刷新，
 * 到点回调 [CountDownCallback.countDownFinish]。
 */
class CountDownTimeView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    interface CountDownCallback {
        fun countDownFinish()
    }

    private var callback: CountDownCallback? = null
    private var endTime = 0L
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - System.currentTimeMillis()
            if (left <= 0) {
                text = format(0)
                stop()
                callback?.countDownFinish()
            } else {
                text = format(left)
                ticker.postDelayed(this, 1000L)
            }
        }
    }

    init {
        gravity = Gravity.CENTER
        textSize = 10f
        setTimeBackgroundType(0)
    }

    fun setCallback(callback: CountDownCallback) {
        this.callback = callback
    }

    /** 0: 会员入口样式，1: 金币入口样式。 */
    fun setTimeBackgroundType(type: Int) {
        setBackgroundColor(Color.parseColor(if (type == 1) "#FFECD5B8" else "#FF7B61FF"))
        setTextColor(if (type == 1) Color.BLACK else Color.WHITE)
    }

    fun initTime(phoneTime: Long, serverSecond: Int) {
        endTime = phoneTime + serverSecond * 1000L
        text = format(endTime - System.currentTimeMillis())
    }

    fun hasCountDown(): Boolean = endTime > System.currentTimeMillis()

    fun start() {
        ticker.removeCallbacks(tick)
        ticker.post(tick)
    }

    fun stop() {
        ticker.removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private fun format(millis: Long): String {
        val seconds = (millis.coerceAtLeast(0) + 999) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

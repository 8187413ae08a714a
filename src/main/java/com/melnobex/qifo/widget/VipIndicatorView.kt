/*
 * Shows one cell's value as centred text. null or 0 becomes a cross, 1 a check mark, and any other
 * number shows itself, so 5 reads "5".
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 会员权益表格中的一格：0/空 为不含该权益，1 为包含，其它为数量
 */
class VipIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setVipValue(value: Int?) {
        text = when (value) {
            null, 0 -> "×"
            1 -> "✓"
            else -> value.toString()
        }
    }
}

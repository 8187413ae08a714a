/*
 * Holds mutable background settings; both colors start as null, and the radius and stroke width
 * start at 0.
 */
package com.melnobex.qifo.widget

import androidx.annotation.ColorInt

/**
 * 背景绘制参数：填充色、圆角半径、描边色与描边宽度。
 */
class BackgroundScope {
    @field:ColorInt
    var color: Int? = null

    var radius: Float = 0f

    @field:ColorInt
    var strokeColor: Int? = null

    var strokeWidth: Float = 0f
}

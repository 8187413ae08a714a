/*
 * Returns 90 dp as pixels, recomputed from screen density on each call.
 */
package com.melnobex.qifo.view

import com.blankj.utilcode.util.SizeUtils

object Dp90Supplier : () -> Int {
    override fun invoke(): Int {
        return SizeUtils.dp2px(90.0f)
    }
}

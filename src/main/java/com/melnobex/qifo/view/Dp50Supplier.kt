/*
 * Returns 50 dp as pixels, recomputed from screen density on each call.
 */
package com.melnobex.qifo.view

import com.blankj.utilcode.util.SizeUtils

object Dp50Supplier : () -> Int {
    override fun invoke(): Int {
        return SizeUtils.dp2px(50.0f)
    }
}

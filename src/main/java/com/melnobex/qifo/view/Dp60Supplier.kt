/*
 * Returns 60 dp as pixels, recomputed from screen density on each call.
 */
package com.melnobex.qifo.view

import com.blankj.utilcode.util.SizeUtils

object Dp60Supplier : () -> Int {
    override fun invoke(): Int {
        return SizeUtils.dp2px(60.0f)
    }
}

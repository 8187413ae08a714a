/*
 * Converts 13 dp to pixels through ConvertUtils.dp2px again on every call.
 */
package com.melnobex.qifo.view

import com.blankj.utilcode.util.ConvertUtils
import kotlin.jvm.internal.Lambda

object Dp13AltProvider : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int {
        return ConvertUtils.dp2px(13f)
    }
}

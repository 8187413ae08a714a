/*
 * Accepts a ShapeConstraintLayout and does nothing with it.
 */
package com.melnobex.qifo.view

import com.hjq.shape.layout.ShapeConstraintLayout

object LayoutConsumer : (ShapeConstraintLayout) -> Unit {
    override fun invoke(p1: ShapeConstraintLayout) {
        // 空实现
    }
}

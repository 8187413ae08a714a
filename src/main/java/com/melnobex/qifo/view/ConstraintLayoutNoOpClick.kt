/*
 * Function object taking a ShapeConstraintLayout that does nothing when invoked.
 */
package com.melnobex.qifo.view

object ConstraintLayoutNoOpClick : (com.hjq.shape.layout.ShapeConstraintLayout) -> Unit {
    override fun invoke(it: com.hjq.shape.layout.ShapeConstraintLayout) {
    }
}

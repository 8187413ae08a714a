/*
 * A no-op callback for places that require a () -> Unit value.
 */
package com.melnobex.qifo.view

/**
 * 空回调
 */
object EmptyActionHandler : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}

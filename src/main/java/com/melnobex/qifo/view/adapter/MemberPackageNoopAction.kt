/*
 * A single shared callback that does nothing, passed where a callback is required.
 */
package com.melnobex.qifo.view.adapter

object MemberPackageNoopAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

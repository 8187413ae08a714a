/*
 * A no-argument callback that forwards each invocation to the adapter's onCountDownFinish.
 */
package com.melnobex.qifo.view.adapter

class MemberPackageCountDownAction(val adapter: MemberPackageAdapter) : () -> Unit {
    override fun invoke() {
        adapter.onCountDownFinish()
    }
}

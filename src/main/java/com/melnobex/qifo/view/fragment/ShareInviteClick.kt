/*
 * Routes to the share screen with the fragment view model's invite data.
 */
package com.melnobex.qifo.view.fragment

import com.melnobex.qifo.utils.ARouterUtils

class ShareInviteClick(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        // The value is read at click time, so a missing view model or unset invite makes the click
        // do nothing.
        val value = fragment.viewModel?.inviteBean?.value
        value?.let {
            ARouterUtils.jumpToShare(value)
        }
    }
}

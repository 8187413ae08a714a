/*
 * Dialog listener in which confirming opens the pay screen through ARouterUtils with the
 * activity's payPackageId, and cancelling does nothing.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener
import com.melnobex.qifo.utils.ARouterUtils

class PayConfirmListener(
    val activity: ScriptTalkSimulatorChatActivity
) : ConfirmListener {
    override fun onClickConfirm() {
        // When the activity has no viewModel, a null package id is passed on.
        ARouterUtils.jumpToPay(
            activity.viewModel?.payPackageId,
            false,
            null
        )
    }

    override fun onClickCancel() {
    }
}

/*
 * On confirm, opens payment through ARouterUtils with the view model's payPackageId, passing null
 * when the activity has no view model; cancel does nothing.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener

import com.melnobex.qifo.utils.ARouterUtils

class PayClickListener(
    private val activity: BaseScriptTalkActivity<*, *>
) : ConfirmListener {
    override fun onClickConfirm() {
        val viewModel = activity.viewModel
        ARouterUtils.jumpToPay(viewModel?.payPackageId, false, null)
    }

    override fun onClickCancel() {
    }
}

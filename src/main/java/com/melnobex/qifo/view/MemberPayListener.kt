/*
 * On confirm, passes the view model's package id and pay type to the pay-confirm jump; both are
 * null when the view model is null. Cancel does nothing.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils
import dialog.ConfirmListener

class MemberPayListener(
    val activity: MemberCenterActivity
) : ConfirmListener {
    override fun onConfirm() {
        ARouterUtils.jumpToPayConfirm(
            activity.viewModel?.payPackageId,
            false,
            activity.viewModel?.payTypeBean
        )
    }

    override fun onClickCancel() = Unit
}

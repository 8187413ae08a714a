/*
 * Confirming opens the pay pop through ARouterUtils with the activity's payPackageId, payTypeBean
 * and script id, each read null-safely.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils
import dialog.ConfirmListener

/**
 * 支付回调
 */
class PayPopCallback(private val activity: ScriptMemoryCountActivity) : ConfirmListener {
    override fun onClickConfirm() {
        ARouterUtils.jumpToPayPop(
            activity.viewModel?.payPackageId,
            false,
            activity.viewModel?.payTypeBean,
            activity.scriptBean?.id
        )
    }

    /**
     * Cancelling triggers no navigation.
     */
    override fun onClickCancel() = Unit
}

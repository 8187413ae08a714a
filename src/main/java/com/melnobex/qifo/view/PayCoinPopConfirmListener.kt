/*
 * Turns a confirm tap in the pay-coin popup into a third-party order request. The request pairs
 * the checked pay type with the selected package, and cancel does nothing.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener

class PayCoinPopConfirmListener(private val activity: PayCoinPopActivity) : ConfirmListener {

    override fun onClickConfirm() {
        val payTypeAdapter = activity.payTypePopAdapter
        val selected = payTypeAdapter.getCheckedItem()
        val pkg = activity.getSelectedPackage()
        val viewModel = activity.viewModel
        val packageId = pkg?.id
        // A missing package sends a null id, and a null view model means no order is created.
        viewModel?.createThirdOrder(packageId, selected)
    }

    override fun onClickCancel() {}
}

package com.melnobex.qifo.view

import dialog.ConfirmListener

class PayCoinPopConfirmListener(private val activity: PayCoinPopActivity) : ConfirmListener {

    override fun onClickConfirm() {
        val payTypeAdapter = activity.payTypeAdapter
        val selected = payTypeAdapter.checkedItem
        val pkg = activity.selectedPackage
        val viewModel = activity.viewModel
        val packageId = pkg?.id
        viewModel?.createThirdOrder(packageId, selected)
    }

    override fun onClickCancel() {}
}

/*
 * On confirm, asks the view model to revoke msgId within the activity's scriptId; it skips when
 * the view model is null.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener

class RevokeConfirmListener(
    private val activity: BaseScriptTalkActivity<*, *>,
    private val msgId: String
) : ConfirmListener {
    override fun onClickConfirm() {
        val viewModel = activity.viewModel
        if (viewModel != null) {
            viewModel.postMsgRevoke(activity.scriptId, msgId)
        }
    }

    override fun onClickCancel() {
    }
}

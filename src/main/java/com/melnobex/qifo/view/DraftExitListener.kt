/*
 * Handles the exit dialog: confirm calls saveScript(true), and cancel finishes the activity.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.AppStorage
import dialog.ConfirmListener

class DraftExitListener(private val activity: ScriptCreateActivity) : ConfirmListener {
    override fun onConfirm() {
        activity.saveScript(true)
    }

    override fun onClickCancel() {
        if (activity.scriptSaveModel == null) {
            activity.finish()
        } else {
            // When an existing script is being edited and a stored draft exists, that draft is
            // cleared before finishing.
            AppStorage.draftScript ?: kotlin.run {
                activity.finish()
                return
            }
            AppStorage.clearDraftScript()
            activity.finish()
        }
    }
}

/*
 * Zero-argument action that shows the activity's loading dialog, asks its viewModel to
 * refreshScript, then dismisses the dialog.
 */
package com.melnobex.qifo.view

import kotlin.jvm.internal.Lambda

class ReloadViewModelAction(
    val activity: ScriptTalkSimulatorChatActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.showLoadingDialog()
        activity.viewModel?.refreshScript()
        activity.dismissLoadingDialog()
    }
}

/*
 * Requests the user's script settings for the activity's scriptId from the view model, skipping
 * when the view model is null.
 */
package com.melnobex.qifo.view

class ScriptResetAction(
    private val activity: BaseScriptTalkActivity<*, *>
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        if (viewModel != null) {
            viewModel.getScriptUserSetting(activity.scriptId)
        }
    }
}

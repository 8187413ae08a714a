/*
 * Shows a titled notice with the given content half a second after launch; if its scope is
 * cancelled during the wait, no dialog appears.
 */
package com.melnobex.qifo.view

import dialog.SureTitleDialog
import dialog.ConfirmOnlyListener as TitleConfirmListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScriptMemoryBookActivityInitObserveClosure(
    private val activity: ScriptMemoryBookActivity,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    // Shows the notice after a short delay; confirming drops the cached home data and reloads it
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        SureTitleDialog(activity)
            .setTitle("温馨提示")
            .setListener(object : TitleConfirmListener {
                override fun onConfirm() {
                    activity.initialMemoryHomeBean = null
                    // Without a script id the cached home data is still dropped, but no reload
                    // starts.
                    activity.scriptBean?.id?.let { id ->
                        activity.viewModel?.getMemoryListAndHome(id)
                    }
                }
            })
            .setContent(content)
            .show()
    }
}

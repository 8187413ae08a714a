/*
 * Refreshes the multi activity: stops multi-typing first, refreshes the script when a view model
 * is present, then dismisses the bottom panel.
 */
package com.melnobex.qifo.view

class ScriptTalkMultiActivityRefresh(private val activity: ScriptTalkMultiActivity) :
   Function0<Unit> {
   override fun invoke() {
      activity.cancelMultiTyping()
      (activity.viewModel as com.melnobex.qifo.viewmodel.ScriptTalkMultiViewModel?)?.refreshScript(activity.scriptId)
      activity.dismissBottomPanel()
   }
}

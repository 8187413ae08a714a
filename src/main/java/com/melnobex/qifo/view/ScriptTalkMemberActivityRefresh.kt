/*
 * Refreshes the current script through the member view model, then dismisses the bottom panel; the
 * dismissal still runs when viewModel is null.
 */
package com.melnobex.qifo.view

class ScriptTalkMemberActivityRefresh(private val activity: ScriptTalkMemberActivity) :
   Function0<Unit> {
   override fun invoke() {
      (activity.viewModel as com.melnobex.qifo.viewmodel.ScriptTalkMemberViewModel?)?.refreshScript(activity.scriptId)
      activity.onBottomPanelDismissRequested()
   }
}

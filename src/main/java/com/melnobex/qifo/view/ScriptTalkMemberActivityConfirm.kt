/*
 * Listens to the member activity's confirm dialog: going home starts MainActivity, and cancelling
 * asks the view model for night-mode config and shows its tips with a cancel option.
 */
package com.melnobex.qifo.view

import dialog.ConfirmListener

class ScriptTalkMemberActivityConfirm(private val activity: ScriptTalkMemberActivity) :
   ConfirmListener {
   override fun onGoHome() {
      MainActivity.start(activity)
   }

   /**
    * A null viewModel skips the request.
    */
   override fun onClickCancel() {
      (activity.viewModel as com.melnobex.qifo.viewmodel.ScriptTalkMemberViewModel?)?.let { vm ->
          vm.getNightModeConfig(ScriptTalkMemberActivityCancelTips(activity))
      }
   }
}

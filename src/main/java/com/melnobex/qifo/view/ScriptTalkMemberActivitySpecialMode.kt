/*
 * Passes each received SpecialModeBean unchanged to the member activity's special-mode dialog.
 */
package com.melnobex.qifo.view

class ScriptTalkMemberActivitySpecialMode (private val activity: ScriptTalkMemberActivity) : (com.melnobex.qifo.model.SpecialModeBean) -> Unit {
    override fun invoke(it: com.melnobex.qifo.model.SpecialModeBean) {
        activity.showSpecialModeDialog(it)
    }
}

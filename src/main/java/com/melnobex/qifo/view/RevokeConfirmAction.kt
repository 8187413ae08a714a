/*
 * Shows a confirm dialog warning that revoking clears this message and all later content;
 * confirming is handled by RevokeConfirmListener with the same msgId.
 */
package com.melnobex.qifo.view

import dialog.SureCancelDialog

class RevokeConfirmAction(
    private val activity: BaseScriptTalkActivity<*, *>,
    private val msgId: String
) : () -> Unit {
    override fun invoke() {
        val dialog = SureCancelDialog(activity)
            .setTitle("确认撤回")
            .setContent("撤回后，包括这条消息之后的所有内容都会被清除，请确认是否继续？")
            .setSaveText("确认")
            .setListener(RevokeConfirmListener(activity, msgId))
        dialog.show()
    }
}

/*
 * Opens a tips dialog over the member activity from a SpecialModeBean, showing a cancel option and
 * finishing the activity afterward; a null tips value is shown as an empty string.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

class ScriptTalkMemberActivityCancelTips(private val activity: ScriptTalkMemberActivity) :
    (com.melnobex.qifo.model.SpecialModeBean) -> Unit {
    override fun invoke(
        it: com.melnobex.qifo.model.SpecialModeBean,
    ) {
        ARouterUtils.jumpToTipsDialog(
            activity,
            tips = it.tips ?: "",
            showCancel = java.lang.Boolean.TRUE,
            isFinish = true
        )
    }
}

/*
 * Forwards each received special-mode bean to the activity, which shows the special-mode dialog
 * for it.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.model.SpecialModeBean

/**
 * 特殊模式处理器
 */
class SpecialModeHandler(
    private val activity: ScriptTalkActivity
) : (SpecialModeBean) -> Unit {
    
    override fun invoke(mode: SpecialModeBean) {
        activity.showSpecialModeDialog(mode)
    }
}

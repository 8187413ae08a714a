/*
 * Opens the intimacy page for the activity's current scriptId, passing the received stage on
 * unchanged, even when null.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.utils.ARouterUtils

/**
 * 亲密度阶段处理器
 */
class IntimacyStageHandler(
    private val activity: ScriptTalkActivity
) : (IntimacyStageBean?) -> Unit {
    
    override fun invoke(stage: IntimacyStageBean?) {
        ARouterUtils.jumpToIntimacy(activity.scriptId, stage)
    }
}

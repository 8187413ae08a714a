/*
 * Opens the gift wall with the activity's scriptId and scriptBean, read each time the action runs.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.utils.ARouterUtils

/**
 * 打开礼物墙操作
 */
class GiftWallOpenAction(
    private val activity: ScriptTalkActivity
): () -> Unit {

    override fun invoke() {
        ARouterUtils
            .jumpToGiftWall(activity.scriptId, activity.scriptBean)
    }
}

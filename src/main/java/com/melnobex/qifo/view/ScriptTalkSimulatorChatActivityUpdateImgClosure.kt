/*
 * Loads the chat screen's script background after a short delay, showing the thumbnail first and
 * then the full image. When the layout has a top or bottom overlay view, the full load gets a
 * listener that extracts a color from the drawable and applies it to the activity.
 */
package com.melnobex.qifo.view

import com.melnobex.qifo.exts.loadImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScriptTalkSimulatorChatActivityUpdateImgClosure(
    private val userBg: String?,
    private val activity: ScriptTalkSimulatorChatActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(20)
        // A null or empty userBg falls back to thumbnailUrl; if that is also null, an empty string
        // is loaded.
        val bgToUse = userBg?.takeIf { it.isNotEmpty() } ?: activity.thumbnailUrl
        // 先加载缩略图
        activity.thumbnailUrl?.takeIf { it.isNotEmpty() }?.let { _ ->
            activity.binding.ivScriptBg.loadImage(
                activity,
                activity.thumbnailUrl ?: "",
                transform = false
            )
        }

        // Neither overlay view is present in this layout, so the load is plain and no color is
        // extracted.
        if (activity.binding.ivScriptBgTop == null && activity.binding.ivScriptBgBottom == null) {
            activity.binding.ivScriptBg.loadImage(
                activity,
                bgToUse ?: ""
            )
        } else {
            // 有叠加层或边框时，加载完成后从图片提取颜色
            activity.binding.ivScriptBg.loadImage(
                activity,
                bgToUse ?: "",
                listener = BackgroundDrawableCallback(bgToUse, activity)
            )
        }
    }
}

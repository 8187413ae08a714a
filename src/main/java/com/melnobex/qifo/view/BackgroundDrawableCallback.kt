/*
 * Bridges a finished background drawable to ColorUtil's asynchronous color extraction, which hands
 * the extracted color back to the activity.
 */
package com.melnobex.qifo.view

import android.graphics.drawable.Drawable

import com.melnobex.qifo.utils.ColorUtil

class BackgroundDrawableCallback(
    private val userBg: String?,
    private val activity: ScriptTalkSimulatorChatActivity
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        // A null userBg is hashed as an empty string, so hashUrl always gets a non-null argument.
        ColorUtil.extractColorFromDrawableAsync(drawable, ColorUtil.hashUrl(userBg ?: ""), ActivityColorCallback(activity))
    }
}

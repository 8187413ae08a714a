/*
 * Copies plain text to the system clipboard through the application context from AppContextHolder,
 * then reports success or failure with a short message through UiHelper.logMessage.
 */
package com.melnobex.qifo.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lanberia.base.AppContextHolder
import app.device.UiHelper

object ClipboardUtil {
    fun copyToClipboard(text: String) {
        try {
            val context: Context = AppContextHolder.context
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, text)
            clipboard.setPrimaryClip(clip)
            // An empty string still replaces the clipboard contents but shows no success message;
            // any exception shows the failure message instead.
            if (text.isNotEmpty()){
                UiHelper.logMessage("复制成功！")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UiHelper.logMessage("复制失败！")
        }
    }
}

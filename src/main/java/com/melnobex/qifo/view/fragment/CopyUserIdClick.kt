/*
 * Click handler that copies the current session user's id to the clipboard.
 */
package com.melnobex.qifo.view.fragment

import android.widget.TextView
import app.device.SessionManager
import com.melnobex.qifo.utils.ClipboardUtil

object CopyUserIdClick : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val userInfo = SessionManager.getUserInfo()
        // With no session user or no id, the click does nothing.
        userInfo?.id?.let {
            ClipboardUtil.copyToClipboard(it)
        }
    }
}

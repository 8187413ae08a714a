/*
 * Reports how a page capture ended: it shows the save button again and logs either a
 * saved-to-album message or a low-system-version message.
 */
package com.melnobex.qifo.view.web

import android.net.Uri
import android.view.View

import app.device.UiHelper

class SaveResultCallback(
    private val activity: WebViewActivity,
) : (Boolean, Uri?) -> Unit {
    override fun invoke(result: Boolean, uri: Uri?) = onSaveFinished(result, uri)

    private fun onSaveFinished(result: Boolean, uri: Uri?) {
        activity.binding.ivSave?.visibility = View.VISIBLE
        if (result) {
            UiHelper.logMessage("已保存到相册")
        } else {
            UiHelper.logMessage("当前系统版本较低，请使用系统截屏功能保存页面")
        }
    }
}

/*
 * Crop failure callback that logs the error message and can be passed directly as onError.
 */
package com.melnobex.qifo.view

import app.device.UiHelper.logMessage

object CropErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logMessage("裁剪失败: ${error.message}")
    }
}

/*
 * Logs a crop failure's message through UiHelper and does not rethrow it.
 */
package com.melnobex.qifo.view

import app.device.UiHelper

object CropErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        UiHelper.logMessage("裁剪失败: ${error.message}")
    }
}

/*
 * A Throwable handler that ignores the error and logs a fixed "restart failed, please try again
 * later" message through UiHelper.
 */
package com.melnobex.qifo.viewmodel

import app.device.UiHelper

object RestartFailureHandler : ((Throwable) -> Unit) {
    override fun invoke(p1: Throwable) {
        UiHelper.logMessage("重启失败，请稍后重试")
    }

}

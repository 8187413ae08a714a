/*
 * Each call returns a new main-looper Handler, so work posted from any thread runs on the UI
 * thread.
 */
package com.melnobex.qifo.view.fragment

import android.os.Handler
import android.os.Looper

/**
 * 建立主執行緒 [Handler] 的工廠。
 */
object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}

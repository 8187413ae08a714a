package com.melnobex.qifo.net

import android.app.Application
import com.hjq.http.config.IRequestHandler

/** EasyHttp's request handler: failures reach the listeners as they are. */
class HttpHandler(private val application: Application) : IRequestHandler

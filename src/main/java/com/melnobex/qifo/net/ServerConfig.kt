package com.melnobex.qifo.net

import app.device.AppSettings
import com.hjq.http.config.IRequestServer

/** EasyHttp's requests go to the app's request URL. */
class ServerConfig : IRequestServer {
    override fun getHost(): String = AppSettings.getRequestUrl()
}

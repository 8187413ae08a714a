package com.lanberia.common.net.interceptor

import android.content.Context

/** Start-up hook of the network layer: builds the User-Agent that HttpInterceptor sends. */
object UserAgentInit {
    fun init(context: Context) {
        UserAgentProvider.initUserAgent(context)
    }
}

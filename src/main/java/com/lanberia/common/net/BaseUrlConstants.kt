package com.lanberia.common.net

import app.device.AppSettings

/** The API host: the app has one, its request URL. */
object BaseUrlConstants {
    fun getHost(type: Int): String = AppSettings.getRequestUrl()
}

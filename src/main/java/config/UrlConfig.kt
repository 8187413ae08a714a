package config

import com.lanberia.common.net.BaseUrlConstants

/** The addresses of the app's own H5 pages: served by its API host, so they follow the request-URL setting. */
object UrlConfig {
    val URL_AGREEMENT: String get() = BaseUrlConstants.getHost(1) + "page/agreement"
    val URL_PRIVACY: String get() = BaseUrlConstants.getHost(1) + "page/privacy"
}

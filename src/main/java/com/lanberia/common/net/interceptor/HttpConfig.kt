/*
 * Builds the string sent in the Chhw-Agent header. It writes app, device, network and session
 * fields as key=value pairs joined by &, then re-sorts them. HttpInterceptor signs exactly this
 * string. Because the string holds the current time in seconds, each request needs one call whose
 * result feeds both the header and the signature.
 */
package com.lanberia.common.net.interceptor

import android.annotation.SuppressLint
import com.lanberia.base.AppContextHolder
import app.device.DeviceIdProvider
import app.device.DeviceInfo
import app.device.SessionManager
import util.AppInfo
import util.Md5Util
import util.NetworkInfo

object HttpConfig {
    private const val ANDROID_OS_CODE = "1"
    /**
     * This is read once, on first access to the object, so AppContextHolder.context must be set
     * before any header is built.
     */
    private val ANDROID_BUNDLE_ID = AppContextHolder.context.packageName
    private const val ANDROID_APP_ID = "1"

    @SuppressLint("TimberArgCount")
    fun getHeader(): String {
        val context = AppContextHolder.context
        val imei = DeviceInfo.getImei(context)
        val stringBuffer = StringBuffer()
        stringBuffer.append("platform=Android")
        stringBuffer.append("&app_version=${AppInfo.appVersion(context)}")
        stringBuffer.append("&channel=${DeviceInfo.getStoredChannel(context)}")
        stringBuffer.append("&sn=sn")
        stringBuffer.append("&emu=${AppInfo.isEmulator()}")
        stringBuffer.append("&root=${AppInfo.isRooted()}")
        stringBuffer.append("&os=$ANDROID_OS_CODE")
        stringBuffer.append("&appid=$ANDROID_APP_ID")
        stringBuffer.append("&bundle_id=$ANDROID_BUNDLE_ID")
        stringBuffer.append("&app_name=chhw")
        val deviceIdentity = DeviceIdProvider.getDeviceIdentity(context)
        // device_id 透传 DeviceIdProvider 的机器码。
        stringBuffer.append("&device_id=${DeviceIdProvider.getMachineCode(context)}")
        // This pair is added only when the pure machine code is non-null, so os_sdid can be absent
        // from the header.
        DeviceIdProvider.getPureMachineCode(context)?.let { stringBuffer.append("&os_sdid=$it") }
        stringBuffer.append("&imei=$imei")
        stringBuffer.append("&md5_imei=${Md5Util.md5(imei)}")
        stringBuffer.append("&oaid=${SessionManager.requestOaid { }}")
        // 设备标识中的 Android ID 及其层级。
        stringBuffer.append("&android_id=${deviceIdentity.androidId}")
        stringBuffer.append("&android_id_level=${deviceIdentity.level}")
        stringBuffer.append("&os_version=${android.os.Build.VERSION.RELEASE}")
        stringBuffer.append("&device_model=${android.os.Build.MODEL}")
        stringBuffer.append("&device_brand=${android.os.Build.MANUFACTURER}")
        stringBuffer.append("&build=202610170706")
        stringBuffer.append("&net=${NetworkInfo.networkType(context)}")
        val token = SessionManager.getToken()
        // A null or empty token leaves the key out entirely; no empty token= pair is sent.
        if (token != null && token.isNotEmpty()) {
            stringBuffer.append("&token=$token")
        }
        stringBuffer.append("&time=${(System.currentTimeMillis() / 1000)}")
        // Values are not encoded, so a value containing & splits into extra items that are sorted
        // on their own. Sorting compares whole key=value strings: app_name=chhw comes before
        // app_version=... because n sorts before v.
        val split = stringBuffer.split("&")
        val sortedList: MutableList<String> = split.toMutableList()
        sortedList.sort()
        return sortedList.joinToString("&")
    }
}

/*
 * Builds a browser-style User-Agent string once and caches it in a process-wide field. The string
 * combines device build fields, display metrics, network transport, battery level and the
 * package's install and update times. initUserAgent must run before getUserAgent returns the full
 * string; until then callers get "Android". Each helper catches its own exceptions and returns a
 * fallback, so one failing system service leaves the rest of the string intact. The value is never
 * rebuilt after init, so network and battery reflect the moment init ran.
 */
package com.lanberia.common.net.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UserAgentProvider {

    /**
     * Null until initUserAgent runs; each later init call replaces the cached string.
     */
    private var ua: String? = null

    /**
     * 初始化 UA
     */
    fun initUserAgent(c: Context) {
        // The whole string is computed eagerly here, so later network or battery changes are not
        // reflected until init is called again.
        ua = buildUserAgent(c)
    }

    /**
     * 获取 UA，未初始化时返回 "Android"
     */
    fun getUserAgent(): String = ua ?: "Android"

    // ===================== Build UA =====================

    private fun buildUserAgent(c: Context): String {

        val sb = StringBuilder()

        // Segments built by charsFromCodes are produced at runtime from integer tables; each is
        // followed by a literal slash suffix or a computed value.
        sb.append(charsFromCodes(intArrayOf(77,111,122,105,108,108,97)))
            .append("/5.0")

        // Release, brand, model and build id come straight from android.os.Build and are inserted
        // without escaping.
        sb.append(" (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND}; ${Build.MODEL} Build/${Build.ID})")

        sb.append(" ")
            .append(charsFromCodes(intArrayOf(65,112,112,108,101,87,101,98,75,105,116)))
            .append("/537.36 (KHTML, like Gecko)")
            .append(" Sdk/${Build.VERSION.SDK_INT}")
            .append(" ${windowInfo(c)}")
            .append(" ")
            .append(charsFromCodes(intArrayOf(78,101,116,119,111,114,107)))
            .append("/")
            .append(networkInfo(c))
            .append(" ")
            .append(charsFromCodes(intArrayOf(66,97,116,116,101,114,121)))
            .append("/")
            .append(bat(c))
            .append(" ")
            .append(charsFromCodes(intArrayOf(80,97,99,107,97,103,101)))
            .append("/")
            .append(pkg(c))
            .append(" Chrome/146.0.0.0 Mobile Safari/537.36") // 固定 Chrome tail

        return sb.toString()
    }

    // ===================== Helper =====================

    private fun windowInfo(c: Context): String {

        val dm = c.resources.displayMetrics

        // Falls back to 0f when the display is null or any exception is thrown; the value is later
        // truncated by toInt, so 59.94 becomes 59.
        val refreshRate = try {
            val wm = c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

            // On API 30 and above Context.display is used, which throws for a context not tied to
            // a display; the catch turns that into 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                c.display?.refreshRate ?: 0f
            } else {
                wm?.defaultDisplay?.refreshRate ?: 0f
            }

        } catch (e: Exception) {
            0f
        }

        // Example result: Window/1080x2400 (DPI.420; Scale.2.625; Refresh.60), with scaledDensity
        // printed as a float.
        return "Window/${dm.widthPixels}x${dm.heightPixels} (DPI.${dm.densityDpi}; Scale.${dm.scaledDensity}; Refresh.${refreshRate.toInt()})"
    }

    private fun networkInfo(c: Context): String {

        return try {
            val cm = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // No active network gives NONE, and missing capabilities give UNKNOWN; WiFi is checked
            // before cellular, so a network with both transports reports WIFI.
            val network = cm.activeNetwork ?: return "NONE"

            val caps = cm.getNetworkCapabilities(network) ?: return "UNKNOWN"

            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
                else -> "UNKNOWN"
            }
        } catch (e: Exception) {
            "UNKNOWN"
        }
    }

    private fun bat(c: Context): Int {

        return try {
            val bm = c.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            // Capacity is the battery percentage; a missing service or any exception yields -1.
            bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    private fun pkg(c: Context): String {

        return try {
            val info = c.packageManager.getPackageInfo(c.packageName, 0)

            // Formats in the default time zone, so both times become 14-digit local timestamps
            // joined by a comma.
            val df = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())

            val install = df.format(Date(info.firstInstallTime))
            val update = df.format(Date(info.lastUpdateTime))

            "$install,$update"

        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * 将 int → char 转字符串
     */
    private fun charsFromCodes(arr: IntArray): String {
        // Each int is turned into one char via toChar and appended in array order.
        val sb = StringBuilder()
        for (code in arr) {
            sb.append(code.toChar())
        }
        return sb.toString()
    }
}

/*
 * Reads the installed version name from the package manager, giving an empty string when it is
 * null. The emulator and root checks go to utilcode's DeviceUtils.
 */
package util

import android.content.Context
import com.blankj.utilcode.util.DeviceUtils

object AppInfo {
    fun appVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun isEmulator(): Boolean = DeviceUtils.isEmulator()

    fun isRooted(): Boolean = DeviceUtils.isDeviceRooted()
}

package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import util.Md5Util

/** Identifies the device to the backend by its Android ID. */
object DeviceIdProvider {

    class DeviceIdentity(val androidId: String, val level: Int)

    @SuppressLint("HardwareIds")
    private fun androidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** level 1: a real Android ID; level 0: none could be read. */
    fun getDeviceIdentity(context: Context): DeviceIdentity {
        val id = androidId(context)
        return DeviceIdentity(id, if (id.isEmpty()) 0 else 1)
    }

    fun getPureMachineCode(context: Context): String? = androidId(context).ifEmpty { null }

    fun getMachineCode(context: Context): String =
        Md5Util.md5(androidId(context) + Build.MANUFACTURER + Build.MODEL)
}

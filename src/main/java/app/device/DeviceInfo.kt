package app.device

import android.content.Context
import com.orhanobut.hawk.Hawk

/** The install's channel (read from the manifest at start) and the device's IMEI. */
object DeviceInfo {
    private const val KEY_CHANNEL = "key_channel_name"

    fun setChannelName(channelName: String) {
        Hawk.put(KEY_CHANNEL, channelName)
    }

    fun getStoredChannel(context: Context): String = Hawk.get(KEY_CHANNEL, "other")

    /** Apps may not read the IMEI since Android 10: it is sent empty. */
    fun getImei(context: Context): String = ""
}

package com.melnobex.qifo.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle

object ChannelReader {
    var channel: String? = null

    /**
     * 从 AndroidManifest 的 ApplicationInfo.meta-data 中读取 channel
     * 在清单中添加：
     * <meta-data android:name="CHANNEL" android:value="xiaomi" />
     */
    fun readChannelFromMetaData(context: Context): String? {
        val applicationInfo =
            context.packageManager.getApplicationInfo(
                context.applicationInfo.packageName,
                PackageManager.GET_META_DATA
            )
        val metaData: BaseBundle = applicationInfo.metaData
        return metaData.getString("CHANNEL")
    }

    fun getChannelOrDefault(context: Context): String {
        if (channel != null) return channel!!

        val channelFromMetaData = readChannelFromMetaData(context)
        channel = channelFromMetaData ?: "other"
        return channel!!
    }
}

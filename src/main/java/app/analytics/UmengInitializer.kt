/*
 * Turns on Umeng's debug logging, then pre-initializes the Umeng SDK with the given app ID and a
 * possibly null channel.
 */
package app.analytics

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.ULog

/**
 * 友盟初始化管理器
 */
object UmengInitializer {
    /**
     * 初始化友盟SDK（预初始化）
     */
    fun init(context: Context, appID: String, channel: String?) {
        // 开启友盟日志
        ULog.DEBUG = true
        UMConfigure.preInit(context, appID, channel)
    }
}

/*
 * Receives callbacks from a background download of the latest H5 package and only logs the outcome
 * under the "TheaterPerf" tag, quoting the version and template from info.
 */
package com.chat.theater.page

import logging.AppLogger as Logger
import com.chat.theater.download.TtDownloadManager
import java.io.File

/**
 * 后台下载最新 H5 包的回调。成功只记日志、不重载当前页；失败仅记日志，下次进入再更新。
 */
class BackgroundUpdateListener(
    val info: BaseTheaterActivity.PreloadScriptInfo,
) : TtDownloadManager.DownloadCallback {
    override fun onProgress(code: Int, downloaded: Long, total: Long) {
        // 后台静默下载,无进度 UI。
    }

    override fun onInstalled(h5RootDir: File, indexFile: File) {
        Logger.tag("TheaterPerf")
            .info(
                "后台下载最新包完成(不重载当前页): version=" + info.h5Version +
                    " template=" + info.h5TemplateId,
            )
    }

    /**
     * Logged as a warning only; nothing here retries the download or changes the current page.
     */
    override fun onError(code: Int, message: String) {
        Logger.tag("TheaterPerf")
            .warn(
                "后台下载最新包失败(code=" + code + "): " + message + " → 保持当前页，下次进入再更新",
            )
    }
}

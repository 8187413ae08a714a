/*
 * preload turns a request into a batch of task lambdas on one shared deque. ensureWorker keeps at
 * most one coroutine draining that deque, one task at a time, on the IO dispatcher. Pausing only
 * holds the worker before it takes its next task; a running task carries on. Zip work is
 * de-duplicated by drama key through queuedKeys and doneKeys, and music by URL through
 * musicInFlight and the path saved in PreloadRecordStore.
 */
package com.chat.theater.preload

import android.content.Context
import com.bumptech.glide.Priority
import com.chat.theater.download.HexByteFormatter
import com.chat.theater.download.TtDownloadManager
import com.chat.theater.js.H5ImageCache
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * 剧场资源预下载：H5 包（zip）、图片、音频，按队列在后台逐个执行。
 * 首页不可见时 [pause]，回来后 [resume]；[preload] 的 forceDownload 把该剧本的任务插到队首。
 */
object TheaterPreloadManager {

    data class PreloadRequest(
        val dramaId: String,
        val version: String?,
        val hash: String?,
        val zipUrlList1: String,
        val zipUrlList2: String?,
        val title: String,
        val preloadUrls: List<String>,
        val extraUrls: List<String>,
        val moreImageUrls: List<String> = emptyList(),
        val musicUrls: List<String> = emptyList()
    )

    /** 已安装完成的包（dramaId@version）。 */
    val doneKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Keys with a zip task queued or running; runZip removes the key when it ends, however it
     * ends.
     */
    private val queuedKeys = ConcurrentHashMap.newKeySet<String>()
    private val musicInFlight = ConcurrentHashMap.newKeySet<String>()

    /**
     * Every caller of preload adds to this deque; only the worker takes from it.
     */
    private val tasks = LinkedBlockingDeque<() -> Unit>()
    /**
     * True while a worker coroutine owns the deque; the compare-and-set in ensureWorker lets only
     * one start.
     */
    private val workerRunning = AtomicBoolean(false)

    @Volatile
    private var paused = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the worker or the other music
     * downloads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun preload(context: Context, request: PreloadRequest, forceDownload: Boolean) {
        val appCtx = context.applicationContext
        // A missing version gives an empty suffix, for example dramaId "12" with no version
        // becomes "12@".
        val key = "${request.dramaId}@${request.version.orEmpty()}"
        val batch = ArrayList<() -> Unit>()
        // queuedKeys.add is tried first, so a new key is always marked as queued. A key that is
        // already queued gets another zip task only with forceDownload, and installed keys and
        // blank zip URLs get none.
        if (request.zipUrlList1.isNotBlank() && key !in doneKeys && (queuedKeys.add(key) || forceDownload)) {
            batch += ZipPreloadTask(appCtx, request, key)
        }
        if (request.preloadUrls.isNotEmpty()) batch += ImagesPreloadTask(appCtx, request.preloadUrls, request)
        if (request.extraUrls.isNotEmpty()) batch += ImagesNoTitleTask(appCtx, request.extraUrls)
        if (request.moreImageUrls.isNotEmpty()) batch += ImagesDefaultTitleTask(appCtx, request.moreImageUrls)
        if (request.musicUrls.isNotEmpty()) batch += MusicPreloadTask(appCtx, request.musicUrls)
        if (batch.isEmpty()) return
        if (forceDownload) {
            // Inserting the reversed batch at the head keeps its order: batch A, B, C is added as
            // C, B, A, which leaves A, B, C at the front ahead of earlier work.
            batch.asReversed().forEach { tasks.addFirst(it) }
        } else {
            batch.forEach { tasks.addLast(it) }
        }
        ensureWorker()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    private fun ensureWorker() {
        if (workerRunning.compareAndSet(false, true)) {
            scope.launch(block = TheaterPreloadManagerEnsureWorkerClosure())
        }
    }

    suspend fun runWorker() {
        try {
            while (true) {
                // Checked only between tasks, every 200 ms.
                while (paused) delay(200L)
                val task = tasks.pollFirst() ?: break
                // A failing task is logged and skipped, and the loop goes on to the next one.
                runCatching { task() }.onFailure { AppLogger.tag(TAG).warn(it, "预加载任务失败") }
            }
        } finally {
            workerRunning.set(false)
        }
        // 退出前又有任务入队
        if (tasks.isNotEmpty()) ensureWorker()
    }

    /** 下载并解压 H5 包，等待完成（或超时）后再执行下一个任务。 */
    fun runZip(context: Context, request: PreloadRequest, key: String) {
        try {
            // A task queued before the key was installed returns at once.
            if (key in doneKeys) return
            val latch = CountDownLatch(1)
            TtDownloadManager.downloadAndUnzip(
                context, request.zipUrlList1, request.dramaId, request.hash, request.version,
                false, request.zipUrlList2, LatchDownloadListener(key, latch)
            )
            // The wait ends after 120 seconds even if the download never reports back, and the
            // worker then moves on.
            latch.await(ZIP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            // Reports completion only if the key reached doneKeys before the wait ended, so a
            // timeout is logged as unfinished.
            AppLogger.tag(TAG).info("预下载zip${if (key in doneKeys) "完成" else "未完成"}: ${request.title} key=$key")
        } finally {
            queuedKeys.remove(key)
        }
    }

    fun runImages(context: Context, list: List<String>, title: String = "") {
        AppLogger.tag(TAG).info("预加载图片 ${list.size} 张 $title")
        H5ImageCache.preloadUrls(context, list, Priority.LOW)
        // The recorded URLs pass through normalizeImageHost, so they may differ from the ones that
        // were preloaded.
        PreloadRecordStore.addImages(context, list.map { net.dralafen.UrlUtils.normalizeImageHost(it) })
    }

    fun runMusic(context: Context, list: List<String>) {
        list.forEach { downloadMusic(context, it) }
    }

    /** 音频已缓存则返回本地文件；否则后台下载（下次命中），本次返回 null 走网络。 */
    fun downloadMusicOrGet(ctx: Context, url: String): File? {
        cachedMusic(ctx, url)?.let { return it }
        val appCtx = ctx.applicationContext
        // Downloads with the application context, so the coroutine does not hold the caller's
        // context.
        scope.launch { downloadMusic(appCtx, url) }
        return null
    }

    private fun cachedMusic(ctx: Context, url: String): File? =
        PreloadRecordStore.getMusicPath(ctx, url)?.let { File(it) }?.takeIf { it.isFile && it.length() > 0L }

    private fun downloadMusic(ctx: Context, url: String): File? {
        cachedMusic(ctx, url)?.let { return it }
        // A second caller for a URL that is already downloading gets null instead of starting a
        // duplicate.
        if (!musicInFlight.add(url)) return null
        try {
            val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            val ext = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "mp3")
            val file = File(File(ctx.filesDir, "timetravel_h5/music"), digest.joinToString("", transform = HexByteFormatter) + "." + ext)
            val tmp = File(file.path + ".tmp")
            // The record is written only after tryDownload and the rename from .tmp both succeed.
            // If either fails, null is returned and no record is kept.
            if (!TtDownloadManager.tryDownload(url, tmp) || !tmp.renameTo(file)) return null
            PreloadRecordStore.addMusic(ctx, url, file.absolutePath)
            return file
        } finally {
            musicInFlight.remove(url)
        }
    }

    private const val TAG = "TheaterPerf"
    private const val ZIP_TIMEOUT_SECONDS = 120L
}

/*
 * Downloads a zipped H5 package for a tempId, checks its optional SHA-256, unpacks it under
 * filesDir/timetravel_h5/<tempId> and records the version and hash in a meta JSON beside it,
 * reporting through DownloadCallback. downloadAndUnzip uses pendingDownloads to tell the first
 * request for a tempId@version key from repeats, and launches closures on the IO scope.
 * installPackage reuses a matching cached install, or tries the URLs from resolveUrls in turn,
 * then unpacks with unzipSafely, flattens a single wrapper folder and swaps the result into place,
 * keeping a backup to restore on failure. saveSuccessPrefs records which URL worked and sets the
 * global preference flag that resolveUrls reads on the next call. The shared state is
 * pendingDownloads, the "tt_zip_pref" preferences and the timetravel_h5 directory.
 */
package com.chat.theater.download

import android.content.Context

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.AppLogger

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

object TtDownloadManager {
    fun downloadAndUnzip(
        context: Context,
        zipUrl: String,
        tempId: String,
        expectedSha256: String?,
        expectedVersion: String?,
        force: Boolean,
        backupUrl: String?,
        callback: DownloadCallback
    ) {
        // A null version becomes empty, so tempId "abc" with a null or an empty version both give
        // the key "abc@".
        val version = expectedVersion.orEmpty()
        val key = "$tempId@$version"
        val deferred = CompletableDeferred<Unit>()
        // putIfAbsent is atomic, so only one concurrent caller per key stores its deferred; every
        // later caller gets that stored deferred back.
        val existing = pendingDownloads.putIfAbsent(key, deferred)
        if (existing != null) {
            // A repeat request starts no install of its own: its closure gets the first request's
            // deferred, and the caller's fresh deferred is never registered.
            scope.launch(
                block = TtDownloadManagerDownloadAndUnzipClosure(context, tempId, callback, zipUrl, expectedSha256, expectedVersion, force, backupUrl, existing)
            )
            return
        }
        // The first request's closure gets both the key and the deferred that later callers for
        // the same key were handed.
        scope.launch(
            block = TtDownloadManagerDownloadAndUnzipInstallClosure(context, zipUrl, tempId, expectedSha256, expectedVersion, force, backupUrl, callback, key, deferred)
        )
    }

    /**
     * Example: zipUrl "a", backupUrl "b" and prefer flag true give ["b", "a"]; with the flag
     * false, ["a", "b"]; with a blank zipUrl, just ["b"]. Both blank gives an empty list.
     */
    fun resolveUrls(
        context: Context,
        tempId: String,
        zipUrl: String,
        backupUrl: String?
    ): List<String> {
        val mainUrl = zipUrl.takeIf { it.isNotBlank() }
        // A null or blank backup counts as absent, so it never enters the list.
        val secondaryUrl = backupUrl.takeIf { !it.isNullOrBlank() }
        if (mainUrl == null && secondaryUrl == null) {
            return emptyList()
        }
        val prefs = context.getSharedPreferences("tt_zip_pref", 0)
        // The flag is shared by all tempIds, not stored per package; saveSuccessPrefs rewrites it
        // after each successful download.
        val preferList2 = prefs.getBoolean("prefer_list2_global", false)
        val ordered = if (preferList2 && secondaryUrl != null) {
            listOfNotNull(secondaryUrl, mainUrl)
        } else {
            listOfNotNull(mainUrl, secondaryUrl)
        }
        return ordered
    }

    /**
     * Reads in 8 KB chunks, so the file is never held in memory whole, and returns 64 lowercase
     * hex characters.
     */
    fun computeSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { stream ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // %02x pads each byte to two characters: byte 10 gives "0a", and a negative byte such as
        // -1 gives "ff".
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }

    /**
     * Blocks the calling thread and overwrites destFile. It throws on a non-2xx status or a
     * missing body, so callers must catch.
     */
    internal fun downloadFile(url: String, destFile: File, listener: ProgressListener) {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("HTTP ${response.code}")
            }
            val body = response.body ?: throw IllegalStateException("响应体为空")
            val totalBytes = body.contentLength()
            body.byteStream().use { stream ->
                FileOutputStream(destFile).use { output ->
                    val buffer = ByteArray(8192)
                    var bytesCopied = 0L
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        bytesCopied += read
                        // Called after every chunk. With 50,000 of 200,000 bytes copied the
                        // percent is 25; when the length is unknown (-1) or zero the percent stays
                        // 0.
                        listener.onProgress(
                            if (totalBytes > 0) (bytesCopied * 100 / totalBytes).toInt() else 0,
                            bytesCopied,
                            totalBytes
                        )
                    }
                    output.flush()
                }
            }
        }
    }

    /**
     * Turns downloadFile's exceptions into a logged false, and rejects a blank URL before any
     * network call.
     */
    fun tryDownload(url: String, destFile: File, listener: ((Int, Long, Long) -> Unit)? = null): Boolean {
        if (url.isBlank()) return false
        destFile.parentFile?.mkdirs()
        var success = false
        try {
            downloadFile(url, destFile, ProgressCallbackAdapter(listener))
            success = true
        } catch (e: Exception) {
            AppLogger.error(e, "资源下载失败: $url")
        }
        return success
    }

    /**
     * Only subdirectories holding index.html count, so the meta_*.json files in the same root are
     * skipped. The most recently modified one wins, whatever its tempId.
     */
    fun findLatestH5Dir(context: Context): File? {
        val root = File(context.filesDir, "timetravel_h5")
        if (!root.isDirectory) return null
        return root.listFiles()
            ?.filter { it.isDirectory && File(it, "index.html").isFile }
            ?.maxByOrNull { it.lastModified() }
    }

    /**
     * Creates the directory as a side effect, so even read paths such as readCachedVersion leave
     * an empty directory behind.
     */
    internal fun getH5Dir(context: Context, tempId: String): File {
        val dir = File(context.filesDir, "timetravel_h5/$tempId")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Gives null when the meta file is missing, is not valid JSON or has no "hash" key.
     */
    fun readCachedHash(context: Context, tempId: String): String? {
        val meta = getMetaFile(context, tempId)
        if (!meta.exists()) return null
        return runCatching {
            val json = JSONObject(meta.readText())
            if (json.has("hash")) json.optString("hash") else null
        }.getOrNull()
    }

    /**
     * A blank meta version is treated as missing, and the lookup then falls to config.json inside
     * the installed directory.
     */
    fun readCachedVersion(context: Context, tempId: String): String? {
        val fromMeta = getMetaFile(context, tempId).takeIf { it.exists() }?.let {
            runCatching { JSONObject(it.readText()).optString("version") }
                .getOrNull()
                ?.takeIf { v -> v.isNotBlank() }
        }
        if (fromMeta != null) return fromMeta
        // Fall back to the version declared inside the unpacked package
        val config = File(getH5Dir(context, tempId), "config.json")
        if (!config.exists()) return null
        return runCatching {
            val json = JSONObject(config.readText())
            if (json.has("version")) json.optString("version") else null
        }.getOrNull()
    }

    /**
     * The meta file sits next to the package directory rather than inside it, so moving or
     * deleting targetDir during a swap leaves it in place.
     */
    fun getMetaFile(context: Context, tempId: String): File {
        return File(File(context.filesDir, "timetravel_h5"), "meta_$tempId.json")
    }

    fun getDownloadCacheDir(context: Context): File {
        val dir = File(context.cacheDir, "tt_downloads")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Runs on the calling coroutine but does blocking I/O, so it is expected on the IO scope.
     */
    internal suspend fun installPackage(
        context: Context,
        zipUrl: String,
        tempId: String,
        expectedSha256: String?,
        expectedVersion: String?,
        force: Boolean,
        backupUrl: String?,
        callback: DownloadCallback
    ) {
        try {
            val targetDir = getH5Dir(context, tempId)
            val indexFile = File(targetDir, "index.html")
            // Without force, an existing index.html lets the download be skipped when the cached
            // metadata matches.
            if (!force && indexFile.exists()) {
                val localVersion = readCachedVersion(context, tempId)
                val localHash = readCachedHash(context, tempId)
                // A version mismatch needs a non-blank expected version that differs, including a
                // null local one. A hash mismatch needs a known local hash, so a meta file without
                // "hash" never forces a download. Example: expected "2" and local "1" gives a
                // mismatch.
                val mismatch =
                    (!expectedVersion.isNullOrBlank() && localVersion != expectedVersion) ||
                        (
                            !expectedSha256.isNullOrBlank() &&
                                localHash != null &&
                                !localHash.equals(
                                    expectedSha256,
                                    ignoreCase = true
                                )
                        )
                if (!mismatch) {
                    callback.onInstalled(targetDir, indexFile)
                    return
                }
            }
            // With no download address, any other cached package is offered instead, code -2 only
            // when none exists.
            if (zipUrl.isEmpty() && backupUrl.isNullOrBlank()) {
                val fallback = findLatestH5Dir(context)
                if (fallback != null) {
                    callback.onInstalled(fallback, File(fallback, "index.html"))
                } else {
                    callback.onError(-2, "H5 包未缓存且下载地址为空")
                }
                return
            }
            // The timestamp suffix keeps names for repeated attempts at the same tempId apart.
            val zipFile = File(
                getDownloadCacheDir(context),
                "tempId_${tempId}_${System.currentTimeMillis()}.zip"
            )
            val unzipDir = File(
                getDownloadCacheDir(context),
                "unzip_${tempId}_${System.currentTimeMillis()}"
            )
            var backupDir: File? = null
            try {
                val urls = resolveUrls(context, tempId, zipUrl, backupUrl)
                var downloaded = false
                var error: Exception? = null
                // Each attempt overwrites zipFile. The first URL that downloads and passes the
                // hash check wins, and the last error is rethrown when all fail.
                for (url in urls) {
                    try {
                        downloadFile(url, zipFile, ProgressDelegate(callback))
                        if (!expectedSha256.isNullOrBlank()) {
                            val actualHash = computeSha256(zipFile).lowercase(Locale.ROOT)
                            val expectedHash = expectedSha256.lowercase(Locale.ROOT)
                            if (actualHash != expectedHash) {
                                throw IllegalStateException(
                                    "H5 包 SHA-256 不匹配 (期望 $expectedHash, 实际 $actualHash) url=$url"
                                )
                            }
                        }
                        AppLogger.tag("TheaterPerf").info("包下载成功: $url")
                        saveSuccessPrefs(context, tempId, url, backupUrl)
                        downloaded = true
                        break
                    } catch (e: Exception) {
                        error = e
                        AppLogger.tag("TheaterPerf").warn(e, "包下载失败，尝试下一地址: $url")
                    }
                }
                if (!downloaded) {
                    throw error ?: IllegalStateException("包下载失败")
                }
                unzipSafely(zipFile, unzipDir)
                // Flatten archives that wrap everything in a single top-level folder
                val roots = unzipDir.listFiles()
                // Example: an archive holding only "pkg/index.html" has the contents of pkg moved
                // up, so index.html lands at the unzip root.
                if (roots?.size == 1 && roots[0].isDirectory && !File(unzipDir, "index.html").isFile) {
                    val inner = roots[0]
                    inner.listFiles()?.forEach { child ->
                        child.renameTo(File(unzipDir, child.name))
                    }
                    inner.delete()
                }
                if (!File(unzipDir, "index.html").isFile) {
                    throw IllegalStateException("解压后未找到 index.html")
                }
                // The old install is moved aside so it can be restored. If the rename fails it is
                // deleted, leaving nothing to restore.
                if (targetDir.exists()) {
                    val backup = File(
                        getDownloadCacheDir(context),
                        "bak_${tempId}_${System.currentTimeMillis()}"
                    )
                    if (targetDir.renameTo(backup)) {
                        backupDir = backup
                    } else {
                        targetDir.deleteRecursively()
                    }
                }
                try {
                    targetDir.mkdirs()
                    unzipDir.listFiles()?.forEach { child ->
                        child.renameTo(File(targetDir, child.name))
                    }
                    val installedIndex = File(targetDir, "index.html")
                    if (!installedIndex.isFile) {
                        throw IllegalStateException("落地失败: index.html 未写入 ${targetDir.absolutePath}")
                    }
                    writeMetaFile(context, tempId, expectedVersion, expectedSha256)
                    callback.onInstalled(targetDir, installedIndex)
                } catch (e: Exception) {
                    // Restore the previous installation before reporting the failure
                    targetDir.deleteRecursively()
                    backupDir?.renameTo(targetDir)
                    throw e
                }
            } catch (e: Exception) {
                // Covers the case where the inner restore did not bring index.html back. Because
                // indexFile is checked after that, a failed update that leaves the old install in
                // place is reported as installed, with the old version, not as an error.
                if (backupDir != null && !indexFile.isFile) {
                    targetDir.deleteRecursively()
                    backupDir.renameTo(targetDir)
                }
                if (indexFile.isFile) {
                    callback.onInstalled(targetDir, indexFile)
                } else {
                    callback.onError(-1, e.message ?: "下载或解压失败")
                }
            } finally {
                // After a successful restore the backup path no longer exists, so this only
                // removes a backup left behind after a successful install.
                runCatching { zipFile.delete() }
                runCatching { unzipDir.deleteRecursively() }
                runCatching { backupDir?.deleteRecursively() }
            }
        } catch (e: Exception) {
            // Catches failures before the temp paths exist, such as errors reading the cached
            // state.
            callback.onError(-1, e.message ?: "下载或解压失败")
        }
    }

    /**
     * The flag becomes true only when the winning URL is the backup; a success on the main URL
     * resets it, so the order flips back.
     */
    fun saveSuccessPrefs(context: Context, tempId: String, url: String, backupUrl: String?) {
        runCatching {
            val prefs = context.getSharedPreferences("tt_zip_pref", 0)
            prefs.edit().putString("success_$tempId", url).apply()
            val preferList2 = backupUrl != null && url == backupUrl
            prefs.edit().putBoolean("prefer_list2_global", preferList2).apply()
        }
    }

    /**
     * One illegal entry stops the whole extraction with SecurityException, and files already
     * written stay in destDir; installPackage deletes that directory in its finally block.
     */
    fun unzipSafely(zipFile: File, destDir: File) {
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val outFile = File(destDir, entry.name)
                val destCanonical = destDir.canonicalPath
                val outCanonical = outFile.canonicalPath
                // Reject entries that would escape the destination directory
                if (!outCanonical.startsWith("$destCanonical${File.separator}")) {
                    throw SecurityException("非法的 zip 条目: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        BufferedInputStream(input).use { bufferedInput ->
                            FileOutputStream(outFile).use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = bufferedInput.read(buffer)
                                    if (read == -1) break
                                    output.write(buffer, 0, read)
                                }
                                output.flush()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only non-blank fields are written, so the file may hold just "{}", and later reads then fall
     * back to config.json for the version. Failures are logged, not thrown, so the install still
     * reports success.
     */
    fun writeMetaFile(context: Context, tempId: String, version: String?, hash: String?) {
        runCatching {
            val json = JSONObject()
            if (!version.isNullOrBlank()) {
                json.put("version", version)
            }
            if (!hash.isNullOrBlank()) {
                json.put("hash", hash)
            }
            getMetaFile(context, tempId).writeText(json.toString())
        }.exceptionOrNull()?.let { error ->
            AppLogger.warn(error, "写入本地元数据失败: $tempId")
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Int, bytesDownloaded: Long, totalBytes: Long)
    }

    interface ResourceCallback

    /**
     * installPackage uses onError code -2 for no cache and no address, and -1 for download, hash,
     * unpack or install failures.
     */
    interface DownloadCallback {
        fun onProgress(progress: Int, bytesDownloaded: Long, totalBytes: Long)
        fun onInstalled(h5Dir: File, indexFile: File)
        fun onError(code: Int, message: String)
    }

    /**
     * The read timeout limits each wait for data, not the whole transfer, and no overall call
     * timeout is set here.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(8000L, TimeUnit.MILLISECONDS)
        .readTimeout(30000L, TimeUnit.MILLISECONDS)
        .build()

    /**
     * SupervisorJob keeps one failed install from cancelling the scope or other jobs in it; the IO
     * dispatcher suits the blocking downloads.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val pendingDownloads = ConcurrentHashMap<String, CompletableDeferred<Unit>>()
}

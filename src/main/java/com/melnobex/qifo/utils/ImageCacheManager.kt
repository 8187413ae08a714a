/*
 * Maps image sources to local file paths, keeping every known path in one JSON string array stored
 * under a single Hawk key. Direct file or content sources are recorded and returned unchanged. Any
 * other source is looked up on disk by the hash of its string. On a miss, a caller-supplied loader
 * produces a Bitmap, which is written as a JPEG into the app cache and recorded. The listing and
 * clearing methods work on the same array.
 */
package com.melnobex.qifo.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream

object ImageCacheManager {

    /**
     * One Gson instance serves every read and write of the path array.
     */
    private val gson = Gson()

    /**
     * Passes the Uri string as the key to fetchCachedPath, so the prefix rules there decide
     * whether Glide runs at all.
     */
    suspend fun getCachedPath(context: Context, uri: Uri): String? {
        val key = uri.toString()
        return fetchCachedPath(context, key) {
             // 使用 Glide 加载 Bitmap
             try {
                 // submit().get() blocks the current thread until Glide has decoded the full
                 // bitmap.
                 com.bumptech.glide.Glide.with(context.applicationContext)
                     .asBitmap()
                     .load(it)
                     .submit()
                     .get()
             } catch (e: Exception) {
                 // Any load failure yields null, so nothing is saved and null is returned.
                 null
             }
        }
    }

    /**
     * Same flow as fetchCachedPath, but pass-through depends on the Uri scheme, which also lets
     * android.resource sources through.
     */
    suspend fun resolveCachedPath(context: Context, source: Uri, callback: suspend (Uri) -> Bitmap?): String? {
        val key = source.toString()

        // 优先支持直接的文件或 URI 类型
        if (source.scheme == "file" || source.scheme == "content" || source.scheme == "android.resource" || key.startsWith("/")) {
            if (!containsPath(key)) {
                addPath(key)
            }
            return key
        }

        // 检查磁盘缓存中是否存在
        val jsonString = Hawk.get("script_cache_paths_v2", "[]")
        val paths = gson.fromJson(jsonString, Array<String>::class.java).toList()
        // The cache file name is the key's hashCode plus ".jpeg". For key "abc" that is
        // "96354.jpeg", matched by suffix against the stored absolute paths.
        val keyHash = "${key.hashCode()}.jpeg"
        val existingPath = paths.firstOrNull { it.endsWith(keyHash) }

        // If a recorded file has been deleted, the code falls through to reloading, which rewrites
        // the same file name.
        if (existingPath != null && File(existingPath).exists()) {
             return existingPath
        }

        // 通过回调获取 Bitmap
        val bitmap = callback.invoke(source)
        return if (bitmap != null) {
            saveBitmap(bitmap, key, context)
        } else {
            null
        }
    }

    suspend fun fetchCachedPath(context: Context, key: String, callback: suspend (String) -> Bitmap?): String? {
        // 优先支持直接的文件或 URI 类型
        if (key.startsWith("file:/") || key.startsWith("/") || key.startsWith("content://")) {
            if (!containsPath(key)) {
                addPath(key)
            }
            return key
        }

        // 检查磁盘缓存
        val jsonString = Hawk.get("script_cache_paths_v2", "[]")
        val paths = gson.fromJson(jsonString, Array<String>::class.java).toList()
        val keyHash = "${key.hashCode()}.jpeg"
        val existingPath = paths.firstOrNull { it.endsWith(keyHash) }
        if (existingPath != null && File(existingPath).exists()) {
             return existingPath
        }

        // 回调填充缓存
        val bitmap = callback.invoke(key)
        return if (bitmap != null) {
            saveBitmap(bitmap, key, context)
        } else {
            null
        }
    }

    fun containsPath(path: String): Boolean {
        val jsonString = Hawk.get("script_cache_paths_v2", "[]")
        val paths = gson.fromJson(jsonString, Array<String>::class.java).toList()
        return paths.contains(path)
    }

    /**
     * Removing before adding keeps each path only once and moves a re-added path to the end.
     */
    fun addPath(path: String) {
        val jsonString = Hawk.get("script_cache_paths_v2", "[]")
        val paths = gson.fromJson(jsonString, Array<String>::class.java).toMutableList()

        // 先移除已存在的相同路径（如果有），然后添加到末尾
        paths.removeAll { it == path }
        // 始终添加新的路径
        paths.add(path)
        Hawk.put("script_cache_paths_v2", gson.toJson(paths))
    }

    /**
     * Writes at quality 100, then records and returns the absolute path so later lookups find it
     * by its hash suffix.
     */
    fun saveBitmap(bitmap: Bitmap, key: String, context: Context): String {
        val cacheDir = File(context.cacheDir, "script_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val fileName = "${key.hashCode()}.jpeg"
        val cacheFile = File(cacheDir, fileName)
        // use closes the stream even if compress throws, and the exception still reaches the
        // caller.
        FileOutputStream(cacheFile).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        addPath(cacheFile.absolutePath)
        return cacheFile.absolutePath
    }

    /**
     * 获取当前所有图图的绝对路径
     */
    fun getAllPaths(): List<String> {
        return try {
            val jsonString = Hawk.get("script_cache_paths_v2", "[]")
            gson.fromJson(jsonString, Array<String>::class.java).toList()
        } catch (e: Exception) {
            AppLogger.error(e, "获取所有缓存路径失败")
            emptyList()
        }
    }

    /**
     * 获取所有有效的缓存路径（过滤掉不存在的文件）
     * 并自动清理 Hawk 中的无效记录
     */
    fun getAllValid(): List<String> {
        // Paths starting with "/" are checked as files and "file:" paths through the Uri's path.
        // All others, such as content URIs, are kept without a check.
        return try {
            val jsonString = Hawk.get("script_cache_paths_v2", "[]")
            val allPaths = gson.fromJson(jsonString, Array<String>::class.java).toList()

            val validPaths = mutableListOf<String>()
            val invalidPaths = mutableListOf<String>()

            allPaths.forEach { path ->
                try {
                    val exists = when {
                        path.startsWith("/") -> File(path).exists()
                        path.startsWith("file:") -> Uri.parse(path).path?.let { File(it).exists() } ?: false
                        else -> true
                    }
                    if (exists) {
                        validPaths.add(path)
                    } else {
                        invalidPaths.add(path)
                    }
                } catch (e: Exception) {
                    // 如果檢查文件存在性時出错，也视为无效路径
                    AppLogger.error(e, "检查缓存路径有效性失败: $path")
                    invalidPaths.add(path)
                }
        }

        // 如果有无效路径，从列表中移除
        if (invalidPaths.isNotEmpty()) {
            // Only the invalid entries are dropped, and the rest keep their stored order.
            val remainingPaths = allPaths.filterNot { it in invalidPaths }
            Hawk.put("script_cache_paths_v2", gson.toJson(remainingPaths))
        }
            // A failure while reading or parsing the array returns an empty list without changing
            // the store.
            validPaths
        } catch (e: Exception) {
            AppLogger.error(e, "获取有效缓存路径失败")
            emptyList()
        }
    }

    /**
     * 清理所有缓存图片
     */
    fun clearCache(context: Context) {
        val jsonString = Hawk.get("script_cache_paths_v2", "[]")
        val paths = gson.fromJson(jsonString, Array<String>::class.java).toList()
        paths.forEach { path ->
            val file = File(path)
            if (file.exists()) file.delete()
        }
        // Both keys are removed, so later reads fall back to the "[]" default.
        Hawk.delete("script_cache_paths_v2")
        Hawk.delete("script_cache_all")
        
        // Deleting the folder also removes cache files that are no longer listed.
        val cacheDir = File(context.cacheDir, "script_cache")
        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
        }
    }
}

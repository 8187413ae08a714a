/*
 * Keeps an in-memory record of which image URLs have been preloaded and which music URLs map to
 * which local path, persisted as one JSON file under the app's files directory. Every public
 * method first calls load, which reads the file once into two concurrent collections; later calls
 * see loaded and return at once. Mutators add to the collections and, when something changed, ask
 * scheduleSave for a delayed background write, which serializes the full current contents and
 * overwrites the file. load and save share the object's monitor, so a save never runs while a load
 * is filling the collections.
 */
package com.chat.theater.preload

import logging.AppLogger
import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object PreloadRecordStore {

    /**
     * The SupervisorJob keeps one failed save coroutine from cancelling the scope, so later saves
     * can still launch.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Concurrent collections because callers read them without locking while save iterates them on
     * an IO thread.
     */
    private val preloadedImages = ConcurrentHashMap.newKeySet<String>()
    private val preloadedMusics = ConcurrentHashMap<String, String>()

    @Volatile
    private var loaded = false
    /**
     * True while a delayed save is pending; it is guarded by lock, not by the object monitor.
     */
    @Volatile
    private var saveScheduled = false
    private val lock = Any()

    /**
     * Synchronized so concurrent first callers parse the file only once; the others block until
     * loaded is set.
     */
    @Synchronized
    private fun load(context: Context) {
        if (loaded) {
            return
        }
        runCatching {
            val file = getRecordFile(context)
            if (file.exists()) {
                // Expected shape is {"images": [url, ...], "musics": {url: path}}; a missing
                // section is skipped.
                val json = JSONObject(file.readText())
                val images = json.optJSONArray("images")
                if (images != null) {
                    for (i in 0 until images.length()) {
                        preloadedImages.add(images.getString(i))
                    }
                }
                val musics = json.optJSONObject("musics")
                if (musics != null) {
                    val keys = musics.keys()
                    while (keys.hasNext()) {
                        val url = keys.next()
                        val path = musics.getString(url)
                        preloadedMusics[url] = path
                    }
                }
            }
        }.onFailure { e ->
            AppLogger.error(e, "\u8bfb\u53d6\u9884\u4e0b\u8f7d\u8bb0\u5f55\u5931\u8d25")
        }
        // Set even after a failed read, so a bad file leaves the store empty and is not read
        // again; any later save replaces it.
        loaded = true
    }

    private fun getRecordFile(context: Context): File {
        // The path is resolved from the application context, so any Context passed in gives the
        // same file.
        return File(context.applicationContext.filesDir, "timetravel_h5/preload_records.json")
    }

    /**
     * Returns the recorded local path for a music URL, or null if none was recorded.
     */
    fun getMusicPath(ctx: Context, url: String): String? {
        load(ctx)
        return preloadedMusics[url]
    }

    fun isImagePreloaded(ctx: Context, url: String): Boolean {
        load(ctx)
        return preloadedImages.contains(url)
    }

    fun isMusicPreloaded(ctx: Context, url: String): Boolean {
        load(ctx)
        return preloadedMusics.containsKey(url)
    }

    fun addImage(ctx: Context, url: String) {
        load(ctx)
        // add returns false for a URL already present, so a repeat causes no write.
        if (preloadedImages.add(url)) {
            scheduleSave(ctx)
        }
    }

    fun addImages(ctx: Context, urls: Collection<String>) {
        // Returns before load for an empty collection, so nothing is read or written.
        if (urls.isEmpty()) {
            return
        }
        load(ctx)
        var changed = false
        for (url in urls) {
            // Non-short-circuit or, so every URL is still added after the first change; with [a,
            // b] and a already present, b is still added and a save follows.
            changed = changed or preloadedImages.add(url)
        }
        if (changed) {
            scheduleSave(ctx)
        }
    }

    fun addMusic(ctx: Context, url: String, path: String) {
        load(ctx)
        // A save is always scheduled here, even when the URL already maps to the same path.
        preloadedMusics[url] = path
        scheduleSave(ctx)
    }

    // Coalesces writes made within 300 ms into a single save
    private fun scheduleSave(context: Context) {
        // Only the first caller in a window launches a coroutine; callers arriving while
        // saveScheduled is true return and rely on the pending save, which reads the collections
        // after the delay.
        synchronized(lock) {
            if (saveScheduled) {
                return
            }
            saveScheduled = true
        }
        ioScope.launch {
            delay(300L)
            // The flag is cleared before writing, so a change made during the save starts a new
            // delayed save rather than being missed.
            synchronized(lock) { saveScheduled = false }
            save(context)
        }
    }

    /**
     * Synchronized so two saves launched back to back cannot write the file at the same time.
     */
    @Synchronized
    private fun save(context: Context) {
        runCatching {
            val root = JSONObject()
            val images = JSONArray()
            for (url in preloadedImages) {
                images.put(url)
            }
            root.put("images", images)
            val musics = JSONObject()
            for ((key, value) in preloadedMusics) {
                musics.put(key, value)
            }
            root.put("musics", musics)
            val file = getRecordFile(context)
            // The whole file is overwritten; a failure, such as a missing timetravel_h5 folder, is
            // only logged and the record stays unsaved until the next change.
            file.writeText(root.toString())
        }.onFailure { e ->
            AppLogger.error(e, "\u5199\u5165\u9884\u4e0b\u8f7d\u8bb0\u5f55\u5931\u8d25")
        }
    }
}

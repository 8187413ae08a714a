/*
 * Loads PAG animations from app assets and plays them in PAGImageView instances. Asset bytes stay
 * cached for the life of the process. preload also parses a PAGFile on a single background thread,
 * so that show can hand it to the first view that asks. Later shows for the same view and asset
 * parse a fresh PAGFile from the cached bytes. Playback is posted to the view's thread, where the
 * previous listener is detached before the new composition starts.
 */
package com.melnobex.qifo.utils.manager

import android.content.Context
import org.libpag.PAGDiskCache
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGImageView.PAGImageViewListener
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object PagAnimationLoader {

    init {
        // Runs once, when the object is first touched, and sets the library's disk cache limit to
        // 0.
        PAGDiskCache.SetMaxDiskSize(0)
    }

    private val bytesCache = ConcurrentHashMap<String, ByteArray>()
    private val fileCache = ConcurrentHashMap<String, PAGFile>()
    private val loadedKeys = ConcurrentHashMap<String, Boolean>()
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Keys are weak and listeners are held weakly, so this record of the last listener added to
     * each view keeps neither of them alive.
     */
    private val listenerMap = Collections.synchronizedMap(WeakHashMap<PAGImageView, WeakReference<PAGImageViewListener>>())

    /**
     * 预加载动画到内存
     */
    fun preload(context: Context, assetName: String) {
        executor.execute {
            preloadAsset(assetName, context)
        }
    }

    private fun preloadAsset(assetName: String, context: Context) {
        val bytes = bytesCache[assetName] ?: run {
            val stream = context.assets.open(assetName)
            val bytes = stream.use { it.readBytes() }
            // If another thread stored bytes first, its array is kept and this one is discarded.
            bytesCache.putIfAbsent(assetName, bytes) ?: bytes
        }
        if (!fileCache.containsKey(assetName)) {
            fileCache[assetName] = PAGFile.Load(bytes)
        }
    }

    /**
     * 显示预加载动画
     * @param imageView 动画视图
     * @param assetName assets 文件名
     * @param repeatCount 循环次数，-1 无限
     * @param listener 动画监听
     */
    fun show(
        context: Context,
        imageView: PAGImageView,
        assetName: String,
        repeatCount: Int,
        listener: PAGImageViewListener?
    ) {
        val bytes = bytesCache[assetName] ?: run {
            val stream = context.assets.open(assetName)
            val bytes = stream.use { it.readBytes() }
            bytesCache.putIfAbsent(assetName, bytes) ?: bytes
        }
        // Identifies one view and asset pair. loadedKeys records which pairs have already taken
        // the preloaded file.
        val key = "${System.identityHashCode(imageView)}_$assetName"

        // 每个视图首次播放时复用预加载的 PAGFile，之后重新创建
        val file = if (loadedKeys.putIfAbsent(key, true) == null) {
            fileCache[assetName] ?: PAGFile.Load(bytes)
        } else {
            PAGFile.Load(bytes)
        }
        imageView.post {
            play(imageView, file, repeatCount, listener)
        }
    }

    private fun play(
        imageView: PAGImageView,
        file: PAGFile?,
        repeatCount: Int,
        listener: PAGImageViewListener?,
    ) {
        imageView.pause()

        listenerMap[imageView]?.get()?.let {
            imageView.removeListener(it)
        }

        imageView.setComposition(file)
        imageView.setRepeatCount(repeatCount)
        imageView.setCurrentFrame(0)
        if (listener != null) {
            imageView.addListener(listener)
            listenerMap[imageView] = WeakReference(listener)
        }
        imageView.flush()
        imageView.play()

    }

}

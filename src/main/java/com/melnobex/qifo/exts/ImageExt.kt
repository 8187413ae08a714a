/*
 * Glide helpers for loading images into ImageViews. String models pass through asRequestBuilder,
 * which turns them into a file Uri, a parsed Uri or a UrlCacheKey. The context-taking loader first
 * maps the string through LocalImageCache and replaces null with a single-space string.
 * addCallbacks wraps plain lambdas in a RequestListener. The crop helpers set a matrix that fills
 * the view while keeping the image's top edge.
 */
package com.melnobex.qifo.exts

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import device.DensityUtils as DeviceUtils
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.LocalImageCache
import java.io.File
import net.dralafen.UrlCacheKey

/**
 * Center-crops and then rounds corners by 5dp, caches only source data on disk, shows loading and
 * error drawables, and disables the transition animation.
 */
fun ImageView.loadImage(url: String) {
    Glide.with(context)
        .asRequestBuilder(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .transform(
            CenterCrop(),
            RoundedCorners(DeviceUtils.dp2px(context, 5))
        )
        .placeholder(R.drawable.image_loading_ic)
        .error(R.drawable.image_error_ic)
        .dontAnimate()
        .into(this)
}

/** Loads [url] over the image now shown; [transform] crops it to the view, [listener] gets the loaded drawable. */
fun ImageView.loadImage(context: Context, url: String, transform: Boolean = true, listener: ((Drawable) -> Unit)? = null) {
    // The drawable currently shown becomes the placeholder, so the old image stays visible until
    // the new one is ready.
    var request = Glide.with(context).resolveRequestBuilder(context, url).placeholder(drawable)
    if (transform) request = request.centerCrop()
    if (listener != null) request = request.addCallbacks(onResourceReady = listener)
    request.into(this)
}

fun RequestManager.asRequestBuilder(value: Any?): RequestBuilder<Drawable> {
    return when (value) {
        is String -> {
            when {
                value.isEmpty() -> {
                    this.load(value)
                }

                value.startsWith("file://") || value.startsWith("content://") || value.startsWith("/") -> {
                    this.load(if (value.startsWith("/")) Uri.fromFile(File(value)) else Uri.parse(value))
                }

                else -> {
                    this.load(UrlCacheKey(value))
                }
            }
        }
        else -> this.load(value)
    }
}

fun RequestManager.resolveRequestBuilder(context: Context, value: Any?): RequestBuilder<Drawable> {
    return when (value) {
        // A null model skips the string routing and loads the single-space string directly.
        null -> return this.load(" ")
        is String -> this.asRequestBuilder(LocalImageCache.getLocalUri(context, value))
        else -> this.load(value)
    }
}

fun RequestBuilder<Drawable>.addCallbacks(
    onResourceReady: (Drawable) -> Unit = NoOpConsumer,
    onLoadFailed: () -> Unit = NoOpAction
): RequestBuilder<Drawable> {
    // Both callbacks return false, so Glide still delivers the image or the error drawable to the
    // target as usual.
    return this.listener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReady.invoke(resource)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            onLoadFailed.invoke()
            return false
        }
    })
}

private object NoOpConsumer: (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}

private object NoOpAction: () -> Unit {
    override fun invoke() {
    }
}

fun ImageView.setTopCropMatrix() {
    scaleType = ImageView.ScaleType.MATRIX

    val d = drawable ?: return
    val dw = d.intrinsicWidth
    val dh = d.intrinsicHeight
    val vw = width
    val vh = height
    if (dw <= 0 || dh <= 0 || vw <= 0 || vh <= 0) return

    // The larger ratio makes the image cover the view. For example, a 100x200 drawable in a
    // 300x300 view scales by 3 to 300x600, so dx is 0 and the bottom 300px is cut off.
    val scale = maxOf(vw.toFloat() / dw, vh.toFloat() / dh)
    // Centred horizontally, anchored to the top edge
    val m = Matrix().apply {
        setScale(scale, scale)
        val dx = (vw - dw * scale) * 0.5f
        val dy = 0f
        postTranslate(dx, dy)
    }
    imageMatrix = m
}

/**
 * The post covers the first layout. The global-layout listener recomputes the matrix after every
 * later layout, such as a size change.
 */
fun ImageView.setupAutoTopCrop() {
    post { setTopCropMatrix() }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            setTopCropMatrix()
        }
    })
}

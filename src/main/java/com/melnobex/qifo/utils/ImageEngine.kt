/*
 * A single, lazily created loader for the EasyPhotos album that loads each photo Uri into its
 * ImageView with Glide. Because getInstance is JvmStatic, Java can call it without going through
 * the companion object.
 */
package com.melnobex.qifo.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The album's picture loader: draws with Glide. */
class ImageEngine private constructor() : com.huantansheng.easyphotos.engine.ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    companion object {
        private val engine by lazy { ImageEngine() }

        @JvmStatic
        fun getInstance(): ImageEngine = engine
    }
}

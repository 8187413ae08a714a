/*
 * Stand-in for EasyPhotos' ImageEngine (not served): how the album draws a picture into a view.
 */
package com.huantansheng.easyphotos.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadPhoto(context: Context, uri: Uri, imageView: ImageView)
}

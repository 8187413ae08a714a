package com.melnobex.qifo.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** The picture a role's image string names on this device, as a Uri; null when it is empty or a network address. */
object ImageUriHelper {

    fun getImageUri(context: Context, image: String?): Uri? {
        if (image.isNullOrEmpty() || image.startsWith("http")) return null
        if (image.contains("://")) return Uri.parse(image)
        return File(image).takeIf { it.exists() }?.let { Uri.fromFile(it) }
    }
}

/*
 * Stand-in for EasyPhotos (not served): createAlbum opens the album for picking pictures. Only the
 * members the app calls.
 */
package com.huantansheng.easyphotos

import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.Builder.AlbumBuilder
import com.huantansheng.easyphotos.engine.ImageEngine

object EasyPhotos {
    @JvmStatic
    fun createAlbum(activity: FragmentActivity, isShowCamera: Boolean, useWidth: Boolean, imageEngine: ImageEngine): AlbumBuilder =
        AlbumBuilder(activity, isShowCamera, useWidth, imageEngine)
}

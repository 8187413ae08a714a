/*
 * Stand-in for EasyPhotos' SelectCallback (not served): what the album hands its pick to.
 */
package com.huantansheng.easyphotos.callback

import com.huantansheng.easyphotos.models.album.entity.Photo

abstract class SelectCallback {
    abstract fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean)
    abstract fun onCancel()
}

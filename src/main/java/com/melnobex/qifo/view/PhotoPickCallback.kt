package com.melnobex.qifo.view

import album.PhotoSelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

class PhotoPickCallback(private val activity: ScriptCreateActivity) : PhotoSelectCallback() {
    override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
        val photo = resultPhotos.firstOrNull()
        val uri = photo?.uri
        uri?.let { activity.cropImage(it) }
    }

    override fun onCancel() {}
}

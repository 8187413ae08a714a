/*
 * Forwards the in-app album result to UserInfoSettingActivity.startCrop.
 */
package com.melnobex.qifo.view

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.huantansheng.easyphotos.callback.SelectCallback as PhotoSelectCallback

class PhotoPickCallback(
    private val activity: UserInfoSettingActivity
) : PhotoSelectCallback() {
    override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
        // Only the first photo is used, and an empty list or a null Uri does nothing.
        photos.firstOrNull()?.uri?.let { activity.startCrop(it) }
    }

    override fun onCancel() {}
}

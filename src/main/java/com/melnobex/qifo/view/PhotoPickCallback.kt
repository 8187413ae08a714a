/*
 * Forwards the in-app album result to ScriptCreateActivity.cropImage or UserInfoSettingActivity.startCrop.
 */
package com.melnobex.qifo.view

import com.huantansheng.easyphotos.callback.SelectCallback as PhotoSelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

class PhotoPickCallback private constructor(
    private val activity: ScriptCreateActivity?,
    private val userInfoActivity: UserInfoSettingActivity?
) : PhotoSelectCallback() {
    constructor(activity: ScriptCreateActivity) : this(activity, null)

    constructor(activity: UserInfoSettingActivity) : this(null, activity)

    override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
        // Only the first photo is used, and an empty list or a null Uri does nothing.
        val photo = resultPhotos.firstOrNull()
        val uri = photo?.uri
        uri?.let { activity?.cropImage(it) }
        uri?.let { userInfoActivity?.startCrop(it) }
    }

    override fun onCancel() {}
}

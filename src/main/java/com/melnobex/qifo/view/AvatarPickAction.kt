/*
 * Picks one avatar image when invoked as a function. Without the needed permissions it launches
 * the activity's system photo picker for images only; otherwise it opens a one-item album through
 * PermissionRequester and passes the result to PhotoPickCallback.
 */
package com.melnobex.qifo.view

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.huantansheng.easyphotos.EasyPhotos as PermissionRequester
import com.melnobex.qifo.utils.ImageEngine as PermissionExplainer
import permission.PermissionHelper as PermissionUtils

/**
 * 选择头像图片
 */
class AvatarPickAction(private val activity: UserInfoSettingActivity) :
    () -> Unit {
    override fun invoke() {
        val needPermissions = PermissionUtils.getNeedPermissions()
        // pickImageLauncher is nullable on the activity, so if it is null this branch does
        // nothing.
        if (!PermissionUtils.hasPermissions(activity, *needPermissions)) {
            activity.pickImageLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            PermissionRequester.createAlbum(activity, true, false, PermissionExplainer.getInstance())
                .setCount(1)
                .setFileProviderAuthority("com.citybeetles.newsberlin.provider")
                .start(PhotoPickCallback(activity))
        }
    }

}

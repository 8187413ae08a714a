package com.melnobex.qifo.view

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.melnobex.qifo.utils.PermissionExplainer
import permissionrequest.PermissionRequester
import permission.PermissionHelper as PermissionUtils

/**
 * 选择头像图片
 */
class AvatarPickAction(private val activity: UserInfoSettingActivity) :
    () -> Unit {
    override fun invoke() {
        val needPermissions = PermissionUtils.getNeedPermissions()
        if (!PermissionUtils.hasPermissions(activity, *needPermissions)) {
            activity.pickImageLauncher?.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        } else {
            PermissionRequester.request(activity, true, false, PermissionExplainer.getInstance())
                .setMaxSelect(1)
                .setAuthority("com.citybeetles.newsberlin.provider")
                .onResult(PhotoPickCallback(activity))
        }
    }

}

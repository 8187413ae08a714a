/*
 * Starts image selection for ScriptCreateActivity. Without the needed permissions it uses the
 * system photo picker. With them, it opens the in-app album, which sends its result to
 * PhotoPickCallback.
 */
package com.melnobex.qifo.view

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.melnobex.qifo.utils.ImageEngine
import com.huantansheng.easyphotos.EasyPhotos as GalleryPicker
import permission.PermissionHelper

class PhotoPickAction(private val activity: ScriptCreateActivity) : () -> Unit {

    override fun invoke() {
        val permissions = PermissionHelper.getNeedPermissions();
        // The system picker is the fallback when permissions are missing, and it is limited to
        // images. If pickMediaLauncher is null, nothing happens.
        if (!PermissionHelper.hasPermissions(
                activity,
                *permissions
            )
        ) {
            val launcher = activity.pickMediaLauncher
            launcher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            // The album allows one photo, which matches PhotoPickCallback using only the first
            // result.
            GalleryPicker.createAlbum(activity, true, false, ImageEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority("com.example.scriptapp.provider")
                .start(PhotoPickCallback(activity))
        }
    }
}

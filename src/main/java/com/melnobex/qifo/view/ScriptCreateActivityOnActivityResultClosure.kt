/*
 * Runs after an image crop returns: stores the cropped image in the cache, points the activity's
 * save model at the cached path, and refreshes the title, the submit button and the small
 * background preview from that path.
 */
package com.melnobex.qifo.view

import android.net.Uri
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.utils.ImageCacheManager
import com.melnobex.qifo.utils.ImageUriHelper
import com.melnobex.qifo.utils.LocalImageCache
import com.bumptech.glide.Glide as RequestManagerProvider
import kotlinx.coroutines.CoroutineScope

/**
 * 缓存裁剪后的图片，更新模型并刷新界面
 */
internal class ScriptCreateActivityOnActivityResultClosure(
    private val activity: ScriptCreateActivity,
    private val croppedUri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cachedPath = ImageCacheManager.getCachedPath(activity, croppedUri)
        // A model is created only when none exists yet; otherwise only its img_url changes and its
        // other fields are kept.
        if (activity.scriptSaveModel == null) {
            activity.scriptSaveModel = ScriptSaveModel(img_url = cachedPath)
        } else {
            activity.scriptSaveModel?.img_url = cachedPath
        }
        // nativeUri and the preview loaded below both come from the local URI of the same new
        // path.
        activity.nativeUri = ImageUriHelper.getImageUri(activity,
            LocalImageCache.getLocalUri(activity, activity.scriptSaveModel?.img_url)
        )
        val localUri = LocalImageCache.getLocalUri(activity, activity.scriptSaveModel?.img_url)
        activity.setDarkFontTitle(true)
        activity.updateSubmitButton()
        RequestManagerProvider.with(activity.binding.ivBgSmall)
            .resolveRequestBuilder(activity, localUri)
            .into(activity.binding.ivBgSmall)
    }
}

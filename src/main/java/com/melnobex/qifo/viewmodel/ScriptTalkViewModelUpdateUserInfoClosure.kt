/*
 * Updates the user profile in two stages, each in its own try/catch, and reports the outcome
 * through the view model's updateInfoSuccess LiveData. If an image Uri is given, the avatar is
 * uploaded first. The returned identifier is cached against the local Uri and written into the
 * bean's head_img. The profile update request runs only if that stage succeeds, and its response
 * is stored through UserInfoManager.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import app.device.UiHelper
import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.UserInfoUpdateBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.UriFileResolver
import com.melnobex.qifo.utils.UserInfoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ScriptTalkViewModelUpdateUserInfoClosure(
    private val imgUri: Uri?,
    private val bean: UserInfoUpdateBean,
    private val model: ScriptTalkViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 1. 上传头像
            if (imgUri != null) {
                // The async block is awaited at once, so it runs in order rather than alongside
                // other work.
                val file = scope.async {
                    // The temp file only shows that the Uri can be read; it is deleted right away,
                    // and the upload reads from imgUri itself.
                    val tempFile = UriFileResolver.createTempFileFromUri(
                        context = AppContextHolder.getContext(),
                        uri = imgUri
                    )
                    if (tempFile == null || !tempFile.exists()) {
                        return@async null
                    }
                    tempFile.delete()
                    model.uploadImgSuspend(imgUri)
                }.await()
                val fileInfoData = file
                // A null result, meaning the Uri could not be read, and an empty upload result
                // both count as failure, so the profile request is never sent.
                if (fileInfoData == null || fileInfoData.isEmpty()) {
                    model.updateInfoSuccess.postValue(false)
                    UiHelper.logMessage("头像上传失败，请稍后重试")
                    return
                }
                LocalImageCache.saveLocalUri(fileInfoData, imgUri)
                bean.head_img = fileInfoData
            }
        }catch (e: Exception){
            model.updateInfoSuccess.postValue(false)
            return
        }
        // 2. 调用接口，获取最新用户信息
        try {
            // A failed check or request lands in the catch below, and user info is saved only on
            // success.
            val userResponse = checkData(ApiRequests.updateUserInfo(bean))
            UserInfoManager.saveUserInfo(userResponse.data)
            model.updateInfoSuccess.postValue(true)
        } catch (e :Exception){
            model.updateInfoSuccess.postValue(false)
            return
        }
    }
}

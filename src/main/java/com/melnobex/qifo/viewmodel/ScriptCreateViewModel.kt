/*
 * Backs a script create/edit screen. It loads the role-tag config lazily and posts its categories
 * to roleCategory. It saves a script either as a local draft or by resolving an image URL,
 * submitting, and broadcasting events. getScriptRoleData and getRoleConfig call each other. The
 * getRoleConfig flag, set after a fetch attempt, stops that loop.
 */
package com.melnobex.qifo.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.lanberia.base.AppContextHolder
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.ImageCacheManager
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.UriFileResolver
import events.EventKeys
import app.device.UiHelper
import eventbus.EventBusHolder
import java.io.File

class ScriptCreateViewModel : BaseFileViewModel() {

    val roleCategory = MutableLiveData<List<String>>()

    val needFinish = MutableLiveData<Boolean>()

    val initialSelectedTags = mutableListOf<String>()

    /**
     * True once a config fetch has ended with data or with an error. getScriptRoleData then skips
     * fetching even if AppStorage.roleConfig is still null.
     */
    var getRoleConfig = false

    /** 拉取剧本角色相关配置 */
    private fun getRoleConfig() {
        launchOnUI({
            val response = ApiRequests.fetchRoleConfig().checkData()
            // If data is null, the flag stays false and nothing is posted, so the next
            // getScriptRoleData call fetches again.
            response.data?.let { config ->
                AppStorage.roleConfig = config
                getRoleConfig = true
                getScriptRoleData()
            }
        }, errorCallBack = {
            getRoleConfig = true
            getScriptRoleData()
        })
    }

    /** 剧本创建/编辑 */
    fun saveScriptModel(isEdit: Boolean?, imgUri: Uri?, saveModel: ScriptSaveModel) {
        launchOnUI({
            // With value 1 the model is stored through saveDraftScript with the local Uri path,
            // skipping upload and submission.
            if (saveModel.is_caogao == 1) {
                saveModel.img_url = imgUri?.path
                AppStorage.saveDraftScript(saveModel)
                UiHelper.logMessage("保存成功")
                EventBusHolder.get(EventKeys.script_draft_save_success).post(true)
                return@launchOnUI
            }

            val finalImgUrl: String? = when {
                // An existing URL starting with "http" is reused without uploading imgUri.
                !saveModel.img_url.isNullOrEmpty() && saveModel.img_url.orEmpty().startsWith("http") -> {
                    saveModel.img_url
                }

                imgUri != null -> {
                    // The temp copy only checks that the Uri can be read. It is deleted at once,
                    // and the upload still reads from imgUri.
                    val tempFile: File? = UriFileResolver.createTempFileFromUri(AppContextHolder.context, imgUri)
                    val fileExists = tempFile?.exists() == true
                    tempFile?.delete()
                    if (fileExists) {
                        val url = uploadImgSuspend(imgUri)
                        if (url != null) {
                            // Links the uploaded URL to its local Uri.
                            LocalImageCache.saveLocalUri(url, imgUri)
                        }
                        url
                    } else {
                        null
                    }
                }

                else -> null
            }

            // A null or empty result stops before submission, covering a failed upload or an
            // unreadable Uri.
            if (finalImgUrl.isNullOrEmpty()) {
                UiHelper.logMessage("图片不存在")
                return@launchOnUI
            }

            saveModel.img_url = finalImgUrl
            ApiRequests.submitScript(saveModel).checkData()

            // When isEdit is null or false, the draft and image cache are cleared; edits leave
            // them.
            if (isEdit != true) {
                AppStorage.clearDraftScript()
                ImageCacheManager.clearCache(AppContextHolder.context)
            }

            EventBusHolder.get(EventKeys.script_msg_send).post("")
            EventBusHolder.get(EventKeys.script_my_refresh).post("")
            EventBusHolder.get(EventKeys.script_save_success).post("")
        }, showDialog = true, loadingMsg = "上传中...", errorCallBack = {
            getRoleConfig = true
            getScriptRoleData()
        })
    }

    /**
     * 获取剧本角色标签数据
     */
    fun getScriptRoleData() {

        // Fetches only when there is no config and no fetch attempt has ended.
        if (AppStorage.roleConfig == null && !getRoleConfig) {
            getRoleConfig()
            return
        }

        launchOnUI({
            // After a failed fetch, config may still be null, and then nothing is posted.
            val roleCategoryList = AppStorage.roleConfig?.roleCategory
            roleCategoryList?.let { roleCategory.postValue(it) }
        }, errorCallBack = {})
    }


}

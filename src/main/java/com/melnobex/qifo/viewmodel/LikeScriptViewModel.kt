/*
 * Loads a logged-in user's liked scripts page by page and loads a single script's details,
 * publishing each result through LiveData. Both detail loaders post into the same scriptBean, so
 * observers see whichever request finishes last.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests

class LikeScriptViewModel : BaseFileViewModel() {
    var scriptLikeList = MutableLiveData<List<ScriptBean>>()
    /**
     * Number of the page last requested. It is moved before each request is launched, so the
     * request uses the new value.
     */
    var nowPage = 1
    var scriptBean = MutableLiveData<ScriptBean>()
    fun loadGroupRoleDetail(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) {
            return
        }
        launchRequest({
            val res = checkData(ApiRequests.getGroupRoleDetail(scriptId))
            scriptBean.postValue(res.data)
        }, isShowLoading = true, isShowErrorToast = true)

    }

    fun loadLikeScriptList(isRefresh: Boolean, isShowLoading: Boolean?) {
        // Only logged-in users have a liked list
        if ((SessionManager.userInfo?.token ?: "").isEmpty()) {
            return
        }
        if (isRefresh) {
            nowPage = 1
        } else {
            nowPage++
        }
        // A null isShowLoading is treated as false.
        launchRequest({
            val data = checkData(ApiRequests.getLikeScriptList(nowPage))
            // Null data posts nothing, so observers keep their current list.
            data.data?.let {
                scriptLikeList.postValue(it)
            }
        }, {
            // Undoes the load-more increment so the next attempt asks for the same page again, for
            // example 3 back to 2.
            if (!isRefresh) {
                nowPage--
            }
            // Observers get an empty list here rather than no update.
            scriptLikeList.postValue(mutableListOf())
        }, isShowLoading = isShowLoading == true)
    }


    fun loadScriptDetail(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) {
            return
        }
        launchRequest({
            val res = checkData(ApiRequests.getScriptDetailInfo(scriptId))
            scriptBean.postValue(res.data)
        }, isShowLoading = true, isShowErrorToast = true)

    }


}

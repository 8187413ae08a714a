/*
 * Backs the "mine" and author screens. Each public method checks its input (an id or a session
 * token), sends one request through launchRequest, unwraps it with checkData, and posts the result
 * to a LiveData field for the UI to observe. scriptBeanList is filled by both getAuthorCenterInfo
 * and getMineScript. getUserInfo also starts getInviteInfo and stores the user through
 * UserInfoManager.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import com.lanberia.base.bean.SimpleBean
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.UserInfoManager

class MineViewModel: BaseEventUpViewModel() {


    //用户信息
    var authorInfo = MutableLiveData<UserInfo>()

    /**
     * Whichever of getAuthorCenterInfo or getMineScript posts last replaces the other's list.
     */
    var scriptBeanList = MutableLiveData<List<ScriptSaveModel>>()
    var inviteBean = MutableLiveData<InviteRuleBean>()
    var scriptCountBean = MutableLiveData<SimpleBean>()
    var scriptBean = MutableLiveData<ScriptBean>()

    fun getAuthorCenterInfo(userId:String?){
        // A null or empty id logs a message and sends no request.
        if (userId.isNullOrEmpty()){
            UiHelper.logMessage("作者id不存在，请退出重试")
            return
        }
        launchRequest(block = {
            val getAuthorCenter = checkData(ApiRequests.getAuthorCenter(userId))
            getAuthorCenter.data?.list?.let {
                // Posted only when the list is non-null, so a missing list keeps the previous
                // value.
                scriptBeanList.postValue(it)
            }
            getAuthorCenter.data?.user?.let {
                authorInfo.postValue(it)
            }
        }, showLoading = true, showErrorToast = true)
    }


    fun getScriptDetailInfo(scriptId:String?){
        if (scriptId.isNullOrEmpty()){ return }
        // detail.data is posted unchecked, so observers can receive null.
        launchRequest(block = {
            val detail = checkData(ApiRequests.getScriptDetail(scriptId))
            scriptBean.postValue(detail.data)
        })
    }

    fun getInviteInfo(){
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()){ return }
        // The invite data is stored in AppStorage before it is posted.
        launchRequest(block = {
            val detail = checkData(ApiRequests.getInvite())
            AppStorage.invite = detail.data
            inviteBean.postValue(detail.data)
        })
    }

    fun getMineScript(){
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()){ return }
        // Page 1 with a page size of 10000 gets the list in one call. The count request starts
        // only after this call succeeds, and the empty errorMsg block ends failures silently.
        launchRequest(block = {
            val scripts = checkData(ApiRequests.getMineScripts(pageIndex = 1, pageCount = 10000))
            getMineScriptCount()
            scriptBeanList.postValue(scripts.data)
        }, errorMsg = {})
    }



    /**
     * Unlike its callers' siblings, this method sends its request without checking the token.
     */
    fun getMineScriptCount(){
        launchRequest(block = {
            val count = checkData(ApiRequests.getScriptCount())
            scriptCountBean.postValue(count.data)
        } )
    }

    fun getUserInfo() {
        // With no token, the stored user info is cleared to null.
        if (SessionManager.getUserInfo()?.token.isNullOrEmpty()) {
            UserInfoManager.saveUserInfo(null)
            return
        }
        getInviteInfo()
        launchRequest(block = {
            val info = checkData(ApiRequests.getUserInfo())
            info.data?.let { UserInfoManager.saveUserInfo(it) }
        },showLoading = true,
            errorMsg = {
                val userInfo = SessionManager.getUserInfo()
                userInfo?.let {
                    // If the request fails, the session's current user is saved again.
                    UserInfoManager.saveUserInfo(it)
                }
            })
    }
}

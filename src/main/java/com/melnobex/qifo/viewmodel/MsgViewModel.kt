/*
 * Loads the message list and message or script details through ApiRequests and publishes the
 * results to LiveData fields that screens observe. Each request runs through launchRequest from
 * BaseFileViewModel, which takes a success block or closure, sometimes an error block, and loading
 * flags. Pin toggling and deletion need a non-empty role_id, and deletion reloads the list
 * afterwards. msgDetailList is a plain field set just before msgListSuccess posts true, so
 * observers should read it on that signal.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.model.MsgDetailBean
import com.melnobex.qifo.model.MsgItemBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.net.ApiRequests
import app.device.SessionManager
import app.device.UiHelper

class MsgViewModel: BaseFileViewModel() {

    /**
     * On a failed load this gets an empty list, so observers clear the list rather than keep old
     * items.
     */
    var orderMsgList = MutableLiveData<List<MsgItemBean>>()

    /**
     * 判断是否成功刷新
     */
    var msgListSuccess=MutableLiveData<Boolean>()

    var msgDetailList: List<MsgDetailBean> = mutableListOf()
    var msgDetailBean = MutableLiveData<MsgDetailBean>()
    var scriptBean = MutableLiveData<ScriptBean>()
    @SingleClick
    fun getMainMsgList(showLoading: Boolean?) {
        // The request runs only when a user with a non-empty token exists; otherwise nothing is
        // posted.
        val userInfo = SessionManager.getUserInfo()
        if (userInfo != null) {
            val token = userInfo.token
            if (!token.isNullOrEmpty()) {
                launchRequest(
                    {
                        val result = checkData(ApiRequests.getMainMsgList()).data
                        // A null data payload posts nothing and leaves the previous list in place.
                        result?.let {
                            orderMsgList.postValue(it)
                        }
                    },
                    {
                        orderMsgList.postValue(arrayListOf())
                    },
                    isLoading = showLoading == true,
                )
            }
        }
    }

    //置顶和取消置顶
    fun toggleTopMsg(target: MsgItemBean) {
        if (!target.role_id.isNullOrEmpty()) {
            // is_top "0" becomes "1"; any other value, null included, becomes "0".
            val isTop = if (target.is_top == "0") "1" else "0"

            launchRequest(
                MsgViewModelToggleTopMsgClosure(target, isTop, this)
            )
        } else {
            UiHelper.logMessage("角色ID不存在，请刷新列表")
        }
    }


    //删除
    fun delScriptTalk(target: MsgItemBean) {
        if (!target.role_id.isNullOrEmpty()) {
            launchRequest(
                {
                    checkData(ApiRequests.delScriptTalk(target.role_id))
                    // Reloads the list with the loading indicator once the delete succeeds.
                    getMainMsgList(true)
                    UiHelper.logMessage("删除成功")
                },
                {
                    // The list is also reloaded on failure, so the screen matches the server.
                    getMainMsgList(true)
                }
            )
        } else {
            UiHelper.logMessage("角色ID不存在，请刷新列表")
        }
    }

    fun getGroupRoleDetail(scriptId: String?) {
        //这个是返回该角色对应的剧本
        if (scriptId.isNullOrEmpty()) return
        launchRequest(
            {
                val result = checkData(ApiRequests.getGroupRoleDetail(scriptId))
                // Posts data as returned, even when it is null.
                scriptBean.postValue(result.data)
            },
            isLoading = true,
            isShowLoading = true,
        )
    }

    fun getMsgDetail(id: String) {
        launchRequest(
            apiResult = {
                val result = checkData(ApiRequests.getMsgDetail(id)).data
                result?.let {
                    // The empty errorEvent means a failure leaves msgDetailBean unchanged.
                    msgDetailBean.postValue(it)
                }
            },
            errorEvent = {},
        )
    }

    fun getScriptDetailInfo(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        launchRequest(
            MsgViewModelGetScriptDetailInfoClosure(scriptId, this),
            isLoading = true,
            isShowLoading = true,
        )
    }

    fun getDetailMsgList() {
        launchRequest(
            {
                val result = checkData(ApiRequests.getDetailMsgList())
                // The list is stored before the success flag is posted.
                msgDetailList = result.data as MutableList<MsgDetailBean>
                msgListSuccess.postValue(true)
            },
            errorEvent = {
                msgListSuccess.postValue(false)
            }
        )
    }
}

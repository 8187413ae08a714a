/*
 * Base view model for a script chat screen. It keeps the local message list and a set of LiveData
 * fields that the UI observes, and runs network calls through launchRequest, posting either the
 * results or fallback values into those fields. Subclasses supply the pay type used by the history
 * and send requests, and a handleResponse hook that is applied to send and rewrite responses.
 * Sending a message stores the reply, syncs the user's coin balance and reports progress through
 * refreshState. Several requests are handed to closure classes that receive this view model.
 */
package com.melnobex.qifo.viewmodel

import eventbus.EventBusHolder
import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import com.lanberia.common.net.ApiException
import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.ScriptShowCounter
import com.melnobex.qifo.utils.UserInfoManager
import events.EventKeys

abstract class BaseScriptTalkViewModel : BaseFileViewModel() {
    var msgReplayBean: ChatMessage? = null //神秘回复
    /**
     * Set by sendMsg on each send; a null argument counts as user input.
     */
    var userInput: Boolean = false //是否为用户输入
    /**
     * Cleared at the start of every sendMsg, and set when a send or rewrite fails with code 40021.
     */
    var sendMsgNeedRevoke: Boolean = false //消息是否在支付界面返回后撤回
    var payPackageId: String? = null
    var authorId: String? = null //作者id
    var notifyMsgListOnSend = true //是否在发送消息后通知消息列表更新
    val rewriteState = MutableLiveData<Int>() //重写消息状态

    var unPayInfo = MutableLiveData<OrdersInfoBean?>()
    /**
     * Besides the codes listed, getTalkMsgList posts 0 only when the reload returns messages, and
     * sendMsg posts 2 on both success and failure.
     */
    val refreshState = MutableLiveData<Int>() //0 重置页面 1 正在请求 2请求结束

    /**
     * A plain list that is not observed; the UI learns of changes through refreshState. Its first
     * element's id is the paging cursor for getHistoryMsg.
     */
    val chatList = mutableListOf<ChatMessage>()
    val historyChatList: MutableLiveData<List<ChatMessage>?> = MutableLiveData()
    val scriptTipList = MutableLiveData<List<String>?>()
    var scriptBean = MutableLiveData<ScriptBean?>()
    var simpleScriptBean = MutableLiveData<ScriptBean?>()
    val scriptLike = MutableLiveData<Boolean>()
    var scriptUserInfoBean = MutableLiveData<ScriptUserInfoBean?>()
    val rebuildBean = MutableLiveData<ChatMessage?>()// 当前消息重建
    val roleContact = MutableLiveData<IntimacyStageBean?>()//角色联系人

    abstract fun getPayType(): Int
    abstract fun <T> handleResponse(response: BaseResponse<T>): BaseResponse<T>
    fun addTextMessage(text: String) {
        chatList.add(ChatMessage("msg", text, ""))
    }

    open suspend fun requestHistoryMsg(
        scriptId: String?, id: String?,
    ): BaseResponse<List<ChatMessage>> {
        return ApiRequests.getHistoryMsg(scriptId, id, getPayType())
    }


    open suspend fun sendMsgRequest(
        scriptId: String?,
        model: String?,
        msg: String?,
        userInput: Boolean?,
    ): BaseResponse<ChatMessage> {
        return ApiRequests.sendMessage(scriptId, model, msg, userInput, getPayType())
    }


    /**
     * Fetches older messages before chatList[0] and posts them without adding them to chatList.
     * Null is posted when the list is empty, the id is missing, the result is empty or the request
     * fails, so the observer always gets an answer.
     */
    open fun getHistoryMsg(scriptId: String?) {
        if (chatList.isEmpty()) {
            historyChatList.postValue(null)
            return
        }
        val id = chatList[0].id
        if (id.isNullOrEmpty()) {
            historyChatList.postValue(null)
            return
        }
        launchRequest({
            val requestHistoryMsg = requestHistoryMsg(scriptId, id).checkData()
            val data = requestHistoryMsg.data
            if (!data.isNullOrEmpty()) {
                requestHistoryMsg.data?.let {
                    historyChatList.postValue(it)
                }
            } else {
                historyChatList.postValue(null)
            }

        }, { historyChatList.postValue(null) })
    }


    fun getRoleContact(
        scriptId: String?,
        needRefresh: Boolean? = false,
        action: ((IntimacyStageBean?) -> Unit)? = null,
    ) {
        // Serves the cached value unless needRefresh is true; a null needRefresh counts as false.
        // A cached null, as left by a failed request, forces a new request.
        if (needRefresh != true && roleContact.value != null) {
            action?.invoke(roleContact.value)
            return
        }
        if (scriptId.isNullOrEmpty()) {
            UiHelper.showToast("请退出剧本后，重试")
            return
        }
        launchRequest(BaseScriptTalkViewModelGetRoleContactClosure(scriptId, this, action),
            { roleContact.postValue(null) })
    }

    fun getScriptDetailInfo(
        scriptId: String?,
        isSimple: Boolean? = false,
        needLoading: Boolean = true,
    ) {
        if (scriptId.isNullOrEmpty()) {
            return
        }
        launchRequest(
            BaseScriptTalkViewModelGetScriptDetailInfoClosure(scriptId, this, isSimple),
            autoLoading = needLoading,
            showGlobalLoading = true
        )
    }

    /**
     * 获取提示列表
     */
    fun getScriptTipList(msg: String?) {
        launchRequest(
            BaseScriptTalkViewModelGetScriptTipListClosure(msg, this),
            { scriptTipList.postValue(null) },
        )
    }

    fun getScriptUserSetting(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) {
            return
        }
        launchRequest(BaseScriptTalkViewModelGetScriptUserSettingClosure(scriptId, this))
    }

    /**
     * Full reload: chatList is cleared only after a successful fetch. If the server returns
     * nothing, the list stays empty and refreshState is not posted. Loading is shown only for a
     * revoke.
     */
    open fun getTalkMsgList(scriptId: String?, isRevoke: Boolean = false) {
        launchRequest({
            val requestHistoryMsg = requestHistoryMsg(scriptId, null).checkData()
            chatList.clear()
            val data = requestHistoryMsg.data
            if (!data.isNullOrEmpty()) {
                requestHistoryMsg.data?.let {
                    chatList.addAll(it)
                    refreshState.postValue(0)
                }
                if (isRevoke) {
                    UiHelper.showToast("消息撤回成功")
                }
            }
        }, autoLoading = isRevoke)
    }

    fun likeScriptChange(scriptId: String?, isLike: Boolean) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.showToast("id不存在，请退出后重进")
            return
        }
        launchRequest(
            BaseScriptTalkViewModelLikeScriptChangeClosure(scriptId, isLike, this),
            autoLoading = true
        )
    }

    /**
     * 消息再次生成
     */
    fun postMsgRebuild(scriptId: String?, id: String?, lastBean: ChatMessage) {
        launchRequest(BaseScriptTalkViewModelPostMsgRebuildClosure(scriptId, id, this, lastBean))
    }

    /**
     * 消息撤回
     */
    fun postMsgRevoke(scriptId: String?, id: String?) {
        if (scriptId.isNullOrEmpty() || id.isNullOrEmpty()) {
            return
        }
        launchRequest(BaseScriptTalkViewModelPostMsgRevokeClosure(scriptId, id, this))
    }

    /**
     * 刷新剧本
     */
    fun refreshScript(scriptId: String?) {
        if (scriptId == null) {
            UiHelper.showToast("剧本id不存在")
            return
        }
        launchRequest(BaseScriptTalkViewModelRefreshScriptClosure(scriptId, this))
    }

    open fun sendMsg(scriptId: String?, msg: String?, userInput: Boolean?) {
        val userInfo = SessionManager.getUserInfo()
        val model = userInfo?.getModelCode()
        // Null becomes true for the stored flag, but the raw nullable value is what goes to the
        // server.
        this.userInput = userInput ?: true
        sendMsgNeedRevoke = false // 恢复初始状态
        launchRequest({
            refreshState.postValue(1)
            // handleResponse is the subclass hook. The tip counter for this script is bumped only
            // after the request returns, so failed sends do not count.
            val resp = sendMsgRequest(scriptId, model, msg, userInput).run { handleResponse(this) }
            val showTipCount = ScriptShowCounter.incrementCount(scriptId)
            msgReplayBean = resp.data
            // Coin sync is skipped when there is no session user or the reply has no user_coin;
            // otherwise the balance is copied as a plain number string and persisted.
            SessionManager.getUserInfo()?.let {
                msgReplayBean?.user_coin?.let { coin ->
                    it.coin = coin.toPlainNumberString() //同步
                    UserInfoManager.saveUserInfo(it) //userinfo 持久化
                }
            }
            msgReplayBean?.setShowTip(showTipCount)
            // The reply carries the text that was sent, or an empty string for a null message.
            msgReplayBean?.msg = msg ?: ""
            refreshState.postValue(2)
        }, { e ->
            if ((e.cause as? ApiException)?.code == 40021) { //唤起支付
                EventBusHolder.get(EventKeys.pay_coin_pop_show).post(true)
                sendMsgNeedRevoke = true
            }
            // Clearing the reply makes getSendMsgReplay return an empty string after a failure.
            msgReplayBean = null
            refreshState.postValue(2)
        })
    }

    fun rewriteLastMsg(
        msg_id: String?, msg: String?,
    ) {
        // rewriteState goes 0 before the call and 1 after success; nothing is posted on failure.
        launchRequest({
            rewriteState.postValue(0)
            ApiRequests.rewriteMessage(msg_id, msg).run { handleResponse(this) }
            rewriteState.postValue(1)
        }, {
            if (it.cause is ApiException && ((it.cause as ApiException).code == 40021)) {
                EventBusHolder.get(EventKeys.pay_coin_pop_show).post(true)
                sendMsgNeedRevoke = true
            }
        })
    }

    /**
     * 发消息后拿到的神秘回复
     */
    fun getSendMsgReplay(): String {
        return msgReplayBean?.reply ?: ""
    }


    fun getUnPayInfo2() {
        // Runs only for a logged-in session; null order data leaves unPayInfo unchanged.
        if (!SessionManager.getToken().isNullOrEmpty()) {
            launchRequest({ ApiRequests.getUnPayOrder(true).checkData().data?.let { unPayInfo.postValue(it) } })
        }
    }
}

/*
 * Loads, sends and flattens chat messages for a multi-role script chat, where a single server
 * message can carry several role replies. getTalkMsgList reloads chatList from the newest page,
 * and getHistoryMsg pages backward from the oldest loaded message id. Both expand multi-reply
 * messages through toChatMessages, which looks up each sender avatar in scriptBean's characters
 * via getRoleAvatar. sendMsg puts the first reply on msgReplayBean, queues the remaining replies
 * in pendingMultiReplies and reports progress through refreshState. lastMultiMsg keeps a text
 * summary of the latest multi-reply exchange, built by buildMultiReplyText and read through
 * getLastMultiMsg.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import eventbus.EventBusHolder as EventBusUtils
import com.lanberia.common.net.ApiException
import com.lanberia.common.net.data.BaseResponse
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.MultiReplyItem
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.ScriptShowCounter
import com.melnobex.qifo.utils.UserInfoManager
import app.device.SessionManager
import app.device.UiHelper
import events.EventKeys

class ScriptTalkMultiViewModel : BaseScriptTalkViewModel() {

    /**
     * Returned by getPayType; no shown code assigns it, so it stays 0.
     */
    private var chatType = 0
    /**
     * Turns true after the first successful getTalkMsgList; from then on the opening remark is no
     * longer split into pending replies.
     */
    internal var dataLoaded = false
    /**
     * Id of the latest send response; it becomes null when that response has no data.
     */
    var multiMsgId: String? = null
    /**
     * Empty means no summary yet; getHistoryMsg fills it only in that case, so it does not replace
     * a summary from a send or reload.
     */
    internal var lastMultiMsg = ""
    /**
     * Replies after the first one, kept for separate display; cleared at the start of each reload
     * and send, and when a send fails.
     */
    val pendingMultiReplies = mutableListOf<ChatMessage>()
    val chatListRefreshCount = MutableLiveData<Int>()

    override suspend fun requestHistoryMsg(scriptId: String?, id: String?) =
        ApiRequests.getMultiMsgList(scriptId, id)

    override suspend fun sendMsgRequest(scriptId: String?, model: String?, msg: String?, userInput: Boolean?) =
        ApiRequests.sendMultiMsg(scriptId, model, msg, userInput)

    /**
     * Sends use checkDataNotPay, while both history loads call checkData directly.
     */
    override fun <T> handleResponse(response: BaseResponse<T>) = response.checkDataNotPay()

    /**
     * Pages backward using the oldest loaded message id as the cursor; posts null when there is no
     * such id or the request fails.
     */
    override fun getHistoryMsg(scriptId: String?) {
        if (chatList.isEmpty()) {
            historyChatList.postValue(null)
            return
        }
        val msgId = chatList[0].id
        if (msgId.isNullOrEmpty()) {
            historyChatList.postValue(null)
            return
        }
        this@ScriptTalkMultiViewModel.launchRequest({
            val list = requestHistoryMsg(scriptId, msgId).checkData().data
            // Takes the newest "msg" entry that has replies, so the summary reflects the latest
            // exchange on this page.
            val last = list?.lastOrNull { it.type == "msg" && !it.replyList.isNullOrEmpty() }
            if (last != null && lastMultiMsg.isEmpty()) {
                lastMultiMsg = buildMultiReplyText(last.msg, last.replyList)
            }
            val flattened = list.toChatMessages()
            if (flattened.isNotEmpty()) {
                historyChatList.postValue(flattened)
            } else {
                historyChatList.postValue(null)
            }
        }, {
            historyChatList.postValue(null)
        })
    }

    override fun getTalkMsgList(scriptId: String?, isRevoke: Boolean) {
        this@ScriptTalkMultiViewModel.launchRequest({
            // A null id requests the newest page; chatList is cleared only after this request has
            // succeeded.
            val response = requestHistoryMsg(scriptId, null).checkData()
            chatList.clear()
            val list = response.data ?: emptyList()
            var remark = list.lastOrNull()
            // The remark is kept only on the first load, and only when the last item is an
            // "open_remark" with a non-empty msgList.
            if (dataLoaded) {
                remark = null
            } else if (remark?.type != "open_remark" || remark.msgList.isNullOrEmpty()) {
                remark = null
            }

            pendingMultiReplies.clear()
            // Example: [intro, open_remark with replies A, B, C] gives the remark A's text, avatar
            // and name; B and C, if their content is non-empty, are queued with the remark's id.
            // msgList is set to null so toChatMessages, run afterwards, no longer splits this
            // entry by msgList.
            if (remark != null && list.size == 2 && list.first().type == "intro") {
                val replies = remark.msgList!!.toList()
                lastMultiMsg = buildMultiReplyText(null, replies)
                val firstReply = replies.firstOrNull()
                if (firstReply != null) {
                    remark.reply = firstReply.content ?: ""
                    remark.senderAvatar = getRoleAvatar(firstReply.role_id)
                    remark.senderName = firstReply.display_name ?: ""
                    remark.msgList = null
                }
                if (replies.size > 1) {
                    for (index in 1 until replies.size) {
                        val item = replies[index]
                        val contentText = item.content ?: ""
                        if (contentText.isEmpty()) continue
                        pendingMultiReplies.add(
                            ChatMessage(
                                type = "msg",
                                reply = contentText,
                                id = remark.id,
                                senderAvatar = getRoleAvatar(item.role_id),
                                senderName = item.display_name ?: ""
                            )
                        )
                    }
                }
            }
            chatList.addAll(list.toChatMessages())
            // Posts 3 when replies are waiting to be shown, otherwise 0.
            if (pendingMultiReplies.isNotEmpty()) {
                refreshState.postValue(3)
            } else {
                refreshState.postValue(0)
            }
            // Counts successful reloads, starting from 0 when no value has been posted yet.
            chatListRefreshCount.postValue((chatListRefreshCount.value ?: 0) + 1)
            dataLoaded = true
            // isRevoke also turns on the loading indicator for this reload.
            if (isRevoke) {
                UiHelper.logMessage("消息撤回成功")
            }
        }, showLoading = isRevoke)
    }

    override fun getPayType() = chatType

    override fun sendMsg(scriptId: String?, msg: String?, userInput: Boolean?) {
        val modelCode = SessionManager.getUserInfo()?.getModelCode()
        // A null userInput is stored as true, but the raw value is what gets passed to the
        // request.
        this.userInput = userInput ?: true
        // Reset on every send; only the failure path for code 40021 sets it back to true.
        sendMsgNeedRevoke = false
        this@ScriptTalkMultiViewModel.launchRequest({
            refreshState.postValue(1)
            val response = handleResponse(sendMsgRequest(scriptId, modelCode, msg, userInput))
            // Runs only after the request and handleResponse succeed; the result is passed to
            // setShowTip below.
            val userInputShowTip = ScriptShowCounter.incrementCount(scriptId)
            val replyList = response.data?.replyList
            // Holds response.data itself, so the reply and sender edits below change that object.
            msgReplayBean = response.data
            multiMsgId = response.data?.id
            pendingMultiReplies.clear()
            if (!replyList.isNullOrEmpty()) {
                val replies = replyList.toList()
                if (replies.isNotEmpty()) {
                    val firstReply = replies.first()
                    msgReplayBean?.reply = firstReply.content ?: ""
                    msgReplayBean?.senderAvatar = getRoleAvatar(firstReply.role_id)
                    msgReplayBean?.senderName = firstReply.display_name ?: ""
                    if (replies.size > 1) {
                        for (index in 1 until replies.size) {
                            val item = replies[index]
                            val contentText = item.content ?: ""
                            if (contentText.isEmpty()) continue
                            pendingMultiReplies.add(
                                ChatMessage(
                                    type = "msg",
                                    reply = contentText,
                                    id = response.data?.id,
                                    senderAvatar = getRoleAvatar(item.role_id),
                                    senderName = item.display_name ?: ""
                                )
                            )
                        }
                    }
                }
            }
            // Falls back to the top-level reply when there is no replyList or the first reply's
            // content is missing or empty.
            if (msgReplayBean?.reply.isNullOrEmpty()) {
                msgReplayBean?.reply = response.data?.reply
            }
            // Example: msg "Hi" with replies A:"Yo" and B:"" gives "Hi\nA：Yo".
            lastMultiMsg = buildMultiReplyText(msg, replyList?.toList())
            // The coin balance is saved only when both the user info and user_coin are present.
            SessionManager.getUserInfo()?.let { userInfo ->
                msgReplayBean?.user_coin?.let {
                    userInfo.coin = it.toPlainNumberString()
                    UserInfoManager.saveUserInfo(userInfo)
                }
            }
            msgReplayBean?.setShowTip(userInputShowTip)
            msgReplayBean?.msg = msg ?: ""
            refreshState.postValue(2)
        }, { throwable ->
            if (throwable.cause is ApiException && (throwable.cause as ApiException).code == 40021) {
                EventBusUtils.get(EventKeys.pay_coin_pop_show).post(true)
                sendMsgNeedRevoke = true
            }
            msgReplayBean = null
            pendingMultiReplies.clear()
            refreshState.postValue(2)
        })
    }

    /**
     * When the request fails, scriptTipList is set to null.
     */
    fun loadMultiScriptTipList(roleId: String?, msg: String?) {
        this@ScriptTalkMultiViewModel.launchRequest(
            ScriptTalkMultiViewModelGetMultiScriptTipListClosure(roleId, msg, this), {
            scriptTipList.postValue(null)
        })
    }

    // Prefers the role's avatar and falls back to its avatar URL
    internal fun getRoleAvatar(roleId: String?): String? {
        if (roleId.isNullOrEmpty()) return null
        val role = scriptBean.value?.characters?.firstOrNull { it.roleId == roleId }
        return role?.avatar ?: scriptBean.value?.characters?.firstOrNull { it.roleId == roleId }?.avatarUrl
    }

    /**
     * Does nothing for an empty id; errors are shown as a toast.
     */
    fun loadGroupRoleDetail(scriptId: String?, showLoading: Boolean = true) {
        if (scriptId.isNullOrEmpty()) return
        this@ScriptTalkMultiViewModel.launchRequest(
            ScriptTalkMultiViewModelGetGroupRoleDetailClosure(scriptId, this),
            showLoading = showLoading,
            showErrorToast = true
        )
    }

    // Splits every message carrying several role replies into one chat message per reply
    internal fun List<ChatMessage>?.toChatMessages(): List<ChatMessage> {
        if (this.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<ChatMessage>()
        for (msg in this) {
            val replies = msg.replyList ?: msg.msgList
            if (replies.isNullOrEmpty()) {
                result.add(msg)
                continue
            }
            val items = replies.toList()
            if (items.isEmpty()) {
                result.add(msg)
                continue
            }
            for ((index, item) in items.withIndex()) {
                val contentText = (item.content ?: "")
                if (contentText.isEmpty()) continue
                val item2 = ChatMessage(
                    type = if (index == 0 && msg.type == "open_remark") "open_remark" else "msg",
                    msg = if (index == 0 && msg.type == "msg") msg.msg else null,
                    reply = contentText,
                    id = msg.id,
                    senderAvatar = getRoleAvatar(item.role_id),
                    senderName = (item.display_name ?: ""),
                    note_line = msg.note_line,
                    note_type = msg.note_type
                )
                result.add(item2)
            }
        }
        return result
    }

    /**
     * Falls back to joining every chatList entry as "name：text" lines, using aiMsg if present,
     * else normalMsg. The name is taken from senderName, then actorName, then roleName. The result
     * is not stored in lastMultiMsg.
     */
    fun getLastMultiMsg(): String {
        if (lastMultiMsg.isNotEmpty()) return lastMultiMsg
        if (chatList.isEmpty()) return lastMultiMsg
        val sb = StringBuilder()
        for (msg in chatList) {
            val replyText = if (msg.aiMsg.isNotEmpty()) msg.aiMsg else msg.normalMsg
            if (replyText.isEmpty()) continue
            if (sb.isNotEmpty()) sb.append("\n")
            val name = msg.senderName ?: msg.actorName ?: msg.roleName
            if (!name.isNullOrEmpty()) {
                sb.append("$name：")
            }
            sb.append(replyText)
        }
        return if (sb.isNotEmpty()) sb.toString() else lastMultiMsg
    }

    internal fun buildMultiReplyText(
        message: String?,
        replyList: List<MultiReplyItem>?
    ): String {
        // Puts the message first, then each non-empty reply on its own line; returns an empty
        // string when neither contributes text.
        val sb = StringBuilder()
        if (!message.isNullOrEmpty()) {
            sb.append(message)
        }
        replyList?.toList()?.forEach { item ->
            val name = item.display_name ?: ""
            val text = item.content ?: ""
            if (text.isEmpty()) return@forEach
            if (sb.isNotEmpty()) sb.append("\n")
            if (name.isNotEmpty()) {
                sb.append("$name：$text")
            } else {
                sb.append(text)
            }
        }
        return sb.toString()
    }
}

/*
 * Drives a script-chat simulator screen for the game in `gameId`, which must be set before any
 * request is made. `loadTalkMessages` rebuilds the shared `chatList` from the server, with an
 * optional story intro first. `sendMsg` splits the server's replies: the first goes to
 * `msgReplayBean` and the rest to `pendingMultiReplies`. Progress is reported through numeric
 * `refreshState` codes, and results through LiveData fields that the screen observes.
 * `lastMultiMsg` and `getHistoryMsg` both read whatever `chatList` holds at the time they are
 * called.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import eventbus.EventBusHolder
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.ApiException
import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PanelAttributeBean
import com.melnobex.qifo.model.SimulatorMessageBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import events.EventKeys

class ScriptTalkSimulatorChatViewModel : BaseViewModel() {

    /** 游戏 ID */
    var gameId = ""

    /**
     * Codes posted here: 0 means a plain load finished, 3 means a load left opening messages
     * pending, 1 means a send started, and 2 means a send ended, whether it succeeded or failed.
     */
    val refreshState = MutableLiveData<Int>()
    val chatList = mutableListOf<ChatMessage>()
    val historyChatList = MutableLiveData<List<ChatMessage>?>()
    /**
     * Set true only when a send fails with code 40021, and reset at the start of every `sendMsg`.
     */
    var sendMsgNeedRevoke = false
    private var defaultMultiMsg = ""
    /**
     * After a load this holds the opening messages; after a send it holds every reply except the
     * first. Each load and each send clears it first.
     */
    val pendingMultiReplies = mutableListOf<ChatMessage>()
    var storyFullText = ""
    var myRoleName: String? = null
    var myRoleId: String? = null
    var payPackageId: String? = null
    var multiMsgId: String? = null
    /**
     * Stops panel attributes from being re-posted on later loads; `refreshScript` clears it so the
     * next load posts them again.
     */
    private var chatLoaded = false
    /**
     * Incremented after every completed load, so observers see a change even when the list
     * contents repeat.
     */
    val chatListRefreshCount = MutableLiveData<Int>()

    /** 剧本提示列表，空数据时为 null */
    val scriptTipList = MutableLiveData<List<String>?>()

    /** 面板属性配置，接口返回值 */
    val panelAttributes = MutableLiveData<List<PanelAttributeBean>?>()

    /** 获取剧本提示，空数据时写 null */
    fun loadScriptTips() {
        request({
            // Posts null both when the data is empty and when the error callback runs, so
            // observers always receive a value.
            val data = checkData(ApiRequests.fetchSimulatorReplies(gameId)).data
            if (!data.isNullOrEmpty()) {
                scriptTipList.postValue(data)
            } else {
                scriptTipList.postValue(null)
            }
        }, {
            scriptTipList.postValue(null)
        })
    }

    /** 添加用户消息到列表（不发送请求） */
    fun addPlayerMessage(text: String) {
        // Changes only the local list and sends no request.
        chatList.add(
            ChatMessage(
                type = "player",
                msg = text,
                reply = "",
            )
        )
    }

    /** 将 API 消息转换为 ChatMessage，文本为空时返回 null */
    private fun buildChatMessage(msg: SimulatorMessageBean): ChatMessage? {
        val reply = msg.text.orEmpty()
        // Messages without text are dropped, so callers collect results with `mapNotNull` or
        // `let`.
        if (reply.isEmpty()) return null
        val isPlayer = msg.type == "player"
        val type = msg.type ?: "msg"
        // Player text goes into `msg` with a blank `reply`; text of any other type goes into
        // `reply`. A null type becomes "msg".
        return ChatMessage(
            type = type,
            msg = if (isPlayer) reply else null,
            reply = if (isPlayer) "" else reply,
            id = msg.mId,
            senderName = msg.actorName,
            senderAvatar = msg.imgUrl,
            roleName = msg.roleName,
            actorName = msg.actorName,
            roleId = msg.roleId,
        )
    }

    /**
     * 加载聊天记录
     * @param isRevoke 是否为撤回消息后的重新加载
     * @param playbackOpen 是否将开场消息放入待选列表
     */
    fun loadTalkMessages(isRevoke: Boolean = false, playbackOpen: Boolean = true) {
        request({
            val result = checkData(
                ApiRequests.getTalkMsgList(gameId, null)
            )
            // The list is rebuilt from scratch, so an intro, if present, is always the first item.
            chatList.clear()
            val resultData = result.data
            val allMessages = resultData?.message.orEmpty()
            // 仅首次加载时取面板属性
            if (!chatLoaded) {
                panelAttributes.postValue(resultData?.panelAttributes)
            }
            pendingMultiReplies.clear()

            val story = resultData?.story
            if (story != null) {
                myRoleName = story.roleName
                myRoleId = story.roleId
                // 构建剧情内容：intro + storyBackground（换行分隔）
                val introText = buildString {
                    if (!story.intro.isNullOrEmpty()) append(story.intro)
                    if (!story.storyBackground.isNullOrEmpty()) {
                        // For example, intro "A" with background "B" gives "A\n\nB", while a
                        // background alone gives just "B".
                        if (isNotEmpty()) append("\n\n")
                        append(story.storyBackground)
                    }
                }
                if (introText.isNotEmpty()) {
                    storyFullText = introText
                    chatList.add(ChatMessage(
                        type = "intro",
                        msg = introText,
                        introLabel = "剧情",
                    ))
                }
            }

            // 判断首条是否为开场消息，开场消息放入待选列表
            val isOpening = playbackOpen && allMessages.firstOrNull()?.type == "open"
            // Example: with `playbackOpen` true and a first message of type "open", every "open"
            // message goes to pending, the rest are shown, and code 3 is posted. If the first
            // message is not "open", later "open" messages are simply shown.
            if (isOpening) {
                val mapped = mutableListOf<ChatMessage>()
                allMessages.forEach { apiMsg ->
                    buildChatMessage(apiMsg)?.let { mapped.add(it) }
                }
                // 开场消息全部入待选列表
                val (openingMsgs, regularMsgs) = mapped.partition { it.type == "open" }
                pendingMultiReplies.addAll(openingMsgs)
                // 普通消息正常展示
                chatList.addAll(regularMsgs)
                refreshState.postValue(3)
            } else {
                // 普通消息正常全量展示
                allMessages.forEach { apiMsg ->
                    buildChatMessage(apiMsg)?.let { chatList.add(it) }
                }
                refreshState.postValue(0)
            }
            // Counts up from the current value, starting at 1 when the value is unset.
            chatListRefreshCount.postValue((chatListRefreshCount.value ?: 0) + 1)
            chatLoaded = true
            if (isRevoke) {
                UiHelper.logMessage("消息撤回成功")
            }
        }, showDialog = isRevoke)
    }

    /** 重置剧本并刷新聊天记录 */
    fun refreshScript() {
        request({
            checkData(ApiRequests.refreshScript(gameId))
            // 刷新聊天记录
            chatLoaded = false
            // With `playbackOpen` false, opening messages appear in the chat instead of being held
            // as pending. This call starts its own request.
            loadTalkMessages(isRevoke = false, playbackOpen = false)
            // 通知刷新模拟器详情
            EventBusHolder.getEvent(EventKeys.simulator_detail_refresh).post(gameId)
        }, {})
    }

    /** 发送聊天消息 */
    fun sendMsg(msg: String?, userInput: Boolean? = true) {
        sendMsgNeedRevoke = false

        request({
            refreshState.postValue(1)
            val data = checkDataNotPay(
                ApiRequests.sendMsg(gameId, msg)
            ).data
            pendingMultiReplies.clear()
            msgReplayBean = null
            // The server's echo of the player message is dropped. For replies [A, B, C],
            // `msgReplayBean` becomes a copy of A with `msg` null, and pending becomes [B, C].
            val replies = data?.message
                ?.filter { it.type != "player" }
                ?.mapNotNull { buildChatMessage(it) }
                .orEmpty()
            if (replies.isNotEmpty()) {
                val first = replies.first()
                msgReplayBean = ChatMessage(
                    type = first.type,
                    msg = null,
                    reply = first.reply,
                    id = first.id,
                    senderName = first.senderName,
                    senderAvatar = first.senderAvatar,
                    roleName = first.roleName,
                    actorName = first.actorName,
                    roleId = first.roleId,
                )
                pendingMultiReplies.addAll(replies.drop(1))
            }
            // 用户发送消息后更新面板
            data?.panelAttributes?.let { panelAttributes.postValue(it) }
            // 用户发送成功后更新本地 coin 余额
            SessionManager.getUserInfo()?.let { user ->
                data?.user_coin?.let { coin ->
                    user.coin = coin.toPlainNumberString()
                    UserInfoManager.saveUserInfo(user)
                }
            }
            refreshState.postValue(2)
        }, {
            if (it.cause is ApiException) {
                val ex = it.cause as ApiException
                // This code shows the coin pay popup and flags the sent message for revoke.
                if (ex.code == 40021) {
                    EventBusHolder.getEvent(EventKeys.pay_coin_pop_show)
                        .post(true)
                    sendMsgNeedRevoke = true
                }
            }
            // On any failure the reply state is cleared and code 2 is posted, so the UI leaves its
            // sending state.
            msgReplayBean = null
            pendingMultiReplies.clear()
            refreshState.postValue(2)
        })
    }

    /** 加载更多历史聊天记录，基于最后一条消息 id 请求 */
    fun getHistoryMsg() {
        if (chatList.isEmpty()) {
            historyChatList.postValue(null)
            return
        }
        // History is paged by the id of the last item in `chatList`. A missing id posts null
        // without making a request.
        val lastId = chatList.last().id
        if (lastId.isNullOrEmpty()) {
            historyChatList.postValue(null)
            return
        }
        request({
            val result = checkData(
                ApiRequests.getTalkMsgList(gameId, lastId)
            )
            val data = result.data
            val list = data?.message.orEmpty()
                .mapNotNull { buildChatMessage(it) }
            if (list.isNotEmpty()) {
                // The results are not added to `chatList`; merging them is left to the observer.
                historyChatList.postValue(list)
            } else {
                historyChatList.postValue(null)
            }
        }, {
            historyChatList.postValue(null)
        })
    }

    var unPayInfo = MutableLiveData<OrdersInfoBean>()

    var msgReplayBean: ChatMessage? = null

    /** 最后一轮消息的完整内容 */
    val lastMultiMsg: String
        get() {
            // Joins every message whose id equals the last message's id. If that id is null, all
            // messages with a null id match.
            if (chatList.isEmpty()) return defaultMultiMsg
            val lastId = chatList.last().id
            val builder = StringBuilder()
            chatList.forEach { msg ->
                if (msg.id != lastId) return@forEach

                val aiContent = msg.aiMsg.ifEmpty { msg.normalMsg }
                if (aiContent.isNotEmpty()) {
                    if (builder.isNotEmpty()) builder.append("\n")

                    val rawName = msg.actorName ?: msg.senderName
                    val roleName = msg.roleName
                    val nameBuilder = StringBuilder()
                    if (!rawName.isNullOrEmpty()) nameBuilder.append(rawName)
                    if (!roleName.isNullOrEmpty()) nameBuilder.append("（$roleName）")
                    // Example: actor "Actor", role "Guard" and content "Halt" give
                    // "Actor（Guard）：Halt". With no names, only the content is appended, and lines
                    // are separated by "\n".
                    if (nameBuilder.isNotEmpty()) nameBuilder.append("：")
                    builder.append(nameBuilder.toString())

                    builder.append(aiContent)

                }
            }
            val result = builder.toString()
            return result.ifEmpty { defaultMultiMsg }
        }

    /** 上条回复消息文本 */
    val sendMsgReplay: String
        get() {
            // The first reply of the most recent send, or empty when there was none or the send
            // failed.
            val lastUserMsg = msgReplayBean?.reply.orEmpty()
            return lastUserMsg
        }

    /** 查询是否有未支付订单，检测后写入 LiveData */
    fun getUnPayInfo2() {
        // Without a non-empty session token, no request is made.
        val isLoginForSimulator = SessionManager.getToken()?.isNotEmpty() == true
        if (!isLoginForSimulator) return

        request({
            val data = checkData(ApiRequests.getUnPayInfo(true)).data
            // Null data posts nothing, so `unPayInfo` keeps its previous value.
            data?.let { unPayInfo.postValue(it) }
        })
    }
}

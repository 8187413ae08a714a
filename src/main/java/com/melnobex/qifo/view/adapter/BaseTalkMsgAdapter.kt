/*
 * Drives a RecyclerView chat list of ChatMessage items through a reply lifecycle. After a user
 * send, startLoading inserts a loading item. setAiReplyOnLoadingItem then fills that item, or
 * addAiMessage adds a new card, while removeLoadingItem and handleReplyFailure end the wait
 * without a reply. The flags isLoading, loadingPosition, replyJob, isMultiTypingInProgress and
 * lastMsgPosition are shared state that checkCanSend, isIdle and setItemState read to gate sending
 * and to show, hide or reserve the bottom placeholder. Reply text is never set on the item
 * directly: each reply path blanks reply and launches a coroutine on the lifecycle scope with the
 * full text, the message and its position.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.widget.selection.SelectionController
import com.melnobex.qifo.widget.selection.SelectionHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.ListUtils
import toast.ToastUtils as ToastHelper

/**
 * 聊天消息 {@link AppAdapter}，封装 AI 消息更新与多角色回复逻辑。
 */
abstract class BaseTalkMsgAdapter(context: Context, val scope: LifecycleCoroutineScope) : AppAdapter<ChatMessage>(context) {

    /**
     * View type codes returned by getItemViewType; any type string other than intro, open_remark
     * and msg maps to TYPE_USER.
     */
    companion object {
        const val TYPE_USER = 1          // 用户消息及其他类型
        const val TYPE_INTRO = 2         // 介绍
        const val TYPE_SCRIPT_USER = 3   // open_remark 角色内容
        const val TYPE_AI_REPLY = 4      // AI 回复卡片
    }


    /** 剧本用户信息，设置后刷新 open_remark 项 */
    var userInfo: ScriptUserInfoBean? = null
        set(value) {
            field = value
            // 找到第一个 open_remark 项并刷新
            val idx = data.indexOfFirst { it.type == "open_remark" }
            // Only the first open_remark item is refreshed; if none exists, setting userInfo just
            // stores the value.
            if (idx != -1) notifyItemChanged(idx)
        }

    // ── 播放状态（供 Activity 读取） ───────────────────────────────────────
    /** 当前是否有 loading 条目（与 [loadingPosition] 同步） */
    var isLoading        = false ; var loadingPosition  = -1
    /** loading 结束后是否保留底部占位空间（INVISIBLE 而非 GONE） */
    var isLoadingKeepSpace          = false
    /** 是否展示 Tips */
    var showTip: Boolean        = false
    /** 当前等待回复协程 Job（取消用） */
    internal var replyJob: Job?   = null
    /** 重置时一并取消的协程 */
    var progressTimer: Job? = null
    /**
     * 列表里最后一条已渲染内容的 AI 消息 / 角色内容索引，-1 表示没有。
     */
    var lastMsgPosition   = -1

    // ── 点击回调（Activity 注册） ─────────────────────────────────────────
    var nextScriptClick  : () -> Unit          = {}
    /**
     * Callbacks default to no-op lambdas, so the adapter can invoke them before anything is
     * registered.
     */
    var introClick       : () -> Unit          = {}
    var errorReSend      : (String) -> Unit    = {}
    var userInfoSetClick : () -> Unit          = {}
    var maskLayerListener: (Boolean) -> Unit   = {}

    // ── 选择模式 ────────────────────────────────────────────────────────────
    var isMultiMode    = false
    var scriptId       : String?        = null
    val selectionController = SelectionController()

    // ── loading PAG 资源名 ──────────────────────────────────────────────────
    var loadingPagAssetName: String = "loading_script01.pag"

    /**
     * 多角色打字结束回调，为空时不回调。
     */
    var onMultiTypingFinished: (() -> Unit)? = null
    /** 多角色序列是否正在进行 */
    var isMultiTypingInProgress = false
    /**
     * 当前说话的 senderAvatar 发生变化时回调。
     */
    var onSpeakerChanged: ((String?) -> Unit)? = null

    /**
     * 把 AI 回复更新到当前 loading 条目；没有有效的 loading 条目时改为追加一条 AI 消息。
     */
    fun setAiReplyOnLoadingItem(recyclerView: RecyclerView, msgReplayBean: ChatMessage?) {
        SelectionHelper.clearAll()
        val position = loadingPosition
        // The loading position is checked against the current list because removals can leave it
        // stale; an out-of-range or -1 value falls through to addAiMessage.
        if (position >= 0 && position < data.size) {
            val message = data[position]
            // The full reply is held aside and the item's reply is blanked, so the item starts
            // empty and only the launched coroutine receives the text.
            val reply = msgReplayBean?.reply ?: ""
            message.reply = ""
            message.isNew = true
            message.id = msgReplayBean?.id
            message.note_line = msgReplayBean?.note_line
            message.note_type = msgReplayBean?.note_type ?: 0
            message.needShowTip = msgReplayBean?.needShowTip
            message.error = false
            // keepLoadingSpace stays true on this item so it keeps the bottom space while the
            // reply is in progress.
            message.keepLoadingSpace = true
            message.senderAvatar = msgReplayBean?.senderAvatar
            message.senderName = msgReplayBean?.senderName
            isLoading = false
            // Clearing loadingPosition before the job starts means a second call will not reuse
            // this item; it goes to addAiMessage instead.
            loadingPosition = -1
            lastMsgPosition = position
            notifyItemChanged(position)
            recyclerView.post { scrollToBottom(recyclerView) }
            // With a finish callback registered, this reply counts as part of a multi-role
            // sequence, so checkCanSend blocks sending until the flag is cleared.
            if (onMultiTypingFinished != null) {
                isMultiTypingInProgress = true
            }
            onSpeakerChanged?.invoke(msgReplayBean?.senderAvatar)
            // The previous job is cancelled before replyJob is reassigned, so the field only
            // tracks the latest coroutine.
            replyJob?.cancel()
            replyJob = scope.launch(
                block = BaseTalkMsgAdapterSetAiReplyOnLoadingItemClosure(reply, message, this, position, recyclerView, msgReplayBean)
            )
            return
        }
        addAiMessage(recyclerView, msgReplayBean)
    }

    /**
     * 无 loading 条目时追加（或替换最后一条）AI 消息卡片。
     */
    fun addAiMessage(recyclerView: RecyclerView, msgReplayBean: ChatMessage?) {
        SelectionHelper.clearAll()
        isLoading = false
        val reply = msgReplayBean?.reply ?: ""
        replyJob?.cancel()
        val message = ChatMessage(
            type        = "msg",
            msg         = msgReplayBean?.msg ?: "",
            reply       = "",
            id          = msgReplayBean?.id,
            isNew       = true,
            note_line   = msgReplayBean?.note_line,
            note_type   = msgReplayBean?.note_type ?: 0,
            needShowTip = msgReplayBean?.needShowTip
        )
        // 带用户消息内容时替换最后一条，否则追加
        if (!msgReplayBean?.msg.isNullOrEmpty()) {
            // When the bean carries user msg text, the last item is overwritten rather than a card
            // added; for example [intro, userMsg] becomes [intro, aiCard] at index 1.
            val index = data.lastIndex
            data[index] = message
            notifyItemChanged(index)
        } else {
            addItem(message)
        }
        // Read after the replace or the add, so it is the card's index in both branches.
        val position = data.lastIndex
        lastMsgPosition = position
        recyclerView.post { scrollToBottom(recyclerView) }
        replyJob = scope.launch(
            block = BaseTalkMsgAdapterAddAiMessageClosure(reply, message, this, position, recyclerView, msgReplayBean)
        )
    }

    /**
     * 检查发送条件，不满足时提示并返回 false。
     */
    fun checkCanSend(bottomShow: Boolean): Boolean {
        // Checks run in order, and the first blocking condition picks the toast. A non-null
        // replyJob blocks sending whether or not that job is still active.
        if (bottomShow) {
            ToastHelper.show("消息加载中，请稍后")
            return false
        }
        if (replyJob != null) {
            ToastHelper.show("消息加载中，请稍后")
            return false
        }
        if (isMultiTypingInProgress) {
            ToastHelper.show("消息播放中，请稍后")
            return false
        }
        return true
    }

    /** 既没有 loading，也没有回复协程或多角色打字在进行 */
    fun isIdle(): Boolean = !isLoading && replyJob == null && !isMultiTypingInProgress

    // ════════════════════════════════════════════════════════════════════
    // 等待回复结束 —— 失败时移除 loading
    // ════════════════════════════════════════════════════════════════════

    /**
     * 等待回复结束，移除 loading 条目。
     */
    fun removeLoadingItem(recyclerView: RecyclerView) {
        // The job is cancelled first so a running coroutine stops before its item is removed.
        cancelReply()
        val position = loadingPosition
        isLoading        = false
        loadingPosition  = -1
        // A stale loadingPosition such as -1 skips the removal, and only the scroll and state
        // reset run.
        if (position >= 0 && position < data.size) {
            removeItem(data[position])
        }
        recyclerView.post { scrollToBottom(recyclerView) }
        resetLoadingState()
    }

    /**
     * 处理回复异常终止：loading 条目有 msg 内容则转为错误态，没有则直接移除。
     */
    fun handleReplyFailure(recyclerView: RecyclerView) {
        cancelReply()
        val position = loadingPosition
        isLoading       = false
        loadingPosition = -1
        if (position >= 0 && position < data.size) {
            val loadingBean = data[position]
            // A loading item holding msg text, which startLoading moved from the user's bubble, is
            // kept in error state so that text stays visible; an empty one is removed.
            if (!loadingBean.msg.isNullOrEmpty()) {
                loadingBean.reply     = ""
                loadingBean.error   = true        // 开启错误态
                loadingBean.isNew        = false
                loadingBean.keepLoadingSpace     = false       // 重置底部占位标记
                notifyItemChanged(position)
            } else {
                removeItem(loadingBean)
            }
        }
        recyclerView.post { scrollToBottom(recyclerView) }
        resetLoadingState()
    }

    // ════════════════════════════════════════════════════════════════════
    // 底部区域计算
    // ════════════════════════════════════════════════════════════════════

    /** 根据状态设置 loading 占位 View 可见性 */
    fun setItemState(current: View?) {
        if (current == null) return
        // Idle shows the view. Otherwise INVISIBLE keeps its space and GONE collapses it, so while
        // loading with isLoadingKeepSpace true the view is INVISIBLE.
        current.visibility = when {
            isIdle() -> View.VISIBLE
            // 保留占位空间
            isLoadingKeepSpace -> View.INVISIBLE
            else -> View.GONE
        }
    }

    /** 进入保留底部占位空间的 loading 状态，并刷新最后一条消息。 */
    fun startLoadingKeepSpace() {
        isLoading = true
        isLoadingKeepSpace = true
        val position = lastMsgPosition
        // The last content item is rebound so its binding picks up the new flags; nothing is
        // refreshed when the index is -1.
        if (position >= 0) notifyItemChanged(position)
    }

    // ════════════════════════════════════════════════════════════════════
    // loading 中插入空白内容
    // ════════════════════════════════════════════════════════════════════
    /**
     * 发送用户消息后，将一个 loading 条目插入列表。
     */
    fun startLoading(recyclerView: RecyclerView) {
        val lastBean = data.lastOrNull()
        // If the last item is a msg with empty aiMsg, its msg text is taken and the item removed,
        // so that text moves into the new loading item.
        val bubbleContent = if (lastBean != null
            && lastBean.type == "msg"
            && lastBean.aiMsg.isEmpty()) {
            val content = lastBean.msg
            removeItem(lastBean)
            content
        } else {
            ""
        }
        val loadingBean = ChatMessage(
            type        = "msg",
            msg         = bubbleContent ?: "",
            reply       = "",
            id          = null,
            isNew       = true
        )
        // Captured before addItem, because the list changes below.
        val previousLastPosition = lastMsgPosition
        addItem(loadingBean)
        // The loading item is taken to be last; resetLoadingPosition restores this after history
        // is inserted at the head.
        loadingPosition   = data.lastIndex
        isLoading         = true
        recyclerView.post { scrollToBottom(recyclerView) }
        // 刷新之前的最后一条消息，恢复底部间距
        if (previousLastPosition >= 0 && previousLastPosition < data.size) {
            // The refresh is posted, and the index is checked again inside because the list may
            // shrink before the post runs.
            recyclerView.post {
                isLoadingKeepSpace = false
                if (previousLastPosition < data.size) notifyItemChanged(previousLastPosition)
            }
        }
    }

    /**
     * 多角色回复：追加一个 AI 卡片，再由协程逐步写入回复文本。
     */
    fun addMultiAiReply(
        recyclerView: RecyclerView,
        replyText: String,
        senderAvatar: String?,
        senderName: String?,
        msgId: String?,
        roleName: String? = null
    ) {
        // Set before the card is added, so checkCanSend and isIdle report busy at once.
        isMultiTypingInProgress = true
        val placeholder  = ChatMessage(
            type         = "msg",
            msg          = null,
            reply        = "",
            id           = msgId,
            isNew        = true,
            senderAvatar = senderAvatar,
            senderName   = senderName,
            roleName     = roleName,
        )
        addItem(placeholder)
        val position = data.lastIndex
        lastMsgPosition   = position
        notifyItemInserted(position)
        recyclerView.post { scrollToBottom(recyclerView) }

        // 通知当前说话者变化
        onSpeakerChanged?.invoke(senderAvatar)

        // The coroutine receives the full text together with the empty placeholder and its index.
        replyJob = scope.launch(
            block = BaseTalkMsgAdapterAddMultiAiReplyClosure(replyText, placeholder, this, position, recyclerView)
        )
    }

    // ════════════════════════════════════════════════════════════════════
    // 终态切换辅助
    // ════════════════════════════════════════════════════════════════════

    /**
     * 重置 loading 状态并刷新最后一条消息。
     */
    fun resetLoadingState() {
        // Both loading flags are cleared, then lastMsgPosition is recomputed from content before
        // the refresh, because removals may have shifted it or emptied the list.
        isLoading     = false
        isLoadingKeepSpace      = false
        refreshLastMsgPosition()
        val position = lastMsgPosition
        if (position >= 0) notifyItemChanged(position)
    }

    /** 关闭 Tips：通知遮罩层，并清除各条目的 Tips 标记。 */
    fun dismissTip() {
        if (showTip) {
            showTip = false
            // maskLayerListener receives true once, before the loop; only items whose needShowTip
            // is true are changed and rebound.
            maskLayerListener(true)
            data?.forEachIndexed { index, message ->
                if (message.needShowTip == true) {
                    message.needShowTip = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /** 关闭 Tips 后跳转。 */
    fun onTipClick() {
        dismissTip()
        ARouterUtils.jumpToTipPage()
    }

    /** 子类按需覆盖，更新头像与昵称。 */
    open fun onSenderInfoUpdated(headUrl: String?, nickName: String?) {}

    // ════════════════════════════════════════════════════════════════════
    // 通用内部工具
    // ════════════════════════════════════════════════════════════════════

    fun refreshLastMsgPosition() {
        val list = data
        // Scans from the end and stops at the first msg item with non-empty aiMsg or open_remark
        // item with non-empty normalMsg; for example [intro, msg(aiMsg "hi"), msg(aiMsg "")] gives
        // 1, and no match gives -1.
        for (i in list.indices.reversed()) {
            val item = list[i]
            if (when (item.type) {
                    "msg" -> item.aiMsg.length > 0
                    "open_remark" -> item.normalMsg.length > 0
                    else -> false
                }
            ) {
                lastMsgPosition = i
                return
            }
        }
        lastMsgPosition = -1
    }

    /**
     * 打开剧本图片。
     */
    fun openScriptImage(imgUrl: String?) {
        if (isMultiMode) ARouterUtils.jumpToMultiScriptImage(scriptId, imgUrl)
        else ARouterUtils.jumpToScriptImage(scriptId, imgUrl)
    }

    /** 取消当前等待中/打字中的协程（不重置布局状态） */
    fun cancelReply() {
        replyJob?.cancel()
        // Nulling the field lets isIdle and checkCanSend report idle again.
        replyJob = null
    }

    /**
     * 重置全部内容。
     */
    fun resetAll() {
        // Leaves data and replyJob untouched: it stops progressTimer, recomputes the last content
        // index and rebinds every item.
        progressTimer?.cancel()
        refreshLastMsgPosition()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (data[position].type) {
        "intro" -> TYPE_INTRO
        "open_remark" -> TYPE_SCRIPT_USER
        "msg" -> TYPE_AI_REPLY
        else -> TYPE_USER
    }

    val lastBean: ChatMessage?
        get() {
            val list = data
            // Returns null for an empty list, otherwise the last item.
            return if (ListUtils.isEmpty(list)) null else list[list.size - 1]
        }

    val lastMsg: String
        get() {
            val list = data
            if (ListUtils.isEmpty(list)) return ""
            val last = list[list.size - 1]
            // Prefers reply, then msg, then an empty string; an empty reply is returned as is, not
            // skipped in favour of msg.
            return last.reply ?: last.msg ?: ""
        }

    /**
     * True only for indices 0 through data.size - 1.
     */
    fun isValidPosition(position: Int) = position in data.indices

    /** 历史插到表头后，loading 条目仍是最后一项 */
    fun resetLoadingPosition() {
        // Only while loading. The loading item stays last, so its index becomes lastIndex; with 5
        // history items added ahead of 3 items, it moves from 2 to 7.
        if (isLoading) loadingPosition = data.lastIndex
    }

    /** 把文本放进 loading 条目 */
    fun setSendMessageOnLoadingItem(recyclerView: RecyclerView, text: String) {
        // Does nothing when there is no valid loading item.
        if (loadingPosition !in data.indices) return
        data[loadingPosition].msg = text
        notifyItemChanged(loadingPosition)
    }

    /** 修改列表中最后一项的 reply 内容 */
    fun setRewriteLastMsg(lastMsg: String) {
        val index = data.lastIndex
        // Overwrites the reply of the last item whatever its type.
        data[index].reply = lastMsg
        notifyItemChanged(index)
    }


}

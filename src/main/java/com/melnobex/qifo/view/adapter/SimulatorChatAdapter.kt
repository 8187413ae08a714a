/*
 * Drives a chat-simulator RecyclerView in which each ChatMessage's type string picks one of five
 * row holders: left or right chat bubbles, an intro card, centered narrator text, a report bar, or
 * an empty fallback row. A reply passes through shared state in a fixed order.
 * addLoadingNpcMessage appends an empty npc placeholder and records its index in loadingPosition.
 * setAiReplyOnLoadingItem then fills that placeholder, while addMultiAiReply appends further
 * speakers. Texts that are not shown at once are parked in fullReply, and a coroutine is launched
 * into replyJob. cancelPendingReply, markReplyFailed and retractLastPlayerMessage unwind this
 * state, and canAddMessage refuses new input while replyJob is set or multiTypingInProgress is
 * true.
 */
package com.melnobex.qifo.view.adapter

import com.bumptech.glide.Glide
import com.melnobex.qifo.utils.ColorUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.exts.setHighlightedTextForDarkMode
import com.melnobex.qifo.exts.setHighlightedTextForLightMode
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.widget.RichTextView
import com.melnobex.qifo.widget.selection.SelectableTextView
import com.melnobex.qifo.widget.selection.SelectionController
import com.melnobex.qifo.widget.selection.SelectionHelper

import device.DensityUtils as DensityUtil
import app.device.SessionManager
import app.device.UiHelper

import ext.clickDebounce as throttleClick

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.libpag.PAGImageView

/**
 * Coroutines run on the lifecycle scope passed in, so a pending reply job ends with that
 * lifecycle.
 */
class SimulatorChatAdapter(context: Context, private val scope: LifecycleCoroutineScope) : AppAdapter<ChatMessage>(context) {
    /**
     * True from addLoadingNpcMessage or beginLoading until the reply is applied, fails or is
     * retracted; ContentViewHolder shows the PAG animation only while it is true.
     */
    private var loading: Boolean = false
    /**
     * Set true by addMultiAiReply and cleared when a narrator or report reply is shown at once, or
     * when a new placeholder or reply starts; while true, canAddMessage refuses input.
     */
    private var multiTypingInProgress: Boolean = false
    var isGroupChat: Boolean = false
    var groupChatTitle: String? = null
    var defaultAvatar: String? = null
    var defaultName: String? = null
    var myRoleName: String? = null
    var myRoleId: String? = null
    /**
     * Job for the reply currently being applied; cancelled before a new one is launched, and any
     * non-null value makes canAddMessage refuse.
     */
    internal var replyJob: Job? = null
    private var replyLoading: Boolean = false
    private var tipPending: Boolean = false

    /**
     * Called right after a narrator or report reply has been shown in full, from both
     * setAiReplyOnLoadingItem and addMultiAiReply.
     */
    var onMultiTypingFinished: (() -> Unit)? = null

    /**
     * Adapter index of the empty placeholder row, or NO_POSITION (-1) when none is pending;
     * callers check it against data.size before use.
     */
    var loadingPosition: Int = RecyclerView.NO_POSITION
    /**
     * PAG asset played inside the placeholder row's loading view.
     */
    var loadingPagAssetName: String = "loading_script01.pag"
    /**
     * Index of the newest reply row, refreshed by the loading methods; updateLastReplyPosition
     * recomputes it from data.
     */
    private var lastReplyPosition: Int = RecyclerView.NO_POSITION

    /**
     * One controller shared by all rows; every bound bubble text view is registered with it, keyed
     * by the message id set as tagId.
     */
    val selectionController = SelectionController()

    var nextScriptClick: () -> Unit = { }
    /**
     * Invoked with true by clearNeedShowTips.
     */
    private var maskLayerListener: (isDown: Boolean) -> Unit = {}
    var introClick : () -> Unit = { }
    var errorReSend : (content:String) -> Unit = {}
    var reportBarClick : (report: ChatMessage) -> Unit = {}
    /**
     * 头像点击回调
     * 参数：roleId, avatar, name
     */
    var npcHeadClick : (roleId: String, avatar: String?, name: String?) -> Unit = { _, _, _ -> }
    fun setMaskLayerListener(listener : (isDown: Boolean) -> Unit) {
        maskLayerListener = listener
    }
    fun getMaskLayerListener(): (isDown: Boolean) -> Unit = maskLayerListener

    fun isLoading(): Boolean = loading
    fun setLoading(z: Boolean) {
        loading = z
    }
    var isMultiTypingInProgress: Boolean
        get() = multiTypingInProgress
        set(z) {
            multiTypingInProgress = z
        }

    /**
     * player, npc, msg and open all map to view type 8, so a placeholder created as npc keeps its
     * holder when the reply arrives as msg or open. For example, intro gives 2 and report gives 9,
     * while any unlisted type gives 1.
     */
    fun getViewTypeForMessageType(type: String): Int = when (type) {
        "player" -> 8
        "npc" -> 8
        "msg" -> 8
        "open" -> 8
        "intro" -> 2
        "narrator" -> 6
        "report" -> 9
        else -> 1
    }
    override fun getItemViewType(position: Int): Int = getViewTypeForMessageType(data[position].type)
    /**
     * These numbers must match getViewTypeForMessageType; anything other than 2, 8, 6 or 9 gets
     * the empty OtherViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = when (viewType) {
        2 -> IntroductionViewHolder()
        8 -> ContentViewHolder()
        6 -> CenterViewHolder()
        9 -> ReportBarViewHolder()
        else -> OtherViewHolder()
    }
    inner class ReportBarViewHolder : AppViewHolder(R.layout.item_msg_simulator_report_bar) {
        private val reportBarRoot: ShapeRelativeLayout? = findViewById(R.id.ll_report_bar_root)
        override fun onBindView(position: Int) {
            val msgBean = getItem(position)
            // The listener is set again on every bind so that it captures the message now in this
            // recycled row.
            reportBarRoot?.throttleClick {
                reportBarClick.invoke(msgBean)
                SelectionHelper.clearAll()
            }
        }
    }
    /**
     * Bound for unlisted message types; it shows only its layout and binds no data.
     */
    inner class OtherViewHolder : AppViewHolder(R.layout.item_msg_other) {
        override fun onBindView(position: Int) {

        }
    }
    inner class CenterViewHolder : AppViewHolder(R.layout.item_msg_simulator_center) {
        val tvCenterContent: TextView? = findViewById(R.id.tv_center_content)
        override fun onBindView(position: Int) {
            val msgBean = getItem(position)
            tvCenterContent?.text = msgBean.aiMsg
        }

    }
    inner class IntroductionViewHolder : AppViewHolder(R.layout.item_msg_script_simulator_introduction_ai) {
        val tvContent: RichTextView? = findViewById(R.id.tv_content)
        val ivOpenIntroduction: AppCompatImageView? = findViewById(R.id.iv_open_introduction)
        val llGroupHeader: View? = findViewById(R.id.ll_group_header)
        val tvGroupTitle: TextView? = findViewById(R.id.tv_group_title)

        override fun onBindView(position: Int) {
            val msgBean = getItem(position)
            ivOpenIntroduction?.throttleClick {
                introClick.invoke()
            }
            // 群聊标题卡片显示/隐藏（介绍卡片始终显示，不随群聊变化）
            if (isGroupChat) {
                llGroupHeader?.visibility = View.VISIBLE
                tvGroupTitle?.text = groupChatTitle ?: ""
            } else {
                llGroupHeader?.visibility = View.GONE
            }
            tvContent?.richText {
                // After KEY_NAME is swapped for UI_KEY_NAME, the loop treats even indices of the
                // parsed list as plain text and odd indices as bracketed sections.
                val sections = msgBean.normalMsg.replace(KEY_NAME, UI_KEY_NAME).parseBrackets()
                sections.forEachIndexed { index, section ->
                    if (index % 2 == 0) {
                        add(section)
                    } else {
                        // One leading [ and one trailing ] are stripped if present. For example,
                        // "[Tom]" becomes "Tom", which is not UI_KEY_NAME, so it is redrawn as
                        // "[", then "Tom" with #FBC109, then "]".
                        val cleanSection = section.removePrefix("[").removeSuffix("]")
                        // 检查是否为用户名（精确匹配 UI_KEY_NAME）
                        if (cleanSection == UI_KEY_NAME) {
                            add(cleanSection.simpleHighlight(null, "#333333"))
                        } else {
                            add("[".simpleHighlight(null, "#333333"))
                            add(cleanSection.simpleHighlight("#FBC109", "#333333"))
                            add("]".simpleHighlight(null, "#333333"))
                        }
                    }
                }
            }
            // Posted so that lineCount is read after the text has been laid out; read directly on
            // bind, it could still reflect the old or unmeasured text.
            tvContent?.post {
                // 少于 3 行时隐藏展开按钮
                if ((tvContent?.lineCount ?: 0) < 3) {
                    ivOpenIntroduction?.visibility = View.GONE
                } else {
                    ivOpenIntroduction?.visibility = View.VISIBLE
                }

            }
        }
    }
    inner class ContentViewHolder : AppViewHolder(R.layout.item_msg_simulator_content) {
        private val llLeft: LinearLayout? = findViewById(R.id.ll_left)
        private val ivLeftHead: ImageView? = findViewById(R.id.iv_left_head)
        private val tvLeftName: TextView? = findViewById(R.id.tv_left_name)
        private val tvLeftRole: ShapeTextView? = findViewById(R.id.tv_left_role)
        private val tvLeftContent: SelectableTextView? = findViewById(R.id.tv_left_content)
        private val ivLeftLoading: PAGImageView? = findViewById(R.id.iv_left_loading)

        private val llRight: LinearLayout? = findViewById(R.id.ll_right)
        private val ivRightHead: ImageView? = findViewById(R.id.iv_right_head)
        private val tvRightName: TextView? = findViewById(R.id.tv_right_name)
        private val tvRightRole: ShapeTextView? = findViewById(R.id.tv_right_role)
        private val tvRightContent: SelectableTextView? = findViewById(R.id.tv_right_content)

        /**
         * 使用 LocalImageCache 统一加载头像（带哈希缓存，避免重复下载）
         */
        fun loadAvatar(img: ImageView, url: String?) {
            // The hash of the URL is the cache key; every null URL hashes the same empty input and
            // so shares one key.
            val filename = ColorUtil.hashUrl(url ?: "")
            // Skips the Glide request when this view already shows the same URL's image. A
            // recycled view holding another row's image has a different tag and reloads.
            if (img.getTag(R.id.iv_left_head) == filename && img.drawable != null) {
                return
            }
            // R.id.iv_left_head serves only as the tag key, for left and right avatars alike.
            img.setTag(R.id.iv_left_head, filename)
            // The image is decoded at 34dp square and circle-cropped; wd_tx shows while loading,
            // on error and for a null model.
            val sizePx = DensityUtil.dpToPx(img.context, 34.0f)
            Glide.with(img)
                .asRequestBuilder(LocalImageCache.getLocalUri(img.context, url))
                .dontAnimate()
                .override(sizePx, sizePx)
                .transform(CircleCrop())
                .placeholder(mipmap.wd_tx)
                .error(mipmap.wd_tx)
                .fallback(mipmap.wd_tx)
                .into(img)
        }

        override fun onBindView(position: Int) {
            val msgBean = getItem(position)
            // Only player messages use the right-hand bubble; npc, msg and open messages all use
            // the left one.
            val isPlayer = msgBean.type == "player"
            if (isPlayer) {
                llLeft?.visibility = View.GONE
                llRight?.visibility = View.VISIBLE
                val sessionManager = SessionManager.getUserInfo()
                tvRightName?.text = sessionManager?.nick ?: "我"
                // The adapter-wide myRoleName overrides the message's own roleName; the tag hides
                // when both are null or empty.
                val roleName = myRoleName ?: msgBean.roleName
                if (!roleName.isNullOrEmpty()) {
                    tvRightRole?.visibility = View.VISIBLE
                    tvRightRole?.text = roleName
                } else {
                    tvRightRole?.visibility = View.GONE
                }
                ivRightHead?.let { loadAvatar(it, sessionManager?.head_img) }
                // The player's avatar reports myRoleId, not the message's roleId, and nothing
                // fires while myRoleId is null or empty.
                ivRightHead?.setOnClickListener {
                    myRoleId?.let { id ->
                        if (id.isNotEmpty()) {
                            npcHeadClick.invoke(id, msgBean.senderAvatar, msgBean.senderName)
                        }
                    }
                }
                tvRightContent?.setHighlightedTextForLightMode(msgBean.normalMsg, false)
                // 设置 tagId 用于文本选择高亮（与左侧一致）
                tvRightContent?.tagId = msgBean.id
                tvRightContent?.let { selectionController.bind(it) }
            } else {
                llLeft?.visibility = View.VISIBLE
                llRight?.visibility = View.GONE
                // actorName wins over senderName; an empty name shows when both are null.
                tvLeftName?.text = msgBean.actorName ?: msgBean.senderName ?: ""
                ivLeftHead?.let { loadAvatar(it, msgBean.senderAvatar) }
                ivLeftHead?.setOnClickListener {
                    msgBean.roleId?.let { id ->
                        if (id.isNotEmpty()) {
                            npcHeadClick.invoke(id, msgBean.senderAvatar, msgBean.senderName)
                        }
                    }
                }

                // 有 roleName 时显示角色标签，否则隐藏
                val displayRoleName = msgBean.roleName
                if (!displayRoleName.isNullOrEmpty()) {
                    tvLeftRole?.visibility = View.VISIBLE
                    tvLeftRole?.text = displayRoleName
                } else {
                    tvLeftRole?.visibility = View.GONE
                }
                // The animation replaces the text only on the row at loadingPosition, and only
                // while loading is true.
                if (isLoading() && position == loadingPosition) {
                    ivLeftLoading?.visibility = View.VISIBLE
                    ivLeftLoading?.let {
                        it.playAsset(loadingPagAssetName)
                    }
                    tvLeftContent?.visibility = View.GONE
                } else {
                    // INVISIBLE keeps the loading view's space, so a freshly filled placeholder
                    // does not change height; markReplyFailed clears keepLoadingSpace to collapse
                    // it.
                    ivLeftLoading?.visibility = if (msgBean.keepLoadingSpace) View.INVISIBLE else View.GONE
                    tvLeftContent?.visibility = View.VISIBLE
                    tvLeftContent?.setHighlightedTextForDarkMode(msgBean.aiMsg, false)
                }
                tvLeftContent?.tagId = msgBean.id
                tvLeftContent?.let { selectionController.bind(it) }
            }
        }
    }
    /**
     * First flushes any pending reply, so half-applied texts are completed before the placeholder
     * is appended with the default avatar and name.
     */
    fun addLoadingNpcMessage(recyclerView: RecyclerView) {
        cancelPendingReply()
        multiTypingInProgress = false
        val messageAi = ChatMessage("npc", null, "", null, true, senderAvatar = defaultAvatar, actorName = defaultName)
        val oldReplyPosition = lastReplyPosition
        addItem(messageAi)
        loadingPosition = data.lastIndex
        loading = true
        recyclerView.post { recyclerView.scrollToBottom() }
        // The range is checked now and again inside the posted block, since data can shrink before
        // the block runs.
        if (oldReplyPosition in 0 until data.size) {
            recyclerView.post {
                replyLoading = false
                if (oldReplyPosition < data.size) notifyItemChanged(oldReplyPosition)
            }
        }
    }
    /**
     * Adds no row; it only marks loading and redraws the last reply row, if there is one.
     */
    fun beginLoading() {
        loading = true
        replyLoading = true
        val position = lastReplyPosition
        if (position >= 0) notifyItemChanged(position)
    }
    /**
     * Recomputes lastReplyPosition from data first, because removals can shift indices before the
     * redraw.
     */
    fun finishReply() {
        loading = false
        replyLoading = false
        updateLastReplyPosition()
        val position = lastReplyPosition
        if (position >= 0) notifyItemChanged(position)
    }
    /**
     * Fills the placeholder at loadingPosition in place, copying the reply's identity and sender
     * fields onto it.
     */
    fun setAiReplyOnLoadingItem(recyclerView: RecyclerView, msgReplayBean: ChatMessage?) {
        // 清除文本选择
        SelectionHelper.clearAll()
        val position = loadingPosition
        // 验证位置有效性
        if (position < 0 || position >= data.size) {
            loading = false
            loadingPosition = RecyclerView.NO_POSITION
            return
        }

        val messageAi = data[position]
        val replyText = msgReplayBean?.reply ?: ""
        // With a null reply the placeholder keeps its own type and gets empty text, and its id and
        // sender fields become null.
        val replyType = msgReplayBean?.type ?: messageAi.type
        // The old view type is read before the type is overwritten, so the change of holder can be
        // detected below.
        val oldViewType = getViewTypeForMessageType(messageAi.type)
        messageAi.type = replyType
        messageAi.isNew = true
        messageAi.id = msgReplayBean?.id
        messageAi.error = false
        messageAi.keepLoadingSpace = true
        messageAi.senderAvatar = msgReplayBean?.senderAvatar
        messageAi.senderName = msgReplayBean?.senderName
        messageAi.roleName = msgReplayBean?.roleName
        messageAi.actorName = msgReplayBean?.actorName
        messageAi.roleId = msgReplayBean?.roleId
        loading = false
        loadingPosition = RecyclerView.NO_POSITION
        lastReplyPosition = position
        // A narrator reply is shown whole at once; a full refresh is used because the row switches
        // from view type 8 to 6.
        if (replyType == "narrator") {
            messageAi.reply = replyText
            messageAi.isNew = false
            notifyDataSetChanged()
            recyclerView.post { recyclerView.scrollToBottom() }
            replyJob?.cancel()
            replyJob = null
            multiTypingInProgress = false
            onMultiTypingFinished?.invoke()
            return
        }
        // Report rows also switch holder (to 9), so they get the same immediate full display and
        // refresh as narrator replies.
        if (replyType == "report") {
            messageAi.reply = replyText
            messageAi.isNew = false
            notifyDataSetChanged()
            recyclerView.post { recyclerView.scrollToBottom() }
            replyJob?.cancel()
            replyJob = null
            multiTypingInProgress = false
            onMultiTypingFinished?.invoke()
            return
        }
        // reply starts empty and fullReply keeps the whole text, so cancelPendingReply can
        // complete the row at once if it is interrupted.
        messageAi.reply = ""
        val newViewType = getViewTypeForMessageType(messageAi.type)
        // For example, npc (8) turning into msg (8) needs only this row redrawn, while npc turning
        // into intro (2) needs a full refresh, because a different holder class must be created.
        if (oldViewType != newViewType) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
        recyclerView.post { recyclerView.scrollToBottom() }
        // The previous job is cancelled before replyJob is replaced.
        replyJob?.cancel()
        multiTypingInProgress = false
        messageAi.fullReply = replyText
        replyJob = scope.launch(block = SimulatorChatAdapterSetAiReplyOnLoadingItemClosure(replyText, messageAi, this, position, recyclerView))
    }
    /**
     * A placeholder whose msg is null or empty is removed; otherwise it stays, marked as an error,
     * with its empty reply and collapsed loading space.
     */
    fun markReplyFailed(recyclerView: RecyclerView) {
        cancelPendingReply()
        val failedPosition = loadingPosition
        loading = false
        loadingPosition = RecyclerView.NO_POSITION
        if (failedPosition in 0 until data.size) {
            val failedMessage = data[failedPosition]
            if (failedMessage.msg.isNullOrEmpty()) {
                removeItem(failedMessage)
            } else {
                failedMessage.reply = ""
                failedMessage.error = true
                failedMessage.isNew = false
                failedMessage.keepLoadingSpace = false
                notifyItemChanged(failedPosition)
            }
        }
        recyclerView.post { recyclerView.scrollToBottom() }
        // Called after the removal so that lastReplyPosition is recomputed from the shortened
        // list.
        finishReply()
    }
    /**
     * Every message still holding fullReply gets its whole text, and one full refresh runs only if
     * at least one message changed.
     */
    fun cancelPendingReply() {
        replyJob?.cancel()
        replyJob = null
        var hasApplied = false
        data.forEach { message ->
            if (message.fullReply != null) {
                message.reply = message.fullReply
                message.fullReply = null
                message.isNew = false
                hasApplied = true
            }
        }
        if (hasApplied) notifyDataSetChanged()
    }
    /**
     * Runs when tipPending is set or any message still wants a tip. The listener fires once; then
     * each flagged row is cleared and redrawn on its own.
     */
    fun clearNeedShowTips() {
        if (tipPending || data.any { it.needShowTip == true }) {
            tipPending = false
            maskLayerListener.invoke(true)
            data.forEachIndexed { index, message ->
                if (message.needShowTip == true) {
                    message.needShowTip = false
                    notifyItemChanged(index)
                }
            }
        }
    }
    /**
     * The checks run in order and the first one that fails shows its toast; a visible bottom panel
     * and a running reply job share one message.
     */
    fun canAddMessage(bottomShow: Boolean): Boolean {
        if (bottomShow) {
            UiHelper.showToast("消息加载中，请稍后")
            return false
        }
        if (replyJob != null) {
            UiHelper.showToast("消息加载中，请稍后")
            return false
        }
        if (multiTypingInProgress) {
            UiHelper.showToast("消息播放中，请稍后")
            return false
        }
        return true
    }
    /**
     * Unlike setAiReplyOnLoadingItem, this appends a new row for each speaker, and it keeps
     * multiTypingInProgress true until the text has been applied.
     */
    fun addMultiAiReply(recyclerView: RecyclerView, replyText: String, senderAvatar: String?, senderName: String?, msgId: String?, roleName: String?, actorName: String?, type: String, roleId: String?) {
        multiTypingInProgress = true

        // 创建 ChatMessage，设置头像和名称
        val talker = ChatMessage(
            type,
            null,
            "",
            msgId,
            true,
            senderAvatar = senderAvatar,
            senderName = senderName,
            roleName = roleName,
            actorName = actorName,
            roleId = roleId
        )
        addItem(talker)
        val position = data.lastIndex
        // The appended row becomes the newest reply.
        lastReplyPosition = position
        notifyItemInserted(position)

        recyclerView.post { recyclerView.scrollToBottom() }
        // 特殊消息类型：直接显示完整内容
        if (type == "narrator") {
            talker.reply = replyText
            talker.isNew = false
            notifyItemChanged(position)
            recyclerView.post { recyclerView.scrollToBottom() }
            multiTypingInProgress = false
            onMultiTypingFinished?.invoke()
            return
        }
        if (type == "report") {
            talker.reply = replyText
            talker.isNew = false
            notifyItemChanged(position)
            recyclerView.post { recyclerView.scrollToBottom() }
            multiTypingInProgress = false
            onMultiTypingFinished?.invoke()
            return
        }

        // The full text is kept in fullReply before the job starts, so an interruption can still
        // complete this row.
        talker.fullReply = replyText
        replyJob = scope.launch(block = SimulatorChatAdapterAddMultiAiReplyClosure(replyText, talker, this, position, recyclerView))
    }
    /**
     * Removes the placeholder and, only if the row just before it is a player message, that
     * message too.
     */
    fun retractLastPlayerMessage(recyclerView: RecyclerView) {
        cancelPendingReply()
        val oldLoadingPosition = loadingPosition
        loading = false
        loadingPosition = RecyclerView.NO_POSITION
        if (oldLoadingPosition in 0 until data.size) {
            removeItem(data[oldLoadingPosition])
            // The earlier index is still correct because the removed row came after it. For
            // example, with a player row at 4 and a placeholder at 5, removing 5 leaves the player
            // row at 4.
            val pvc = data.getOrNull(oldLoadingPosition - 1)
            if (pvc != null && pvc.type == "player") {
                removeItem(pvc)
            }
        }
        recyclerView.post { recyclerView.scrollToBottom() }
        finishReply()
    }
    /**
     * Walks backwards and picks the last msg, npc or open row with non-empty aiMsg; for example,
     * with npc rows at 2 and 5 where row 5 has no aiMsg yet, the result is 2, and -1 when none
     * qualifies.
     */
    fun updateLastReplyPosition() {
        for (i in data.indices.reversed()) {
            val message = data[i]
            if (message.type == "msg" || message.type == "npc" || message.type == "open") {
                if (message.aiMsg.isNotEmpty()) {
                    lastReplyPosition = i
                    return
                }
            }
        }
        lastReplyPosition = RecyclerView.NO_POSITION
    }
    /**
     * Unlike cancelPendingReply, this copies no fullReply into reply; it only cancels the job,
     * recomputes lastReplyPosition and redraws every row.
     */
    fun clearAllReplies() {
        replyJob?.cancel()
        updateLastReplyPosition()
        notifyDataSetChanged()
    }
    companion object
}

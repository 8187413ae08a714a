/*
 * Hosts the multi-character script chat screen on top of BaseScriptTalkActivity, which it fills in
 * by handing over view groups, dialog, asset names and callbacks. AI replies arrive as a queue in
 * the view model's pendingMultiReplies. The adapter types them out one by one through
 * addMultiAiReply and onMultiTypingFinished. When the queue is empty, or when the screen pauses or
 * is destroyed, the queue is settled and the half-screen setting saved in pendingDarkMode is put
 * back. It also keeps the coin balance, VIP entry and dark mode in step with global user and theme
 * state.
 */
package com.melnobex.qifo.view

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.device.AppSettings
import app.device.SessionManager as UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.resource.R
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melnobex.qifo.R as AppR
import com.melnobex.qifo.databinding.ActivityScriptTalkMultiBinding
import com.melnobex.qifo.exts.bindEmptyVisibility
import com.melnobex.qifo.exts.asRequestBuilder as loadImage
import com.melnobex.qifo.exts.observeRefreshUserInfo
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.utils.ChatModeStyler as ThemeModeManager
import com.melnobex.qifo.utils.manager.BgMapStore as ScriptBackgroundManager
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.adapter.TalkMsgAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkMultiViewModel
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.dialog.TalkSettingDialog
import com.melnobex.qifo.widget.selection.CopyWindowManager
import events.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ext.clickDebounce as singleClick
import com.melnobex.qifo.view.DrawerGroup as DialogHolder
import com.melnobex.qifo.view.HeaderGroup as HeaderBinding
import com.melnobex.qifo.view.InputGroup as InputBinding
import com.melnobex.qifo.view.LayoutGroup as BodyBinding
import com.melnobex.qifo.view.MoreFunctionPanelGroup as MoreFunctionBinding
import com.melnobex.qifo.view.RewriteGroup as RewriteBinding
import com.melnobex.qifo.view.TipPanelGroup as BottomTipBinding

/**
 * 多人对话 Activity — 继承 BaseScriptTalkActivity，差异逻辑通过模板方法实现
 */
@Route(path = "/app/ScriptTalkMultiActivity")
class ScriptTalkMultiActivity :
    BaseScriptTalkActivity<ActivityScriptTalkMultiBinding, ScriptTalkMultiViewModel>(ActivityScriptTalkMultiBinding::inflate) {

    /**
     * Built lazily without locking, so the first access must come from a single thread. The view
     * groups and callbacks below all share this one adapter.
     */
    override val talkAdapter: TalkMsgAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TalkMsgAdapter(this, lifecycleScope)
    }
    /**
     * The lazy delegate builds the dialog builder once and keeps it for every later dialogHolder
     * access.
     */
    private val talkSettingDialog by lazy {
        DialogHolder(TalkSettingDialog.Builder(this))
    }
    /**
     * Holds the AppSettings half-screen value from before refreshState 3 forced half-screen on.
     * Whichever of typeNextReply, drainPendingReplies or cancelMultiTyping ends the reply run
     * restores it and sets it back to null, so it is restored at most once.
     */
    private var pendingDarkMode: Boolean? = null
    /**
     * Written only through setStatusBarDarkFont, and read back by getMoreFunctionShown.
     */
    private var statusBarDarkFont: Boolean = false
    /**
     * Always null in the code shown, so rewriteBinding is null as well.
     */
    private var pagTipHolder: RewriteBinding? = null
    private val itemMsgBottomLayout = AppR.layout.item_msg_bottom

    // ── 必须实现的模板方法 ─────────────────────────────────────────

    override fun createViewModel(): ScriptTalkMultiViewModel =
        ScriptTalkMultiViewModel()

    /**
     * Every access returns the same lazily built holder, so updateGroupChatMode in onAfterSetup
     * acts on the dialog that later shows.
     */
    override val dialogHolder: DialogHolder get() = talkSettingDialog

    /**
     * This and the other custom getters build a new group object on every access; the wrapped
     * views are the same binding views each time.
     */
    override val headerBinding: HeaderBinding get() = HeaderBinding(tvRoleName = binding.tvScriptRoleName)

    override val inputBinding: InputBinding get() = InputBinding(
        etContent = binding.etContent,
        ivBracket = binding.ivBracket,
        viewRightSplit = binding.viewInputRightSplit,
        ivSend = binding.ivSend,
        viewBootom = binding.viewInputBootom
    )

    override val bodyBinding: BodyBinding get() = BodyBinding(
        root = binding.root,
        rcv = binding.rcv,
        ivScriptBg = binding.ivScriptBg,
        refreshLayout = binding.refreshLayout,
        ivScriptBgTop = binding.ivScriptBgTop,
        ivScriptBgBottom = binding.ivScriptBgBottom
    )

    override val moreFunctionBinding: MoreFunctionBinding get() = MoreFunctionBinding(
        ivAdd = binding.ivAdd,
        llMoreFunctionContent = binding.llMoreFunctionContent,
        tvMoreRefresh = binding.tvMoreRefresh,
        tvMoreBg = binding.tvMoreBg
    )

    override val bottomBinding: BottomTipBinding get() = BottomTipBinding(
        ivTip = binding.ivTip,
        llBottom = binding.llBottom,
        llContent1 = binding.llContent1,
        llContent2 = binding.llContent2,
        llContent3 = binding.llContent3,
        llPagTip = binding.llPagTip,
        tvTipContent1 = binding.tvTipContent1,
        tvTipContent2 = binding.tvTipContent2,
        tvTipContent3 = binding.tvTipContent3,
        ivTipCopy1 = binding.ivTipCopy1,
        ivTipCopy2 = binding.ivTipCopy2,
        ivTipCopy3 = binding.ivTipCopy3,
        ivTipDetail1 = binding.ivTipDetail1,
        ivTipDetail2 = binding.ivTipDetail2,
        ivTipDetail3 = binding.ivTipDetail3,
        pagTip1 = binding.pagTip1,
        pagTip2 = binding.pagTip2,
        pagTip3 = binding.pagTip3,
        tipNormalResId = R.mipmap.chat_ico_ai01,
        tipActiveResId = R.mipmap.chat_ico_ai001
    )

    override val rewriteBinding: RewriteBinding? get() = pagTipHolder

    fun getMoreFunctionShown(): Boolean = statusBarDarkFont

    override fun setStatusBarDarkFont(z: Boolean) {
        statusBarDarkFont = z
    }

    override fun applyBottomPanelColor(color: Int) {
        super.applyBottomPanelColor(color)
    }

    /**
     * Chooses the second loading animation when ThemeModeManager reports mode 1, the dark mode
     * value used by applyDarkMode.
     */
    override val loadingPagAssetName: String get() =
        if (ThemeModeManager.currentMode == 1) "loading_script02.pag" else "loading_script01.pag"

    /**
     * Falls back to an empty string when the view model is null, so requestSuggestion still gets a
     * text.
     */
    override val lastMsgText: String get() = viewModel?.lastMultiMsg ?: ""  // 特有差异：多人用 lastMultiMsg

    override fun onPrepareSend() {
        // 多人无此逻辑，空实现
    }

    fun onInitExtraView() {
    }

    override fun requestSuggestion() {
        viewModel?.loadMultiScriptTipList(scriptId, lastMsgText)
    }

    /**
     * Links the adapter callbacks and view model streams that drive the reply queue; onAfterSetup
     * calls it first.
     */
    fun onInitObserveExtraBody() {
        viewModel?.scriptLike?.observe(this, Observer { })

        // Each reply that finishes typing pulls the next one from the queue, so one typeNextReply
        // call starts a chain that runs until the queue is empty.
        talkAdapter.onMultiTypingFinished = {
            typeNextReply()
        }

        // A non-empty avatar loads from the local image cache and fades in from alpha 0 to 1 over
        // 400 ms. An empty or null avatar cancels the fade and resets alpha to 1 before hiding, so
        // a later show does not start from a half-faded view.
        talkAdapter.onSpeakerChanged = { avatar: String? ->
            if (!avatar.isNullOrEmpty()) {
                binding.ivSpeak.visibility = View.VISIBLE
                Glide.with(this@ScriptTalkMultiActivity)
                    .loadImage(LocalImageCache.getLocalUri(this@ScriptTalkMultiActivity, avatar))
                    .into(binding.ivSpeak)
                binding.ivSpeak.alpha = 0f
                binding.ivSpeak.animate().alpha(1f).setDuration(400).start()
            } else {
                binding.ivSpeak.animate().cancel()
                binding.ivSpeak.alpha = 1f
                binding.ivSpeak.visibility = View.GONE
            }
        }

        // Only state 3 is handled; every other value is ignored.
        viewModel?.refreshState?.observe(this, Observer { state ->
            when (state) {
                3 -> {
                    talkAdapter.refreshLastMsgPosition()
                    scrollToBottomDeferred()
                    // Saves the current half-screen setting before forcing it on, so it can be
                    // restored once the reply run ends.
                    pendingDarkMode = AppSettings.isHalfScreenMode()
                    setHalfScreenMode(true)
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ScriptTalkMultiActivityOnInitObserveExtraClosure(this@ScriptTalkMultiActivity)
                    )
                }
            }
        })

        // Any change in the count re-anchors the last message and scrolls, whatever the value is.
        viewModel?.chatListRefreshCount?.observe(this, Observer {
            talkAdapter.refreshLastMsgPosition()
            scrollToBottomDeferred()
        })
    }

    // ── onAfterSetup ────────────────────────────

    override fun onAfterSetup() {
        // Observers and adapter callbacks are set up before any click or group chat setup below.
        onInitObserveExtraBody()
        // 多人聊天 CopyWindow 模式
        CopyWindowManager.isMultiMode = true

        // 深色模式
        applyDarkMode(AppSettings.isDarkMode())
        // Puts the shared settings dialog into group chat mode before it is first shown.
        dialogHolder.dialog.updateGroupChatMode(true)

        binding.ivIdentitySetting.singleClick {
            showScriptDialog()
        }

        binding.ivBack.singleClick {
            KeyboardUtils.hideSoftInput(this@ScriptTalkMultiActivity)
            onBackPressed()
        }

        binding.tvScriptRoleName.singleClick {
            ARouterUtils.jumpToScriptDetailMulti(scriptBean?.id, scriptBean?.head_img, scriptBean)
        }

        binding.llMoreFunctionContent.singleClick { }
        updateVipEntry()
        binding.flVipEntry.singleClick { ARouterUtils.jumpToMemberCenter() }

        binding.ivAdd.singleClick {
            showMoreFunctionPanel()
        }

        binding.tvMoreRefresh.singleClick {
            ScriptRestartDialog.Builder(this@ScriptTalkMultiActivity)
                .setOnConfirm(ScriptTalkMultiActivityRefresh(this@ScriptTalkMultiActivity))
                .show()
        }

        binding.tvMoreBg.singleClick {
            ARouterUtils.jumpToScriptBackground(
                scriptId,
                scriptBean?.img_url,
                ScriptBackgroundManager.getBgColor(scriptId ?: "")
            )
            // The panel is closed right after starting the background screen.
            hideBottomPanel()
        }

        // Makes ivSend and ivAdd visible according to whether the input is empty.
        binding.etContent.bindEmptyVisibility(binding.ivSend, binding.ivAdd)

        // Runs after applyDarkMode, so the group chat flags are set on an adapter whose theme is
        // already applied.
        setupGroupChat()
        observeUserCoin()
    }

    // ── 多人特有方法 ────────────────────────────────────────────

    private fun observeUserCoin() {
        // 先用本地缓存立即展示
        refreshCoinText()
        // The cached coin is shown first and then replaced by each refreshed user info. A null
        // info or coin sets the text to null.
        observeRefreshUserInfo { info ->
            val coin = info?.coin
            binding.tvDiamondCount.text = coin?.toPlainNumberString()
            updateVipEntry()
        }
    }

    private fun refreshCoinText() {
        val cached = UserSession.getUserInfo()
        val coin = cached?.coin
        binding.tvDiamondCount.text = coin?.toPlainNumberString()
        updateVipEntry()
    }

    /**
     * Non-VIP users see the entry with its animation playing; for VIP users it is hidden and
     * nothing plays.
     */
    private fun updateVipEntry() {
        val isVip = UserSession.isVip()
        binding.flVipEntry.isVisible = !isVip
        if (!isVip) {
            binding.pagVipEntry.playAsset("chat_vip_entry.pag")
        }
    }

    /**
     * Each character's image falls back from avatar to avatarUrl to an empty string. For example,
     * avatar null and avatarUrl "u" gives "u". The full rebind lets the new group flags reach rows
     * already shown.
     */
    private fun setupGroupChat() {
        talkAdapter.isGroupChat = true
        talkAdapter.isMultiMode = true
        talkAdapter.groupChatTitle = scriptBean?.titleName ?: ""
        talkAdapter.groupChatAvatars =
            scriptBean?.characters?.map { it.avatar ?: it.avatarUrl ?: "" } ?: emptyList()
        talkAdapter.notifyDataSetChanged()
    }

    // ── 多人特有回调 ────────────────────────────────────────────

    override fun onPause() {
        super.onPause()
        // Returns early only when no typing is running and the queue is null or empty. Otherwise
        // the rest of the queue is flushed so nothing is left half typed while paused.
        if (!talkAdapter.isMultiTypingInProgress && viewModel?.pendingMultiReplies.isNullOrEmpty()) return
        drainPendingReplies()
    }

    override fun onResume() {
        super.onResume()
        refreshCoinText()
    }

    // 跳过逐条打字，把待输出的回复一次性加入列表
    fun drainPendingReplies() {
        // Stops the reply being typed, then adds every queued reply at once as a finished "msg"
        // item, all with the same multiMsgId.
        val replies = viewModel?.pendingMultiReplies ?: return
        if (replies.isEmpty()) return

        talkAdapter.cancelReply()
        talkAdapter.isMultiTypingInProgress = false
        replies.forEach { item ->
            val msg = ChatMessage(
                type = "msg",
                reply = item.reply ?: "",
                id = viewModel?.multiMsgId,
                senderAvatar = item.senderAvatar,
                senderName = item.senderName
            )
            talkAdapter.addItem(msg)
            // Each scroll is posted, so it runs after layout, and is skipped if the list has left
            // the window by then.
            bodyBinding.rcv.post {
                if (bodyBinding.rcv.isAttachedToWindow) {
                    bodyBinding.rcv.scrollToBottom()
                }
            }
        }
        // Empties the queue so a later typeNextReply finds nothing left to type.
        viewModel?.pendingMultiReplies?.clear()
        talkAdapter.resetLoadingState()

        pendingDarkMode?.let {
            setHalfScreenMode(it)
            pendingDarkMode = null
        }
    }

    /**
     * An empty queue ends the run: the typing flag and loading state are cleared and the saved
     * half-screen value is restored. Otherwise the head of the queue is removed and handed to the
     * adapter, whose finish callback calls back here.
     */
    fun typeNextReply() {
        val replies = viewModel?.pendingMultiReplies ?: return
        if (replies.isEmpty()) {
            talkAdapter.isMultiTypingInProgress = false
            talkAdapter.resetLoadingState()
            pendingDarkMode?.let {
                setHalfScreenMode(it)
                pendingDarkMode = null
            }
            return
        }

        val item = replies.removeAt(0)
        talkAdapter.addMultiAiReply(
            recyclerView = bodyBinding.rcv,
            replyText = item.reply ?: "",
            senderAvatar = item.senderAvatar,
            senderName = item.senderName,
            msgId = viewModel?.multiMsgId
        )
    }

    /**
     * Drops the rest of the queue without showing it, unlike drainPendingReplies, and hides the
     * speaker avatar.
     */
    fun cancelMultiTyping() {
        talkAdapter.cancelReply()
        talkAdapter.isMultiTypingInProgress = false
        viewModel?.pendingMultiReplies?.clear()
        binding.ivSpeak.visibility = View.GONE
        pendingDarkMode?.let {
            setHalfScreenMode(it)
            pendingDarkMode = null
        }
    }

    override fun bindUserInfoObservers() {
        super.bindUserInfoObservers()
        LiveEventBus.get(EventKeys.dark_mode_refresh, Boolean::class.java)
            .observe(this, Observer { isDark ->
                applyDarkMode(isDark)
            })
    }

    /**
     * Mode 1 is dark and 0 is light. The adapter's loading asset name is read only after applyMode
     * has run. In light mode the bottom panel takes the script's bgColor, or 0 when it is null.
     */
    fun applyDarkMode(isDarkMode: Boolean) {
        ThemeModeManager.applyMode(binding.root, if (isDarkMode) 1 else 0, talkAdapter)
        talkAdapter.loadingPagAssetName = loadingPagAssetName
        binding.viewDarkModeBg.visibility = if (isDarkMode) View.VISIBLE else View.GONE

        if (!isDarkMode) {
            applyBottomPanelColor(bgColor ?: 0)
        }
    }

    /**
     * Detaches the adapter callbacks before super.onDestroy, so a reply that is still typing
     * cannot call typeNextReply on a destroyed screen. Also clears the global CopyWindowManager
     * flag set in onAfterSetup.
     */
    override fun onDestroy() {
        talkAdapter.onMultiTypingFinished = null
        talkAdapter.onSpeakerChanged = null
        talkAdapter.isMultiTypingInProgress = false
        talkAdapter.cancelReply()
        viewModel?.pendingMultiReplies?.clear()
        binding.ivSpeak.visibility = View.GONE
        CopyWindowManager.isMultiMode = false
        super.onDestroy()
    }

    /**
     * The screen is not reused for a new intent. It finishes, then starts a fresh instance with
     * the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }
}

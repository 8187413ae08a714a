/*
 * Runs a simulated script chat screen. It reads routed arguments, hands the game id to its view
 * model, gives the view model's chatList to a chat adapter, and then updates the list, panels and
 * dialogs from view-model LiveData and event-bus posts. Refresh state codes drive the list: 0 for
 * loaded, 1 for waiting, 2 for a finished reply and 3 for multi-speaker playback. The soft
 * keyboard, a bottom panel (showing either tips or more functions) and an attribute panel share
 * the space above the input. The keyboardVisible flag, the isMorePanelShowing flag and llBottom's
 * visibility together decide which one shows and whether pull-to-refresh is enabled.
 */
package com.melnobex.qifo.view

import app.device.AppSettings
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.resource.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.databinding.ActivityScriptTalkSimulatorBinding
import com.melnobex.qifo.exts.bindEmptyVisibility
import com.melnobex.qifo.exts.observeRefreshUserInfo
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.exts.setTopCropMatrix
import com.melnobex.qifo.exts.toPlainNumberString
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PanelAttributeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.adapter.SimulatorChatAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkSimulatorChatViewModel
import com.melnobex.qifo.widget.MarqueeTextView
import com.melnobex.qifo.widget.dialog.ScriptIntroDialog
import com.melnobex.qifo.widget.dialog.ScriptReportDialog
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.selection.CopyWindowManager
import app.device.SessionManager
import app.device.UiHelper
import dialog.SureCancelDialog
import dialog.SureTitleDialog
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ext.clickDebounce as click
import kotlin.math.abs

/**
 * 模拟聊天页面
 */
@Route(path = "/app/ScriptTalkSimulatorChatActivity")
class ScriptTalkSimulatorChatActivity :
    BaseAppBVMActivity<ActivityScriptTalkSimulatorBinding, ScriptTalkSimulatorChatViewModel>(
        ActivityScriptTalkSimulatorBinding::inflate
    ) {

    /**
     * Injected by ARouter under the key "gameId". initListeners finishes the screen when it is
     * null or empty, and loadScriptData passes it to the view model only when it is non-empty.
     */
    @Autowired(name = "gameId")
    @JvmField
    var gameId: String? = null

    /**
     * Passed unchanged to the script detail jump when the role name is tapped.
     */
    @Autowired(name = "scenarioId")
    @JvmField
    var scenarioId: String? = null

    /**
     * Used as the adapter's default avatar, the first background source, the color source for the
     * tip panel and the fallback thumbnail for NPC detail. The value "solid_color" selects a flat
     * color instead of an image.
     */
    @Autowired(name = "thumbnailUrl")
    @JvmField
    var thumbnailUrl: String? = null

    /**
     * Shown as the header text, used as the adapter's default name and group title, and used as
     * the fallback nickname for NPC detail.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String? = null

    override fun isStatusBarDarkFont(): Boolean = statusBarDarkFont

    override fun setStatusBarDarkFont(statusBarDarkFont: Boolean) {
        this.statusBarDarkFont = statusBarDarkFont
    }

    /**
     * Uses LazyThreadSafetyMode.NONE, so there is no locking. The first access must happen on one
     * thread, and here every access comes from UI callbacks.
     */
    internal val chatAdapter: SimulatorChatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SimulatorChatAdapter(this, lifecycleScope)
    }

    /**
     * Kept in a field so that onDestroy can remove the exact listener instance it registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Last keypad height that was measured. Layout passes that keep the same visibility and change
     * the height by less than 20 px are ignored.
     */
    private var lastKeyboardHeight = 0
    private var keyboardVisible = false
    /**
     * Last background applied by updateBackground. A repeat of the same value is skipped. Because
     * it starts null, a first call with a null thumbnail also returns early.
     */
    private var lastBackgroundUrl: String? = null
    /**
     * True while the bottom panel shows the more-function content. Tip results and tip-driven
     * keyboard handling are ignored while it is set.
     */
    private var isMorePanelShowing = false
    /**
     * Stays null until applyBackgroundColor first runs. showTipPanel extracts a color only while
     * it is null, so extraction happens at most until a color has been applied.
     */
    private var backgroundColor: Int? = null
    /**
     * Set by the pay_coin_pop_show event and cleared in onResume. The pay_wechat_tip dialog
     * appears only between that event and the next resume.
     */
    private var pendingWarningToast = false

    /**
     * Top padding in px (13dp) given to the input while the keyboard is up. The bottom value below
     * has the same size.
     */
    private val statusBarInsetTop by lazy { SizeUtils.dp2px(13f) }

    private val statusBarInsetBottom by lazy { SizeUtils.dp2px(13f) }

    /**
     * Minimum input height (60dp) used while the keyboard is hidden. With the keyboard up the
     * minimum is 0.
     */
    private val inputMinHeight by lazy { SizeUtils.dp2px(60f) }

    /**
     * Heights for viewInputBottom chosen by the adapter's mask-layer callback: 90dp when the mask
     * is visible, 50dp otherwise.
     */
    private val expandedPanelHeight by lazy { SizeUtils.dp2px(90f) }

    private val collapsedPanelHeight by lazy { SizeUtils.dp2px(50f) }

    /**
     * Recorded in onPause from the reply queue. onResume then resumes playback only if replies
     * were still waiting.
     */
    private var hasPendingMultiReplies = false

    private var statusBarDarkFont: Boolean = false

    override fun createViewModel(): ScriptTalkSimulatorChatViewModel {
        return ScriptTalkSimulatorChatViewModel()
    }


    /**
     * Turns on simulator mode in CopyWindowManager until onDestroy turns it off. FLAG_SECURE
     * blocks screenshots and screen recording outside debug builds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CopyWindowManager.isSimulatorMode = true

        //设置防截屏功能
        if (!AppSettings.isDebug) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun initViews() {
        initComponents()
    }

    override fun loadData() {
        loadScriptData()
    }

    /**
     * refreshState gets two observers: observeTipsAndRefresh handles codes 0–2 and
     * observeMultiPlayback handles code 3.
     */
    private fun initComponents() {
        observeScriptRefresh()
        bindInputActions()
        observeTipsAndRefresh()
        bindUserCoinAndHistory()
        observePayInfo()
        observeMultiPlayback()
        observePanelAttributes()
    }

    override fun initListeners() {
        // Without a game id nothing can be loaded, so the screen logs a message and closes before
        // wiring any listener.
        if (gameId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本不存在，请稍后重试")
            finish()
            return
        }
        with(binding) {
            // Hides the keyboard first. onBackPressed then closes an open bottom panel instead of
            // leaving the screen.
            ivBack.click { KeyboardUtils.hideSoftInput(this@ScriptTalkSimulatorChatActivity);onBackPressed() }
            tvScriptRoleName.click {
                ARouterUtils.jumpToScriptDetail(scenarioId, null)
            }
            ivDiamondCountAdd.click { }

            // Pulling down fetches older history. Results arrive through historyChatList, whose
            // observer stops the refresh header.
            refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(context))
                setOnRefreshListener {
                    onLoadHistory(it)
                }
                // 禁用加载更多
                setEnableLoadMore(false)
            }

            rcv.apply {
                val linearLayoutManager = LinearLayoutManager(this@ScriptTalkSimulatorChatActivity, RecyclerView.VERTICAL, false)
                // Stacks items from the end, so a short conversation sits at the bottom like a
                // chat.
                linearLayoutManager.stackFromEnd = true;
                // While the bottom panel is open, a touch on the list closes it and consumes the
                // event. Otherwise it returns false, so normal scrolling proceeds.
                setOnTouchListener { _, _ ->
                    if (llBottom.visibility == View.VISIBLE) {
                        hideBottomPanel()
                        true
                    } else {
                        false
                    }
                }
                onGestureStarted = { hideBottomPanel() }
                layoutManager = linearLayoutManager
                adapter = chatAdapter
            }

            registerKeyboardListener()

            etContent.bindEmptyVisibility(ivSend, ivAdd)
            ivSend.click {
                // Sends only when the adapter allows a new message given its loading state.
                // Passing null makes sendMsg take the typed text.
                if (!chatAdapter.canAddMessage(chatAdapter.isLoading())) {
                    return@click
                }
                hideBottomPanel()
                sendMsg(null)
            }

            chatAdapter.loadingPagAssetName = "loading_script01.pag"
            chatAdapter.defaultAvatar = thumbnailUrl
            chatAdapter.defaultName = title

            pagTip1.setScaleMode(1)
            pagTip1.playAsset("loading_script_tip.pag")
            pagTip2.setScaleMode(1)
            pagTip2.playAsset("loading_script_tip.pag")
            pagTip3.setScaleMode(1)
            pagTip3.playAsset("loading_script_tip.pag")

            // The mask-layer callback resizes viewInputBottom: the expanded height (90dp) when
            // visible, the collapsed height (50dp) when hidden.
            chatAdapter.setMaskLayerListener { visible ->
                viewInputBottom.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = if (visible) expandedPanelHeight else collapsedPanelHeight
                    }
                }
            }

            // A failed message is resent through the same gate. Passing its text means sendMsg
            // ignores whatever is typed.
            chatAdapter.errorReSend = { msg ->
                if (chatAdapter.canAddMessage(chatAdapter.isLoading())) {
                    sendMsg(msg)
                }
            }

            // Opens the intro dialog only when the view model has non-empty full story text.
            chatAdapter.introClick = {
                val story = viewModel?.storyFullText.orEmpty()
                if (story.isNotEmpty()) {
                    ScriptIntroDialog.Builder(this@ScriptTalkSimulatorChatActivity)
                        .setTitle("剧情：")
                        .setIntro(story)
                        .show()
                }
            }

            chatAdapter.reportBarClick = { message ->
                val report = message.aiMsg
                if (report.isNotEmpty()) {
                    ScriptReportDialog.Builder(this@ScriptTalkSimulatorChatActivity)
                        .setTitle("结果报告")
                        .setContent(report)
                        .show()
                }
            }

            // A null thumbnail or nickname falls back to this screen's thumbnailUrl or title. The
            // last argument is true when the tapped role is the player's own role.
            chatAdapter.npcHeadClick = { roleId, thumbnail, nickName ->
                ARouterUtils.jumpToSimulatorPlayerDetail(
                    this@ScriptTalkSimulatorChatActivity,
                    gameId,
                    roleId,
                    thumbnail ?: this@ScriptTalkSimulatorChatActivity.thumbnailUrl,
                    nickName ?: this@ScriptTalkSimulatorChatActivity.title,
                    this@ScriptTalkSimulatorChatActivity.thumbnailUrl,
                    roleId == viewModel?.myRoleId
                )
            }

            ivAdd.click {
                showMoreFunctionPanel()
            }

            // Restarting asks for confirmation first. Confirming runs ReloadViewModelAction with
            // this activity.
            tvMoreRefresh.click {
                ScriptRestartDialog.Builder(this@ScriptTalkSimulatorChatActivity)
                    .setOnConfirm(ReloadViewModelAction(this@ScriptTalkSimulatorChatActivity))
                    .show()

            }
        }
    }

    /**
     * Any script_refresh post, whatever its string, reloads the talk messages.
     */
    fun observeScriptRefresh() {
        EventBusHolder.get(EventKeys.script_refresh, String::class.java)
            .observe(this) { viewModel?.loadTalkMessages() }
    }

    private fun observeTipsAndRefresh() {
        // After tips are filled in, if the tip panel is still open, onKeyboardShow(true) scrolls
        // the list to the bottom without closing the panel.
        viewModel?.scriptTipList?.observe(this, FunctionObserver { tips: List<String>? ->
            showTipContent(tips)
            if (binding.llBottom.visibility == View.VISIBLE && !isMorePanelShowing) {
                onKeyboardShow(true)
            }
        })
        viewModel?.refreshState?.observe(this, FunctionObserver { state: Int? ->
            handleRefreshState(state!!)
        })
    }

    /**
     * Pay flow: unPayInfo picks a dialog or the pay popup by its code. Two event-bus keys
     * coordinate a follow-up notice.
     */
    private fun observePayInfo() {
        EventBusHolder.get(EventKeys.pay_coin_pop_show)
            .observe(this) {
                pendingWarningToast = true
            }
        viewModel?.unPayInfo?.observe(this, FunctionObserver { info: OrdersInfoBean ->
            val code = info.code
            // "40022" shows a one-button notice with the server message. "0" opens the pay popup
            // for payPackageId. Any other code shows a confirm/cancel dialog handled by
            // PayConfirmListener.
            if (code == "40022") {
                SureTitleDialog(this).setTitle("温馨提示").setContent(info.msg).show()
            } else if (code == "0") {
                ARouterUtils.jumpToPayPop(viewModel?.payPackageId, false, null)
            } else {
                SureCancelDialog(this).setTitle("温馨提示").setContent(info.msg)
                    .setListener(PayConfirmListener(this)).show()
            }
        })
        // The tip text arrives as the event payload and is shown only while pendingWarningToast is
        // set.
        EventBusHolder.get(EventKeys.pay_wechat_tip, String::class.java)
            .observe(this) {
                if (pendingWarningToast) {
                    SureTitleDialog(this).setTitle("温馨提示").setContent(it).show()
                }
            }
    }

    private fun bindInputActions() {
        // "Next" advances the script without player text. It starts the loading state, announces
        // the previous reply (an empty string if there is none), clears tips and sends a null
        // message with the flag false.
        chatAdapter.nextScriptClick = {
            if (chatAdapter.canAddMessage(chatAdapter.isLoading())) {
                chatAdapter.beginLoading()
                EventBusHolder.get(EventKeys.script_msg_send).post(viewModel?.sendMsgReplay ?: "")
                chatAdapter.clearNeedShowTips()
                viewModel?.sendMsg(null, false)
            }
        }
        // While the tip panel is open and its loading animation is still visible, a second tap
        // only shows a wait notice. Otherwise it requests new tips and opens the panel.
        binding.ivTip.click {
            if (binding.llBottom.visibility == View.VISIBLE && binding.llPagTip.visibility == View.VISIBLE) {
                UiHelper.logMessage("请稍后")
            } else {
                viewModel?.loadScriptTips()
                showTipPanel()
            }
        }
        // Replaces the selection with full-width brackets. Example: with "abcdef" and selection
        // 2..4, the text becomes "ab（）ef" and the cursor is set to 3, between the brackets.
        binding.ivBracket.setOnClickListener {
            // 1. 获取当前 Editable
            val editable = binding.etContent.text ?: return@setOnClickListener
            // 2. 当前游标位置
            val start = binding.etContent.selectionStart
            val end = binding.etContent.selectionEnd
            // 3. 将当前选中的文本（或空）替换为 “（）”
            editable.replace(start, end, "（）")
            // 4. 把光标挪到括号中间
            binding.etContent.setSelection(start + 1)
        }
    }

    /**
     * Shows the coin count now and again each time user info refreshes.
     */
    private fun bindUserCoinAndHistory() {
        bindCoinText()
        this.observeRefreshUserInfo { userInfo ->
            binding.tvDiamondCount.text = userInfo?.coin?.toPlainNumberString()
        }
        // finishRefresh runs even when history is null, so the header never stays spinning.
        viewModel?.historyChatList?.observe(this, FunctionObserver { history: List<ChatMessage>? ->
            binding.refreshLayout.finishRefresh()
            if (history != null) {
                // Older messages are prepended at index 0 of the view model's chatList. The range
                // insert below must use the same start and count, for example a page of 10 gives
                // positions 0..9.
                viewModel?.chatList?.addAll(0, history)
                // Every existing item moves down by history.size, so the adapter's last-reply
                // position is recomputed before notifying.
                chatAdapter.updateLastReplyPosition()
                chatAdapter.notifyItemRangeInserted(0, history.size)
            }
        })
    }

    private fun onLoadHistory(it: RefreshLayout) {
        viewModel?.getHistoryMsg()
    }

    /**
     * Called from onPause. It ends the current reply and remembers whether queued replies remain.
     * Only when none remain does it clear the multi-typing flag.
     */
    private fun updateTypingState() {
        chatAdapter.finishReply()
        hasPendingMultiReplies = viewModel?.pendingMultiReplies?.isNotEmpty() == true
        if (!hasPendingMultiReplies) {
            chatAdapter.isMultiTypingInProgress = false
        }
    }

    /**
     * Code 0 scrolls to the bottom, then after a 20 ms pause for the scroll restores panels
     * through onKeyboardHide. Code 1 adds a loading NPC item. Code 2 fills or resolves that item.
     * Other codes are ignored here.
     */
    private fun handleRefreshState(state: Int) {
        when (state) {
            0 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    chatAdapter.updateLastReplyPosition()
                    binding.rcv.scrollToBottom()
                    // 等列表滚动完成后再处理面板
                    delay(20)
                    onKeyboardHide()
                }
            }

            1 -> {
                chatAdapter.addLoadingNpcMessage(binding.rcv)
            }

            2 -> {
                // Revoke takes priority: the flag is reset and the last player message is
                // retracted. A non-empty reply fills the loading item. Anything else marks the
                // reply failed.
                if (viewModel?.sendMsgNeedRevoke == true) {
                    viewModel?.sendMsgNeedRevoke = false
                    chatAdapter.retractLastPlayerMessage(binding.rcv)
                } else if (!viewModel?.sendMsgReplay.isNullOrEmpty()) {
                    chatAdapter.setAiReplyOnLoadingItem(binding.rcv, viewModel?.msgReplayBean)
                    binding.rcv.scrollToBottom()
                } else {
                    chatAdapter.markReplyFailed(binding.rcv)
                }
            }
        }
    }

    private fun bindCoinText() {
        binding.tvDiamondCount.text = SessionManager.getUserInfo()?.coin?.toPlainNumberString()
    }

    /**
     * isNet is true, so a null thumbnail is not rejected by the first check in updateBackground.
     * It is still skipped while lastBackgroundUrl is also null.
     */
    private fun bindHeader() {
        binding.tvScriptRoleName.text = title
        binding.tvScriptRoleName.visibility = View.VISIBLE
        updateBackground(thumbnailUrl, true)
    }

    /**
     * Each of the three tip slots gets a copy button, a tap-to-send row and a detail button, all
     * bound to that slot's text view.
     */
    private fun bindTipPanel() {
        with(binding) {
            bindCopyTip(ivTipCopy1, tvTipContent1)
            bindCopyTip(ivTipCopy2, tvTipContent2)
            bindCopyTip(ivTipCopy3, tvTipContent3)
            bindSendTip(llContent1, tvTipContent1)
            bindSendTip(llContent2, tvTipContent2)
            bindSendTip(llContent3, tvTipContent3)
            bindTipDetail(ivTipDetail1, tvTipContent1)
            bindTipDetail(ivTipDetail2, tvTipContent2)
            bindTipDetail(ivTipDetail3, tvTipContent3)
        }
    }

    private fun bindSendTip(contentView: View, textView: TextView) {
        contentView.click(block = SendMessageClickHandler(textView, this))
    }

    private fun bindCopyTip(copyBtn: View, textView: TextView) {
        copyBtn.click(block = CopyTextToInputClickHandler(textView, this))
    }

    private fun bindTipDetail(detailBtn: View, textView: TextView) {
        detailBtn.click(block = ShowTipDialogClickHandler(textView, this))
    }

    /**
     * The adapter is always switched to group mode, with the title or an empty string, and then
     * fully rebound.
     */
    private fun setupGroupChat() {
        chatAdapter.isGroupChat = true
        chatAdapter.groupChatTitle = title ?: ""
        chatAdapter.notifyDataSetChanged()
    }

    private fun registerKeyboardListener() {
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout(this)
        }
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener!!)
    }

    /**
     * Detects the keyboard from layout changes. The keypad height is the root view height minus
     * the bottom of the visible frame. Example: root 2400 px with visible bottom 1500 gives 900,
     * which is above 2400 × 0.15 = 360, so the keyboard counts as visible.
     */
    private fun onGlobalLayout(activity: ScriptTalkSimulatorChatActivity) {
        val rect = Rect().apply { binding.root.getWindowVisibleDisplayFrame(this) }
        val screenHeight = binding.root.rootView.height
        val keypadHeight = screenHeight - rect.bottom
        val wasVisible = keyboardVisible
        keyboardVisible = keypadHeight > screenHeight * 0.15f
        // Skips the update when visibility is unchanged and the height moved less than 20 px. This
        // avoids reacting to every layout pass.
        if (keyboardVisible == wasVisible && abs(lastKeyboardHeight - keypadHeight) < 20) return
        lastKeyboardHeight = keypadHeight

        binding.ivScriptBg.setTopCropMatrix()
        // The list stays pushed up while either the keyboard or the bottom panel occupies the
        // space.
        binding.rcv.setInputPushed(if (keyboardVisible) true else binding.llBottom.visibility == View.VISIBLE)
        updateInputLayout(keyboardVisible)
    }

    /**
     * Applies only while the tip panel (not the more panel) is open. An empty or null list closes
     * the panel. Otherwise up to three tips fill the slots, and further tips are ignored.
     */
    private fun showTipContent(tips: List<String>?) {
        if (binding.llBottom.visibility == View.VISIBLE && !isMorePanelShowing) {
            if (tips.isNullOrEmpty()) {
                binding.ivTip.setImageResource(R.mipmap.chat_ico_ai01)
                binding.llBottom.visibility = View.GONE
            } else {
                // showTipPanel hid all three slots beforehand, so a slot without a tip stays
                // hidden. For example, two tips leave slot 3 gone.
                val tip1 = tips.getOrNull(0)
                tip1?.let {
                    binding.llContent1.visibility = View.VISIBLE
                    binding.tvTipContent1.text = it
                }
                val tip2 = tips.getOrNull(1)
                tip2?.let {
                    binding.llContent2.visibility = View.VISIBLE
                    binding.tvTipContent2.text = it
                }
                val tip3 = tips.getOrNull(2)
                tip3?.let {
                    binding.llContent3.visibility = View.VISIBLE
                    binding.tvTipContent3.text = it
                }
                binding.llPagTip.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the bottom panel in tip mode. It hides the keyboard, shows the loading animation until
     * tips arrive, and derives a panel color on first use.
     */
    private fun showTipPanel() {
        with(binding) {

            llMoreFunctionContent.visibility = View.GONE
            ivTip.setImageResource(R.mipmap.chat_ico_ai001)
            KeyboardUtils.hideSoftInput(this@ScriptTalkSimulatorChatActivity)
            llBottom.visibility = View.VISIBLE

            // The color is derived only while none has been applied: flat for "solid_color",
            // otherwise extracted from the thumbnail image. A null or empty URL leaves it unset.
            if (backgroundColor == null) {
                val url = this@ScriptTalkSimulatorChatActivity.thumbnailUrl
                when (url) {
                    "solid_color" -> applyBackgroundColor(BgMapStore.SOLID_BG_COLOR)
                    else -> {
                        if (!url.isNullOrEmpty()) {
                            ColorUtil.extractColorFromUrl(
                                this@ScriptTalkSimulatorChatActivity, url
                            ) { applyBackgroundColor(it) }
                        }
                    }
                }
            }

            llContent1.visibility = View.GONE
            llContent2.visibility = View.GONE
            llContent3.visibility = View.GONE
            llPagTip.visibility = View.VISIBLE
            isMorePanelShowing = false
            rcv.setInputPushed(true, true)
            // The 20 ms delay lets the visibility changes settle. The true argument keeps
            // onKeyboardShow from closing the panel that was just opened.
            lifecycleScope.launch {
                delay(20)
                onKeyboardShow(true)
            }
        }
    }

    /**
     * Plays queued multi-speaker replies one at a time, first in, first out. The adapter's
     * onMultiTypingFinished calls this again after each reply, so the queue drains one reply per
     * call. A null queue does nothing.
     */
    internal fun sendNextPendingReply() {
        viewModel?.pendingMultiReplies?.let { queue ->
            if (queue.isNotEmpty()) {
                // A missing reply becomes an empty string. A missing id falls back to the view
                // model's multiMsgId.
                val next = queue.removeAt(0)
                chatAdapter.addMultiAiReply(
                    binding.rcv,
                    next.reply ?: "",
                    next.senderAvatar,
                    next.senderName,
                    next.id ?: viewModel?.multiMsgId,
                    next.roleName,
                    next.actorName,
                    next.type,
                    next.roleId
                )
            } else {
                // An empty queue ends the chain: the typing flag is cleared and the reply is
                // finished.
                chatAdapter.isMultiTypingInProgress = false
                chatAdapter.finishReply()
            }
        }
    }

    /**
     * Drops all queued replies and ends any typing in progress. sendMsg calls this before adding a
     * new player message.
     */
    internal fun clearPendingReplies() {
        chatAdapter.finishReply()
        chatAdapter.isMultiTypingInProgress = false
        viewModel?.pendingMultiReplies?.clear()
    }

    /**
     * "solid_color" paints a flat color and applies it as the panel color. Any other value clears
     * the background color to transparent and loads the image in a coroutine on the main
     * dispatcher.
     */
    private fun updateBackground(userBg: String?, isNet: Boolean) {
        if (userBg == null && !isNet) return
        if (userBg == lastBackgroundUrl) return
        when (userBg) {
            "solid_color" -> {
                lastBackgroundUrl = userBg
                binding.ivScriptBg.setImageDrawable(null)
                binding.ivScriptBg.setBackgroundColor(BgMapStore.SOLID_BG_COLOR)
                applyBackgroundColor(BgMapStore.SOLID_BG_COLOR)
                return
            }
        }
        lastBackgroundUrl = userBg
        binding.ivScriptBg.setBackgroundColor(0x00000000)
        lifecycleScope.launch(
            Dispatchers.Main,
            block = ScriptTalkSimulatorChatActivityUpdateImgClosure(userBg, this)
        )
    }

    /**
     * With the keyboard up, the side icons hide, the bracket button shows, and the input grows to
     * 4 lines with the 13dp padding. With it down, the input is limited to 2 lines with a 60dp
     * minimum height and no vertical padding.
     */
    private fun updateInputLayout(isKeyboardVisible: Boolean) {
        with(binding.etContent) {
            if (isKeyboardVisible) {
                binding.llInputIcons.visibility = View.GONE
                binding.ivBracket.visibility = View.VISIBLE
                minHeight = 0
                maxLines = 4
                minLines = 1
                setPadding(paddingLeft, statusBarInsetTop, paddingRight, statusBarInsetBottom)
                onKeyboardShow()
            } else {
                binding.llInputIcons.visibility = View.VISIBLE
                binding.ivBracket.visibility = View.GONE
                minHeight = inputMinHeight
                maxLines = 2
                minLines = 1
                setPadding(paddingLeft, 0, paddingRight, 0)
                onKeyboardHide()
            }
        }
    }

    /**
     * Disables pull-to-refresh and hides the attribute panel. The bottom panel is closed quietly
     * unless showBottom is true. After 20 ms the list scrolls to its bottom.
     */
    fun onKeyboardShow(showBottom: Boolean = false) {
        binding.rcv.onKeyboardShow()
        binding.refreshLayout.setEnableRefresh(false)
        binding.llPanelAttributes.visibility = View.GONE
        if (!showBottom) {
            hideBottomPanelQuietly()
        }
        lifecycleScope.launch {
            delay(20)
            binding.rcv.scrollToBottom()
        }
    }

    /**
     * Attributes and pull-to-refresh come back only when the bottom panel is closed, and refresh
     * also needs the keyboard to be down. The list is told 30 ms later.
     */
    private fun onKeyboardHide() {
        if (binding.llBottom.visibility != View.VISIBLE) {
            showPanelAttributes(viewModel?.panelAttributes?.value)
            if (!keyboardVisible) binding.refreshLayout.setEnableRefresh(true)
        }
        lifecycleScope.launch {
            delay(30)
            binding.rcv.onKeyboardHide()
        }
    }

    /**
     * Unlike hideBottomPanel, this neither hides the keyboard nor re-enables refresh. It is used
     * when the keyboard is taking over the space.
     */
    private fun hideBottomPanelQuietly() {
        with(binding) {
            if (llBottom.visibility != View.VISIBLE) return
            ivTip.setImageResource(R.mipmap.chat_ico_ai01)
            llBottom.visibility = View.GONE
            llMoreFunctionContent.visibility = View.GONE
            isMorePanelShowing = false
            rcv.onInputRestore()
            if (!keyboardVisible) {
                showPanelAttributes(viewModel?.panelAttributes?.value)
            }
        }
    }

    /**
     * Always clears the old rows first. The panel stays hidden when there are no items, when the
     * keyboard is up or when the bottom panel is open. Otherwise it inflates one row per item, for
     * example label "HP" shown as "【HP】".
     */
    fun showPanelAttributes(items: List<PanelAttributeBean>?) {
        val container = binding.llPanelAttributes
        val content = binding.llPanelAttributesContent
        content.removeAllViews()

        if (items.isNullOrEmpty() || keyboardVisible || binding.llBottom.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            return
        }

        container.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(this)
        items.forEach { item ->
            val row = inflater.inflate(com.melnobex.qifo.R.layout.item_simulator_panel_attribute, content, false)
            val tvLabel = row.findViewById<TextView>(com.melnobex.qifo.R.id.tv_panel_label)
            val tvValue = row.findViewById<MarqueeTextView>(com.melnobex.qifo.R.id.tv_panel_value)
            tvLabel.text = "【${item.label}】"
            tvValue.text = item.valueText
            content.addView(row)
        }
    }

    /**
     * hideBottomPanel runs first to reset any tip state. The more-function content then reopens
     * the bottom panel with refresh disabled and the list pushed up.
     */
    private fun showMoreFunctionPanel() {
        hideBottomPanel()
        with(binding) {
            ivTip.setImageResource(R.mipmap.chat_ico_ai01)
            llContent1.visibility = View.GONE
            llContent2.visibility = View.GONE
            llContent3.visibility = View.GONE
            llPagTip.visibility = View.GONE
            llMoreFunctionContent.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(this@ScriptTalkSimulatorChatActivity)
            llBottom.visibility = View.VISIBLE
            isMorePanelShowing = true
            rcv.setInputPushed(true, true)
            refreshLayout.setEnableRefresh(false)
            lifecycleScope.launch {
                delay(20)
                onKeyboardShow(true)
            }
        }
    }

    /**
     * Non-private entry point that lets other classes close the panel.
     */
    internal fun closeBottomPanel() {
        hideBottomPanel()
    }

    /**
     * Returns at once when the panel is already closed. The keyboard is hidden each time. Refresh
     * and attributes return only if the keyboard was not visible at the last layout check.
     */
    private fun hideBottomPanel() {
        with(binding) {
            if (llBottom.visibility != View.VISIBLE) return
            ivTip.setImageResource(R.mipmap.chat_ico_ai01)
            llBottom.visibility = View.GONE
            llMoreFunctionContent.visibility = View.GONE
            isMorePanelShowing = false
            rcv.onInputRestore()
            KeyboardUtils.hideSoftInput(this@ScriptTalkSimulatorChatActivity)
            if (!keyboardVisible) {
                refreshLayout.setEnableRefresh(true)
                showPanelAttributes(viewModel?.panelAttributes?.value)
            }
        }
    }

    /**
     * Repeating the same color is a no-op. midColor keeps the RGB but sets alpha to 0, for example
     * 0xFF336699 becomes 0x00336699. The top strip is solid at its top edge and fades out
     * downward, and the bottom strip is the mirror image.
     */
    internal fun applyBackgroundColor(solidColor: Int) {
        if (backgroundColor != null && solidColor == backgroundColor) return
        backgroundColor = solidColor
        val midColor = solidColor and 0x00FFFFFF
        // These binding views are nullable, so they exist only in some layout variants and are
        // skipped when absent.
        binding.ivScriptBgTop?.apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(midColor, solidColor)
            )
            visibility = View.VISIBLE
        }
        binding.ivScriptBgBottom?.apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(midColor, solidColor)
            )
            visibility = View.VISIBLE
        }
        binding.llBottom.setBackgroundColor(solidColor)
    }


    /**
     * Also rerun from onNewIntent. The adapter receives the view model's chatList, and later
     * inserts into that list are followed by notifyItem calls in this class.
     */
    private fun loadScriptData() {
        bindHeader()
        bindTipPanel()
        if (!gameId.isNullOrEmpty()) {
            viewModel?.gameId = gameId ?: ""
        }
        setupGroupChat()
        viewModel?.loadTalkMessages()
        chatAdapter.setData(viewModel?.chatList)
    }

    fun observeMultiPlayback() {
        chatAdapter.onMultiTypingFinished = { sendNextPendingReply() }
        viewModel?.refreshState?.observe(this, FunctionObserver { state: Int? ->
            if (state != null && state == 3) {
                chatAdapter.updateLastReplyPosition()
                binding.rcv.scrollToBottom()
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = ScriptTalkSimulatorChatActivityObserveMultiPlaybackClosure(this)
                )
            }
        })
        // The emitted count is ignored. Each emission copies the player's role name and id into
        // the adapter and scrolls to the bottom.
        viewModel?.chatListRefreshCount?.observe(this, FunctionObserver { _: Int? ->
            chatAdapter.myRoleName = viewModel?.myRoleName
            chatAdapter.myRoleId = viewModel?.myRoleId
            chatAdapter.updateLastReplyPosition()
            binding.rcv.scrollToBottom()
        })
    }

    fun observePanelAttributes() {
        viewModel?.panelAttributes?.observe(this, FunctionObserver { items: List<PanelAttributeBean>? ->
            showPanelAttributes(items)
        })
    }

    /**
     * Back first closes an open bottom panel. Only when the panel is closed does it leave the
     * screen.
     */
    override fun onBackPressed() {
        val llBottom = binding.llBottom
        val isBottomPanelVisible = llBottom.visibility == View.VISIBLE

        if (isBottomPanelVisible) {
            hideBottomPanel()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Removes the layout listener and replaces every adapter callback with a no-op, so the adapter
     * no longer calls into this activity. It also stops typing, empties the reply queue and turns
     * simulator mode off.
     */
    override fun onDestroy() {
        globalLayoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        chatAdapter.nextScriptClick = { }
        chatAdapter.setMaskLayerListener { }
        chatAdapter.introClick = { }
        chatAdapter.reportBarClick = { }
        chatAdapter.npcHeadClick = { _, _, _ -> }
        chatAdapter.errorReSend = { }
        chatAdapter.onMultiTypingFinished = null
        chatAdapter.isMultiTypingInProgress = false
        chatAdapter.finishReply()
        viewModel?.pendingMultiReplies?.clear()
        CopyWindowManager.isSimulatorMode = false
        super.onDestroy()
    }


    /**
     * The new intent is stored and the arguments are re-injected before reloading. The data is
     * reloaded only when the new gameId is non-empty.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if (!gameId.isNullOrEmpty()) {
            loadScriptData()
        }
    }

    /**
     * Records whether replies are still queued before tips are cleared, so onResume can continue
     * playback.
     */
    override fun onPause() {
        super.onPause()
        updateTypingState()
        chatAdapter.clearNeedShowTips()
    }

    /**
     * A new resume cancels any pending pay notice and rereads the coin count. Queued replies
     * continue after 200 ms if any were left at pause.
     */
    override fun onResume() {
        super.onResume()
        pendingWarningToast = false
        bindCoinText()
        if (hasPendingMultiReplies) {
            hasPendingMultiReplies = false
            lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                sendNextPendingReply()
            }
        }
    }

    /**
     * Explicit text, such as a resent message, takes priority over the input. With both empty it
     * shows a notice and sends nothing. The steps are: announce the previous reply, clear the
     * input and tips, drop queued replies, append the player message, notify its position, then
     * request the reply.
     */
    @SingleClick
    fun sendMsg(text: String? = null) {
        val content = binding.etContent
        val msgContent = content.text.toString()
        var msg = text
        if (msg.isNullOrEmpty()) {
            if (msgContent.isEmpty()) {
                UiHelper.logMessage("请自由输入内容")
                return
            }
            msg = msgContent
        }
        EventBusHolder.get(EventKeys.script_msg_send).post(viewModel?.sendMsgReplay ?: "")
        binding.etContent.setText("")
        chatAdapter.clearNeedShowTips()
        clearPendingReplies()
        chatAdapter.finishReply()
        viewModel?.addPlayerMessage(msg)
        // The player message was just appended, so the last index is its position. 0 is the
        // fallback when there is no view model.
        val last = viewModel?.chatList?.lastIndex ?: 0
        chatAdapter.notifyItemInserted(last)
        viewModel?.sendMsg(msg)
    }

    companion object
}

/*
 * Runs the chat screen for one script conversation around a subclass-supplied adapter and view
 * groups that share the same ids, and handles input, suggestion tips, rewrite, regenerate, payment
 * prompts, keyboard handling and background color. Setup is split across the base activity's
 * afterInjectViews, initViews and initData hooks: setupUi builds the views, setupObservers
 * registers listeners, and loadScriptData issues the requests, which onNewIntent repeats after
 * fresh route injection. Sending goes through sendMsg, which appends to the view model's chatList
 * and asks it to send. The view model's refreshState then moves the adapter's loading item through
 * handleRefreshState. One bottom container holds either the tip list or the more-function panel,
 * tracked by moreFunctionShown, while a global layout listener infers keyboard visibility and
 * reshapes the input box.
 */
package com.melnobex.qifo.view

import app.lifecycle.whenStarted
import android.annotation.SuppressLint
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
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.header.ClassicsHeader
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.exts.observeRefreshUserInfo
import com.melnobex.qifo.exts.scrollToRealBottom as scrollToBottom
import com.melnobex.qifo.exts.setTopCropMatrix
import com.melnobex.qifo.exts.setupAutoTopCrop
import com.melnobex.qifo.model.ScripLikeBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.SpecialModeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ChatModeStyler
import com.melnobex.qifo.utils.ColorUtil
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.adapter.BaseTalkMsgAdapter
import com.melnobex.qifo.viewmodel.BaseScriptTalkViewModel
import com.melnobex.qifo.widget.dialog.ScriptIntroDialog
import app.device.AppSettings as AppConfig
import app.device.AppSettings
import app.device.UiHelper
import dialog.SureCancelDialog
import dialog.ConfirmListener as SureCancelDialogListener
import dialog.SureTitleDialog
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.member.NightModeListener
import app.dialog.member.NightModeMemberDialog
import ext.clickDebounce as onSingleClick
import kotlin.math.abs

/**
 * 剧本对话页面基类。
 */
abstract class BaseScriptTalkActivity<VB : ViewDataBinding, VM : BaseScriptTalkViewModel>(
    inflate: (LayoutInflater) -> VB
) : BaseAppBVMActivity<VB, VM>(inflate) {

    /**
     * Adapter used by every flow here; its callback lambdas are assigned in setupUi and
     * bindInputActions and replaced with empty ones in onDestroy.
     */
    abstract val talkAdapter: BaseTalkMsgAdapter
    /**
     * Hook called at the end of loadScriptData, right after the adapter receives the view model's
     * chatList, so it also runs again on each onNewIntent that carries a script id.
     */
    open fun onAdapterBound() {}

    /** 子类是否启用“回复”逻辑。false 时不广播回复 */
    protected open val isReplyEnabled: Boolean
        get() = true

    /**
     * Data loading is kept apart from setupUi so onNewIntent can repeat it without wiring the
     * listeners a second time.
     */
    override fun initData() {
        loadScriptData()
    }

    override fun initViews() {
        setupObservers()
    }

    /**
     * Filled by ARouter injection; setupUi finishes the screen when it is null or empty, and
     * onNewIntent re-injects it and stops before reloading when it is empty.
     */
    @JvmField
    @Autowired
    var scriptId: String? = null

    /**
     * Optional script data passed by the route; when present, loadScriptData seeds the view model
     * with it instead of requesting details with false, and its name, images and id feed the
     * header, adapter and background store.
     */
    @JvmField
    @Autowired
    var scriptBean: ScriptBean? = null

    @JvmField
    @Autowired(name = "thumbnailUrl")
    var thumbnailUrl: String? = null

    // 子类统一在 xml 布局里使用相同 id，才能在这里走同一套交互逻辑。
    abstract val headerBinding: HeaderGroup
    /**
     * Holds the chat list rcv, the refresh layout, the background image and the optional gradient
     * views that the rest of the class drives.
     */
    abstract val bodyBinding: LayoutGroup
    protected abstract val bottomBinding: TipPanelGroup
    abstract val inputBinding: InputGroup
    protected abstract val moreFunctionBinding: MoreFunctionPanelGroup
    /**
     * Nullable, so for subclasses without a rewrite box every rewrite step is skipped through safe
     * calls.
     */
    protected abstract val rewriteBinding: RewriteGroup?
    protected abstract val dialogHolder: DrawerGroup
    /**
     * Handed to the adapter in setupUi as the asset for its loading item.
     */
    protected abstract val loadingPagAssetName: String

    /**
     * Vertical padding applied to the input box only while the keyboard is up; adjustInputLayout
     * sets it back to 0 when the keyboard hides.
     */
    val topPaddingPx by lazy { SizeUtils.dp2px(13f) }

    override fun afterInjectViews(savedInstanceState: Bundle?) {
        setupUi()
    }

    val bottomPaddingPx by lazy { SizeUtils.dp2px(13f) }
    /**
     * Minimum input height while the keyboard is hidden; it drops to 0 while the keyboard is shown
     * so the box can shrink to one line.
     */
    val minInputHeight by lazy { SizeUtils.dp2px(50f) }
    /**
     * Heights for viewBootom chosen by maskLayerListener: 60dp when the adapter reports true, 90dp
     * when it reports false.
     */
    val bottomExpandedHeight by lazy { SizeUtils.dp2px(60f) }
    val bottomCollapsedHeight by lazy { SizeUtils.dp2px(90f) }
    /**
     * Last color applied by applyScriptBackgroundColor; null means none yet, and in that case
     * showTipPanel derives a color before showing the panel.
     */
    var bgColor: Int? = null
        private set

    // 记录当前加载的背景URL，防止重复加载
    private var currentBgUrl: String? = null

    /**
     * Builds the UI once. It exits early without a script id, then wires the header, refresh, list
     * touch handling, send button, tip animations, background color and adapter callbacks, and
     * ends with onSetupComplete.
     */
    @SuppressLint("WrongConstant")
    protected fun setupUi() {
        // Prevent running without a script id.
        if (scriptId.isNullOrEmpty()) {
            // Reuse unified toast entry for a consistent error hint.
            UiHelper.logMessage("剧本不存在，请稍后重试")
            // finish only requests closing; the return below is what keeps the rest of setup from
            // running without an id.
            finish() //  立即关闭
            return
        }
        // Applies the stored half-screen setting at startup; later changes arrive through the
        // half_screen_mode_refresh event in bindUserInfoObservers.
        setHalfScreenMode(AppSettings.isHalfScreenMode())
        with(headerBinding) {
            // The right title button hides the keyboard before opening the drawer dialog, so the
            // two are never shown together from this path.
            titleBar?.setRightClick {
                KeyboardUtils.hideSoftInput(this@BaseScriptTalkActivity)
                dialogHolder.dialog.show()
            }
            clScriptDetail?.onSingleClick {
                ARouterUtils.jumpToScriptDetail(
                    scriptId, scriptBean?.img_url
                )
            }
        }
        with(bodyBinding) {
            // 刷新头
            refreshLayout.apply {
                setRefreshHeader(ClassicsHeader(context))
                // Pull-to-refresh loads older history; the result comes back through
                // historyChatList, which finishes the refresh and prepends the messages.
                setOnRefreshListener { viewModel?.getHistoryMsg(scriptId) }
                // 禁用加载更多
                setEnableLoadMore(false)
            }
            // 聊天列表
            rcv.apply {
                val linearLayoutManager = LinearLayoutManager(this@BaseScriptTalkActivity, RecyclerView.VERTICAL, false)
                // stackFromEnd keeps a short conversation anchored at the bottom, next to the
                // input.
                linearLayoutManager.stackFromEnd = true
                // 面板显示时，触摸列表先收起面板并消费事件
                setOnTouchListener { _, _ ->
                    if (bottomBinding.llBottom.visibility != View.VISIBLE) {
                        // Returning false lets the list handle the touch normally when no panel is
                        // open; the true branch consumes the touch after closing the panel, so
                        // that touch never scrolls the list.
                        false
                    } else {
                        hideBottomPanel()
                        true
                    }
                }
                // The start of a gesture also closes the panel; hideBottomPanel does nothing when
                // the panel is already gone.
                onGestureStarted = {
                    // 🔧 手势开始：如果面板显示，立即隐藏
                    hideBottomPanel()
                }

                layoutManager = linearLayoutManager
                adapter = talkAdapter
                // The sender avatar, name and script id are handed to the adapter here and again
                // in onNewIntent, since a new intent may carry another script.
                talkAdapter.onSenderInfoUpdated(
                    scriptBean?.smallUrl,
                    scriptBean?.name
                )
                talkAdapter.scriptId = scriptId
            }
            // Pull-to-refresh follows the half-screen mask; updateRefreshEnabled turns it off only
            // when half mode is on and the mask is expanded.
            bodyBinding.rcv.onHalfExpandedChanged = { updateRefreshEnabled() }
            // Keyboard detection is registered here once and removed in onDestroy.
            registerKeyboardListener()
            inputBinding.ivSend.onSingleClick {
                // checkCanSend receives the adapter's loading flag; when it returns false, nothing
                // is hidden or sent.
                if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                    hideBottomPanel()
                    sendMsg()
                }
            }
            talkAdapter.loadingPagAssetName = loadingPagAssetName
            bottomBinding.apply {
                // The three loading animations start once here; showTipPanel and showTipList later
                // show or hide llPagTip to switch between loading and ready suggestions.
                pagTip1.setScaleMode(1)
                pagTip1.playAsset("loading_script_tip.pag")
                pagTip2.setScaleMode(1)
                pagTip2.playAsset("loading_script_tip.pag")
                pagTip3.setScaleMode(1)
                pagTip3.playAsset("loading_script_tip.pag")
            }
            // The tint is extracted from the script cover in a callback;
            // applyScriptBackgroundColor ignores it if that color is already applied.
            scriptBean?.img_url?.let {
                ColorUtil.extractColorFromUrl(
                    this@BaseScriptTalkActivity, it
                ) { bgColor ->
                    applyScriptBackgroundColor(bgColor)
                }
            }

            // The adapter reports a mask state; true picks the shorter 60dp spacer under the input
            // and false the 90dp one.
            talkAdapter.maskLayerListener = {
                inputBinding.viewBootom.apply {
                    val layoutParams = inputBinding.viewBootom.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = if (it) bottomExpandedHeight else bottomCollapsedHeight
                    this.layoutParams = layoutParams
                }
            }
            talkAdapter.userInfoSetClick = {
                ARouterUtils.jumpToIdentitySetting(
                    scriptId, viewModel?.scriptUserInfoBean?.value, scriptBean
                )
            }
            // A failed message is resent through sendMsg with its own text, so the input box is
            // not read.
            talkAdapter.errorReSend = {
                // ✅ 点击重新发送时，检查是否允许发送
                if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                    sendMsg(it)
                }
            }
            talkAdapter.introClick = {
                scriptBean?.let { data ->
                    ScriptIntroDialog.Builder(this@BaseScriptTalkActivity).setName(data.name)
                        .setIntro(data.getIntro())
                        .show()
                }
            }
            onSetupComplete()
        }
    }

    /**
     * Requests everything the screen shows for the current scriptId; it runs from initData and
     * again from onNewIntent, so each request here is issued again for a new intent.
     */
    private fun loadScriptData() {
        // 子类通过 isReplyEnabled 决定是否开启回复逻辑
        viewModel?.notifyMsgListOnSend = isReplyEnabled
        bindTipPanelActions()
        // Header text and the saved background come from the injected scriptBean, which may still
        // be null at this point.
        updateHeaderInfo()
        // 获取消息列表
        viewModel?.getTalkMsgList(scriptId)
        // 获取详细信息
        viewModel?.getScriptDetailInfo(scriptId, true)
        // 检查剧本详情
        if (scriptBean != null){
            // With a passed-in bean, the author id and the bean are seeded directly and only the
            // request with true above is made; without one, a second detail request with false
            // follows.
            viewModel?.authorId = scriptBean?.uid
            viewModel?.scriptBean?.postValue(scriptBean)
        }else{
            viewModel?.getScriptDetailInfo(scriptId, false)
        }
        // 获取用户信息
        viewModel?.getScriptUserSetting(scriptId)
        // After this, code elsewhere changes viewModel.chatList directly and then calls only
        // notifyItemInserted or notifyItemRangeInserted on the adapter.
        talkAdapter.setData(viewModel?.chatList)
        onAdapterBound()
    }

    open fun onSetupComplete() {}

    /**
     * Each of the three tip rows gets copy, send and expand handlers bound to its own text view;
     * subclasses may replace this set.
     */
    protected open fun bindTipPanelActions() {
        bottomBinding.apply {
            bindTipCopyClick(ivTipCopy1, tvTipContent1)
            bindTipCopyClick(ivTipCopy2, tvTipContent2)
            bindTipCopyClick(ivTipCopy3, tvTipContent3)
            bindTipContentClick(llContent1, tvTipContent1)
            bindTipContentClick(llContent2, tvTipContent2)
            bindTipContentClick(llContent3, tvTipContent3)
            bindTipDetailClick(ivTipDetail1, tvTipContent1)
            bindTipDetailClick(ivTipDetail2, tvTipContent2)
            bindTipDetailClick(ivTipDetail3, tvTipContent3)
        }
    }

    protected open fun onAfterSetup() {}

    /**
     * Registers the listeners in a fixed sequence and then calls onAfterSetup; bindPayObservers is
     * not in this sequence, so it is left for subclasses to call.
     */
    protected fun setupObservers() {
        bindUserInfoObservers()
        bindScriptObservers()
        bindInputActions()
        bindMessageObservers()
        bindRewriteObservers()
        bindUserStateObservers()
        onAfterSetup()
    }

    protected open fun bindUserInfoObservers() {
        // Half-screen changes made elsewhere are applied to the list while the screen is open.
        EventBusHolder.event(EventKeys.half_screen_mode_refresh, Boolean::class.java).observe(this) {
            setHalfScreenMode(it)
        }
        observeRefreshUserInfo { info ->
            info?.getModelName().let {
                dialogHolder.dialog.updateModelInfo(
                    it ?: "请选择模式",
                    it.isNullOrEmpty()
                )
            }
        }
    }

    protected fun bindScriptObservers() {
        EventBusHolder.event(EventKeys.script_refresh, String::class.java).observe(this) {
            // Only refresh events for this script reload the message list; events for other ids
            // are ignored.
            if (it == scriptId) {
                viewModel?.getTalkMsgList(scriptId)
            }
        }
        EventBusHolder.event(EventKeys.script_script_like_refresh, ScripLikeBean::class.java).observe(this) {
            if (scriptId == it.scriptId) {
                // Keeps the local follow flag in step with like changes, using 1 for liked and 0
                // for not liked.
                scriptBean?.follow = if (it.isLike) 1 else 0
            }
        }
    }

    protected fun bindMessageObservers() {
        // New suggestions fill the tip panel; showTipList ignores them if the panel was closed or
        // switched to more functions in the meantime.
        viewModel?.scriptTipList?.observe(this, Observer {
            showTipList(it)
            // 🔧 只有输入板打开时，才重新布局
            if (bottomBinding.llBottom.visibility == View.VISIBLE && !moreFunctionShown) {
                // Passing true keeps the panel open while the list scrolls to the bottom again for
                // the new panel height.
                onKeyboardShow(true)  // 重新调整滚动
            }
        })

        // The refresh codes are 1 for loading, 0 for reset and 2 for send finished;
        // handleRefreshState maps each of them.
        viewModel?.refreshState?.observe(this, Observer {
            handleRefreshState(it)
        })

        EventBusHolder.event(EventKeys.script_msg_rebuild, String::class.java).observe(this) {
            // Rebuilding needs the adapter's last message; without one, only a hint asking the
            // user to choose again is shown.
            val lastBean = talkAdapter.lastBean
            if (lastBean == null) {
                UiHelper.logMessage("请重新选择")
            } else if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                viewModel?.postMsgRebuild(scriptId, lastBean.id, lastBean)
            }
        }
    }

    /**
     * Maps the view model's refresh code onto the adapter. 1 shows the loading item; 0 clears the
     * adapter, scrolls and restores the input after 20 ms; 2 settles the pending reply. Any other
     * value does nothing.
     */
    fun handleRefreshState(state: Int) {
        when (state) {
            1 -> talkAdapter.startLoading(bodyBinding.rcv)
            0 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    talkAdapter.resetAll()
                    scrollToBottomDeferred()
                    // The 20 ms pause puts onKeyboardHide after the scroll queued by
                    // scrollToBottomDeferred has had a chance to run.
                    delay(20L)
                    onKeyboardHide()
                }
            }

            2 -> {
                onPrepareSend()
                // A revoked send drops the loading item and clears the flag, so the next reply is
                // handled normally.
                if (viewModel?.sendMsgNeedRevoke == true) {
                    viewModel?.sendMsgNeedRevoke = false
                    talkAdapter.removeLoadingItem(bodyBinding.rcv)
                } else {
                    // Non-empty reply text fills the loading item, and the list is scrolled down;
                    // null or empty reply text marks the item as failed instead.
                    if (!viewModel?.getSendMsgReplay().isNullOrEmpty()) {
                        talkAdapter.setAiReplyOnLoadingItem(
                            bodyBinding.rcv,
                            viewModel?.msgReplayBean
                        )
                        scrollToBottomDeferred()
                    } else {
                        talkAdapter.handleReplyFailure(bodyBinding.rcv)
                    }
                }
            }
        }
    }

    /**
     * Wires the rewrite box. Send checks the text and calls rewriteLastMsg, close hides the box,
     * and a rewriteState of 1 applies the edit to the last message.
     */
    protected fun bindRewriteObservers() {
        rewriteBinding?.llRewrite?.onSingleClick { }
        rewriteBinding?.ivRewriteSend?.onSingleClick {
            val msg = rewriteBinding?.etRewrite?.text?.trim().toString()
            if (msg.isEmpty()) {
                UiHelper.logMessage("请输入您要改写后的内容")
                return@onSingleClick
            }
            // Without a last message, the list is reloaded instead of rewriting, and the user has
            // to tap send again.
            val lastBean = talkAdapter.lastBean
            if (lastBean == null) {
                // 重新获取
                viewModel?.getTalkMsgList(scriptId)
                return@onSingleClick
            }
            viewModel?.rewriteLastMsg(lastBean.id, msg)
        }
        rewriteBinding?.ivRewriteClose?.onSingleClick {
            rewriteBinding?.llRewrite?.visibility = View.INVISIBLE
            scrollToBottom(bodyBinding.rcv)
            rewriteBinding?.etRewrite?.let {
                KeyboardUtils.hideSoftInput(it)
            }
        }

        viewModel?.rewriteState?.observe(this, Observer { code ->
            if (code == 1) {
                // The edited text is read from the box again when success arrives, so the adapter
                // receives whatever the box holds at that moment.
                val msg = rewriteBinding?.etRewrite?.text?.trim().toString()
                rewriteBinding?.llRewrite?.visibility = View.INVISIBLE
                talkAdapter.setRewriteLastMsg(msg)
                scrollToBottom(bodyBinding.rcv)
                rewriteBinding?.etRewrite?.let { KeyboardUtils.hideSoftInput(it) }
                // 发送通知到其他组件，以便更新数据
                postSendMessageEvent(null)
            }
        })

        // A rebuilt message is removed and sent again. An empty message triggers a send with null
        // text and false; otherwise its text goes through sendMsg.
        viewModel?.rebuildBean?.observe(this, Observer {
            it ?: return@Observer
            if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                talkAdapter.removeItem(it)
                // ✅ 重新生成时也传递消息
                if (it.msg.isNullOrEmpty()) {
                    postSendMessageEvent(viewModel?.getSendMsgReplay())
                    viewModel?.sendMsg(scriptId, null, false)
                } else
                    sendMsg(it.msg)
            }
        })

        EventBusHolder.event(EventKeys.script_msg_rewrite, String::class.java).observe(this) {
            // Rewrite opens with the last message prefilled, the cursor at its end and the
            // keyboard shown.
            val lastMsg = talkAdapter.lastMsg
            rewriteBinding?.llRewrite?.visibility = View.VISIBLE
            rewriteBinding?.etRewrite?.let { editText ->
                editText.setText(lastMsg)
                editText.setSelection(lastMsg.length)
                editText.requestFocus()
                KeyboardUtils.showSoftInput(editText)
            }
        }
        EventBusHolder.event(EventKeys.script_msg_revoke, String::class.java).observe(this) { text ->
            whenStarted(this) {
                // The revoked text is placed into the loading item and also stored as the reply on
                // the view model's msgReplayBean.
                if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                    // ✅ 发送到 loading 项
                    talkAdapter.setSendMessageOnLoadingItem(bodyBinding.rcv, text)
                    viewModel?.msgReplayBean?.reply = text
                }
            }
        }

        EventBusHolder.stickyEvent(EventKeys.double_card_refresh).observe(this) {
            viewModel?.getScriptDetailInfo(scriptId, true)
        }
    }

    /**
     * Turns the unpaid-info result into a prompt: code "40022" shows a plain notice, "0" opens the
     * pay popup directly, and any other code asks for confirmation before opening it.
     */
    protected fun bindPayObservers() {
        EventBusHolder.stickyEvent(EventKeys.pay_coin_pop_show).observe(this) {
            // payCoinPopShown is set by this event and cleared in onResume; the pay_wechat_tip
            // notice below is shown only while it is set.
            payCoinPopShown = true
        }
        viewModel?.unPayInfo?.observe(this, Observer {
            it ?: return@Observer
            when (it.code) {
                "40022" -> {
                    SureTitleDialog(this).setTitle("温馨提示").setContent(it.msg).show()
                }

                "0" -> {
                    ARouterUtils.jumpToPayPopInvoke(viewModel?.payPackageId, false, null)
                }

                else -> {
                    SureCancelDialog(this).setTitle("温馨提示").setContent(it.msg)
                        .setListener(object : SureCancelDialogListener {
                            override fun onClickCancel() {
                            }

                            override fun onConfirm() {
                                ARouterUtils.jumpToPayPop(viewModel?.payPackageId, true, null)
                            }
                        }).show()
                }
            }
        })

        EventBusHolder.event(EventKeys.pay_wechat_tip, String::class.java).observe(this) { msg ->
            if (payCoinPopShown) {
                SureTitleDialog(this).setTitle("温馨提示").setContent(msg).show()
            }
        }
    }

    protected fun bindInputActions() {
        // Continuing the story sends a message with no text after resetting the loading state,
        // posting the current reply to listeners and dismissing the tip.
        talkAdapter.nextScriptClick = {
            if (talkAdapter.checkCanSend(talkAdapter.isLoading)) {
                talkAdapter.resetLoadingState()
                postSendMessageEvent(viewModel?.getSendMsgReplay())
                talkAdapter.dismissTip()
                viewModel?.sendMsg(scriptId, null, false)
            }
        }
        bottomBinding.ivTip.onSingleClick {
            // A second tap while the panel still shows the loading animation only shows a wait
            // hint, so suggestions are not requested twice.
            if (bottomBinding.llBottom.visibility == View.VISIBLE && bottomBinding.llPagTip.visibility == View.VISIBLE) {
                UiHelper.logMessage("请稍后")
                return@onSingleClick
            }
            // The request is made before the panel opens; the results arrive in showTipList
            // through scriptTipList.
            requestSuggestion()
            showTipPanel()
        }
        inputBinding.ivBracket.setOnClickListener {
            // 在光标处插入一对括号，并把光标放在括号中间
            val text = inputBinding.etContent.text ?: return@setOnClickListener
            val selectionStart = inputBinding.etContent.selectionStart
            text.replace(selectionStart, inputBinding.etContent.selectionEnd, "（）")
            inputBinding.etContent.setSelection(selectionStart + 1)
        }
    }

    /**
     * By default, suggestions are based on the adapter's last message text; subclasses can change
     * the source through lastMsgText.
     */
    protected open fun requestSuggestion() {
        viewModel?.getScriptTipList(lastMsgText)
    }

    protected fun bindUserStateObservers() {
        EventBusHolder.stickyEvent(EventKeys.script_user_info_refresh).observe(this) {
            whenStarted(this) {
                viewModel?.getScriptUserSetting(scriptId)
            }
        }
        viewModel?.scriptUserInfoBean?.observe(this, Observer {
            // A stored solid-color choice wins over any image: the background stays solid, and the
            // user background is not stored.
            if (BgMapStore.getBgColor(scriptBean?.id) == SOLID_BG_KEY) {
                //当前为纯色 强制更新纯色

                updateImg(SOLID_BG_KEY, false)
                talkAdapter.userInfo = it
                dialogHolder.dialog.updateInfo(scriptBean, it)
            } else {

                // Otherwise the user's own background, or the cover when there is none, is saved
                // for this script and loaded as a network image with top crop.
                var bg = it?.userBg
                if (bg == null) bg = scriptBean?.img_url
                BgMapStore.putBg(scriptBean?.id, bg)
                // 加载图片 + 自动 TopCrop
                updateImg(it?.userBg ?: scriptBean?.img_url, true)
                bodyBinding.ivScriptBg.setupAutoTopCrop()

                talkAdapter.userInfo = it
                dialogHolder.dialog.updateInfo(scriptBean, it)
            }

        })

        // Older messages are added at the head of chatList, so every existing item moves down by
        // the history size. For example, 20 older messages move index 5 to 25, which is why the
        // adapter's loading position is reset before notifying.
        viewModel?.historyChatList?.observe(this, Observer {
            bodyBinding.refreshLayout.finishRefresh()
            it?.let { historyList ->
                viewModel?.chatList?.addAll(0, historyList)
                talkAdapter.resetLoadingPosition()  // ✅ 重置 Loading 位置
                talkAdapter.notifyItemRangeInserted(0, historyList.size)
            }
        })
    }

    /**
     * Called from onNewIntent after re-injection and before the empty-id check, so subclasses can
     * clear per-script state.
     */
    open fun onIntentReset() {}

    /**
     * Last step of onBackPressed; returning true stops the activity from closing.
     */
    protected open fun interceptBackPress(): Boolean = false

    open fun onPrepareSend() {

    }

    /**
     * Shows the name and message count and restores the saved background for this script; if
     * nothing is saved, updateImg returns early because isNet is false.
     */
    open fun updateHeaderInfo() {
        headerBinding.tvRoleName?.text = scriptBean?.name
        headerBinding.tvChatNum?.text = scriptBean?.msg_num
        // 根据用户配置更新背景显示
        scriptBean?.let {
            updateImg(
                BgMapStore.getBgColor(it.id), false
            )
        }
    }

    private var payCoinPopShown = false

    /**
     * Clears the rewrite box, the bottom panel and the keyboard, then shows the drawer dialog,
     * dismissing it first if it is already open.
     */
    fun showScriptDialog() {
        if (rewriteBinding?.llRewrite?.visibility == View.VISIBLE) rewriteBinding?.llRewrite?.visibility = View.INVISIBLE
        if (dialogHolder.dialog.isShowing) {
            dialogHolder.dialog.dismiss()
        }
        if (bottomBinding.llBottom.visibility == View.VISIBLE)
            hideBottomPanel()
        KeyboardUtils.hideSoftInput(this)
        dialogHolder.dialog.show()

    }

    /**
     * Back closes one layer at a time in this order: rewrite box, drawer dialog, bottom panel,
     * subclass handling, and only then the activity.
     */
    override fun onBackPressed() {
        if (rewriteBinding?.llRewrite?.visibility == View.VISIBLE){
            rewriteBinding?.llRewrite?.visibility = View.INVISIBLE
            return
        }
        if (dialogHolder.dialog.isShowing) {
            dialogHolder.dialog.dismiss()
            return
        }
        if (bottomBinding.llBottom.visibility == View.VISIBLE) {
            hideBottomPanel()
            return
        }
        // 🔧 把关键逻辑交给子类
        if (interceptBackPress()) {
            return  // 子类已处理，不调用super
        }

        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds where isDebug is false set FLAG_SECURE, which blocks screenshots and screen
        // recording; debug builds leave it off.
        if (!AppConfig.isDebug) {
            // 禁止截屏录屏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    /**
     * setIntent must come before inject so that ARouter reads the new extras; an empty id then
     * stops the reload and leaves the current content on screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        onIntentReset()
        if (scriptId.isNullOrEmpty()) return
        talkAdapter.onSenderInfoUpdated(scriptBean?.smallUrl, scriptBean?.name)
        talkAdapter.scriptId = scriptId
        loadScriptData()
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume, so the WeChat notice is shown again only after a new coin popup
        // event.
        payCoinPopShown = false
    }

    override fun onPause() {
        super.onPause()
        // 清除需要显示提示的状态
        talkAdapter.dismissTip()
    }

    override fun onDestroy() {
        // The layout listener is removed and the adapter callbacks are replaced with no-ops, so
        // the adapter no longer holds lambdas that capture this activity.
        globalLayoutListener?.let { listener ->
            bodyBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        talkAdapter.nextScriptClick = {}
        talkAdapter.maskLayerListener = { }
        talkAdapter.userInfoSetClick = {}
        talkAdapter.introClick = {}
        talkAdapter.errorReSend = {}
        super.onDestroy()
    }

    // --------------------private----------------------

    @SingleClick
    fun sendMsg(text: String? = null) {
        // Explicit text, such as a tip or a resend, wins; otherwise the input box is used, and an
        // empty box only shows a hint.
        val input = inputBinding.etContent.text.toString()
        val msg = if (text.isNullOrEmpty()) {
            if (input.isEmpty()) {
                UiHelper.logMessage("请输入内容")
                return
            } else {
                input
            }
        } else text
        // Listeners receive the previous reply before the new message is added; then the input is
        // cleared, and the message is appended to chatList and shown as its last row.
        postSendMessageEvent(viewModel?.getSendMsgReplay())
        inputBinding.etContent.setText("")
        talkAdapter.dismissTip()
        viewModel?.addTextMessage(msg)
        // lastIndex of the updated list marks the new row; for example, 7 items give index 6.
        talkAdapter.notifyItemInserted(viewModel?.chatList?.lastIndex ?: 0)
        viewModel?.sendMsg(scriptId, msg, true)
    }

    /**
     * Sets the background from a key. The solid key paints the fixed color, and anything else is
     * loaded with Glide. currentBgUrl prevents reloading the same value, and null with isNet false
     * is ignored.
     */
    protected fun updateImg(userBg: String?, isNet: Boolean) {
        if (userBg == null && !isNet) return
        if (userBg == currentBgUrl) return  // 已是当前背景，避免重复加载

        //纯色绘制
        if (userBg == SOLID_BG_KEY) {
            currentBgUrl = userBg
            bodyBinding.ivScriptBg.setImageDrawable(null)
            bodyBinding.ivScriptBg.setBackgroundColor(BgMapStore.SOLID_BG_COLOR)
            applyScriptBackgroundColor(BgMapStore.SOLID_BG_COLOR)
            return
        }
        currentBgUrl = userBg  // 更新当前背景URL
        // Clears any fill left over from solid mode before the image loads.
        bodyBinding.ivScriptBg.setBackgroundColor(0)
        lifecycleScope.launch(Dispatchers.Main) {
            Glide.with(this@BaseScriptTalkActivity).load(userBg).into(bodyBinding.ivScriptBg)
        }
    }

    protected open fun applyBottomPanelColor(color: Int) {
        bottomBinding.apply {
            // 底部列表区域
            llBottom.setBackgroundColor(color)
        }
    }

    /**
     * Ignores a repeat of the current color; otherwise it builds fading gradients for the optional
     * top and bottom views and tints the bottom panel.
     */
    internal fun applyScriptBackgroundColor(color: Int) {
        if (bgColor != null && color == bgColor) return
        bgColor = color
        // Keeps the RGB and zeroes the alpha, so each gradient fades from fully clear to the
        // color; for example, 0xFF336699 gives 0x00336699.
        val trColor = 0x00FFFFFF and color

        if (bodyBinding.ivScriptBgTop != null) {
            bodyBinding.ivScriptBgTop?.background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    trColor, color
                )
            )
            bodyBinding.ivScriptBgTop?.visibility = View.VISIBLE
        }
        if (bodyBinding.ivScriptBgBottom != null) {
            bodyBinding.ivScriptBgBottom?.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    trColor, color
                )
            )
            bodyBinding.ivScriptBgBottom?.visibility = View.VISIBLE
        }
        applyBottomPanelColor(color)
    }

    /**
     * 打开 支付Dialog
     * @param payPackageId 支付数据 id
     */
    internal fun requestPayInfo(payPackageId: String) {
        // The package id is stored first so that the unPayInfo handling in bindPayObservers can
        // pass it to the pay popup.
        viewModel?.payPackageId = payPackageId
        viewModel?.getUnPayInfo2()
    }

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private fun registerKeyboardListener() {
        // Runs on every layout pass and infers the keyboard by comparing the visible frame with
        // the root view height.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            bodyBinding.root.getWindowVisibleDisplayFrame(rect)
            val rootHeight = bodyBinding.root.rootView.height
            // For example, a root of 2400 px and a visible bottom of 1500 px give a 900 px
            // keyboard, which is above the 360 px threshold, so the keyboard counts as shown.
            val keyboardHeight = rootHeight - rect.bottom
            // 可见区域被遮挡超过 15% 视为键盘弹出
            val isVisible = keyboardHeight > rootHeight * 0.15f
            // Skips the update when visibility is unchanged and the height moved less than 20 px,
            // so small layout passes do not reflow the input.
            if (isVisible == keyboardVisible && abs(lastKeyboardHeight - keyboardHeight) < 20) return@OnGlobalLayoutListener
            keyboardVisible = isVisible
            lastKeyboardHeight = keyboardHeight
            bodyBinding.ivScriptBg.setTopCropMatrix()
            // The list stays pushed up while either the keyboard or the bottom panel occupies the
            // bottom of the screen.
            val pushed = keyboardVisible || bottomBinding.llBottom.visibility == View.VISIBLE
            bodyBinding.rcv.setInputPushed(pushed)
            adjustInputLayout(keyboardVisible)
        }
        bodyBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener!!)
    }

    private var keyboardVisible = false
    private var lastKeyboardHeight = 0

    /**
     * Restores the list after 30 ms and reapplies the refresh rule at once.
     */
    protected fun onKeyboardHide() {
        lifecycleScope.launch {
            delay(30)  // 等待布局稳定
            bodyBinding.rcv.onKeyboardHide()
        }
        updateRefreshEnabled()
    }

    /**
     * Refresh is disabled; unless showBottom is true, the panel is hidden without touching the
     * keyboard, and the list scrolls to the bottom after 20 ms.
     */
    protected fun onKeyboardShow(showBottom: Boolean? = false) {
        bodyBinding.rcv.onKeyboardShow()
        // 键盘占用时需要暂停刷新，避免下拉刷新与输入手势冲突
        bodyBinding.refreshLayout.setEnableRefresh(false)
        if (showBottom != true) hideBottomPanelWithoutKeyboard() // ✅ 显示底部面板前先隐藏
        lifecycleScope.launch {
            delay(20) // 等待动画启动
            scrollToBottom(bodyBinding.rcv)
        }
    }

    protected fun setHalfScreenMode(enabled: Boolean) {
        bodyBinding.rcv.setHalfScreenModeEnabled(enabled)
    }

    /**
     * For example, half mode on with the mask expanded gives false; every other combination
     * enables refresh.
     */
    private fun updateRefreshEnabled() {
        val enable = !bodyBinding.rcv.isHalfMode() || !bodyBinding.rcv.isMaskExpanded()
        bodyBinding.refreshLayout.setEnableRefresh(enable)
    }

    /**
     * Same steps as hideBottomPanel but leaves the keyboard alone, because it is used when the
     * keyboard itself is opening.
     */
    protected fun hideBottomPanelWithoutKeyboard() {
        val binding = bottomBinding
        if (binding.llBottom.visibility == View.VISIBLE) {
            binding.ivTip.setImageResource(ChatModeStyler.mapIconRes(binding.tipNormalResId))
            binding.llBottom.visibility = View.GONE
            moreFunctionBinding.llMoreFunctionContent.visibility = View.GONE
            moreFunctionShown = false
            bodyBinding.rcv.onInputRestore()
            updateRefreshEnabled()
        }
    }

    /**
     * Does nothing if the panel is already gone; otherwise it resets the tip icon, hides both
     * panel contents, restores the list, hides the keyboard and reapplies the refresh rule.
     */
    fun hideBottomPanel() {
        val binding = bottomBinding
        if (binding.llBottom.visibility == View.VISIBLE) {
            binding.ivTip.setImageResource(ChatModeStyler.mapIconRes(binding.tipNormalResId))
            binding.llBottom.visibility = View.GONE
            moreFunctionBinding.llMoreFunctionContent.visibility = View.GONE
            moreFunctionShown = false
            bodyBinding.rcv.onInputRestore()
            KeyboardUtils.hideSoftInput(this)
            updateRefreshEnabled()
        }
    }

    fun dismissBottomPanel() {
        hideBottomPanel()
    }

    /**
     * With the keyboard up, the bracket button is shown and the box can grow to 4 lines with
     * vertical padding; with it down, the split is shown and the box is held to 2 lines at
     * minInputHeight with no vertical padding.
     */
    private fun adjustInputLayout(keyboardVisible: Boolean) {
        val rightSplit = inputBinding.viewRightSplit
        val bracketIcon = inputBinding.ivBracket
        val editText = inputBinding.etContent
        if (keyboardVisible) {
            rightSplit?.visibility = View.GONE
            bracketIcon.visibility = View.VISIBLE
            editText.minHeight = 0
            editText.maxLines = 4
            editText.minLines = 1
            editText.setPadding(
                editText.paddingLeft, topPaddingPx, editText.paddingRight, bottomPaddingPx
            )
            onKeyboardShow()
        } else {
            rightSplit?.visibility = View.VISIBLE
            bracketIcon.visibility = View.GONE
            editText.minHeight = minInputHeight
            editText.maxLines = 2
            editText.minLines = 1
            editText.setPadding(editText.paddingLeft, 0, editText.paddingRight, 0)
            onKeyboardHide()
        }
    }

    protected open val lastMsgText: String
        get() {
            return talkAdapter.lastMsg
        }

    /**
     * Posting lets the scroll run after pending layout; the target is chatList's size, one past
     * its last index.
     */
    fun scrollToBottomDeferred() {
        bodyBinding.rcv.post {
            // 该方法负责把新消息滚到底部
            val itemCount = viewModel?.chatList?.size ?: 0
            bodyBinding.rcv.scrollToPosition(itemCount)
        }
    }

    /**
     * Opens the panel in suggestion mode with the loading animation; the rows stay hidden until
     * showTipList fills them. If no color has been applied yet, it is taken from the stored choice
     * or the cover.
     */
    fun showTipPanel() {
        val binding = bottomBinding
        moreFunctionBinding.llMoreFunctionContent.visibility = View.GONE
        binding.ivTip.setImageResource(ChatModeStyler.mapIconRes(binding.tipActiveResId))
        KeyboardUtils.hideSoftInput(this)
        binding.llBottom.visibility = View.VISIBLE
        if (bgColor == null) {
            // A stored value that is null or empty counts as none, so the cover URL is used
            // instead.
            val str = BgMapStore.getBgColor(scriptBean?.id.orEmpty())
                .takeUnless { it.isNullOrEmpty() } ?: scriptBean?.img_url
            if (str == SOLID_BG_KEY) {
                applyScriptBackgroundColor(BgMapStore.SOLID_BG_COLOR)
            } else if (!str.isNullOrEmpty()) {
                ColorUtil.extractColorFromUrl(this, str) { string ->
                    applyScriptBackgroundColor(string)
                }
            }
        }

        binding.llContent1.visibility = View.GONE
        binding.llContent2.visibility = View.GONE
        binding.llContent3.visibility = View.GONE
        binding.llPagTip.visibility = View.VISIBLE
        moreFunctionShown = false

        bodyBinding.rcv.setInputPushed(true, true)

        lifecycleScope.launch {
            delay(20) // 等待动画启动
            onKeyboardShow(true)
        }
    }

    /**
     * Fills up to three rows from the list, and a null or empty list closes the panel; for
     * example, two items show rows 1 and 2, while row 3 stays hidden from showTipPanel.
     */
    fun showTipList(list: List<String>?) {
        val binding = bottomBinding
        if (binding.llBottom.visibility != View.VISIBLE || moreFunctionShown) return
        if (list.isNullOrEmpty()) {
            binding.ivTip.setImageResource(ChatModeStyler.mapIconRes(binding.tipNormalResId))
            binding.llBottom.visibility = View.GONE
            return
        }
        val s1 = list.getOrNull(0)
        if (s1 != null) {
            binding.llContent1.visibility = View.VISIBLE
            binding.tvTipContent1.text = s1
        }
        val s2 = list.getOrNull(1)
        if (s2 != null) {
            binding.llContent2.visibility = View.VISIBLE
            binding.tvTipContent2.text = s2
        }
        val s3 = list.getOrNull(2)

        if (s3 != null) {
            binding.llContent3.visibility = View.VISIBLE
            binding.tvTipContent3.text = s3
        }
        binding.llPagTip.visibility = View.GONE
    }

    @Suppress("SameParameterValue")
    fun bindTipContentClick(llContent: View, tvContent: TextView) {
        // Tapping a row closes the panel and sends its text at once.
        llContent.onSingleClick {
            hideBottomPanel()
            sendMsg(tvContent.text.toString())
        }
    }

    fun bindTipCopyClick(ivCopy: View, tvContent: TextView) {
        // Copy puts the tip into the input with the cursor at the end, for editing instead of
        // sending.
        ivCopy.onSingleClick {
            inputBinding.etContent.setText(tvContent.text)
            inputBinding.etContent.setSelection(inputBinding.etContent.text.length)
        }
    }

    @Suppress("SameParameterValue")
    fun bindTipDetailClick(ivDetail: View, tvContent: TextView) {
        ivDetail.onSingleClick {
            // Expanding removes the line limit on the tip text.
            tvContent.maxLines = Int.MAX_VALUE
        }
    }

    fun showSpecialModeDialog(specialModeBean: SpecialModeBean) {
        // Choosing a package starts the same payment request as requestPayInfo; a null choice does
        // nothing.
        NightModeMemberDialog(this)
            .bind(specialModeBean)
            .setListener(object : NightModeListener {
                override fun onPackageSelected(data: String?) {
                    data?.let { requestPayInfo(it) }
                }

                override fun cancel() {
                }
            })
            .show()
    }

    /**
     * True while the bottom panel shows more functions instead of tips; showTipList and the tip
     * observer ignore updates while it is set.
     */
    private var moreFunctionShown = false


    /**
     * Closes the panel first, then reopens it with only the more-function content, sets
     * moreFunctionShown and disables refresh.
     */
    protected fun showMoreFunctionPanel() {
        hideBottomPanel()
        val binding = bottomBinding
        binding.ivTip.setImageResource(ChatModeStyler.mapIconRes(binding.tipNormalResId))
        binding.llContent1.visibility = View.GONE
        binding.llContent2.visibility = View.GONE
        binding.llContent3.visibility = View.GONE
        binding.llPagTip.visibility = View.GONE
        moreFunctionBinding.llMoreFunctionContent.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(this)

        binding.llBottom.visibility = View.VISIBLE
        moreFunctionShown = true
        bodyBinding.rcv.setInputPushed(true, true)
        // 展示更多功能面板时同样关闭刷新
        bodyBinding.refreshLayout.setEnableRefresh(false)
        lifecycleScope.launch {
            delay(20) // 等待动画启动
            onKeyboardShow(true)
        }
    }

    private fun postSendMessageEvent(replay: String?) {
        // Nothing is posted when replies are disabled, and a null reply is posted as an empty
        // string.
        if (!isReplyEnabled) return
        EventBusHolder.stickyEvent(EventKeys.script_msg_send).post(replay ?: "")
    }

    companion object {
        /**
         * Marker stored in BgMapStore that means the solid color instead of an image.
         */
        private const val SOLID_BG_KEY = "solid_color"
    }
}

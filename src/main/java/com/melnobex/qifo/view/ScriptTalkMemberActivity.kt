/*
 * Runs the member (whisper) variant of a script chat screen on top of BaseScriptTalkActivity. It
 * hands the base class its view groups, adapter, settings dialog and loading animation, then fills
 * in the base's setup hooks: onAdapterBound, onSetupComplete and onAfterSetup. Night mode config
 * is fetched through the view model when the adapter is bound, when user info refreshes, on the
 * strategy entry and on pop-show events. Dark mode events are logged and the whisper style is
 * reapplied. Leaving the screen opens the regular script talk screen first and finishes this one a
 * second later.
 */
package com.melnobex.qifo.view

import ext.clickDebounce as clickWithDelay
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.UserInfo
import com.lanberia.resource.R.mipmap
import com.blankj.utilcode.util.KeyboardUtils
import com.melnobex.qifo.databinding.ActivityScriptTalkMemberBinding
import com.melnobex.qifo.exts.bindEmptyVisibility
import com.melnobex.qifo.exts.observeRefreshUserInfoNoResume
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ChatModeStyler
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.view.adapter.TalkMsgAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkMemberViewModel
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.dialog.TalkSettingDialog
import com.melnobex.qifo.utils.manager.PagAnimationLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import eventbus.EventBusHolder
import events.EventKeys
import dialog.ConfirmListener
import dialog.SureCancelDialog

@Route(path = "/app/ScriptTalkMemberActivity")
class ScriptTalkMemberActivity :
    BaseScriptTalkActivity<ActivityScriptTalkMemberBinding, ScriptTalkMemberViewModel>(
        ActivityScriptTalkMemberBinding::inflate
    ) {
    /**
     * Only records what the base requests through setStatusBarDarkFont and reports it back from
     * isStatusBarDark.
     */
    private var statusBarDark = false
    private var job: Job? = null
    /**
     * Built on the first read of talkAdapter without locking, so it should only be read from the
     * main thread.
     */
    private val talkAdapterLazy = lazy(LazyThreadSafetyMode.NONE) { TalkMsgAdapter(this, lifecycleScope) }
    /**
     * The wrapped settings dialog is switched to member mode in onAfterSetup via
     * updateMemberModel(true).
     */
    private val dialog by lazy { DrawerGroup(TalkSettingDialog.Builder(this@ScriptTalkMemberActivity)) }

    override fun createViewModel(): ScriptTalkMemberViewModel = ScriptTalkMemberViewModel()
    override val talkAdapter: TalkMsgAdapter get() = talkAdapterLazy.value
    override fun isStatusBarDark(): Boolean = statusBarDark
    override val dialogHolder get() = dialog
    override val isReplyEnabled = false
    override val headerBinding by lazy { HeaderGroup(tvRoleName = binding.tvScriptRoleName) }
    override val inputBinding by lazy { InputGroup(
        etContent = binding.etContent,
        ivBracket = binding.ivBracket,
        viewRightSplit = binding.viewInputRightSplit,
        ivSend = binding.ivSend,
        viewBootom = binding.viewInputBootom
    ) }

    override val bodyBinding by lazy { LayoutGroup(
        root = binding.root,
        rcv = binding.rcv,
        ivScriptBg = binding.ivScriptBg,
        refreshLayout = binding.refreshLayout,
        ivScriptBgTop = binding.ivScriptBgTop,
        ivScriptBgBottom = binding.ivScriptBgBottom
    ) }

    /**
     * Asset name the base uses for its loading animation.
     */
    override val loadingPagAssetName = "loading_script03.pag"
    override val moreFunctionBinding by lazy { MoreFunctionPanelGroup(
        ivAdd = binding.ivAdd,
        llMoreFunctionContent = binding.llMoreFunctionContent,
        tvMoreRefresh = binding.tvMoreRefresh,
        tvMoreBg = binding.tvMoreBg
    ) }

    override val rewriteBinding by lazy { RewriteGroup(
        llRewrite = binding.llRewrite,
        ivRewriteSend = binding.ivRewriteSend,
        etRewrite = binding.etRewrite,
        ivRewriteClose = binding.ivRewriteClose
    ) }

    /**
     * The two mipmap ids are the tip icon's normal and active images.
     */
    override val bottomBinding by lazy { TipPanelGroup(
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
        tipNormalResId = mipmap.chat_ico_ai01,
        tipActiveResId = mipmap.chat_ico_ai001
    ) }

    /**
     * Keeps the base observers and adds one for dark mode refresh events, scoped to this activity.
     */
    override fun bindUserInfoObservers() {
        super.bindUserInfoObservers()

        EventBusHolder.get(EventKeys.dark_mode_refresh, Boolean::class.java)
            .observe(this) { isDarkMode ->
                onDarkModeChanged(isDarkMode)
            }
    }

    /**
     * The dark mode value is only logged. Whisper mode is reapplied, so the screen's style does
     * not follow the toggle.
     */
    fun onDarkModeChanged(isDarkMode: Boolean) {
        AppLogger.log("私语模式：忽略暗夜切换 $isDarkMode")
        setWhisperMode()
    }

    override fun setStatusBarDarkFont(isDark: Boolean) {
        statusBarDark = isDark
    }

    /**
     * Returns true after starting the return to the script talk screen, so the back press ends
     * there.
     */
    override fun interceptBackPress(): Boolean {
        handleBackToScriptTalk()
        return true
    }

    /**
     * Warms up both night entry PAG animations before requesting the night mode config.
     */
    override fun onAdapterBound() {
        PagAnimationLoader.preload(AppContextHolder.context, "night_entry_bg.pag")
        PagAnimationLoader.preload(AppContextHolder.context, "night_entry_talk_mode.pag")
        viewModel?.getNightModeConfig()
    }

    override fun onSetupComplete() {
        observeNightModeEvents()
        // The refreshed UserInfo is ignored; any refresh just fetches the night mode config again.
        observeRefreshUserInfoNoResume { _: UserInfo? ->
            viewModel?.getNightModeConfig()
        }
    }

    /**
     * Pay observers, dialog member mode and whisper styling are set before any click listener is
     * attached. Each listener goes through the debounced click helper.
     */
    override fun onAfterSetup() {
        bindPayObservers()
        dialog.dialog.updateMemberModel(true)
        setWhisperMode()

        binding.ivBack.clickWithDelay {
            handleBackToScriptTalk()
        }

        binding.ivIdentitySetting.clickWithDelay {
            showScriptDialog()
        }

        binding.llStrategyEntry.clickWithDelay {
            // Unlike the bare call in onAdapterBound, this request passes a helper built with this
            // activity.
            viewModel?.getNightModeConfig(ScriptTalkMemberActivitySpecialMode(this))
        }

        binding.tvScriptRoleName.clickWithDelay {
            ARouterUtils.jumpToAuthorCenter(scriptBean?.id, scriptBean?.head_img)
        }

        binding.ivAdd.clickWithDelay {
            showMoreFunctionPanel()
        }

        binding.tvMoreRefresh.clickWithDelay {
            // Restarting only happens through the dialog's confirm handler, not directly from the
            // click.
            ScriptRestartDialog.Builder(this)
                .setOnConfirm(ScriptTalkMemberActivityRefresh(this))
                .show()
        }

        binding.tvMoreBg.clickWithDelay {
            // A null scriptId is still passed through, while the colour lookup gets an empty key
            // instead.
            ARouterUtils.jumpToScriptBgSetting(
                scriptId,
                scriptBean?.img_url,
                BgMapStore.getBgColor(scriptId ?: "")
            )
            // Closes the bottom panel right after the background setting screen is requested.
            onBottomPanelDismissRequested()
        }

        // The content field controls the visibility of the send and add buttons.
        binding.etContent.bindEmptyVisibility(binding.ivSend, binding.ivAdd)
    }

    /**
     * Cancels job when the base resets for a new intent.
     */
    override fun onIntentReset() {
        job?.cancel()
    }

    fun setWhisperMode() {
        // The flag is set before ChatModeStyler runs, so the adapter already carries it while the
        // style is applied.
        talkAdapter.isWhisper = true
        ChatModeStyler.applyMode(binding.root, 2, talkAdapter)
    }

    /**
     * Hides the keyboard first, then opens the script talk screen with the current id and bean.
     */
    fun handleBackToScriptTalk() {
        KeyboardUtils.hideSoftInput(this)
        ARouterUtils.jumpToScriptTalk(
            this,
            scriptId,
            scriptBean
        )
        // Close this screen a second after opening the talk screen
        lifecycleScope.launch {
            // Because this runs in lifecycleScope, the delayed finish is dropped if the activity
            // is destroyed within that second.
            delay(1000L)
            finish()
        }
    }

    fun observeNightModeEvents() {
        // Pop-show events carry no payload here; each one triggers the same config request as the
        // strategy entry.
        EventBusHolder.getRaw(EventKeys.night_mode_pop_show)
            .observe(this) {
                viewModel?.getNightModeConfig(ScriptTalkMemberActivitySpecialMode(this))
            }
        // The event's string is shown as the dialog content. Closing the dialog does nothing else.
        EventBusHolder.get(EventKeys.night_mode_exit, String::class.java)
            .observe(this) { content ->
                SureCancelDialog(this)
                    .setTitle("温馨提示")
                    .setCancelText("关闭")
                    .setSaveText("查看详情")
                    .setContent(content)
                    .setListener(object : ConfirmListener {
                        // Only the details button leaves, taking the same path as the back button.
                        override fun onConfirm() { handleBackToScriptTalk() }
                    })
                    .show()
            }
    }

    /**
     * Delegates to the base class's bottom panel dismissal.
     */
    fun onBottomPanelDismissRequested() = dismissBottomPanel()

    override fun onDestroy() {
        super.onDestroy()
        // Cancels job after the base teardown.
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }
}

/*
 * Hands the chat base class this screen's views, grouped lazily by area, and wires the screen's
 * own clicks and event-bus subscriptions in onAfterSetup. Intimacy, gift, night-mode and dark-mode
 * state reach the views through view-model LiveData and app events observed with the activity as
 * owner. ScriptTalkLoop, launched last in setup, calls the two countdown methods every second;
 * each call reads the views and SessionManager afresh rather than keeping its own state.
 */
package com.melnobex.qifo.view

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.device.AppSettings
import app.device.SessionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.databinding.ActivityScriptTalkBinding
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.ChatModeStyler
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.utils.manager.playAsset
import com.melnobex.qifo.view.adapter.TalkMsgAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.dialog.TalkSettingDialog
import eventbus.EventBusHolder
import events.EventKeys
import kotlinx.coroutines.launch
import ext.clickDebounce as onSingleClick

/**
 * The chat with one role: the base's chat with this screen's views, the restart and revoke confirmations, the settings
 * drawer, and its ways to the intimacy page, the gift wall, the memory book and its capacity, and the night-mode chat.
 */
@Route(path = "/app/ScriptTalkActivity")
class ScriptTalkActivity :
    BaseScriptTalkActivity<ActivityScriptTalkBinding, ScriptTalkViewModel>(ActivityScriptTalkBinding::inflate) {

    /**
     * Built on first use without locking, unlike the default-mode lazy groups below, so it should
     * only be read from the main thread.
     */
    override val talkAdapter: TalkMsgAdapter by lazy(LazyThreadSafetyMode.NONE) { TalkMsgAdapter(this, lifecycleScope) }
    override fun createViewModel() = ScriptTalkViewModel()
    override val loadingPagAssetName = "loading_script01.pag"
    override val headerBinding by lazy { HeaderGroup(tvRoleName = binding.tvScriptRoleName) }
    override val bodyBinding by lazy {
        LayoutGroup(binding.root, binding.recyclerView, binding.ivScriptBg, binding.refreshLayout,
            binding.ivScriptBgTop, binding.ivScriptBgBottom)
    }
    override val inputBinding by lazy {
        InputGroup(binding.etContent, binding.ivBracket, binding.viewInputRightSplit, binding.ivSend, binding.viewInputBottom)
    }
    override val moreFunctionBinding by lazy {
        MoreFunctionPanelGroup(binding.ivAdd, binding.llMoreFunctionContent, binding.llMoreRefresh, binding.llMoreGift, binding.llMoreBg)
    }
    override val rewriteBinding by lazy {
        RewriteGroup(binding.llRewrite, binding.ivRewriteSend, binding.etRewrite, binding.ivRewriteClose)
    }
    override val dialogHolder by lazy { DrawerGroup(TalkSettingDialog.Builder(this)) }
    override val bottomBinding by lazy {
        with(binding) {
            // The arguments are positional: rows, texts, copy buttons, detail buttons and
            // animations each run 1 to 3, then the two mipmap icons, so a swap would wire the
            // wrong views.
            TipPanelGroup(ivTip, llBottom, llContent1, llContent2, llContent3, llPagTip, tvTipContent1, tvTipContent2,
                tvTipContent3, ivTipCopy1, ivTipCopy2, ivTipCopy3, ivTipDetail1, ivTipDetail2, ivTipDetail3,
                pagTip1, pagTip2, pagTip3, mipmap.chat_ico_ai01, mipmap.chat_ico_ai001)
        }
    }

    /** The tip panel: a tap sends the suggestion, copy puts it in the input, detail opens it in ScriptTipDialog. */
    override fun bindTipPanelActions() {
        with(bottomBinding) {
            // Each entry pairs row n's tap area, copy button and detail button with text view n,
            // and each listener is given that text view and the activity.
            listOf(Triple(llContent1, ivTipCopy1, ivTipDetail1) to tvTipContent1, Triple(llContent2, ivTipCopy2, ivTipDetail2) to
                tvTipContent2, Triple(llContent3, ivTipCopy3, ivTipDetail3) to tvTipContent3).forEach { (views, text) ->
                views.first.onSingleClick(SendMessageClickListener(text, this@ScriptTalkActivity))
                views.second.onSingleClick(CopyToInputClickListener(text, this@ScriptTalkActivity))
                views.third.onSingleClick(ShowTipClickListener(text, this@ScriptTalkActivity))
            }
        }
    }

    override fun onAfterSetup() {
        bindPayObservers()
        binding.ivBack.onSingleClick { finish() }
        binding.ivAdd.onSingleClick { showMoreFunctionPanel() }
        binding.ivIdentitySetting.onSingleClick { showScriptDialog() }
        // Opens background settings with the script id, its image and the colour stored for it,
        // looked up under an empty key when the id is null, then closes the panel.
        binding.llMoreBg.onSingleClick {
            ARouterUtils.jumpToScriptBgSetting(scriptId, scriptBean?.img_url, BgMapStore.getBgColor(scriptId ?: ""))
            onBottomPanelDismissRequested()
        }
        binding.llMoreRefresh.onSingleClick {
            // ScriptRefreshAction runs only after the restart dialog is confirmed.
            ScriptRestartDialog.Builder(this).setOnConfirm(ScriptRefreshAction(this)).show()
        }
        // RevokeConfirmAction is built for each revoke event with that event's message id and run
        // at once.
        EventBusHolder.event(EventKeys.script_msg_revoke, String::class.java).observe(this) { msgId ->
            RevokeConfirmAction(this, msgId).invoke()
        }
        // Tapping the intimacy ring loads the role contact and hands it to IntimacyStageHandler.
        binding.viewIntimacyShow.onItemClick = { viewModel?.getRoleContact(scriptId, action = IntimacyStageHandler(this)) }
        // Both gift buttons and the gift_wall_open event below share one path: load the gift list,
        // then run GiftWallOpenAction.
        listOf(binding.tvSendGift, binding.llMoreGift).forEach { it.onSingleClick { viewModel?.getGiftList(invoke = GiftWallOpenAction(this)) } }
        EventBusHolder.event(EventKeys.gift_wall_open).observe(this) { viewModel?.getGiftList(invoke = GiftWallOpenAction(this)) }
        // The final intimacy arrives as a string; null or non-numeric gives 0, so "120" sets 120
        // and "abc" sets 0 in both the view model and the ring before the gift show page opens.
        EventBusHolder.event(EventKeys.gift_send_success, GiftBean::class.java).observe(this) { gift ->
            viewModel?.updateIntimacy(gift.scriptFinalIntimacy?.toIntOrNull() ?: 0)
            binding.viewIntimacyShow.setIntimacy(gift.scriptFinalIntimacy?.toIntOrNull() ?: 0)
            ARouterUtils.jumpToGiftShow(gift)
        }
        binding.tvMemoryBook.onSingleClick { ARouterUtils.jumpToScriptMemoryBook(scriptBean) }
        binding.tvMemoryCount.onSingleClick { ARouterUtils.jumpToScriptMemoryCount(scriptBean) }
        // Any status other than 0 shows the night-mode entry; 0 hides it.
        viewModel?.nightModeStatus?.observe(this) { binding.clNightModeTalkEntry.isVisible = it != 0 }
        binding.clNightModeTalkEntry.onSingleClick { ARouterUtils.jumpToScriptTalkMember(this, scriptId, scriptBean) }
        viewModel?.getNightModeConfig()
        // the header's intimacy ring: its level on load, raised when a reply's latest message brings more
        viewModel?.getRoleContact(scriptId, action = { binding.viewIntimacyShow.initIntimacy(it?.intimacy ?: 0) })
        viewModel?.roleContact?.observe(this) { it?.let { binding.viewIntimacyShow.setIntimacy(it.intimacy) } }
        // Only refresh state 2 together with a non-empty send-message reply starts
        // IntimacyShowDelay; every other state leaves the ring unchanged.
        viewModel?.refreshState?.observe(this) { if (it == 2 && !viewModel?.getSendMsgReplay().isNullOrEmpty()) lifecycleScope.launch(block = IntimacyShowDelay(this)) }
        binding.flVipEntry.onSingleClick { ARouterUtils.jumpToMemberCenter() }
        // Dark mode is applied now from settings and again on each dark_mode_refresh event.
        EventBusHolder.event(EventKeys.dark_mode_refresh, Boolean::class.java).observe(this) { applyDarkMode(it) }
        applyDarkMode(AppSettings.isDarkMode())
        lifecycleScope.launch(block = ScriptTalkLoop(this))
    }

    private fun applyDarkMode(isDarkMode: Boolean) {
        // Mode goes in as 1 for dark and 0 for light; only light mode re-tints the bottom panel,
        // using 0 when bgColor is unset.
        ChatModeStyler.applyMode(binding.root, if (isDarkMode) 1 else 0, talkAdapter)
        if (!isDarkMode) applyBottomPanelColor(bgColor ?: 0)
    }

    /** Each second (ScriptTalkLoop): the night-mode invitation's time left; at its end the entry goes and the status is asked again. */
    fun invokeNightModeCountdown() {
        if (!binding.clNightModeTalkEntry.isVisible) return
        // A missing view model also reads as 0 and ends the countdown.
        val seconds = viewModel?.getNightModeRemainSecondsNow() ?: 0
        if (seconds == 0) {
            binding.clNightModeTalkEntry.isVisible = false
            viewModel?.refreshNightModeOnCountdownEnd()
            return
        }
        // Seconds become two-digit hours, minutes and seconds: 3725 gives 3725/3600 = 1,
        // 3725%3600/60 = 2 and 3725%60 = 5, so "01:02:05".
        val time = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        binding.tvNightModeTime.text = time
        binding.tvNightModeTimeTalk.text = time
    }

    /** Each second (ScriptTalkLoop): the member entry shows while the user is not a member, dimmed in dark mode. */
    fun invokeVipCountdown() {
        val show = !SessionManager.isVip()
        // The animation starts only when the entry goes from hidden to shown, not on every tick
        // while it stays shown.
        if (show && !binding.flVipEntry.isVisible) binding.pagVipEntry.playAsset("chat_vip_entry.pag")
        binding.flVipEntry.isVisible = show
        // The dark mask needs both a visible entry and a themed chat mode.
        binding.viewVipEntryDarkMask.isVisible = show && ChatModeStyler.isThemed()
    }

    fun onBottomPanelDismissRequested() = dismissBottomPanel()
}

package com.melnobex.qifo.view

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.databinding.ActivityScriptTalkBinding
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.view.adapter.TalkMsgAdapter
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import com.melnobex.qifo.widget.dialog.ScriptRestartDialog
import com.melnobex.qifo.widget.dialog.TalkSettingDialog
import eventbus.EventBusHolder
import events.EventKeys
import ext.clickDebounce as onSingleClick

/**
 * The chat with one role: the base's chat with this screen's views, the restart and revoke confirmations, the settings
 * drawer, and its ways to the intimacy page, the gift wall, the memory book and its capacity, and the night-mode chat.
 */
@Route(path = "/app/ScriptTalkActivity")
class ScriptTalkActivity :
    BaseScriptTalkActivity<ActivityScriptTalkBinding, ScriptTalkViewModel>(ActivityScriptTalkBinding::inflate) {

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
            TipPanelGroup(ivTip, llBottom, llContent1, llContent2, llContent3, llPagTip, tvTipContent1, tvTipContent2,
                tvTipContent3, ivTipCopy1, ivTipCopy2, ivTipCopy3, ivTipDetail1, ivTipDetail2, ivTipDetail3,
                pagTip1, pagTip2, pagTip3, mipmap.chat_ico_ai01, mipmap.chat_ico_ai001)
        }
    }

    /** The tip panel: a tap sends the suggestion, copy puts it in the input, detail opens it in ScriptTipDialog. */
    override fun bindTipPanelActions() {
        with(bottomBinding) {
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
        binding.llMoreBg.onSingleClick {
            ARouterUtils.jumpToScriptBgSetting(scriptId, scriptBean?.img_url, BgMapStore.getBgColor(scriptId ?: ""))
            onBottomPanelDismissRequested()
        }
        binding.llMoreRefresh.onSingleClick {
            ScriptRestartDialog.Builder(this).setOnConfirm(ScriptRefreshAction(this)).show()
        }
        EventBusHolder.event(EventKeys.script_msg_revoke, String::class.java).observe(this) { msgId ->
            RevokeConfirmAction(this, msgId).invoke()
        }
        binding.viewIntimacyShow.onItemClick = { viewModel?.getRoleContact(scriptId, action = IntimacyStageHandler(this)) }
        listOf(binding.tvSendGift, binding.llMoreGift).forEach { it.onSingleClick { viewModel?.getGiftList(invoke = GiftWallOpenAction(this)) } }
        EventBusHolder.event(EventKeys.gift_wall_open).observe(this) { viewModel?.getGiftList(invoke = GiftWallOpenAction(this)) }
        EventBusHolder.event(EventKeys.gift_send_success, GiftBean::class.java).observe(this) { gift ->
            viewModel?.updateIntimacy(gift.scriptFinalIntimacy?.toIntOrNull() ?: 0)
            ARouterUtils.jumpToGiftShow(gift)
        }
        binding.tvMemoryBook.onSingleClick { ARouterUtils.jumpToScriptMemoryBook(scriptBean) }
        binding.tvMemoryCount.onSingleClick { ARouterUtils.jumpToScriptMemoryCount(scriptBean) }
        viewModel?.nightModeStatus?.observe(this) { binding.clNightModeTalkEntry.isVisible = it != 0 }
        binding.clNightModeTalkEntry.onSingleClick { ARouterUtils.jumpToScriptTalkMember(this, scriptId, scriptBean) }
        viewModel?.getNightModeConfig()
    }

    fun onBottomPanelDismissRequested() = dismissBottomPanel()
}

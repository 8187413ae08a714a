package com.melnobex.qifo.view

import ext.clickDebounce as clickWithDelay
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.UserInfo
import com.lanberia.resource.R.mipmap
import com.blankj.utilcode.util.KeyboardUtils
import com.melnobex.qifo.R.layout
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
    private var statusBarDark = false
    private var job: Job? = null
    private val talkAdapterLazy = lazy(LazyThreadSafetyMode.NONE) { TalkMsgAdapter(this, lifecycleScope) }
    private val dialog by lazy { DrawerGuard(TalkSettingDialog.Builder(this@ScriptTalkMemberActivity)) }

    override fun createViewModel(): ScriptTalkMemberViewModel = ScriptTalkMemberViewModel()
    override fun getTalkAdapter(): TalkMsgAdapter = talkAdapterLazy.value
    override fun isStatusBarDark(): Boolean = statusBarDark
    override fun getDialogHolder(): DrawerGuard<TalkSettingDialog.Builder> = dialog
    override fun isReplyEnabled(): Boolean = false
    override fun getHeaderBinding(): HeaderBinding = HeaderBinding(tvRoleName = binding.tvRoleName)
    override fun getInputBinding(): InputBinding = InputBinding(
        etContent = binding.etContent,
        ivBracket = binding.ivBracket,
        viewRightSplit = binding.viewRightSplit,
        ivSend = binding.ivSend,
        viewInputBottom = binding.viewInputBootom
    )

    override fun getBodyBinding(): BodyBinding = BodyBinding(
        root = binding.root,
        rcv = binding.rcv,
        ivBg = binding.ivScriptBg,
        refreshLayout = binding.refreshLayout,
        ivBgTop = binding.ivScriptBgTop,
        ivBgBottom = binding.ivScriptBgBottom
    )

    override val itemLayoutId = layout.item_msg_bottom
    override val loadingPagName = "loading_script03.pag"
    override fun getMoreFunctionBinding(): MoreFunctionBinding = MoreFunctionBinding(
        ivAdd = binding.ivAdd,
        llContent = binding.llMoreFunctionContent,
        tvRefresh = binding.tvMoreRefresh,
        tvBg = binding.tvMoreBg
    )

    override fun getRewriteBinding(): RewriteBinding = RewriteBinding(
        llRewrite = binding.llRewrite,
        ivSend = binding.ivRewriteSend,
        etContent = binding.etRewrite,
        ivClose = binding.ivRewriteClose
    )

    override fun getBottomBinding(): BottomBinding = BottomBinding(
        ivTip = binding.ivTip,
        llBottom = binding.llBottom,
        llContent1 = binding.llContent1,
        llContent2 = binding.llContent2,
        llContent3 = binding.llContent3,
        llPagTip = binding.llPagTip,
        tvContent1 = binding.tvTipContent1,
        tvContent2 = binding.tvTipContent2,
        tvContent3 = binding.tvTipContent3,
        ivCopy1 = binding.ivTipCopy1,
        ivCopy2 = binding.ivTipCopy2,
        ivCopy3 = binding.ivTipCopy3,
        ivDetail1 = binding.ivTipDetail1,
        ivDetail2 = binding.ivTipDetail2,
        ivDetail3 = binding.ivTipDetail3,
        pagTip1 = binding.pagTip1,
        pagTip2 = binding.pagTip2,
        pagTip3 = binding.pagTip3,
        ivTipResId = mipmap.chat_ico_ai01,
        ivTip2ResId = mipmap.chat_ico_ai001
    )

    override fun updateStatusBarColor(color: Int) {
        super.updateStatusBarColor(color)
    }

    override fun bindUserInfoObservers() {
        super.bindUserInfoObservers()

        EventBusHolder.get(EventKeys.dark_mode_refresh, Boolean::class.java)
            .observe(this) { isDarkMode ->
                onDarkModeChanged(isDarkMode)
            }
    }

    fun onDarkModeChanged(isDarkMode: Boolean) {
        AppLogger.log("私语模式：忽略暗夜切换 $isDarkMode")
        setWhisperMode()
    }

    override fun setStatusBarDarkFont(isDark: Boolean) {
        statusBarDark = isDark
    }

    override fun interceptBackPress(): Boolean {
        handleBackToScriptTalk()
        return true
    }

    override fun onAdapterBound() {
        PagAnimationLoader.preload(AppContextHolder.context, "night_entry_bg.pag")
        PagAnimationLoader.preload(AppContextHolder.context, "night_entry_talk_mode.pag")
        viewModel?.loadData()
    }

    override fun onSetupComplete() {
        initBackHandling()
        observeNightModeEvents()
        observeRefreshUserInfoNoResume(this) { _: UserInfo ->
            viewModel?.loadData()
        }
    }

    private fun initBackHandling() {
        setupBackPress()
    }

    override fun onAfterSetup() {
        dialog.dialog.updateMemberModel(true)
        setWhisperMode()

        binding.ivBack.clickWithDelay {
            handleBackToScriptTalk()
        }

        binding.llDialog.clickWithDelay {
            showScriptDialog()
        }

        binding.llTalkMember.clickWithDelay {
            viewModel?.whenNightModeReady {
                showSpecialMode()
            }
        }

        binding.tvRoleName.clickWithDelay {
            ARouterUtils.jumpToAuthorCenter(scriptBean?.id, scriptBean?.head_img)
        }

        binding.ivAdd.clickWithDelay {
            showMoreFunctionPanel()
        }

        binding.tvMoreRefresh.clickWithDelay {
            ScriptRestartDialog.Builder(this)
                .setOnConfirm { viewModel?.restartScript() }
                .show()
        }

        binding.tvMoreBg.clickWithDelay {
            ARouterUtils.jumpToScriptBgSetting(
                scriptId,
                scriptBean?.img_url,
                BgMapStore.getBgColor(scriptId ?: "")
            )
            onBottomPanelDismissRequested()
        }

        binding.etContent.bindEmptyVisibility(binding.ivSend, binding.ivAdd)
    }

    override fun onIntentReset() {
        job?.cancel()
    }

    fun setWhisperMode() {
        getTalkAdapter().isWhisper = true
        ChatModeStyler.applyMode(binding.root, 2, getTalkAdapter())
    }

    fun handleBackToScriptTalk() {
        KeyboardUtils.hideSoftInput(this)
        ARouterUtils.jumpToScriptTalk(
            this,
            scriptId,
            scriptBean
        )
        // Close this screen a second after opening the talk screen
        lifecycleScope.launch {
            delay(1000L)
            finish()
        }
    }

    fun observeNightModeEvents() {
        EventBusHolder.getRaw(EventKeys.night_mode_pop_show)
            .observe(this) {
                viewModel?.whenNightModeReady {
                    showSureCancelDialog()
                }
            }
        EventBusHolder.get(EventKeys.night_mode_exit, String::class.java)
            .observe(this) { content ->
                SureCancelDialog(this)
                    .setTitle("温馨提示")
                    .setCancelText("关闭")
                    .setSaveText("查看详情")
                    .setContent(content)
                    .setListener(object : ConfirmListener {
                        override fun onConfirm() { handleBackToScriptTalk() }
                    })
                    .show()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }
}

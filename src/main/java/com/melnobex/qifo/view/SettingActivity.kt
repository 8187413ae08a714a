/*
 * Implements the settings screen, reachable by its route path, which shows the user's email, cache
 * size, invite code and a footer string, and wires each row to navigation, logout, update checks
 * or cache clearing. initView fills the rows and sets click handlers, while initObservers
 * subscribes to the view model's invite, logout and version data and to user-info refreshes.
 * Clicks call view-model requests whose results come back through those observers rather than as
 * return values. The invite row's right text doubles as state that its click handler reads, and
 * onResume re-requests the invite info each time the screen returns.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivitySettingBinding
import com.melnobex.qifo.exts.observeRefreshUserInfoNoResume
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.UserInfoManager
import com.melnobex.qifo.viewmodel.SettingViewModel
import com.melnobex.qifo.widget.dialog.UpdateDialog
import dialog.SureCancelDialog
import ext.clickDebounce
import app.lifecycle.observeValue as observeData
import toast.show
import cache.clearDiskCache
import app.device.SessionManager
import app.device.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/app/SettingActivity")
class SettingActivity : BaseAppBVMActivity<ActivitySettingBinding, SettingViewModel>(ActivitySettingBinding::inflate) {
    
    companion object {
    }

    override fun onDataLoaded() {

    }

    override fun initObservers() {
        observeUserInfo()
        observeInviteBean()
        observeLoginOutSuccess()
        observeVersionData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setClickListeners()
        showUserEmail()
        loadCacheSize()
        showVersionName()
    }

    override fun createViewModel(): SettingViewModel {
        return SettingViewModel()
    }

    /**
     * 显示用户邮箱
     */
    fun showUserEmail() {
        // A null session user gives null text here, and observeUserInfo later overwrites this row
        // when a refresh is published.
        binding.settingBar3.setRightText(SessionManager.getUserInfo()?.email)
    }

    /**
     * 显示版本名称
     */
    fun showVersionName() {
        binding.tvFooter.text = "v1.5.5"
    }

    /**
     * 加载缓存大小
     */
    fun loadCacheSize() {
        // lifecycleScope runs on the main dispatcher, so the size is computed on IO but the row is
        // set on the main thread, and the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            // 在后台线程计算缓存大小
            val cacheSize = withContext(Dispatchers.IO, SettingActivityLoadCacheSizeSizeClosure(this@SettingActivity))
            // 更新UI
            binding.settingBar2.setRightText(cacheSize)
        }
    }

    /**
     * 观察邀请码信息
     */
    fun observeInviteBean() {
        viewModel?.inviteBean?.observe(this@SettingActivity, Observer {
            // 使用安全调用操作符检查是否为null或空
            if (!it?.invite_code.isNullOrEmpty()) {
                binding.settingBar5.setRightDrawable(null)
                binding.settingBar5.setRightText(it?.invite_code ?: "未填写")
            } else {
                binding.settingBar5.setRightText("未填写")
            }
        })
    }

    /**
     * 观察登出成功
     */
    fun observeLoginOutSuccess() {
        // Only a true value acts: stored user info is cleared before routing to the main screen,
        // so that screen starts without the old user.
        viewModel?.loginOutSuccess?.observe(this@SettingActivity, Observer {
            if (it) {
                UserInfoManager.clearUserInfo()
                ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation()
            }
        })
    }

    /**
     * 观察用户信息
     */
    fun observeUserInfo() {
        // Keeps the email row current after the email-login flow opened from settingBar3 changes
        // the account.
        this@SettingActivity.observeRefreshUserInfoNoResume {
            binding.settingBar3.setRightText(it?.email)
        }
    }

    /**
     * 观察版本数据
     */
    fun observeVersionData() {
        // Emits only after getVersionIndex is requested from the settingBar7 click; forcedupdate
        // equal to 1 makes the dialog forced, and otherwise a no-update toast is shown.
        viewModel?.versionData?.observeData(this) { versionData ->
            if (versionData.needUpdateShow(false)){
                UpdateDialog.Builder(this)
                    .setDownloadUrl(versionData.download)
                    .setApkVersion(versionData.ver)
                    .setForceUpdate(versionData?.forcedupdate==1)
                    .show()
            } else {
                "当前已是最新版本".show()
            }

        }
    }

    /**
     * 设置点击监听器
     */
    fun setClickListeners() {
        // Each row uses clickDebounce so rapid repeated taps do not open a screen or send a
        // request twice.
        binding.settingBar6.clickDebounce({
            ARouter.getInstance()
                .build("/app/CancellationActivity")
                .navigation()
        })
        binding.settingBar7.clickDebounce({
            viewModel?.getVersionIndex()
        })
        binding.settingBar1.clickDebounce({
            ARouterUtils.instance.jumpToUrl("/app/AboutUsActivity")
        })
        binding.settingBar5.clickDebounce({
            // The displayed text decides the action, so a filled code only logs a message instead
            // of navigating.
            if ("未填写" == binding.settingBar5.rightText) {
                ARouterUtils.instance.jumpToNeedLogin("/app/AddInvitationCodeActivity")
            } else {
                UiHelper.logMessage("邀请码已填写")
            }
        })
        binding.settingBar4.clickDebounce({
            ARouterUtils.instance.jumpToNeedLogin("/app/FeedBackActivity")
        })
        binding.shapeTvAction.clickDebounce({
            // Logout is sent only after confirmation, and its result is handled in
            // observeLoginOutSuccess.
            showConfirmDialog("温馨提示", "确定要退出登录吗？") {
                viewModel?.sendLoginOut()
            }
        })
        binding.settingBar3.clickDebounce({
            ARouterUtils.instance.jumpToLoginEmail(true)
        })

        binding.settingBar2.clickDebounce({
            showConfirmDialog("清除缓存", "确定要清除缓存吗？", ClearCacheAction(this@SettingActivity))
        })
    }

    /**
     * 显示确认对话框
     */
    internal fun showConfirmDialog(title: String, content: String, onConfirm: () -> Unit) {
        // The caller's onConfirm is wrapped in ConfirmClickListener before being handed to the
        // dialog.
        val sureCancelDialog = dialog.SureCancelDialog(this)
        sureCancelDialog.setTitle(title)
            .setContent(content)
            .setListener(ConfirmClickListener(onConfirm))
            .show()
    }

    /**
     * 清除缓存
     */
    internal fun clearCache() {
        // Both disk caches are cleared off the main thread because Glide requires clearDiskCache
        // to run on a background thread, and the context then switches to Main for the follow-up
        // work.
        lifecycleScope.launch(Dispatchers.IO) {
            // 在IO线程清除磁盘缓存
            clearDiskCache(this@SettingActivity)
            // 清理 Glide 缓存
            Glide.get(this@SettingActivity).clearDiskCache()

            withContext(Dispatchers.Main, SettingActivityClearCacheClosure(this@SettingActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the add-code screen refreshes the invite row
        // through observeInviteBean.
        viewModel?.getInviteInfo()
    }
}

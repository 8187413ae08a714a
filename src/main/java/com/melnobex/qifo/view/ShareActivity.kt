/*
 * Shows an invite QR code built from the share URL of the invite bean, along with its code and
 * bind reward, and lets the user copy the code or save a poster image. Before Android 10 a save
 * click goes through the permission-annotated method. On later versions it calls saveScreenshot
 * directly. saveScreenshot captures the cl_poster view, and the loading dialog stays up until the
 * callback returns. After a successful save the new save label marks the image as saved, which
 * blocks repeat saves.
 */
package com.melnobex.qifo.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import app.device.UiHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseViewModel
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityShareBinding
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.utils.ClipboardUtil
import com.melnobex.qifo.utils.ImageUtil
import ext.clickDebounce as setOnDebouncedClick

@Route(path = "/app/ShareActivity")
class ShareActivity :
    BaseAppBVMActivity<ActivityShareBinding, BaseViewModel>(ActivityShareBinding::inflate) {

    /**
     * This field is filled from route arguments by ARouter. If it stays null, the QR code encodes
     * an empty string and the text views get null.
     */
    @Autowired
    @JvmField
    var inviteBean: InviteRuleBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        val bitmap =
            ImageUtil.createQrCode(inviteBean?.getShareUrl() ?: "", 80, 0, 4)
        binding.qrImage.setImageBitmap(bitmap)
        binding.saveLayout.setOnDebouncedClick {
            // Android 10 以下需要先申请存储权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                savePicPermissions()
            } else {
                saveScreenshot()
            }
        }

        binding.copyShareQrImage.setOnDebouncedClick {
            // The code is copied only when the bean and its code are both non-null.
            inviteBean?.code?.let { ClipboardUtil.copyToClipboard(it) }
        }
        binding.shareQrText.text = inviteBean?.code
        binding.shareBindRewardText.text = inviteBean?.bind_reward
    }

    /**
     * 截屏保存
     */
    fun saveScreenshot() {
        // The save label doubles as state: once it shows the success text, later taps only show
        // the toast and save nothing.
        if (binding.saveText.text == "图片已保存") {
            UiHelper.logMessage("已保存到相册")
            return;
        } else {
            showLoading(true, "图片保存中")
            val rootView = window.decorView
            // The whole window's decor view is passed together with the poster id. The uri
            // returned in the callback is not used.
            ImageUtil.saveViewAsImage(this@ShareActivity, rootView, R.id.cl_poster) { isSuccess, uri ->
                hideLoading()
                if (isSuccess) {
                    // 保存成功，显示成功提示
                    binding.saveText.text = "图片已保存"
                    UiHelper.logMessage("已保存到相册")
                } else {
                    // 保存失败，显示失败提示
                    UiHelper.logMessage("保存失败,请截屏保存")
                }
            }
        }

    }


    @Permissions(
        value = [Manifest.permission.WRITE_EXTERNAL_STORAGE],
        titleName = "保存图片到本地", titleAfterName = "，请选择 “全部照片和视频”",
    )
    /**
     * This is reached only on devices below Android Q, from the save click.
     */
    fun savePicPermissions() {
        saveScreenshot()
    }

    override fun initObservers() {
    }

    override fun onDataLoaded() {
    }

    /**
     * A plain BaseViewModel is enough because this screen observes nothing and loads no data.
     */
    override fun createViewModel(): BaseViewModel = BaseViewModel()

}

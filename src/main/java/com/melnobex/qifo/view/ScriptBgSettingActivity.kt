/*
 * Shows a bottom-sheet screen for choosing a script's chat background: the default image, a custom
 * cropped photo, or a solid color. initViews wires the clicks and calls loadBackground, which
 * picks the starting option from BgMapStore, then AppStorage, then the routed userBg. Picking a
 * photo goes through selectImage, then startCrop, then onActivityResult, then showCustomImage,
 * with the cropped Uri kept in newUri. saveInfo writes the option held in selectIndex to both
 * stores, posts a refresh event and closes.
 */
package com.melnobex.qifo.view

import com.huantansheng.easyphotos.EasyPhotos as AlbumPicker
import com.huantansheng.easyphotos.callback.SelectCallback as PhotoSelectCallback
import permission.PermissionHelper
import com.bumptech.glide.Glide as ImageLoader
import ext.clickDebounce as clickWithDebounce
import eventbus.EventBusHolder
import device.DensityUtils as ScreenHelper
import app.device.UiHelper
import app.lifecycle.whenStarted
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityScriptBgSettingBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.CropHelper
import com.melnobex.qifo.utils.ImageEngine as ImageLoadEngine
import com.melnobex.qifo.utils.manager.BgMapStore
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import events.EventKeys
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

@Route(path = "/app/ScriptBgSettingActivity")
class ScriptBgSettingActivity :
    BaseAppBVMActivity<ActivityScriptBgSettingBinding, ScriptTalkViewModel>(
        ActivityScriptBgSettingBinding::inflate
    ) {

    /**
     * Filled from the route arguments, and used as the key for both background stores.
     */
    @Autowired
    @JvmField
    var scriptId: String? = null

    @Autowired
    @JvmField
    var defaultBg: String? = null

    @Autowired
    @JvmField
    var userBg: String? = null

    /**
     * Set only by a successful crop; saveInfo reads it for option 1.
     */
    var newUri: Uri? = null

    /**
     * 0=默认, 1=自定义图片, 2=纯色背景
     */
    var selectIndex = 0

    /**
     * 当前背景源（String 路径 或 Uri）
     */
    var previewSource: Any? = null

    /**
     * Registered as a field so it exists before the activity starts, as the activity result API
     * requires; a null uri means the user picked nothing, and then no crop begins.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> if (uri != null) startCrop(uri) }

    override fun initData() {}

    override fun initListeners() {}

    override fun initViews(savedInstanceState: Bundle?) {
        setFullscreen(true)

        val params = binding.clTopBar.layoutParams
        window.setGravity(Gravity.BOTTOM)
        params.width = ScreenHelper.screenWidth(this)

        // 点击遮罩关闭
        clickWithDebounce(binding.clTopBar) { finish() }
        // Gives the bottom panel a click that does nothing, so taps on the sheet itself do not
        // close the screen.
        clickWithDebounce(binding.clBottom) { }

        // 关闭按钮
        clickWithDebounce(binding.ivClose) { finish() }

        // 三个选项 click
        clickWithDebounce(binding.ivBgDefault) { switchPanel(0) }
        clickWithDebounce(binding.ivBgUser) { switchPanel(1) }
        clickWithDebounce(binding.ivBgSolid) { switchPanel(2) }

        // 选择图片
        clickWithDebounce(binding.flAdd) { selectImage() }

        // 保存
        clickWithDebounce(binding.tvSaveBg) { saveInfo() }

        // 操作栏
        clickWithDebounce(binding.ivUserBgBig) {
            // Does nothing until a custom image is shown; a Uri is passed as the first argument,
            // and any other source is passed as its string in the second.
            previewSource?.let { source ->
                when (source) {
                    is Uri -> ARouterUtils.jumpToImageDetail(source, null)
                    else -> ARouterUtils.jumpToImageDetail(null, source.toString())
                }
            }
        }
        clickWithDebounce(binding.ivUserBgReplace) { selectImage() }

        loadBackground()
    }

    /**
     * 加载当前背景设置
     */
    fun loadBackground() {
        // 默认图
        ImageLoader.with(binding.ivBgDefault).resolveRequestBuilder(this, defaultBg)
            .into(binding.ivBgDefault)

        // The solid-color marker is checked first, so it wins even when a custom image path is
        // also stored.
        val colored = BgMapStore.getBgColor(scriptId)
        if (colored == "solid_color") {
            switchPanel(2)
            return
        }

        // A locally stored path takes precedence over the userBg passed in the route; an empty
        // string counts as no image and falls back to the default option.
        val background = AppStorage.getScriptBackgroundPath(scriptId)
            ?: userBg

        if (!background.isNullOrEmpty()) {
            showCustomImage(background)
            switchPanel(1)
        } else {
            switchPanel(0)
        }
    }

    /**
     * 展示自定义图片
     */
    fun showCustomImage(path: Any?) {
        // Kept so the enlarge button can open the same source that is shown here.
        previewSource = path

        ImageLoader.with(binding.ivBgUser).resolveRequestBuilder(this, path)
            .into(binding.ivBgUser)

        // Swaps the add placeholder for the image and its enlarge and replace buttons.
        binding.apply {
            ivBgUser.visibility = View.VISIBLE
            flAdd.visibility = View.GONE
            ivUserBgBig.visibility = View.VISIBLE
            ivUserBgReplace.visibility = View.VISIBLE
        }

        switchPanel(1)
    }

    /**
     * 切换内容面板
     */
    fun switchPanel(index: Int) {
        // Only 0, 1 and 2 show a stroke; any other value hides all three, and saveInfo then saves
        // nothing.
        selectIndex = index
        binding.apply {
            bgStrokeDefault.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
            bgStrokeSolid.visibility = if (index == 2) View.VISIBLE else View.INVISIBLE
            bgStrokeUser.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 裁剪
     */
    fun startCrop(imgUri: Uri?) {
        if (imgUri != null) {
            // A time-stamped name such as cro_img_123.jpg gives each crop its own output file.
            CropHelper.startPortraitCrop(this, imgUri, "cro_img_${System.currentTimeMillis()}.jpg")
        }
    }

    override fun finish() {
        super.finish()
        // Enter animation 0 and the exit animation let the sheet slide out when it closes.
        overridePendingTransition(0, R.anim.bottomview_anim_exit)
    }

    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 69 为裁剪请求码
        if (requestCode == 69) {
            // Other request codes are left to super; on success the cropped Uri is stored and
            // displayed.
            CropHelper.handleCropResult(
                requestCode, resultCode, data,
                onSuccess = { uri ->
                    newUri = uri
                    newUri?.let { showCustomImage(it) }
                },
                onError = { UiHelper.logMessage("裁剪失败: ${it.message}") }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-sheet enter animation when the screen opens.
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }

    /**
     * 保存背景设置并发送刷新事件
     */
    fun saveInfo() {
        when (selectIndex) {
            0 -> {
                AppStorage.clearScriptBackground(scriptId)
                BgMapStore.putBg(scriptId, "")
            }
            1 -> {
                newUri?.let {
                    val path = it.path ?: it.toString()
                    AppStorage.setScriptBackground(scriptId, path)
                    BgMapStore.putBg(scriptId, path)
                }
            }
            2 -> {
                AppStorage.clearScriptBackground(scriptId)
                BgMapStore.putBg(scriptId, "solid_color")
            }
        }
        // 通知刷新
        EventBusHolder.getEvent(EventKeys.script_user_info_refresh).post(true)
        UiHelper.logMessage("对话背景设置成功")
        finish()
    }

    @Permissions(
        value = [
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ],
        titleName = "获取本机图片或视频",
        titleAfterName = "，请选择 “全部照片和视频”"
    )
    /**
     * Without the listed permissions, the system photo picker is used, since it needs none; with
     * them, the album picker opens for a single photo. Either path ends in startCrop.
     */
    private fun selectImage() {
        // Defers the launch until the activity is started.
        whenStarted {
            if (!PermissionHelper.hasPermissions(this@ScriptBgSettingActivity, *PermissionHelper.needPermissions)) {
                imageLauncher.let {
                    it.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            } else {
                AlbumPicker.createAlbum(
                    this@ScriptBgSettingActivity,
                    true,
                    false,
                    ImageLoadEngine.getInstance()
                )
                    .setCount(1)
                    .setFileProviderAuthority("com.citybeetles.newsberlin.provider")
                    .start(object : PhotoSelectCallback() {

                        override fun onCancel() {}

                        override fun onResult(array: ArrayList<Photo>, isOriginalPhoto: Boolean) {
                            // Only the first selected photo is cropped; an empty result or a null
                            // uri does nothing.
                            array.firstOrNull()?.uri?.let {
                                startCrop(it)
                            }
                        }
                    })
            }
        }
    }
}

/*
 * Lets the signed-in user edit nickname, signature, one of three tj_ flags and a head image, then
 * submits them through ScriptTalkViewModel. fillUserInfo fills the form from SessionManager, and
 * initListeners wires up the save button, the image picker and the three choice rows. Picking an
 * image runs from the picker to startCrop and then to onActivityResult, which keeps the cropped
 * Uri in headImg for the next save. saveInfo shows a dialog and calls updateUserInfo, and the
 * updateInfoSuccess observer set in initView hides it and closes the screen on success.
 */
package com.melnobex.qifo.view

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R.color
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.annotations.CheckNetwork
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityUserInfoSettingBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.limitInputLength
import com.melnobex.qifo.model.UserInfoUpdateBean
import com.melnobex.qifo.utils.CropHelper
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel
import app.device.SessionManager
import app.lifecycle.whenStarted
import ext.clickDebounce as setDebouncedClickListener
import photopicker.openPhotoAlbum

@Route(path = "/app/UserInfoSettingActivity")
class UserInfoSettingActivity : BaseAppBVMActivity<ActivityUserInfoSettingBinding, ScriptTalkViewModel>(ActivityUserInfoSettingBinding::inflate) {


    override fun initView() {
        // Each text field is paired with a counter view and a limit: 10 for the nickname and 200
        // for the signature.
        binding.firstEditText.limitInputLength(binding.sixthTextView, 10)
        binding.secondEditText.limitInputLength(binding.thirdTextView, 200)
        // whenStarted delays handling until the activity is started. The dialog is always hidden,
        // and only true finishes the screen, so false or null leaves the form open.
        viewModel?.updateInfoSuccess?.observe(this) { isSuccess ->
            whenStarted {
                hideDialog()
                if (isSuccess==true) finish()
            }
        }
    }

    /**
     * Stays null until a crop succeeds, and saveInfo passes it to updateUserInfo as it is.
     */
    var headImg: Uri? = null


    @Autowired
    @JvmField
    var scriptId: String? = null

    override fun initListeners(savedInstanceState: Bundle?) {
        binding.shapeTextView.setDebouncedClickListener { saveInfo() }
        binding.imageView.setDebouncedClickListener {
            selectImage()
        }
        // The rows act as radio buttons, each checking one box and clearing the other two. Row
        // order differs from box order: thirdShapeLayout selects firstCheckBox.
        binding.thirdShapeLayout.setDebouncedClickListener {
            binding.firstCheckBox.isChecked = true
            binding.secondCheckBox.isChecked = false
            binding.thirdCheckBox.isChecked = false
        }

        binding.fourthShapeLayout.setDebouncedClickListener {
            binding.firstCheckBox.isChecked = false
            binding.secondCheckBox.isChecked = true
            binding.thirdCheckBox.isChecked = false
        }

        binding.secondShapeLayout.setDebouncedClickListener {
            binding.firstCheckBox.isChecked = false
            binding.secondCheckBox.isChecked = false
            binding.thirdCheckBox.isChecked = true
        }



        // Hides the save button while the soft keyboard shows and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.linearLayout) { v, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            binding.shapeTextView.visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
            insets

        }


    }

    override fun fillUserInfo() {
        val data = SessionManager.getUserInfo()
        data?.let {
            binding.firstEditText.setText(data.nick)
            binding.secondEditText.setText(data.sign)
            // Boy wins over girl and girl over other. For example, tj_boy "0", tj_girl "1" and
            // tj_other "1" check only the second box, and with no "1" every box is unchecked.
            binding.firstCheckBox.isChecked = data.tj_boy == "1"
            binding.secondCheckBox.isChecked = data.tj_boy != "1" && data.tj_girl == "1"
            binding.thirdCheckBox.isChecked = data.tj_boy != "1" && data.tj_girl != "1" && data.tj_other == "1"
            // Shows the wd_tx mipmap as a placeholder while the stored head image loads.
            Glide.with(binding.topCropImage).asRequestBuilder(
                LocalImageCache.getLocalUri(this, data.head_img)
            )
                .placeholder(mipmap.wd_tx)
                .into(binding.topCropImage)
        }
    }

    override fun createImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .navigationBarEnable(false) // 禁用底部导航栏影响

            .navigationBarDarkIcon(true)        // 导航栏图标暗色
            .navigationBarColor(color.common_color_ffffff) // 可见的纯色导航栏
            .navigationBarDarkIcon(true)
            .navigationBarDarkIcon(true)       // 统一暗色风格
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
    }

    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }

    /**
     * Both picker paths end in startCrop, so headImg only ever holds a cropped image.
     */
    @Permissions(
        value = [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, WRITE_EXTERNAL_STORAGE],
        titleName = "获取本机图片或视频",
        titleAfterName = "，请选择 “全部照片和视频”"
    )
    private fun selectImage() {
        whenStarted {
            // system photo picker where available, otherwise the in-app album
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                openPhotoAlbum(this, PhotoPickCallback(this))
            }
        }
    }

    /**
     * Null is ignored. The name embeds the current milliseconds, as in cro_img_<millis>.jpg, so
     * each crop gets a distinct file.
     */
    fun startCrop(imgUri: Uri?) {
        imgUri?.let {
            CropHelper.startSquareCrop(
                this,
                imgUri,
                "cro_img_${System.currentTimeMillis()}.jpg"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the crop screen
        if (requestCode == 69) {
            CropHelper.handleCropResult(
                requestCode, resultCode, data,
                onSuccess = { croppedUri ->
                    headImg = croppedUri
                    Glide.with(binding.topCropImage).asRequestBuilder(headImg)
                        .placeholder(mipmap.wd_tx)
                        .into(binding.topCropImage)
                },
                onError = CropErrorHandler
            )
        }
    }


    @CheckNetwork(toastText = "请检查网络")
    fun saveInfo() {
        // Flags are sent as "1" or "0", the same form fillUserInfo reads them in.
        val bean = UserInfoUpdateBean()
        bean.nick = binding.firstEditText.text?.toString()
        bean.sign = binding.secondEditText.text?.toString()
        bean.tj_girl = if (binding.secondCheckBox.isChecked) "1" else "0"
        bean.tj_boy = if (binding.firstCheckBox.isChecked) "1" else "0"
        bean.tj_other = if (binding.thirdCheckBox.isChecked) "1" else "0"
        // The updateInfoSuccess observer in initView hides this dialog.
        showDialog(true)
        viewModel?.updateUserInfo(headImg, bean)
    }

    /**
     * Registering in a property initializer happens before the activity starts, as the Activity
     * Result API requires. A cancelled pick gives null and does nothing.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) startCrop(uri)
    }


}

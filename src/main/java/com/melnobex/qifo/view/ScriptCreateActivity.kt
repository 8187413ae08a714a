/*
 * Hosts the form for creating or editing a script role: image, name, gender, intro, role setting,
 * opening remark, categories, tags and a public/private switch. An optional ScriptSaveModel and
 * isEdit flag arrive through ARouter; updateUiFromModel copies the model into the views, and every
 * field listener calls updateSubmitButton to refresh a completed-fields count out of 9. Picked
 * images go through CropHelper and come back in onActivityResult as nativeUri. saveScript checks
 * the fields, builds a new ScriptSaveModel and hands it to the view model. View-model and
 * event-bus signals then close this page or leave for the main page.
 */
package com.melnobex.qifo.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.base.BaseActivity
import com.lanberia.common.R
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityScriptCreateBinding
import com.melnobex.qifo.exts.resolveRequestBuilder as loadUrl
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.CropHelper
import com.melnobex.qifo.utils.ImageUriHelper
import com.melnobex.qifo.utils.LocalImageCache
import com.melnobex.qifo.viewmodel.ScriptCreateViewModel
import com.melnobex.qifo.widget.dialog.AuthorNoticeDialog
import dialog.ConfirmListener
import dialog.SureCancelDialog
import eventbus.EventBusHolder
import events.EventKeys
import ext.clickDebounce as setDebouncedClickListener
import com.bumptech.glide.Glide as ImageLoader
import kotlinx.coroutines.launch
import picker.MediaPickHelper
import toast.ToastUtils as ToastUtil

/**
 * 创建/编辑智能体页面。
 * 覆盖图片上传、标签选择、人物分类、草稿保存与正式提交等流程。
 */
@Route(path = "/app/ScriptCreateActivity")
class ScriptCreateActivity : BaseAppBVMActivity<ActivityScriptCreateBinding, ScriptCreateViewModel>(
    ActivityScriptCreateBinding::inflate
) {
    override fun createViewModel(): ScriptCreateViewModel = ScriptCreateViewModel()

    /**
     * Backing value for the base class's status-bar font hooks; setStatusBarDarkFont writes it and
     * isStatusBarDarkFont reads it when the bar is first built.
     */
    private var statusBarDarkFont = false
    /**
     * Kept after initImmersionBar builds it so setDarkFontTitle can switch the font colour later;
     * until then setDarkFontTitle leaves the bar alone.
     */
    private var immersionBar: ImmersionBar? = null
    /**
     * Local image that saveScript uploads when the model has no http image URL; set by the initial
     * lookup, by a finished crop, and cleared by the delete button.
     */
    var nativeUri: Uri? = null

    /**
     * Sent as the gender of the saved model; only selectGender and updateUiFromModel change it.
     */
    var gender : String = "男"
    /**
     * Public switch; saveScript sends it as "open" or "close", and updateUiFromModel reads it back
     * from adv_setting.
     */
    private var openState : Boolean = false

    /**
     * Marked for ARouter injection; null means a blank form.
     */
    @JvmField @Autowired
    var scriptSaveModel: ScriptSaveModel? = null      //传递过来的数据

    /**
     * Nullable: the back handler offers a draft only when this is exactly false, while the draft
     * button is hidden only when it is exactly true.
     */
    @JvmField @Autowired
    var isEdit : Boolean? = false        //yes：编辑模式不可保持草稿, no: 创建模式可以保存草稿

    override fun initView(savedInstanceState: Bundle?) {

        // Runs in a coroutine, so nativeUri is filled some time after the view setup below has
        // already run.
        lifecycleScope.launch {
            nativeUri = ImageUriHelper.getImageUri(this@ScriptCreateActivity, LocalImageCache.getLocalUri(this@ScriptCreateActivity, scriptSaveModel?.img_url))
        }

        // The listener passes insets through unchanged, so the root layout's own inset handling
        // does not run.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets -> insets }
        
        // 返回按钮点击
        binding.ivBack.setDebouncedClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        //处理系统返回键和滑动返回手势
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null isEdit takes the else branch and closes without asking.
                if(isEdit == false){
                    SureCancelDialog(this@ScriptCreateActivity).setTitle("是否存为草稿").setContent("存为草稿的智能体，下次再创建的时候可以继续操作").setSaveText("保存并退出").setCancelText("不保存")
                        .setListener(object : ConfirmListener{
                            override fun onConfirm() {
                                // Saves as a draft and does not close here; the page closes when
                                // the draft-success event observed in initObserver fires.
                                saveScript(true)
                            }
                            override fun onClickCancel() {
                                finish()
                            }
                        }).show()
                }else{
                    finish()
                }
            }
        })

        // 删除图片
        binding.tvClearImg.setDebouncedClickListener {
            // Clearing img_url as well stops saveScript from reusing the old http URL, and
            // setDarkFontTitle(false) shows clAddImg again, which both the validation and the
            // count treat as having no image.
            nativeUri = null
            scriptSaveModel?.img_url = null
            binding.ivBgSmall.setImageDrawable(null)
            setDarkFontTitle(false)
            updateSubmitButton()
        }
        
        // 性别选择
        binding.clBoyUnselected.setDebouncedClickListener {
            selectGender("男")
        }
        
        binding.clGirlUnselected.setDebouncedClickListener {
            selectGender("女")
        }
        
        binding.clOtherUnselected.setDebouncedClickListener {
            selectGender("其他")
        }
        
        // 其他事件监听
        binding.tvAuthorMsgCheck.setDebouncedClickListener {
            showAuthorNotice()
        }

        
        binding.ivAuthorMsgClose.setDebouncedClickListener {
            binding.llAuthorMsg.visibility = View.GONE
            AppStorage.markAuthorMessageClosed()
        }
        
        // Fills the views and initialSelectedTags from the injected model before the refresh event
        // is posted.
        updateUiFromModel()
        EventBusHolder.with(EventKeys.script_my_refresh).post(true)
    }

    override fun initListeners() {
        //名称
        binding.etNameTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Cutting the text back to 7 characters fires this callback again with length 7, and
            // that second pass updates the counter and the button.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                if(length > 7){
                    s?.delete(7, length)
                }else{
                    binding.tvNameCount.text = "${length}/7"
                    updateSubmitButton()
                }
            }
        })



        //名称（新）
        binding.cetName.setOnInputStateChangeListener {
            updateSubmitButton()
        }

        //简介
        var introHasText = false
        // 设置最大输入长度为5000
        binding.introEdit.filters = arrayOf(InputFilter.LengthFilter(5000))
        binding.introEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvIntroCount.text = "${length}/5000"
                val newHasText = s?.toString()?.trim()?.isNotEmpty() == true
                // The flag uses the trimmed text, as updateSubmitButton does, so a field that
                // holds only spaces counts as empty there.
                if (newHasText != introHasText) {
                    introHasText = newHasText
                    updateSubmitButton()
                }
            }
        })

        //设定
        var roleSettingHasText = false
        // 设置最大输入长度为5000
        binding.etRoleSetting.filters = arrayOf(InputFilter.LengthFilter(5000))
        binding.etRoleSetting.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvRoleSettingCount.text = "${length}/5000"
                
                // 只在有文本状态改变时才启动计数检查
                val newHasText = s?.toString()?.trim()?.isNotEmpty() == true
                if (newHasText != roleSettingHasText) {
                    roleSettingHasText = newHasText
                    updateSubmitButton()
                }
            }
        })

        //开场白
        var openRemarkHasText = false
        // 设置最大输入长度为500
        binding.openRemarkEdit.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.openRemarkEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvOpenRemarkCount.text = "${length}/500"
                // 只在有文本状态改变时才启动计数检查
                val newHasText = s?.toString()?.trim()?.isNotEmpty() == true
                if (newHasText != openRemarkHasText) {
                    openRemarkHasText = newHasText
                    updateSubmitButton()
                }
            }
        })

        // 开放
        binding.llOpenDisclosure.setDebouncedClickListener {

        }
        binding.stvOpenPublic.setDebouncedClickListener {
            setOpen(true)
            // setOpen only stores the flag; updatePublicLabel has to follow so the tip and
            // selected states match it.
            updatePublicLabel()
        }

        binding.stvOpenPrivate.setDebouncedClickListener {
            setOpen(false)
            updatePublicLabel()
        }

        //草稿箱
        binding.saveDraftText.setDebouncedClickListener {
            saveScript(true)
        }

        // Draft saving is offered unless the page is in edit mode.
        binding.saveDraftText.visibility = if(isEdit == true) View.GONE else View.VISIBLE


        // 人物标签：设置初始标签数据和监听器
        val tagView = binding.shareTagTag
        // The listeners are attached only when the view model provides the list; the same list is
        // filled by updateUiFromModel.
        viewModel?.initialSelectedTags?.let { selectedTags ->
            tagView.setData(selectedTags)
            tagView.onTagSelectedListener = { tags -> /* 可以在这里处理标签选择事件 */ }
            tagView.onSelectionStateChangeListener = { updateSubmitButton() }
            // Tapping the custom item opens the tag picker, whose result replaces the whole tag
            // set.
            tagView.onCustomItemClickListener = { openTagSelect() }
        }

        // Its result arrives in the roleCategory observer set up in initObserver.
        viewModel?.getScriptRoleData()

        binding.flSave.setDebouncedClickListener {
            showSubmitConfirm()
        }

        // 添加图片
        binding.addImageLayout.setDebouncedClickListener {
            selectImage()
        }

        // Sets the starting count once all listeners are attached.
        updateSubmitButton()

    }

    override fun initObserver() {
        // 角色分类标签Flow布局初始化
        val callback: (List<String>?) -> Unit = { data ->
            binding.selectTagRoleCategory.setData(data!!, ArrayList<String>().apply {
                scriptSaveModel?.let { model ->
                    if (!model.role_category.isNullOrEmpty()) {
                        model.role_category?.split(",")?.let { addAll(it) }
                    }
                }
            })
            updateSubmitButton()
            binding.selectTagRoleCategory.onTagSelectedListener = { tags ->
                // 处理标签选择事件
            }
            binding.selectTagRoleCategory.onSelectionStateChangeListener = {
                updateSubmitButton()
            }
            binding.selectTagRoleCategory.onCustomItemClickListener = {
                // 处理自定义项点击事件
            }
        }
        viewModel?.roleCategory?.observe(this, callback)

        // Any value sent on needFinish closes the page.
        viewModel?.needFinish?.observe(this) {
            finish()
        }

        // A draft save closes the page, while a full save goes to the main page through
        // ARouterUtils.
        EventBusHolder.with(EventKeys.script_draft_save_success).observe(this) { finish() }
        EventBusHolder.with(EventKeys.script_save_success).observe(this) { ARouterUtils.toMainPage(3, 0) }
    }

    override fun initImmersionBar(): ImmersionBar {
        // Kept in the field before it is returned, so later setDarkFontTitle calls can change the
        // font colour and re-init it.
        immersionBar = ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
            .statusBarDarkFont(isStatusBarDarkFont()).navigationBarEnable(false).navigationBarDarkIcon(true)
            .navigationBarColor(R.color.common_color_ffffff).navigationBarDarkIcon(true).fitsSystemWindows(false)
            .autoDarkModeEnable(true, 0.2f).keyboardEnable(false)
        return immersionBar!!
    }

    override fun isStatusBarDarkFont(): Boolean = statusBarDarkFont

    override fun setStatusBarDarkFont(darkFont: Boolean) {
        statusBarDarkFont = darkFont
    }

    /**
     * Changes only the flag; callers refresh the labels with updatePublicLabel.
     */
    fun setOpen(open: Boolean) {
        openState = open
    }

    /**
     * 选择图片（需要相册权限）
     */
    @Permissions(value = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE],
        titleName = "获取本机图片或视频",
        titleAfterName = "，请选择 '全部照片和视频'")
    private fun selectImage() {
        MediaPickHelper.pick(this) {
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    /**
     * Android Photo Picker 的回调 - 选中图片后进行裁剪
     */
    val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { cropImage(it) }
    }

    /**
     * 裁剪图片
     */
    fun cropImage(imgUri: Uri?) {
        // A null Uri is ignored; the timestamp in the file name gives each crop its own output
        // file.
        imgUri?.let {
            // 每次生成唯一档名
            CropHelper.startPortraitCrop(this, it, "script_cro_img_${System.currentTimeMillis()}.jpg")
        }
    }

    /**
     * 保存或提交智能体；草稿模式下跳过必填校验
     */
    fun saveScript(isDraft: Boolean? = false) {
        // The typed name is first copied into customNameEdit, and the saved name is read back from
        // there.
        binding.cetName.setInputText(binding.etNameTemp.text.toString())
        val name = binding.cetName.getInputText().trim()
        val intro = binding.introEdit.text.toString().trim()
        val roleSetting = binding.etRoleSetting.text.toString().trim()
        val openRemark = binding.openRemarkEdit.text.toString().trim()
        // Drafts skip every check. A full submit stops at the first missing item and shows its
        // toast, checked in this order: image, name, intro, setting, opening remark, category,
        // tag.
        if (isDraft != true) {
            // An image counts as present only when the add-image area is hidden, which
            // setDarkFontTitle(true) does.
            if (binding.addImageLayout.visibility == View.VISIBLE) {
                ToastUtil.show("请上传智能体形象")
                return
            }
            if (name.isEmpty()) {
                ToastUtil.show("请输入智能体昵称")
                return
            }
            if (intro.isEmpty()) {
                ToastUtil.show("请输入智能体对外简介")
                return
            }
            if (roleSetting.isEmpty()) {
                ToastUtil.show("请输入智能体设定")
                return
            }
            if (openRemark.isEmpty()) {
                ToastUtil.show("请输入开场白")
                return
            }
            val categories = viewModel?.roleCategory?.value
            // A category is required only when the view model has a non-empty category list; with
            // no categories loaded this check passes.
            if (!categories.isNullOrEmpty() && binding.selectTagRoleCategory.getSelectedTags().isEmpty()) {
                ToastUtil.show("请选择人物分类")
                return
            }
            if (binding.shareTagTag.getSelectedTags().isEmpty()) {
                ToastUtil.show("请选择人物标签")
                return
            }
        }
        // Tags and categories are sent as comma-joined strings, e.g. ["甜","酷"] becomes "甜,酷".
        val tags = binding.shareTagTag.getSelectedTags().joinToString(",")
        val roleCategory = binding.selectTagRoleCategory.getSelectedTags().joinToString(",")
        val advSetting = if (openState) "open" else "close"
        // role_intro and role_style are not edited on this page, so they are carried over from the
        // injected model.
        val roleIntro = scriptSaveModel?.role_intro
        val roleStyle = scriptSaveModel?.role_style
        val model = ScriptSaveModel(null, name, "1", gender, null, intro, roleCategory, tags, roleSetting, openRemark,
            advSetting, null, null, null, null, roleIntro, roleStyle)
        model.is_caogao = if (isDraft == true) 1 else 0
        // Carrying over the existing id hands submitScript the same id for edits and resumed
        // drafts.
        scriptSaveModel?.let { model.id = it.id }
        // 已上传过的网络图片直接沿用，否则上传本地图片
        val imgUrl = scriptSaveModel?.img_url?.takeIf { it.startsWith("http") }
        imgUrl?.let { model.img_url = it }
        viewModel?.saveScriptModel(isEdit, if (imgUrl != null) null else nativeUri, model)
    }

    /**
     * Resets all three options to unselected first so exactly one is selected afterwards; any
     * value other than "男" or "女", null included, selects "其他".
     */
    fun selectGender(gender: String?) {
        binding.clBoySelected.visibility = View.GONE
        binding.clBoyUnselected.visibility = View.VISIBLE
        binding.clGirlSelected.visibility = View.GONE
        binding.clGirlUnselected.visibility = View.VISIBLE
        binding.clOtherSelected.visibility = View.GONE
        binding.clOtherUnselected.visibility = View.VISIBLE
        when (gender) {
            "男" -> {
                this.gender = "男"
                binding.clBoySelected.visibility = View.VISIBLE
                binding.clBoyUnselected.visibility = View.GONE
            }
            "女" -> {
                this.gender = "女"
                binding.clGirlSelected.visibility = View.VISIBLE
                binding.clGirlUnselected.visibility = View.GONE
            }
            else -> {
                this.gender = "其他"
                binding.clOtherSelected.visibility = View.VISIBLE
                binding.clOtherUnselected.visibility = View.GONE
            }
        }
    }

    /**
     * 根据传入的数据回显页面
     */
    fun updateUiFromModel() {
        val model = scriptSaveModel
        if (model == null) {
            setDarkFontTitle(false)
        } else {
            // The rejection reason shows only in edit mode, for a status of "审核失败" with a
            // non-empty reason.
            if (isEdit == true && "审核失败" == model.status_name && !model.reason.isNullOrEmpty()) {
                binding.tvFailReason.text = model.reason
                binding.llFailTip.visibility = View.VISIBLE
            } else {
                binding.llFailTip.visibility = View.GONE
            }
            gender = model.gender ?: "男"
            selectGender(model.gender)
            binding.etNameTemp.setText(model.name ?: "")
            binding.introEdit.setText(model.intro ?: "")
            binding.openRemarkEdit.setText(model.open_remark ?: "")
            binding.etRoleSetting.setText(model.role_setting ?: "")
            openState = "open" == model.adv_setting
            // The tag list is rebuilt from the comma-separated tag string with blanks removed,
            // e.g. "甜, ,酷" gives ["甜","酷"].
            viewModel?.initialSelectedTags?.let { selectedTags ->
                selectedTags.clear()
                selectedTags.addAll(
                    model.tag?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                )
            }
            // Any non-empty img_url, local or remote, counts as having an image here and hides the
            // add-image area.
            setDarkFontTitle(!model.img_url.isNullOrEmpty())
            ImageLoader.with(binding.ivBgSmall).loadUrl(this, model.img_url).into(binding.ivBgSmall)
        }
        // Called in both branches so the public/private labels always match openState, which stays
        // false when there is no model.
        updatePublicLabel()
        if (AppStorage.isAuthorMessageClosedToday()) {
            binding.llAuthorMsg.visibility = View.GONE
        }
    }

    /**
     * 打开标签选择页面
     */
    fun openTagSelect() {
        val intent = Intent(this, ScriptTagCreateActivity::class.java)
        // The current selection is sent as a JSON array so the tag page can start from it.
        intent.putExtra("tagString", Gson().toJson(binding.shareTagTag.getSelectedTags()))
        launchForResult(intent, object : BaseActivity.OnActivityResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                // Only RESULT_OK replaces the tags; a missing "resultData" value clears them to an
                // empty list, while a cancel keeps the current tags.
                if (resultCode == RESULT_OK) {
                    val result = data?.getStringExtra("resultData")
                    val list = ArrayList<String>()
                    if (result != null) {
                        list.addAll(Gson().fromJson(result, Array<String>::class.java).toList())
                    }
                    binding.shareTagTag.setData(list)
                }
            }
        })
    }

    /**
     * 更新提交按钮状态
     */
    fun updateSubmitButton() {
        // 统计逻辑
        // 形象
        var strengthCount = if (binding.addImageLayout.visibility == View.VISIBLE) 2 else 3
        // 名称
        if (binding.etNameTemp.text.toString().trim().isNotEmpty()) strengthCount++
        // 简介
        if (binding.introEdit.text.toString().trim().isNotEmpty()) strengthCount++
        // 设定
        if (binding.etRoleSetting.text.toString().trim().isNotEmpty()) strengthCount++
        // 开场白
        if (binding.openRemarkEdit.text.toString().trim().isNotEmpty()) strengthCount++
        // 分类
        if (binding.selectTagRoleCategory.getSelectedTags().size > 0) strengthCount++
        // 标签
        if (binding.shareTagTag.getSelectedTags().size > 0) strengthCount++
        val submitText: String = if(isEdit == true) "重新提交" else "创建"
        binding.tvSaveText.text = "${submitText}（${strengthCount}/9）"
        
        // 按钮状态
        if (strengthCount == 9) {
            binding.shapeBgSave.alpha = 1f
            binding.tvSaveText.setTextColor(Color.parseColor("#000000"))
        } else {
            binding.shapeBgSave.alpha = 0.2f
            binding.tvSaveText.setTextColor(Color.parseColor("#9C9C9C"))
        }
    }

    /**
     * 更新公开状态提示
     */
    fun updatePublicLabel() {
        if (openState) {
            binding.tvPowerSetting.text = "该角色会被公开"
            binding.stvOpenPublic.isSelected = true
            binding.stvOpenPrivate.isSelected = false
        } else {
            binding.tvPowerSetting.text = "该角色不会被公开"
            binding.stvOpenPublic.isSelected = false
            binding.stvOpenPrivate.isSelected = true
        }
    }

    /**
     * 显示作者通知对话框
     */
    fun showAuthorNotice() {
        // "No more reminders" saves the closed flag, so updateUiFromModel also hides the author
        // notice on later visits.
        AuthorNoticeDialog.Builder(this)
            .setOnNoMoreRemindListener {
                // 标记为不再提醒，隐藏通知布局
                AppStorage.markAuthorMessageClosed()
                binding.llAuthorMsg.visibility = View.GONE
            }
            .show()
    }

    fun showSubmitConfirm() {
        SureCancelDialog(this)
            .setContent("是否确认提交")
            .setSaveText("提交")
            .setListener(object : ConfirmListener{
                override fun onConfirm() {
                    // Uses the default isDraft = false, so all required-field checks run.
                    saveScript()
                }

                override fun onClickCancel() {
                }
            }).show()
    }

    // 点击输入框以外区域时收起键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checks only on touch-down against the focused EditText's on-screen bounds, and always
        // passes the event on so the tapped view still gets it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView = currentFocus
            if (focusView != null && focusView is EditText) {
                val rect = Rect()
                focusView.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusView.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code go to CropHelper; the empty failure callback leaves
        // the current image as it is.
        if (requestCode == 69) {
            CropHelper.handleCropResult(requestCode, resultCode, data, { croppedUri ->
                lifecycleScope.launch {
                    // Setting nativeUri before the count means the next saveScript uploads this
                    // crop, unless the model still holds an http URL.
                    nativeUri = croppedUri
                    binding.ivBgSmall.setImageURI(croppedUri)
                    setDarkFontTitle(true)
                    updateSubmitButton()
                }
            }, { })
        }
    }

    fun setDarkFontTitle(haveImg: Boolean) {
        // Font goes light over an image and dark without one; before initImmersionBar has run the
        // ?. skips this step and only the visibility changes happen.
        immersionBar?.statusBarDarkFont(!haveImg)?.init()
        if (haveImg) {
            // These visibility changes are what saveScript and updateSubmitButton read as having
            // an image.
            binding.clScriptTop.visibility = View.VISIBLE
            binding.addImageLayout.visibility = View.GONE
            binding.tvClearImg.visibility = View.VISIBLE
        } else {
            binding.addImageLayout.visibility = View.VISIBLE
            binding.clScriptTop.visibility = View.GONE
            binding.tvClearImg.visibility = View.GONE
        }
    }

}

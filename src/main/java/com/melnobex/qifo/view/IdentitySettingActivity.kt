/*
 * Lets the user set a name, gender and introduction for a script role, then saves them through
 * ScriptTalkViewModel. The passed-in script and any earlier user info prefill the form. Gender
 * taps and name edits both lead to refreshConfirmButton, which dims or lights the save bar. Saving
 * checks the name and gender and builds a ScriptUserInfoBean; the screen finishes once the view
 * model's LiveData emits.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.device.UiHelper.logMessage
import com.bumptech.glide.Glide as ImageLoader
import ext.clickDebounce as clickThrottled
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.R
import com.gyf.immersionbar.ImmersionBar
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityIdentitySettingBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.limitInputLength
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.viewmodel.ScriptTalkViewModel

@Route(path = "/app/IdentitySettingActivity")
class IdentitySettingActivity: BaseAppBVMActivity<ActivityIdentitySettingBinding, ScriptTalkViewModel>(ActivityIdentitySettingBinding::inflate) {

    /**
     * Copied unchecked into role_id on submit, so a null value stays null in the bean.
     */
    @Autowired
    @JvmField
    var scriptId: String? = null

    /**
     * Used only to prefill the form in bindUserInfo; submitting builds a fresh bean rather than
     * editing this one.
     */
    @Autowired
    @JvmField
    var scriptUserInfo: ScriptUserInfoBean? = null

    /**
     * Supplies the cover image and title shown at the top; a null bean leaves both unset.
     */
    @Autowired
    @JvmField
    var scriptBean: ScriptBean? = null

    override fun initEvent() {

    }

    override fun initData() {
        // Any emission, whatever its value, counts as a successful save and closes the screen. If
        // viewModel is null, no observer is attached and the screen never closes by itself.
        viewModel?.scriptUserInfoBean?.observe(this) {
            logMessage("身份设定已设置成功")
            finish()
        }
        // The name gets a limit of 20 and no counter view; the introduction gets 1000 and its live
        // length label.
        binding.etUserName.limitInputLength(null, 20)
        binding.etUserIntro.limitInputLength(binding.tvUserIntroNowLength, 1000)
        // Only the name is watched, because the introduction plays no part in whether the save bar
        // looks enabled.
        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                refreshConfirmButton()
            }
        })
        // Runs after the watcher is attached, so prefilling the name already triggers
        // refreshConfirmButton.
        bindUserInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.flSave.clickThrottled {
            submitUserInfo()
        }
        binding.sflBoyUnselected.clickThrottled {
            selectGender(0)
        }
        binding.sflGirlUnselected.clickThrottled {
            selectGender(1)
        }
        binding.sflOtherUnselected.clickThrottled {
            selectGender(2)
        }
        // Hide the submit bar while the soft keyboard is shown
        ViewCompat.setOnApplyWindowInsetsListener(binding.llRootView) { view, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // GONE rather than INVISIBLE, so the bar frees its space. The insets are returned
            // unconsumed so child views still receive them.
            binding.flSave.visibility = if (imeVisible) View.GONE else View.VISIBLE
            insets
        }
    }

    override fun createImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .navigationBarEnable(false)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.common_color_ffffff)
            .navigationBarDarkIcon(true)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
    }

    override fun createViewModel(): ScriptTalkViewModel {
        return ScriptTalkViewModel()
    }

    /**
     * Checks run name first, then gender; the first failure logs a prompt and returns with nothing
     * saved. The name is trimmed for both the check and the stored value, so "  Ann " is saved as
     * "Ann", while the introduction is kept exactly as typed. A null viewModel makes the call do
     * nothing.
     */
    fun submitUserInfo() {
        val scriptUserInfoBean = ScriptUserInfoBean()
        if (TextUtils.isEmpty(binding.etUserName.text.toString().trim())) {
            logMessage("请输入名字")
            return
        }
        if (TextUtils.isEmpty(gender)) {
            logMessage("请选择性别")
            return
        }
        scriptUserInfoBean.role_id = scriptId
        scriptUserInfoBean.gender = gender
        scriptUserInfoBean.name = binding.etUserName.text.toString().trim()
        scriptUserInfoBean.setting = binding.etUserIntro.text.toString()
        viewModel?.saveScriptUserSetting(scriptUserInfoBean)
    }

    /**
     * Null until an option is chosen, then one of the three labels set in selectGender, passed
     * as-is into the bean.
     */
    var gender: String? = null

    // The chosen option shows its checked view in place of its selectable layout
    fun selectGender(position: Int) {
        // All three pairs are reset first so that only one option appears checked. Positions 0, 1
        // and 2 map to the three labels.
        binding.sflBoySelected.visibility = View.GONE
        binding.sflBoyUnselected.visibility = View.VISIBLE
        binding.sflGirlSelected.visibility = View.GONE
        binding.sflGirlUnselected.visibility = View.VISIBLE
        binding.sflOtherSelected.visibility = View.GONE
        binding.sflOtherUnselected.visibility = View.VISIBLE
        when (position) {
            0 -> {
                binding.sflBoySelected.visibility = View.VISIBLE
                binding.sflBoyUnselected.visibility = View.GONE
                gender = "男"
            }

            1 -> {
                binding.sflGirlSelected.visibility = View.VISIBLE
                binding.sflGirlUnselected.visibility = View.GONE
                gender = "女"
            }

            2 -> {
                binding.sflOtherSelected.visibility = View.VISIBLE
                binding.sflOtherUnselected.visibility = View.GONE
                gender = "其他"
            }
        }
        // Gender is half of the save condition, so the bar is refreshed after every choice.
        refreshConfirmButton()
    }

    fun bindUserInfo() {
        ImageLoader.with(binding.ivImg).asRequestBuilder(scriptBean?.img_url)
            .into(binding.ivImg)
        binding.tvScriptName.text = scriptBean?.name
        binding.etUserName.setText(scriptUserInfo?.name)
        binding.etUserIntro.setText(scriptUserInfo?.setting)
        // An empty or null stored gender leaves all options unchecked. Any other value besides the
        // first two labels selects the third option.
        if (!TextUtils.isEmpty(scriptUserInfo?.gender)) {
            when (scriptUserInfo?.gender) {
                "男" -> selectGender(0)
                "女" -> selectGender(1)
                else -> selectGender(2)
            }
        }
    }

    fun refreshConfirmButton() {
        val nameText = binding.etUserName.text
        // The name is not trimmed here. Example: an empty name or no gender gives alpha 0.2 and
        // grey text; both present give alpha 1 and black text.
        val selected = !TextUtils.isEmpty(nameText) && !TextUtils.isEmpty(gender)
        binding.shapeBgSave.alpha = if (selected) 1f else 0.2f
        val textColorRes =
            if (selected) R.color.common_color_000000 else R.color.common_color_9C9C9C
        binding.tvSaveText.setTextColor(ContextCompat.getColor(this, textColorRes))
    }


}

/*
 * Runs the email sign-in screen, which also binds an email to the current session when the router
 * passes isBind as true. That flag sets the titles, the submit label and whether guest login is
 * shown. Text watchers copy the email into the view model and decide whether submit is enabled.
 * The code button and the submit button send requests through the view model. Observers react to
 * its results by starting a countdown, or by posting the session's user info and closing.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import eventbus.EventBusHolder
import app.device.SessionManager
import app.lifecycle.observeValue
import toast.ToastUtils as ToastUtils2
import ext.clickDebounce as clickWithDebounce
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.view.CountdownView
import com.blankj.utilcode.util.KeyboardUtils
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityLoginEmailBinding
import com.melnobex.qifo.view.web.PageNavigator
import com.melnobex.qifo.viewmodel.LoginViewModel
import events.EventKeys

@Route(path = "/app/LoginEmailActivity")
class LoginEmailActivity :
    BaseAppBVMActivity<ActivityLoginEmailBinding, LoginViewModel>(ActivityLoginEmailBinding::inflate) {

    /**
     * Injected from the route's extras. Null and false both mean login mode, because only an exact
     * true selects bind mode.
     */
    @Autowired
    @JvmField
    var isBind: Boolean? = false

    override fun createViewModel() = LoginViewModel()

    override fun initView(savedInstanceState: Bundle?) {

        if (isBind == true) {
            val currentInfo = SessionManager.userInfo
            // In bind mode the label depends on the signed-in user: a null user or an empty email
            // gets the bind label, and an existing email gets the change-binding label.
            if (currentInfo?.email.isNullOrEmpty()) {
                binding.tvNext.text = "绑定"
            } else {
                binding.tvNext.text = "更换绑定"
            }
            // Guest login is offered only in login mode.
            binding.tvGuestLogin.visibility = View.GONE
            binding.titleBar.setTitle("邮箱绑定")
        } else {
            binding.tvGuestLogin.visibility = View.VISIBLE
            binding.tvNext.text = "登录"
            binding.titleBar.setTitle("邮箱登录注册")
        }

        // Hide the login button and bottom area while the soft keyboard is shown
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            binding.tvNext.isGone = imeVisible
            binding.llPrivacy.isGone = imeVisible
            // Returns the insets unchanged, so the views beneath the root still receive them.
            insets
        }
    }

    override fun initListeners() {
        binding.cvRegisterCountdown.setCallback(object : CountdownView.Callback {
            override fun countDownFinish() {
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Stores the email on every edit, so updateSubmitState reads the current text.
                viewModel?.userEmail = binding.etPhone.text.toString()
                updateSubmitState()
            }
        })
        binding.etLoginCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // A code change re-evaluates the button against the email already stored by the
                // other watcher.
                updateSubmitState()
            }
        })
        binding.cvRegisterCountdown.clickWithDebounce {

            // The email is re-read before the check. The only check is for an "@", so "a@" passes
            // and requests a code.
            viewModel?.userEmail = binding.etPhone.text.toString()

            if (viewModel?.userEmail?.contains("@") == true) {
                viewModel?.getSmsCode()
            }else{
                ToastUtils2.show("请输入邮箱号")
            }
        }
        binding.tvNext.clickWithDebounce {
            // An unchecked agreement box stops the request before it is sent, and the keyboard is
            // hidden.
            if (!binding.ivAgreePrivacy.isChecked) {
                ToastUtils2.show("请勾选协议")
                KeyboardUtils.hideSoftInput(this)
                return@clickWithDebounce
            }
            // The code is trimmed first, so " 1234 " is sent as "1234". isBind is passed along as
            // it is, which may be null.
            val emailCode = binding.etLoginCode.text?.trim().toString()
            viewModel?.postEmailLogin(emailCode, isBind)
        }
        binding.tvGuestLogin.clickWithDebounce {
            viewModel?.deviceLogin()
        }
        binding.tvUserAgreement.clickWithDebounce {
            PageNavigator.openUserAgreement()
        }
        binding.tvPrivacyPolicy.clickWithDebounce {
            PageNavigator.openPrivacyPolicy()
        }
    }

    override fun observeViewModel() {
        viewModel?.getCodeSuccess?.observeValue(this) {
            if (it == true) {
                // A successful request runs a 60-unit countdown on the code button and raises the
                // keyboard on the code field.
                binding.cvRegisterCountdown.setTotalTime(60)
                binding.cvRegisterCountdown.start()
                KeyboardUtils.showSoftInput(binding.etLoginCode)
            }
        }
        viewModel?.loginSuccess?.observeValue(this) {
            if (it == true) {
                // Both channels receive the same current user info before the screen finishes.
                EventBusHolder.channel(EventKeys.refresh_member_action).post(SessionManager.userInfo)
                EventBusHolder.channel(EventKeys.login_success).post(SessionManager.userInfo)
                ToastUtils2.show("登录成功")
                finish()
            }
        }
    }

    // Enables the login button once an email with "@" and a code longer than two characters are entered
    private fun updateSubmitState() {
        val mailOk = viewModel?.userEmail?.contains("@") == true
        // Null text counts as empty. For example, "12" has length 2 and leaves the button
        // disabled, while "123" enables it if the email has an "@".
        val code = binding.etLoginCode.text?.trim() ?: ""
        binding.tvNext.isEnabled = mailOk && code.length > 2
    }
}

/*
 * Account cancellation screen. Ticking the agreement checkbox enables the cancel text. Tapping the
 * text opens a confirmation dialog, and only its confirm button asks the view model to send the
 * cancellation. When the view model's cancellationSuccess reports true, stored user info is
 * cleared and the app routes to the main activity.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ActivityCancellationBinding
import ext.clickDebounce
import com.melnobex.qifo.utils.UserInfoManager
import com.melnobex.qifo.viewmodel.CancellationViewModel
import dialog.ConfirmListener
import dialog.SureCancelDialog

/**
 * <pre>
 *     class: CancellationActivity
 *     desc   : 注销账户页
 * </pre>
 */
@Route(path = "/app/CancellationActivity")
class CancellationActivity : BaseAppBVMActivity<ActivityCancellationBinding, CancellationViewModel>(
    CancellationBindingInflater
) {
    override fun createViewModel(): CancellationViewModel = CancellationViewModel()
    override fun initData() {}

    override fun observeViewModel() {
        // viewModel is nullable, so nothing is observed when it is null; a false value is ignored.
        viewModel?.cancellationSuccess?.observe(this){
            if(it) {
                // 清除用户信息,切换到主页面
                UserInfoManager.clearUserInfo()
                // User info is cleared first, then navigation happens.
                ARouter.getInstance().build("/app/MainActivity").navigation()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cancel text's enabled state tracks the checkbox on every change; its starting state
        // comes from the layout.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.cancellationAccountText.isEnabled = isChecked
        }
        binding.cancellationAccountText.clickDebounce {
            SureCancelDialog(this)
                .setTitle("注销警告")
                .setContent("确定要注销该账户吗？")
                .setListener(object: ConfirmListener {

                    // This is the only path that sends the request; cancel closes with no action.
                    override fun onConfirm() {
                        viewModel?.sendCancellation()
                    }

                    override fun onClickCancel() {
                    }

                })
                .show()
        }

        // Tapping anywhere on the row flips the checkbox, which fires the listener above and so
        // toggles the cancel text.
        binding.checkLayout.clickDebounce {
            binding.checkBox.isChecked = binding.checkBox.isChecked.not()
        }
        // The agreement string holds HTML markup, parsed in legacy mode.
        binding.privacyText.text = HtmlCompat.fromHtml(getString(R.string.cancellation_agreement_1), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

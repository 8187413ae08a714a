/*
 * Shows the About screen with a fixed version label, debounced links to the privacy policy and
 * user agreement pages, and a hidden logo-tap counter; all setup happens in initView, while
 * initData and observeViewModel do nothing.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.BaseUrlConstants
import com.blankj.utilcode.util.ToastUtils
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityAboutUsBinding
import com.melnobex.qifo.utils.ChannelReader
import com.melnobex.qifo.view.web.PageNavigator
import ext.clickDebounce as setOnDebouncedClickListener
import app.device.AppSettings

@Route(path = "/app/AboutUsActivity")
class AboutUsActivity :
    BaseAppBVMActivity<ActivityAboutUsBinding, BaseViewModel>(ActivityAboutUsBinding::inflate) {

    /**
     * Counts debounced logo taps and is reset to zero each time the hidden branch fires, so every
     * reveal needs six more taps.
     */
    var mClickCount = 0

    override fun initView(savedInstanceState: Bundle?) {
        binding.appVersionText.text = "v1.5.5"
        binding.privacyPolicyLayout.setOnDebouncedClickListener {
            PageNavigator.openPrivacyPolicy()
        }
        binding.userAgreementLayout.setOnDebouncedClickListener {
            PageNavigator.openUserAgreement()
        }

        // 点击图标超过5次后在标题显示渠道和构建号
        binding.logoImage.setOnDebouncedClickListener {
            mClickCount++
            if (mClickCount > 5) {
                mClickCount = 0;
                // Only debug builds get the host toast; the title change below happens in every
                // build.
                if (AppSettings.isDebug) {
                    ToastUtils.showShort("是测试包" + BaseUrlConstants.getHost(1))
                }
                val channel = ChannelReader.getChannelOrDefault(this)
                // The title becomes the channel, a hyphen, then a fixed suffix.
                binding.titleBar.title = "$channel-202610170706"
            }
        }
    }

    override fun initData() {

    }

    override fun observeViewModel() {

    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel();
    }
}

/*
 * Shows one message in full. loadData asks MsgViewModel for the message named by the routed msgId.
 * When msgDetailBean emits, the observer fills the image, timestamp, title and HTML-rendered
 * content. The image view is shown only when the bean has a non-empty image URL.
 */
package com.melnobex.qifo.view

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityMsgDetailBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.exts.convertDateTimeFormat
import com.melnobex.qifo.utils.TextHighlighter
import com.melnobex.qifo.viewmodel.MsgViewModel

@Route(path = "/app/MsgDetailActivity")
class MsgDetailActivity :
    BaseAppBVMActivity<ActivityMsgDetailBinding, MsgViewModel>(MsgDetailInflater) {

    /**
     * Filled by the ARouter injector. It stays null when the intent carries no msgId.
     */
    @Autowired
    @JvmField
    var msgId: String? = null

    override fun initView(savedInstanceState: Bundle?) = Unit

    override fun observeViewModel() {
        viewModel?.msgDetailBean?.observe(this) { bean ->
            if (bean?.img_url.isNullOrEmpty()) {
                binding.ivImg.visibility = View.GONE
            } else {
                binding.ivImg.visibility = View.VISIBLE

                Glide.with(binding.ivImg)
                    .asRequestBuilder(bean?.img_url)
                    .into(binding.ivImg)
            }

            binding.tvCreatedAt.text = bean?.created_at?.convertDateTimeFormat()
            binding.tvTitle.text = bean?.title

            TextHighlighter.setHtmlText(binding.tvContent, bean?.content)

        }

    }

    override fun loadData() {
        // With a null msgId no request is made, so the observer never fires and the views stay as
        // inflated.
        msgId?.let { viewModel?.getMsgDetail(it) }
    }

    override fun createViewModel(): MsgViewModel {
        return MsgViewModel()
    }
}

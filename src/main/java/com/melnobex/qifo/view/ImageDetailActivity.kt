/*
 * Shows one image and closes when the image is tapped. The source comes from the route extras,
 * either a Uri or a string, and is passed untyped to resolveRequestBuilder.
 */
package com.melnobex.qifo.view

import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide as ImageLoader
import ext.clickDebounce as clickThrottled
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanberia.common.basic.BaseViewModel
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.databinding.ActivityImageDetailBinding
import com.melnobex.qifo.exts.resolveRequestBuilder

@Route(path = "/app/ImageDetailActivity")
class ImageDetailActivity: BaseAppBVMActivity<ActivityImageDetailBinding, BaseViewModel>(
    ActivityImageDetailBinding::inflate) {

    @JvmField
    @Autowired
    var imgString: String? = null

    @JvmField
    @Autowired
    var uri: Uri? = null

    override fun initEvent() {

    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The Uri wins when both extras are set. With neither set, no load starts, but tapping
        // still closes the screen.
        val source: Any? = uri ?: imgString
        if (source != null) {
            ImageLoader.with(binding.ivPhotoView).resolveRequestBuilder(
                this,
                source
            ).into(
                binding.ivPhotoView
            )
        }
        binding.ivPhotoView.clickThrottled {
            finish()
        }
    }

    /**
     * The screen holds no data of its own, so the plain base view model is enough.
     */
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

}

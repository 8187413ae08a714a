/*
 * Waits 20 ms, then loads the script screen's header and body background images through the
 * project's image-loading extensions, using Glide for the header. The body image is the user's
 * chosen background if one is given, otherwise the script's img_url. When a thumbnail URL exists
 * it is loaded into the body view first. When top or bottom background views exist, the full load
 * also gets a TintDrawableCallback.
 */
package com.melnobex.qifo.view

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.bumptech.glide.Glide as ImageLoader
import com.melnobex.qifo.exts.loadImage
import kotlinx.coroutines.delay

/**
 * 延迟更新背景图片
 * @param userBg 用户选择的背景图
 */
suspend fun BaseScriptTalkActivity<*, *>.updateImgAfterDelay(userBg: String?) {
    delay(20)
    // A null or empty userBg falls back to scriptBean's img_url; for example, an empty userBg
    // gives img_url.
    val defaultImg = if(userBg.isNullOrEmpty()) scriptBean?.img_url else userBg
    // 更新头部背景
    val headerDraweeView = headerBinding.ivImg
    // ivImg is nullable, so the header load is skipped when the view is absent.
    if(headerDraweeView != null) {
        // The header uses smallUrl, not the body's chosen image.
        ImageLoader.with(headerDraweeView).resolveRequestBuilder(this, scriptBean?.smallUrl).into(headerDraweeView)
    }

    // 更新body背景
    if (!thumbnailUrl.isNullOrEmpty()) { // 先加载微缩
        bodyBinding.ivScriptBg.loadImage(this, thumbnailUrl ?: "", transform = false)
    }

    // 没有顶部和底部背景图
    if (bodyBinding.ivScriptBgTop == null  && bodyBinding.ivScriptBgBottom == null) {
        bodyBinding.ivScriptBg.loadImage(this, defaultImg ?: "")
    } else {
        bodyBinding.ivScriptBg.loadImage(
            this, defaultImg ?: "",
            listener = TintDrawableCallback(defaultImg, this),
        )
    }
}

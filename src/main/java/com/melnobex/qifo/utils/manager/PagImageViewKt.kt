/*
 * Extension that forwards to PagAnimationLoader.show with the view's own context. By default it
 * loops forever (repeatCount -1) and attaches no listener unless one is given.
 */
package com.melnobex.qifo.utils.manager

import org.libpag.PAGImageView
import org.libpag.PAGImageView.PAGImageViewListener

/**
 * PAGImageView 的扩展方法：一行代码加载并播放 assets 中的 PAG 动画
 */
fun PAGImageView.playAsset(
    assetName: String,
    repeatCount: Int = -1,
    listener: PAGImageViewListener? = null
) {
    PagAnimationLoader.show(
        context = context,
        imageView = this,
        assetName = assetName,
        repeatCount = repeatCount,
        listener = listener
    )
}

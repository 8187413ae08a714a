/*
 * Builds a Glide transition that fades each loaded drawable in over 300 ms whatever its data
 * source and whether it is the first resource, since build ignores both arguments.
 */
package com.melnobex.qifo.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * 总是应用淡入动画的 Glide 转换
 */
class AlwaysFadeTransition : TransitionFactory<Drawable> {
    override fun build(dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Transition<Drawable> {
        return Transition { current: Drawable, adapter: Transition.ViewAdapter ->
            val view = adapter.view
            if (view is ImageView) {
                // 设置起始透明度为0
                view.alpha = 0f
                
                // 设置图片
                view.setImageDrawable(current)
                
                // 执行淡入动画
                view.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
                
                // Returning true tells Glide the drawable is already set; false, for non-ImageView
                // targets, lets Glide set it itself.
                true
            } else {
                false
            }
        }
    }
}

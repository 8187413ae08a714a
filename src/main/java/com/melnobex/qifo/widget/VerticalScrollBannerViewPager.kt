/*
 * Moves the banner by half of an AppBarLayout's vertical offset, so an offset of -200px gives
 * translationY -100px. setAppBarLayout takes the single listener off the previous bar before
 * adding it to the new one. Passing null only detaches it.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.zhpan.bannerview.BannerViewPager

/**
 * 随 AppBarLayout 折叠而纵向移动的 Banner（视差：移动折叠距离的一半）
 */
class VerticalScrollBannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BannerViewPager<T>(context, attrs) {

    private var appBarLayout: AppBarLayout? = null

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        translationY = verticalOffset / 2f
    }

    fun setAppBarLayout(appBar: AppBarLayout?) {
        appBarLayout?.removeOnOffsetChangedListener(offsetListener)
        appBarLayout = appBar
        appBar?.addOnOffsetChangedListener(offsetListener)
    }
}

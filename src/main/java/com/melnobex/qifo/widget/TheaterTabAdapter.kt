package com.melnobex.qifo.widget

import android.graphics.drawable.Drawable

/**
 * Supplies an indicator with its tab count and the thumb, line and pointer drawables for each
 * position. Every method has a default, so an implementer overrides only what it needs and
 * otherwise gets five tabs and null drawables.
 */
interface TheaterTabAdapter {
    /**
     * 返回指示器tab项目的总数
     */
    fun getCount(): Int {
        return 5
    }

    /**
     * 返回某个位置的thumb图案资源
     * @param position 指示器tab的位置
     */
    fun getThumbDrawable(position: Int): Drawable? {
        return null
    }

    /**
     * 返回某个位置的line图案资源
     * @param position 指示器tab之间的连接线位置
     */
    fun getLineDrawable(position: Int): Drawable? {
        return null
    }

    /**
     * 返回某个位置的pointer图案资源
     * @param position 指示器tab的位置
     */
    fun getPointerDrawable(position: Int): Drawable? {
        return null
    }
}

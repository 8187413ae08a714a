/*
 * Draws a tab item as a stack of a selected title, a normal title and an indicator, and switches
 * between them only by visibility. setText writes the same string to both titles, so changing
 * state never changes the text.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.melnobex.qifo.R

/**
 * Tab项自定义View
 */
class SelectTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val tvSelected: TextView
    private val tvNormal: TextView
    private val vIndicator: View

    init {
        // attachToRoot true makes the inflated views direct children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_select_tab_item, this, true)
        tvSelected = findViewById(R.id.tv_title_selected)
        tvNormal = findViewById(R.id.tv_title_normal)
        vIndicator = findViewById(R.id.v_indicator)

        // With clickable set, the view consumes touches even before a click listener is attached.
        isClickable = true
        isFocusable = true
    }

    /**
     * 设置当前Tab是否为选中状态
     */
    fun setSelectedState(selected: Boolean, position: Int) {
        // 使用INVISIBLE保持布局稳定
        tvSelected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // Always the opposite of the selected title, so exactly one title shows.
        tvNormal.visibility = if (selected) View.INVISIBLE else View.VISIBLE
        // The indicator follows the selected title and shows only in the selected state.
        vIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置Tab文案
     */
    fun setText(text: String) {
        tvSelected.text = text
        tvNormal.text = text
    }
}

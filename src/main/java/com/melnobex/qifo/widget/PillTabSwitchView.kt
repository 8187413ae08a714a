package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 胶囊形切换标签：点击切换选中项并回调 (位置, 标题)
 */
class PillTabSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var tabs: List<String> = emptyList()
    private var selectedIndex = 0
    private var listener: ((Int, String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(titles: List<String>, selected: Int) {
        tabs = titles
        selectedIndex = selected
        removeAllViews()
        val padding = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { select(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        updateState()
    }

    fun setOnTabSelectedListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    fun getSelectedIndex(): Int = selectedIndex

    private fun select(index: Int) {
        if (index == selectedIndex) return
        selectedIndex = index
        updateState()
        listener?.invoke(index, tabs[index])
    }

    private fun updateState() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = i == selectedIndex
            tab.isSelected = selected
            tab.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
            tab.background = if (selected) GradientDrawable().apply {
                setColor(Color.DKGRAY)
                cornerRadius = 100f
            } else null
        }
    }
}

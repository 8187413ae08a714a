/*
 * Horizontal, centered row of text tabs with one marked selected at a time. setTabs rebuilds the
 * child views and titles from a list and selects a default. Clicks route to select, which updates
 * every item's state and reports the index and title to the listener.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class SingleSelectTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val items = mutableListOf<SelectTabItemView>()
    private val titles = mutableListOf<String>()
    /**
     * -1 means nothing is selected. select skips both the state update and the callback when asked
     * for the current index.
     */
    private var selectedIndex = -1
    private var listener: ((index: Int, title: String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Converts dp to pixels, truncating: at density 1.5, dp(3) gives 4.5 and returns 4.
     */
    private fun dp(v: Int): Int {
        return (v * resources.displayMetrics.density).toInt()
    }

    fun setTabs(data: List<String>, defaultIndex: Int = 0) {
        removeAllViews()
        items.clear()
        titles.clear()
        titles.addAll(data)
        // New tab views carry no selection yet, so the default must be applied again
        selectedIndex = -1

        data.forEachIndexed { index, title ->
            val item = SelectTabItemView(context).apply {
                setText(title)
            }
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // Only tabs after the first get a 24dp start margin, so spacing sits between tabs and
            // not before the first one.
            if (index > 0) {
                lp.marginStart = dp(24)
            }

            addView(item, lp)
            items.add(item)
            item.setOnClickListener { select(index) }
        }

        // select invokes the listener, so a listener registered after setTabs misses this initial
        // selection.
        if (data.isNotEmpty()) select(defaultIndex)
    }

    fun select(index: Int) {
        if (selectedIndex == index) return
        selectedIndex = index
        items.forEachIndexed { i, item ->
            item.setSelectedState(i == index,index)
        }
        // index must lie within the current tabs, because titles[index] throws otherwise.
        listener?.invoke(index, titles[index])
    }

    fun setOnTabSelectedListener(block: (index: Int, title: String) -> Unit) {
        listener = block
    }
}

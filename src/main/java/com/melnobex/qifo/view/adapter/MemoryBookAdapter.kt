/*
 * Shows a fixed number of memory-book slots: real entries first, then empty placeholders that pad
 * the list up to a maximum. fillData builds that list and records filledCount. The view type
 * depends on needPay: when it is set, placeholders use the filled layout, and every row after the
 * first is covered by a blur overlay. Clicks go out through onEmptySlotClick and onMoreClick.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.constraintlayout.widget.Group
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.MemoryBookBean
import ext.clickDebounce as clickWithDebounce

class MemoryBookAdapter(context: Context) : AppAdapter<MemoryBookBean>(context) {

    companion object {
        private const val TYPE_FILLED = 0
        private const val TYPE_EMPTY = 1
    }

    var onEmptySlotClick: (() -> Unit)? = null
    var onMoreClick: ((MemoryBookBean) -> Unit)? = null
    var needPay = false
    private var firstItem: MemoryBookBean? = null

    /**
     * Number of real entries from the last fillData call, not counting placeholders.
     */
    var filledCount = 0
        private set

    fun fillData(realData: MutableList<MemoryBookBean>, maxCount: Int) {
        filledCount = realData.size
        firstItem = realData.firstOrNull()
        val list = mutableListOf<MemoryBookBean>()
        list.addAll(realData)
        // With 2 real entries and maxCount 5 this gives 3 placeholders; a negative count makes
        // repeat add none.
        val emptyCount = maxCount - realData.size
        repeat(emptyCount) {
            list.add(MemoryBookBean(isEmpty = true))
        }
        setData(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return if (viewType == TYPE_EMPTY) EmptyViewHolder() else FilledViewHolder()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A placeholder only uses the empty layout when payment is not required.
        return if (item.isEmpty && !needPay) TYPE_EMPTY else TYPE_FILLED
    }

    inner class EmptyViewHolder() : AppViewHolder(R.layout.item_memory_book_empty) {
        val clEmptySlot by lazy { findViewById<View>(R.id.cl_empty_slot) }

        override fun bind(position: Int) {
            // The listener is attached again on every bind, and the current callback is read when
            // the click happens.
            clEmptySlot?.clickWithDebounce {
                onEmptySlotClick?.invoke()
            }
        }
    }

    // ========================================================================
    // UI - 已填充的回忆录条目
    // ========================================================================

    inner class FilledViewHolder : AppViewHolder(R.layout.item_memory_book) {

        val groupMemoryBook: Group? by lazy { findViewById(R.id.group_memory_book) }
        val ivStar by lazy { findViewById<ImageView>(R.id.iv_star) }
        val tvDate by lazy { findViewById<TextView>(R.id.tv_date) }
        val ivMore by lazy { findViewById<ImageView>(R.id.iv_more) }
        val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
        val vBlurVignette by lazy { findViewById<View>(R.id.v_blur_vignette) }

        override fun bind(position: Int) {
            val item = getItem(position)

            // With needPay set, only position 0 shows its content; later positions, placeholders
            // included, show only the blur overlay.
            if (position > 0 && needPay) {
                groupMemoryBook?.visibility = View.GONE
                vBlurVignette?.visibility = View.VISIBLE
            } else {
                groupMemoryBook?.visibility = View.VISIBLE
                vBlurVignette?.visibility = View.GONE
                tvDate?.text = item.date
                tvContent?.text = item.text

                // Captures the item for this position, so the callback receives the entry shown in
                // this row.
                ivMore?.clickWithDebounce {
                    onMoreClick?.invoke(item)
                }
                ivMore?.isClickable = true
            }
        }
    }

}

/*
 * Lets the user pick one plan from a list of MemoryPayPlanBean cards. The adapter keeps the chosen
 * index and the holder currently drawn as selected. bind draws each card's content and its
 * selected look from that index. A card tap moves the selection by restyling the old holder and
 * the tapped one directly, without rebinding the list. Callers read the choice through
 * getCheckedItem or getCheckedPosition.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.model.MemoryPayPlanBean

class MemoryPayPlanAdapter(context: Context) : AppAdapter<MemoryPayPlanBean>(context) {
    /**
     * Starts at 0, so the first card counts as selected before any tap.
     */
    private var checkedPosition: Int = 0
    /**
     * Holder last drawn as selected, kept so a tap can unstyle it without rebinding the list.
     */
    private var checkedHolder: ViewHolder? = null

    /**
     * Returns null when the index falls outside the list, for example while the list is empty,
     * where count 0 leaves no valid index.
     */
    fun getCheckedItem(): MemoryPayPlanBean? {
        val count = getCount()
        val idx = checkedPosition
        return if (idx in 0 until count) getItem(idx) else null
    }

    fun getCheckedPosition(): Int {
        return checkedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_memory_pay_plan) {
        val clCard: View? by lazy { findViewById(R.id.cl_card) }
        val bgNormal: ShapeView? by lazy { findViewById(R.id.bg_normal) }
        val bgSelected: ShapeView? by lazy { findViewById(R.id.bg_selected) }
        val ivIcon: ImageView? by lazy { findViewById(R.id.iv_icon) }
        val ivIconNormal: ImageView? by lazy { findViewById(R.id.iv_icon_normal) }
        private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
        val tvDesc: TextView? by lazy { findViewById(R.id.tv_desc) }
        private val tvPrice: TextView? by lazy { findViewById(R.id.tv_price) }
        override fun bind(position: Int) {
            val item = getItem(position)
            // Any is_all other than 1 shows the normal icon; INVISIBLE rather than GONE keeps the
            // hidden icon's space, so the layout does not shift.
            if (item.is_all != 1) {
                ivIconNormal?.visibility = View.VISIBLE
                ivIcon?.visibility = View.INVISIBLE
            } else {
                ivIcon?.visibility = View.VISIBLE
                ivIconNormal?.visibility = View.INVISIBLE
            }
            // 初始化卡片内容
            tvTitle?.text = item.title
            tvDesc?.text = item.desc
            tvPrice?.text = item.price ?: ""
            // Selected state is reapplied on every bind because a recycled holder may still carry
            // the look of another position.
            applySelected(position == this@MemoryPayPlanAdapter.checkedPosition)
            if (position == this@MemoryPayPlanAdapter.checkedPosition) {
                this@MemoryPayPlanAdapter.checkedHolder = this
            }
            // 设置卡片点击事件
            clCard?.setOnClickListener {
                // Reads bindingAdapterPosition at tap time rather than the bound position, so the
                // index matches where the card sits now; tapping the already selected card does
                // nothing.
                if (this@MemoryPayPlanAdapter.checkedPosition == bindingAdapterPosition) return@setOnClickListener
                // The old holder is unstyled before the reference is replaced; otherwise two cards
                // would show as selected.
                this@MemoryPayPlanAdapter.checkedHolder?.applySelected(false)
                this@MemoryPayPlanAdapter.checkedPosition = bindingAdapterPosition
                applySelected(true)
                this@MemoryPayPlanAdapter.checkedHolder = this
            }
        }

        /** 设置选中状态 */
        fun applySelected(selected: Boolean) {
            // Swaps which background layer is shown and switches the title and description between
            // the selected and normal text colors.
            if (selected) {
                bgNormal?.visibility = View.GONE
                bgSelected?.visibility = View.VISIBLE
                tvTitle?.setTextColor(Color.parseColor("#563D09"))
                tvDesc?.setTextColor(Color.parseColor("#6C4D0B"))
            } else {
                bgNormal?.visibility = View.VISIBLE
                bgSelected?.visibility = View.GONE
                tvTitle?.setTextColor(Color.parseColor("#0E1A22"))
                tvDesc?.setTextColor(Color.parseColor("#656565"))
            }
        }
    }
}

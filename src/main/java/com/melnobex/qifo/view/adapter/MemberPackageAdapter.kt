/*
 * Shows membership packages as selectable cards in a RecyclerView and keeps exactly one index
 * marked as selected. When the index changes, only the two affected visible holders are repainted,
 * without notifying the adapter. setPackages resets the selection to the first item and sets
 * isMatch when there are at most three packages; isMatch switches cards from a fixed 104 dp width
 * to wrap-content and shows the match view. Each holder binds texts, a tag or a countdown, and one
 * coin layout chosen by the priority selected > countdown > normal. updateSelection reapplies that
 * priority using the counting flag saved at bind time.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanberia.common.adapter.AppAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.model.VipPackageBean
import com.melnobex.qifo.widget.CountdownTextView

class MemberPackageAdapter(context: Context) : AppAdapter<VipPackageBean>(context) {

    /**
     * Index of the selected card; after setPackages with an empty list it stays 0 while no item
     * exists, which getSelectedBean guards against.
     */
    internal var selectedPosition: Int = 0
    /**
     * Set only while the adapter is attached; when it is null, selection changes just move the
     * index.
     */
    internal var recyclerView: RecyclerView? = null

    /**
     * Millisecond timestamp used as the baseline for every item's over_time; while it is null no
     * countdown starts, although the countdown wrapper is still shown.
     */
    var phoneRequestTime: Long? = null

    var isMatch: Boolean = false

    /**
     * 104 is converted from dp to px and truncated, e.g. density 2.75 gives 286.0, so 286 px.
     */
    internal val itemWidth: Int by lazy {
        val pxWidth = 104 * context.resources.displayMetrics.density
        pxWidth.toInt()
    }

    /**
     * Called only on a user tap, not by setSelectedPosition.
     */
    var onItemSelectListener: ((VipPackageBean) -> Unit)? = null

    /**
     * Defaults to a no-op so callers need not set it.
     */
    var onCountDownFinish: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    fun setPackages(list: List<VipPackageBean>) {
        // A list of exactly three items counts as a match; four or more use the fixed itemWidth.
        isMatch = list.size <= 3
        // Reset before setData so that binds of the new list already see the first card as
        // selected.
        selectedPosition = 0
        setData(list.toMutableList())
    }

    fun getSelectedBean(): VipPackageBean? {
        // The range is empty when there are no items, so an empty list yields null.
        return if (selectedPosition in 0..<getCount()) {
            getItem(selectedPosition)
        } else {
            null
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range and unchanged positions are ignored. Holders that are off screen return
        // null here and pick up the new state at their next bind through selectedPosition.
        if (position in 0..<getCount() && selectedPosition != position) {
            val oldPosition = selectedPosition
            selectedPosition = position
            val rv = recyclerView
            if (rv != null) {
                (rv.findViewHolderForAdapterPosition(oldPosition) as? ViewHolder)?.updateSelection(false)
                (rv.findViewHolderForAdapterPosition(position) as? ViewHolder)?.updateSelection(true)
            }
        }
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_member_package) {

        private val containerLayout: ConstraintLayout? by lazy { findViewById(R.id.cl_main) }
        val matchView: View? by lazy { findViewById(R.id.view_match) }
        val tagView: ShapeTextView? by lazy { findViewById(R.id.tv_package_tag) }
        val countdownWrapper: ShapeLinearLayout? by lazy { findViewById(R.id.ll_countdown_wrapper) }
        val countDownView: CountdownTextView? by lazy { findViewById(R.id.tv_countdown) }
        val coinBottomLayout: ShapeLinearLayout? by lazy { findViewById(R.id.ll_coin_bottom) }
        private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
        val coinTopView: TextView? by lazy { findViewById(R.id.tv_coin_top) }
        val coin1View: TextView? by lazy { findViewById(R.id.tv_coin1) }
        val coin2View: TextView? by lazy { findViewById(R.id.tv_coin2) }
        val coin3View: TextView? by lazy { findViewById(R.id.tv_coin3) }
        val coinSelectedLayout: ShapeLinearLayout? by lazy { findViewById(R.id.ll_coin_selected) }
        val coinNormalLayout: ShapeLinearLayout? by lazy { findViewById(R.id.ll_coin_normal) }
        val coinCountdownLayout: ShapeLinearLayout? by lazy { findViewById(R.id.ll_coin_countdown) }
        private val checkView: ShapeView? by lazy { findViewById(R.id.iv_check) }
        val totalPriceView: TextView? by lazy { findViewById(R.id.tv_price_total) }
        private val tvPrice: TextView? by lazy { findViewById(R.id.tv_price) }
        val priceUnitView: TextView? by lazy { findViewById(R.id.tv_price_unit) }

        /**
         * Remembers whether the bound item had a positive over_time, so updateSelection can
         * restore the countdown layout without looking up the item.
         */
        private var counting: Boolean = false

        init {
            // Only the container reacts to taps; the holder and adapter are passed explicitly to
            // the handler.
            containerLayout?.setOnClickListener { onItemClick(this@ViewHolder, this@MemberPackageAdapter, it) }
        }

        private fun onItemClick(
            holder: ViewHolder,
            adapter: MemberPackageAdapter,
            view: View
        ) {
            // NO_POSITION occurs while the item is being removed or is not yet laid out; taps
            // then, and taps on the already selected card, do nothing.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION || adapter.selectedPosition == position) return
            val bean = adapter.getItem(position)
            val oldPosition = adapter.selectedPosition
            adapter.selectedPosition = position
            val rv = adapter.recyclerView
            if (rv != null) {
                (rv.findViewHolderForAdapterPosition(oldPosition) as? ViewHolder)?.updateSelection(false)
                (rv.findViewHolderForAdapterPosition(position) as? ViewHolder)?.updateSelection(true)
            }
            // The listener runs after the visuals have changed and receives the newly selected
            // item.
            adapter.onItemSelectListener?.invoke(bean)
        }

        override fun bind(position: Int) {
            val bean = getItem(position)
            val isSelected = position == selectedPosition
            // Null, zero and negative values all mean no countdown.
            val isOverTime = (bean.over_time != null && (bean.over_time ?: 0L) > 0L)
            counting = isOverTime
            matchView?.visibility = if (isMatch) View.VISIBLE else View.GONE
            val container = containerLayout
            if (container != null) {
                // The width is rewritten on every bind because a recycled holder may carry the
                // width from an earlier isMatch state.
                val layoutParams = containerLayout?.layoutParams
                layoutParams?.width =
                    if (this@MemberPackageAdapter.isMatch) ViewGroup.LayoutParams.WRAP_CONTENT else itemWidth
                container.layoutParams = layoutParams
            }
            if (isOverTime) {
                tagView?.visibility = View.INVISIBLE
                coinBottomLayout?.visibility = View.INVISIBLE
                countdownWrapper?.visibility = View.VISIBLE
                phoneRequestTime?.let {
                    // Whole seconds elapsed since phoneRequestTime. Example: over_time 600 and 125
                    // 400 ms elapsed gives 125 s, so the remaining time is (600 − 125) × 1000 =
                    // 475 000 ms. Once more time has elapsed than over_time, the remaining time is
                    // clamped to 0.
                    val overTime = (System.currentTimeMillis() - it) / 1000
                    val remainMs = ((bean.over_time!! - overTime) * 1000).coerceAtLeast(0L)
                    countDownView?.startCountdown(
                        remainMs,
                        onFinish = MemberPackageCountDownAction(this@MemberPackageAdapter)
                    )
                }
            } else {
                // Stops any countdown left running by the item this recycled holder showed before.
                countDownView?.stopCountdown()
                countdownWrapper?.visibility = View.INVISIBLE

                // The bottom coin layout stays hidden in both branches; only the tag depends on
                // ty_text.
                if (bean.ty_text.isNullOrEmpty()) {
                    tagView?.visibility = View.INVISIBLE
                    coinBottomLayout?.visibility = View.INVISIBLE
                } else {
                    tagView?.visibility = View.VISIBLE
                    tagView?.text = bean.ty_text
                    coinBottomLayout?.visibility = View.INVISIBLE
                }
            }
            val coin = bean.coin ?: ""
            coinTopView?.text = coin
            coin1View?.text = coin
            coin2View?.text = coin
            coin3View?.text = coin
            tvPrice?.text = bean.price_text1
            priceUnitView?.text = bean.price_text2
            totalPriceView?.text = "总价¥${bean.price}"
            tvTitle?.text = bean.name

            // 根据状态显示对应的coin layout
            // 先隐藏所有状态
            coinSelectedLayout?.visibility = View.INVISIBLE
            coinNormalLayout?.visibility = View.INVISIBLE
            coinCountdownLayout?.visibility = View.INVISIBLE

            // 根据优先级显示：选中 > 倒计时 > 普通
            when {
                isSelected -> {
                    coinSelectedLayout?.visibility = View.VISIBLE
                }

                isOverTime -> {
                    coinCountdownLayout?.visibility = View.VISIBLE
                }

                else -> {
                    coinNormalLayout?.visibility = View.VISIBLE
                }
            }
            // The check mark follows selection alone, whatever the countdown state.
            checkView?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Repaints only the check mark and coin layouts for a selection change; texts and the
         * countdown are left as bind set them.
         */
        fun updateSelection(selected: Boolean) {
            checkView?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            // 先隐藏所有状态
            coinSelectedLayout?.visibility = View.INVISIBLE
            coinNormalLayout?.visibility = View.INVISIBLE
            coinCountdownLayout?.visibility = View.INVISIBLE

            // 根据优先级显示：选中 > 倒计时 > 普通
            when {
                selected -> {
                    coinSelectedLayout?.visibility = View.VISIBLE
                }

                counting -> {
                    coinCountdownLayout?.visibility = View.VISIBLE
                }

                else -> {
                    coinNormalLayout?.visibility = View.VISIBLE
                }
            }
        }

    }
}

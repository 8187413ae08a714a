/*
 * Shows payment options as a single-choice list, one item_pay_type row per PayTypeBean.
 * checkedPosition holds the selection, and checkedHolder holds the holder whose radio button is
 * on, so a click can clear that button directly without rebinding the list. checkedItem reads the
 * selected bean back, giving null when the position is out of range.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.PayTypeBean

class PayTypeAdapter(context: Context) : AppAdapter<PayTypeBean?>(context) {

    /**
     * Starts at 0, so the first row is selected before any click.
     */
    private var checkedPosition = 0

    /**
     * Set whenever a bind or click marks a holder checked, and read on the next click to uncheck
     * it.
     */
    private var checkedHolder: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    val checkedItem: PayTypeBean?
        get() {
            val size = getCount()
            // An empty list, or a position past the end, returns null rather than throwing.
            if (checkedPosition >= 0 && checkedPosition < size) {
                return getItem(checkedPosition)
            }
            return null
        }

    inner class ViewHolder() : AppAdapter<PayTypeBean?>.AppViewHolder(R.layout.item_pay_type) {
        private val llPay: LinearLayout? by lazy { findViewById(R.id.ll_pay) }
        private val ivAlipay: ImageView? by lazy { findViewById(R.id.iv_alipay) }
        private val ivWechat: ImageView? by lazy { findViewById(R.id.iv_wechat) }
        private val tvPayName: TextView? by lazy { findViewById(R.id.tv_pay_name) }
        private val tvPayDesc: TextView? by lazy { findViewById(R.id.tv_pay_desc) }
        private val ivPayTag: ImageView? by lazy { findViewById(R.id.iv_pay_tag) }
        private val cbCheck: RadioButton? by lazy { findViewById(R.id.cb_check) }

        override fun bind(position: Int) {
            val payTypeBean = getItem(position)
            // The type picks which logo is visible. Any value other than the two handled hides the
            // whole llPay block.
            when (payTypeBean!!.type) {
                "alipay" -> {
                    llPay?.visibility = View.VISIBLE
                    ivAlipay?.visibility = View.VISIBLE
                    ivWechat?.visibility = View.GONE
                }
                "wechat" -> {
                    llPay?.visibility = View.VISIBLE
                    ivAlipay?.visibility = View.GONE
                    ivWechat?.visibility = View.VISIBLE
                }
                else -> {
                    llPay?.visibility = View.GONE
                }
            }
            tvPayName?.text = payTypeBean.name2
            tvPayDesc?.text = payTypeBean.desc
            val priority = payTypeBean.priority
            // The tag shows only when priority is exactly 1; null or any other number hides it.
            if (priority == null || priority != 1) {
                ivPayTag?.visibility = View.GONE
            } else {
                ivPayTag?.visibility = View.VISIBLE
            }
            // The checked state is recomputed on each bind because holders are reused for other
            // positions.
            val it = position == checkedPosition
            cbCheck?.isChecked = it
            if (it) {
                checkedHolder = this
            }
            // Single choice: uncheck the previously checked holder and check this one
            llPay?.setOnClickListener { view ->
                if (checkedPosition == bindingAdapterPosition) {
                    return@setOnClickListener
                }
                // The old radio button is cleared first, and bindingAdapterPosition gives the
                // row's current place even if items moved since bind.
                checkedHolder?.cbCheck?.isChecked = false
                checkedPosition = bindingAdapterPosition
                cbCheck?.isChecked = true
                checkedHolder = this
            }
        }
    }

}

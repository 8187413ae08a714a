/*
 * Backs a pay-type picker whose rows use item_pay_pop_type and a radio button, with the same
 * single-choice scheme of an index plus the holder displaying it. Binding shows the logo for the
 * type, the name2 text and whether the row matches the index. Tapping a different row unticks the
 * previous holder, stores the new index and ticks itself.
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

class PayTypePopAdapter(context: Context) : AppAdapter<PayTypeBean>(context) {

    /**
     * 0 preselects the first pay type.
     */
    private var selectedPosition = 0
    private var checkedHolder: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<PayTypeBean>.AppViewHolder(R.layout.item_pay_pop_type) {

        private val llPay by lazy { findViewById<LinearLayout?>(R.id.ll_pay) }
        private val ivAlipay by lazy { findViewById<ImageView?>(R.id.iv_alipay) }
        private val ivWechat by lazy { findViewById<ImageView?>(R.id.iv_wechat) }
        private val tvPayName by lazy { findViewById<TextView?>(R.id.tv_pay_name) }
        /**
         * This is a RadioButton, driven by the same isChecked writes a check box would get.
         */
        private val cbCheck by lazy { findViewById<RadioButton?>(R.id.cb_check) }

        override fun bind(position: Int) {
            val item = getItem(position)
            when(item.type){
                "alipay"->{
                    llPay?.visibility = View.VISIBLE
                    ivAlipay?.visibility = View.VISIBLE
                    ivWechat?.visibility = View.GONE
                }
                "wechat"->{
                    llPay?.visibility = View.VISIBLE
                    ivAlipay?.visibility = View.GONE
                    ivWechat?.visibility = View.VISIBLE
                }
                else ->{
                    // Rows whose type matches neither string are hidden, and their click target
                    // goes with them.
                    llPay?.visibility = View.GONE
                }
            }

            tvPayName?.text = item.name2

            val isChecked = position == selectedPosition
            // Derived from the index on each bind, so a reused holder shows the tick for its new
            // row, not its old one.
            cbCheck?.isChecked = isChecked
            if (isChecked) {
                checkedHolder = this
            }

            llPay?.setOnClickListener {
                // 重复点击同一个条目不重复处理

                if (selectedPosition == bindingAdapterPosition) return@setOnClickListener

                // Clears the previous tick before the index moves. For example, going from 1 to 3,
                // holder 1 is unticked, then 3 is stored and ticked.
                checkedHolder?.cbCheck?.isChecked = false
                selectedPosition = bindingAdapterPosition

                cbCheck?.isChecked = true
                checkedHolder = this
            }


        }
    }

    /**
     * 获取当前选中的支付类型
     */
    fun getCheckedItem(): PayTypeBean? {
        val size = getCount()
        // The bounds check covers an empty list or a list that shrank below the stored index, and
        // either case yields null.
        if (selectedPosition < 0 || selectedPosition >= size) return null
        return getItem(selectedPosition)
    }
}

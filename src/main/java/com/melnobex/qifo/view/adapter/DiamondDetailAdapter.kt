/*
 * Lists diamond transactions with one row per DiamondBean, showing its labels, amount and creation
 * time. The amount goes into the add or the deduct text view depending on the item's type. Item
 * ids come from the item's hash code.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.model.DiamondBean

class DiamondDetailAdapter(context: Context):AppAdapter<DiamondBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * The id is the item's hashCode widened to Long, or the position when the item is null. Items
     * with equal hash codes therefore share an id.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.hashCode()?.toLong() ?: position.toLong()
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_diamond_detail) {
        val tvBusinessTypeName: TextView? = findViewById(R.id.tv_business_type_name)
        val tvTypeName: TextView? = findViewById(R.id.tv_type_name)
        val tvCoinAdd: TextView? = findViewById(R.id.tv_coin_add)
        val tvCoinDel: TextView? = findViewById(R.id.tv_coin_del)
        val tvCreatedAt: TextView? = findViewById(R.id.tv_created_at)
        override fun bind(position: Int) {
            val item = getItem(position)
            tvBusinessTypeName?.text = item.business_type_name
            tvTypeName?.text = item.type_name
            tvCoinAdd?.text = item.coin
            tvCoinDel?.text = item.coin
            tvCreatedAt?.text = item.created_at
            // Both views already hold the same coin text. Only type "add" shows the add view, and
            // any other value, including null, shows the deduct view. The hidden view stays
            // invisible rather than gone, so the row layout does not shift between the two cases.
            if (item.type == "add") {
                tvCoinAdd?.isVisible = true
                tvCoinDel?.isInvisible = true
            } else {
                tvCoinAdd?.isInvisible = true
                tvCoinDel?.isVisible = true
            }
        }
    }
}

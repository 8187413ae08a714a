/*
 * Shows a list of plain strings, one per row, each set as the text of a single TextView.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R

class ShareRuleAdapter(context: Context) : AppAdapter<String>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder()

    inner class ViewHolder() : AppViewHolder(R.layout.item_share_rule) {

        val tvText: TextView? = findViewById(R.id.tv_text)

        override fun bind(position: Int) {
            val item = getItem(position)
            // A null item leaves the recycled row's previous text in place.
            item ?: return
            tvText?.text = item
        }
    }
}

/*
 * Shows a list of attribute name and value pairs, one row each. The name is prefixed with a dot,
 * the value is hidden when empty, and a divider appears under every row except the last.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R

/**
 * 玩家属性展示 列表
 */
class PlayerAttributeAdapter  constructor(context:Context): AppAdapter<Pair<String, String?>> (context){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }


    inner class ViewHolder : AppViewHolder(R.layout.item_player_attribute){
        private val nameView: TextView? = findViewById<TextView>(R.id.tv_attribute_name)
        private val valueView: TextView? = findViewById<TextView>(R.id.tv_attribute_value)
        private val splitView: View? = findViewById<View>(R.id.view_bottom_split)


        override fun bind(position: Int) {
            val item = getItem(position)
            nameView?.text = ". ${item.first}"
            valueView?.text = item.second
            // A null, empty or whitespace-only value hides the value view.
            val hasValue = !item.second.isNullOrBlank()
            valueView?.visibility = if (hasValue) View.VISIBLE else View.GONE
            // The divider is hidden only on the last row, judged by itemCount at bind time.
            splitView?.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }

}

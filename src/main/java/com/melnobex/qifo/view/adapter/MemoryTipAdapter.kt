/*
 * Fills feature tip rows from FeatureBean items, choosing an icon from each item's sort code and
 * showing its title and description.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.model.FeatureBean

class MemoryTipAdapter(context: Context) : AppAdapter<FeatureBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<FeatureBean>.AppViewHolder(R.layout.item_memory_tip) {
        /**
         * Looked up when the holder is built, while the text views are found lazily on first use.
         */
        private val ivLogo: ImageView? = findViewById(R.id.iv_logo)
        private val tvTitle: TextView? by lazy { itemView.findViewById(R.id.tv_title) }
        private val tvDesc: TextView? by lazy { itemView.findViewById(R.id.tv_desc) }
        override fun bind(position: Int) {
            // A null item skips the whole block, leaving whatever the recycled row last showed.
            getItem(position)?.apply {
                // Codes "01" to "04" each map to their own icon; any other value, null included,
                // falls back to the first icon.
                when (sort) {
                    "01" -> ivLogo?.setImageResource(mipmap.amount_ico_advantage01)
                    "02" -> ivLogo?.setImageResource(mipmap.amount_ico_advantage02)
                    "03" -> ivLogo?.setImageResource(mipmap.amount_ico_advantage03)
                    "04" -> ivLogo?.setImageResource(mipmap.amount_ico_advantage04)
                    else -> ivLogo?.setImageResource(mipmap.amount_ico_advantage01)
                }

                tvTitle?.text = title
                tvDesc?.text = desc
            }
        }
    }
}

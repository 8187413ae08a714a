/*
 * Shows ScriptBean rows in item_like_author with a cleaned intro, the name and a small image.
 * Debounced row clicks go to onItemClick. Views in each holder are looked up lazily on first bind
 * and then kept. Callers set onItemClick to get the row position plus the item's role_id, img_url
 * and type.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.widget.TopCropImageView
import ext.clickDebounce as onDelayClick
import com.bumptech.glide.Glide

class LikeScriptAdapter(context: Context) : AppAdapter<ScriptBean>(context) {

    // No-op until a click handler is set
    var onItemClick: (position: Int, roleId: String?, cover: String?, type: String?) -> Unit = { _, _, _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<ScriptBean>.AppViewHolder(R.layout.item_like_author) {

        /**
         * Each lazy lookup runs on its first access inside bind and is cached for the life of the
         * holder.
         */
        val clItem by lazy { findViewById<View>(R.id.cl_item)}
        private val ivHeadImg by lazy { findViewById<TopCropImageView>(R.id.iv_head_img) }
        val tvAuthorSlogan by lazy { findViewById<TextView>(R.id.tv_author_slogan) }
        val tvAuthorName by lazy { findViewById<TextView>(R.id.tv_author_name) }

        override fun bind(position: Int) {
            // If the item is null, the row stays unbound and keeps what the recycled view last
            // showed.
            val item = getItem(position) ?: return

            clItem?.run {
                isClickable=true
                isFocusable=true
                setBackgroundResource(R.drawable.bg_item_press_f3f3f3)
            }

            // Strips each "<br>" without adding a line break, so "a<br>b" shows as "ab".
            tvAuthorSlogan?.text = item.getIntro()?.replace(oldValue = "<br>", newValue = "")
            tvAuthorName?.text = item.name

            ivHeadImg?.run {
                visibility = View.VISIBLE
                Glide.with(this).asRequestBuilder(item.smallUrl).placeholder(mipmap.message_ico_default).into(this)
            }

            // The click lambda captures position and item at bind time, so a click reports the
            // position that was bound.
            itemView?.run {
                onDelayClick {
                    onItemClick(position, item.role_id, item.img_url, item.type)
                }
            }
        }
    }

}

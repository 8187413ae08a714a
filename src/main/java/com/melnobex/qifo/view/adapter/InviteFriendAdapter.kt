/*
 * Binds each InviteBean to an item_invite_friend row, showing its nickname, creation time and head
 * image. The holder finds its views once when it is built, and bind fills them from the item at
 * the given position.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.InviteBean
import com.melnobex.qifo.widget.TopCropImageView
import com.bumptech.glide.Glide

class InviteFriendAdapter(context: Context) : AppAdapter<InviteBean>(context) {
    override fun getItemId(position: Int): Long {
        // Uses the item's hashCode as its id, so equal items share an id. When getItem gives null,
        // the position is used instead.
        return getItem(position)?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }
    inner class ViewHolder : AppAdapter<InviteBean>.AppViewHolder(R.layout.item_invite_friend) {
        /**
         * Lookups run once per holder and may give null if the layout lacks the id. The safe calls
         * in bind then skip that view.
         */
        private val ivHead: TopCropImageView? = findViewById(R.id.iv_head)
        private val tvUserName: TextView? = findViewById(R.id.tv_user_name)
        private val tvCreatedAt: TextView? = findViewById(R.id.tv_created_at)

        override fun bind(position: Int) {
            val item = getItem(position)
            tvUserName?.text = item.nick
            tvCreatedAt?.text = item.created_at // 将日期设置到视图
            ivHead?.run {
                // Shows the placeholder until item.head_img loads. Glide replaces any earlier
                // request on this recycled view.
                Glide.with(this)
                    .asRequestBuilder(item.head_img)
                    .placeholder(mipmap.wd_tx)
                    .into(this)
            }
        }

        /**
         * These getters let code outside the holder reach its views.
         */
        fun getIvHeadImg(): TopCropImageView? = ivHead
        fun getTvUserName(): TextView? = tvUserName
        fun getTvCreatedAt(): TextView? = tvCreatedAt
    }
}

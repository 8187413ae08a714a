/*
 * Shows role search results as rows of name, tag, avatar and gender icon, one row per ScriptBean
 * from the AppAdapter data. Each bind reads the item at its position and fills the views found in
 * item_role_search. It then rewires the row click so onItemClick gets that item and position.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R as ResourceR
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.R
import com.melnobex.qifo.model.ScriptBean

class RoleSearchAdapter(context: Context) :
    AppAdapter<ScriptBean>(context) {

    /**
     * Called with the tapped item and the position it was bound at; while null, taps do nothing.
     */
    var onItemClick: ((ScriptBean, Int) -> Unit)? = null
    var keyword: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<ScriptBean>.AppViewHolder(R.layout.item_role_search) {
        private val avatar: ShapeableImageView? = findViewById(R.id.iv_role_avatar)
        private val gender: ImageView? = findViewById(R.id.iv_gender)
        private val roleName: TextView? = findViewById(R.id.tv_role_name)
        private val roleTag: TextView? = findViewById(R.id.tv_role_tag)

        override fun bind(position: Int) {
            val item = getItem(position)

            // 角色名称
            roleName?.text = item.name ?: ""

            // 标签
            roleTag?.text = if (!item.tag.isNullOrEmpty()) "#${item.tag}" else ""

            // 加载头像
            val url = item.img_url ?: item.img_url_webp
            // img_url wins whenever it is non-null, so an empty img_url gives an empty url and the
            // webp address is not tried. Only a non-empty url starts the load through the
            // Glide chain with the avatar view.
            if (!url.isNullOrEmpty()) {
                com.bumptech.glide.Glide.with(avatar!!).load(url).into(avatar)
            } else if (avatar != null) {
                com.bumptech.glide.Glide.with(avatar).clear(avatar)
            }

            // 性别
            if (item.gender == "男") {
                gender?.setImageResource(ResourceR.mipmap.home_ico_male)
                gender?.visibility = View.VISIBLE
            } else if (item.gender == "女") {
                gender?.setImageResource(ResourceR.mipmap.home_ico_female)
                gender?.visibility = View.VISIBLE
            } else {
                // Any gender other than the two exact strings, null included, lands here and shows
                // the nolimit icon, so the icon is visible in every case.
                gender?.setImageResource(ResourceR.mipmap.home_ico_nolimit)
                gender?.visibility = View.VISIBLE
            }

            // A new listener is set on each bind, so a recycled row reports its current item
            // rather than the one it showed before.
            itemView.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }
}

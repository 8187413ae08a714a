/*
 * Binds simulator roles to intro rows with an avatar, a name, an optional archetype label and a
 * longer description. The label and the description each hide their view when they come out empty,
 * so rows without them collapse. Only the role's avatar field is used for the image, with the
 * default head image when it is missing.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.R.id
import com.melnobex.qifo.R.layout
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.SimulatorRoleBean

class ScriptRoleIntroAdapter(context: Context) : AppAdapter<SimulatorRoleBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder :
        AppAdapter<SimulatorRoleBean>.AppViewHolder(layout.item_script_role_intro) {

        private val avatar: ShapeableImageView? = findViewById(id.iv_role_avatar)
        private val nameText: TextView? = findViewById(id.tv_role_name)
        private val tagText: TextView? = findViewById(id.tv_role_tag)
        private val introText: TextView? = findViewById(id.tv_role_intro)

        override fun bindData(position: Int) {
            val item = getItem(position)

            nameText?.text = item.name

            // A blank or null archetype gives an empty label; "Mage" becomes "（Mage）" in
            // full-width brackets.
            val tag = item.archetype?.takeIf { it.isNotBlank() }?.let { "（${it}）" }.orEmpty()
            tagText?.text = tag
            tagText?.visibility = if (tag.isEmpty()) View.GONE else View.VISIBLE

            // detailedIntro is used whenever it is non-null, even if empty; description is read
            // only when detailedIntro is null, and a null description becomes "".
            val detail = item.detailedIntro ?: item.description.orEmpty()
            introText?.text = detail
            introText?.visibility = if (detail.isEmpty()) View.GONE else View.VISIBLE

            avatar?.let {
                val avatarPath = item.avatar
                // Unlike the other role adapters, there is no avatarUrl fallback; a null or empty
                // avatar shows the default image without a request.
                if (avatarPath.isNullOrEmpty()) {
                    it.setImageResource(mipmap.wd_tx)
                } else {
                    Glide.with(it)
                        .resolveRequestBuilder(it.context, avatarPath)
                        .placeholder(mipmap.wd_tx)
                        .into(it)
                }
            }
        }
    }
}

/*
 * Binds role entries to card cells with a circular avatar, a name and one text line that joins the
 * role's tag and intro. The separate tag view in the layout is always hidden here, because the tag
 * is folded into the intro line. Cells with no intro text hide that view, and an avatar URL is
 * loaded cropped to a circle, with the default head image used when there is none.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.R.id
import com.melnobex.qifo.R.layout
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptRoleBean

class ScriptRoleCardAdapter(activityContext: Context) :
    AppAdapter<ScriptRoleBean>(activityContext) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder :
        AppAdapter<ScriptRoleBean>.AppViewHolder(layout.item_script_role_card) {

        private val avatar: ShapeableImageView? = findViewById(id.role_avatar)
        private val nameText: TextView? = findViewById(id.tv_role_name)
        private val introText: TextView? = findViewById(id.tv_role_intro)
        private val tagText: TextView? = findViewById(id.tv_role_tag)

        override fun bindData(position: Int) {
            val item = getItem(position)

            // A null name becomes an empty string, so a recycled cell never keeps the previous
            // name.
            nameText?.text = item.name.orEmpty()

            // A space is added only when a tag came before, so tag "A" and intro "B" give "A B",
            // and an intro alone gives "B" with no leading space.
            introText?.text = buildString {
                if (!item.tag.isNullOrEmpty()) {
                    append(item.tag)
                }
                val intro = item.intro.orEmpty()
                if (intro.isNotEmpty()) {
                    if (isNotEmpty()) append(" ")
                    append(intro)
                }
            }
            introText?.let {
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Always hidden, since the tag already appears at the start of the intro line.
            tagText?.visibility = View.GONE

            avatar?.let {
                // Same rule as the list adapter: a non-null avatar, even an empty one, is used
                // instead of avatarUrl.
                val mediaUrl = item.avatar ?: item.avatarUrl
                if (mediaUrl.isNullOrEmpty()) {
                    it.setImageResource(mipmap.wd_tx)
                } else {
                    // centerCrop fills the view first and CircleCrop then cuts that square to a
                    // circle; no placeholder is set here, unlike the other role adapters.
                    Glide.with(it)
                        .resolveRequestBuilder(it.context, mediaUrl)
                        .centerCrop()
                        .transform(CircleCrop())
                        .into(it)
                }
            }
        }
    }
}

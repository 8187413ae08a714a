/*
 * Binds role entries to rows with a round avatar, a name and a one-line intro built from the
 * role's tag and intro. The intro view is hidden when both parts are empty. The avatar loads from
 * a URL when there is one and falls back to a built-in default head image otherwise.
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
import com.melnobex.qifo.model.ScriptRoleBean

class ScriptRoleAdapter(context: Context) : AppAdapter<ScriptRoleBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<ScriptRoleBean>.AppViewHolder(layout.item_script_role) {

        private val avatar: ShapeableImageView? = findViewById(id.iv_role_avatar)
        private val nameText: TextView? = findViewById(id.tv_role_name)
        private val introText: TextView? = findViewById(id.tv_role_intro)

        override fun bindData(position: Int) {
            val item = getItem(position)
            nameText?.text = item.name
            // With both present, tag "A" and intro "B" become "A。B"; a tag alone gives "A" with no
            // separator; an intro alone gives "B".
            introText?.text = buildString {
                if (!item.tag.isNullOrEmpty()) {
                    append(item.tag)
                    if (!item.intro.isNullOrEmpty()) {
                        append("。")
                    }
                }
                append(item.intro ?: "")
            }
            introText?.let {
                // The check runs on the text just set, so the view is hidden exactly when both tag
                // and intro are null or empty.
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            avatar?.let {
                // avatar wins over avatarUrl whenever it is non-null; an empty avatar still wins
                // and ends in the default image.
                val mediaUrl = item.avatar ?: item.avatarUrl
                if (mediaUrl.isNullOrEmpty()) {
                    // With no URL, no Glide request is made and the default image is set directly.
                    it.setImageResource(mipmap.wd_tx)
                } else {
                    Glide.with(it)
                        .resolveRequestBuilder(it.context, mediaUrl)
                        .placeholder(mipmap.wd_tx)
                        .into(it)
                }
            }
        }
    }
}

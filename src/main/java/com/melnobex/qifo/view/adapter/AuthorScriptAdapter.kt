/*
 * Shows a list of ScriptSaveModel items, each row with name, trimmed intro, message count and a
 * Glide-loaded cover image. The adapter builds one ViewHolder type. Its bind fills a row and
 * attaches a throttled click that passes the item's id and image URL to the replaceable
 * onItemClick callback.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce as onThrottledClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptSaveModel

/**
 * 作者脚本列表适配器。
 */
class AuthorScriptAdapter(context: Context) : AppAdapter<ScriptSaveModel>(context) {

    // 以数据项的 hashCode 作为 id，无数据时退回 position。
    override fun getItemId(position: Int): Long = getItem(position)?.hashCode()?.toLong() ?: position.toLong()

    // 回调参数为 (id, imageUrl)。
    var onItemClick: ((String, String?) -> Unit) = { _, _ -> }

    /**
     * Every viewType gets the same ViewHolder, inflated from item_author_script.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * The views are nullable lookups, so if the layout lacks an id, that field stays null and the
     * ?. calls skip its binding.
     */
    inner class ViewHolder : AppViewHolder(R.layout.item_author_script) {
        val tvLeadRole: TextView? = findViewById(R.id.tv_lead_role)
        val tvMsgNum: TextView? = findViewById(R.id.tv_msg_num)
        val tvIntro: TextView? = findViewById(R.id.tv_intro)
        val ivImgBg: ImageView? = findViewById(R.id.iv_img_bg)

        override fun bind(position: Int) {
            val item = getItem(position)

            // 点击整项：回调 id（为空时传空串）和图片地址
            itemView.onThrottledClick {
                val id = item.id
                onItemClick(id ?: "", item.img_url)
            }

            tvLeadRole?.text = item.name
            tvIntro?.text = item.getIntroTrim()
            tvMsgNum?.text = item.msg_num

            // The request is built by resolveRequestBuilder with the adapter's context. It caches
            // every disk variant, center-crops when possible, has no transition and shows the
            // empty-picture mipmap until loaded.
            ivImgBg?.let { imageView ->
                Glide.with(imageView)
                    .resolveRequestBuilder(this@AuthorScriptAdapter.context, item.img_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .optionalCenterCrop()
                    .dontAnimate()
                    .placeholder(mipmap.wd_znt_pic_kong)
                    .into(imageView)
            }
        }
    }
}

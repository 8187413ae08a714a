/*
 * Binds script entries to image cards that show a name, intro, message count, centre-cropped
 * background and gender icon. Each ViewHolder looks up its views once, then fills them from the
 * ScriptBean at the bound position, and skips the bind when getItem returns null. Clicks on the
 * whole card are debounced and forwarded to onItemClickListener, which is read only when the click
 * fires.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptBean

class HomeImgAdapter(context: Context) : AppAdapter<ScriptBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * 点击事件
     */
    var onItemClickListener : (ScriptBean) -> Unit = {}

    inner class ViewHolder : AppViewHolder(R.layout.item_home_img) {

        /**
         * These lookups may be null, so every write below uses a safe call.
         */
        val tvLeadRole = findViewById<TextView>(R.id.tv_lead_role)
        val tvMsgNum = findViewById<TextView>(R.id.tv_msg_num)
        val tvIntro = findViewById<TextView>(R.id.tv_intro)
        val ivImgBg = findViewById<ImageView>(R.id.iv_img_bg)
        val ivGender = findViewById<ImageView>(R.id.iv_gender)

        override fun bind(position: Int) {
            val item = getItem(position) ?: return

            tvLeadRole?.setText(item.name)
            tvIntro?.setText(item.getIntro())
            // msg_num is set as it is, with no "0" fallback.
            tvMsgNum?.setText(item.msg_num)
            // A fixed empty-picture placeholder is used instead of the old drawable, so a recycled
            // card never shows the previous background while loading.
            ivImgBg?.let { bg ->
                Glide.with(bg).asRequestBuilder(item.img_url).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop()
                    .placeholder(com.lanberia.resource.R.mipmap.wd_znt_pic_kong).into(bg)
            }

            // Only an exact "男" or "女" picks a gendered icon; any other value, null included,
            // shows the no-limit icon, so the icon is visible in every case.
            when (item.gender) {
                "男" -> {
                    ivGender?.setImageResource(com.lanberia.resource.R.mipmap.home_ico_male)
                    ivGender?.visibility = View.VISIBLE
                }
                "女" -> {
                    ivGender?.setImageResource(com.lanberia.resource.R.mipmap.home_ico_female)
                    ivGender?.visibility = View.VISIBLE
                }
                else -> {
                    ivGender?.setImageResource(com.lanberia.resource.R.mipmap.home_ico_nolimit)
                    ivGender?.visibility = View.VISIBLE
                }
            }

            itemView.clickDebounce {
                onItemClickListener?.invoke(item)
            }
        }
    }
}

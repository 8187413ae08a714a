/*
 * Shows message list rows from MsgDetailBean items: a title, content with "<br>" markers removed,
 * a short month/day date, and an optional image. Tapping a row, throttled against repeat taps,
 * opens that message's detail screen by its id. formatDate reformats the stored timestamp on every
 * bind.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.MsgDetailBean
import com.melnobex.qifo.utils.ARouterUtils

import java.text.SimpleDateFormat
import java.util.Locale

import ext.clickDebounce as throttleClick

class MsgAdapter(context: Context) : AppAdapter<MsgDetailBean>(context) {
    private val appName: String by lazy {
        context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<MsgDetailBean>.AppViewHolder(R.layout.item_msg_detail) {
        val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
        val tvContent: TextView? by lazy { findViewById(R.id.tv_content) }
        val tvDate: TextView? by lazy { findViewById(R.id.tv_date) }
        val ivImg: ShapeableImageView? by lazy { findViewById(R.id.iv_img) }

        override fun bind(position: Int) {
            val item = getItem(position)
            tvTitle?.text = item.title
            // Only the literal "<br>" is removed; other markup stays in the text.
            tvContent?.text = item.content?.replace("<br>", "")
            // A null created_at sets the text to null, which clears the row's date.
            tvDate?.text = item.created_at?.let { formatDate(it) }

            // The listener is replaced on every bind, so the tap uses this row's current item id.
            itemView.throttleClick {
                ARouterUtils.jumpToMsgDetail(item.id)
            }
            // A null or empty URL hides the image; otherwise Glide loads into it and it is shown,
            // so recycled rows always get their visibility set.
            if (item.img_url.isNullOrEmpty()){
                ivImg?.visibility = View.GONE
            } else {
                ivImg?.let { Glide.with(it).asRequestBuilder(item.img_url).into(it) }
                ivImg?.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * Turns "yyyy-MM-dd HH:mm:ss" input into "MM/dd", dropping the year and time; any parse
     * failure yields an empty string instead of throwing.
     */
    private fun formatDate(dateString: String): String {
        return try {
            // Both formatters are created anew on each call.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
            val date = inputFormat.parse(dateString)
            outputFormat.format(date!!)
        } catch (e: Exception) {
            ""
        }
    }
}

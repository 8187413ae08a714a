/*
 * Binds each ScriptSaveModel into an item_my_script row, showing its name, trimmed intro, message
 * count, a status label and a centre-cropped background image loaded through Glide. Tapping the
 * row passes the item's id (empty when null) and image URL to onItemClick. The other icon and the
 * failure panel both open the script edit popup through ARouterUtils. The status area switches
 * between two layouts: an HTML note with the failure panel, or the plain status name with the
 * other icon.
 */
package com.melnobex.qifo.view.adapter

import ext.clickDebounce as throttleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R as ResourceR
import com.hjq.shape.view.ShapeTextView
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.resolveRequestBuilder
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.utils.ARouterUtils

class MyScriptAdapter(context: Context) : AppAdapter<ScriptSaveModel?>(context) {

    /**
     * Starts as a no-op, so bind can call it without a null check until the host assigns a
     * handler.
     */
    var onItemClick: (String, String?) -> Unit = { _: String, _: String? -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the item's hashCode, so they follow the content rather than the row's
        // place; a null item falls back to its position, so a null at position 3 gets id 3.
        return getItem(position)?.hashCode()?.toLong() ?: position.toLong()
    }

    inner class ViewHolder() : AppAdapter<ScriptSaveModel?>.AppViewHolder(R.layout.item_my_script) {
        val tvLeadRole = findViewById<TextView>(R.id.tv_lead_role)
        val tvMsgNum = findViewById<TextView>(R.id.tv_msg_num)
        val tvIntro = findViewById<TextView>(R.id.tv_intro)
        val ivImgBg = findViewById<ImageView>(R.id.iv_img_bg)
        val ivOther = findViewById<ImageView>(R.id.iv_other)
        val tvStatus = findViewById<ShapeTextView>(R.id.tv_status)
        val llAuditFailed = findViewById<View>(R.id.ll_audit_failed)

        override fun bind(position: Int) {
            val item = getItem(position)
            // Rows assume a non-null item, so a null entry in the data throws here.
            val destItem = item!!

            // Listeners are set again on every bind so that a recycled holder captures the current
            // item, not the one it showed before.
            itemView.throttleClick {
                onItemClick(destItem.id ?: "", destItem.img_url)
            }

            ivOther?.throttleClick {
                ARouterUtils.jumpToScriptEditPop(destItem)
            }

            llAuditFailed?.throttleClick {
                ARouterUtils.jumpToScriptEditPop(destItem)
            }

            // A matching status shows status_note parsed as HTML instead of the status name. It
            // also swaps the other icon for the failure panel, and both open the same edit popup.
            if ("审核失败" == destItem.status_name) {
                tvStatus?.visibility = View.VISIBLE
                val html = Html.fromHtml(destItem.status_note, Html.FROM_HTML_MODE_LEGACY)
                tvStatus?.text = html
                ivOther?.visibility = View.GONE
                llAuditFailed?.visibility = View.VISIBLE
            } else {
                tvStatus?.text = destItem.status_name
                // INVISIBLE rather than GONE keeps the label's space in the layout when there is
                // no status name.
                if (destItem.status_name.isNullOrEmpty()) {
                    tvStatus?.visibility = View.INVISIBLE
                } else {
                    tvStatus?.visibility = View.VISIBLE
                }
                ivOther?.visibility = View.VISIBLE
                llAuditFailed?.visibility = View.GONE
            }
            tvLeadRole?.text = destItem.name
            tvIntro?.text = destItem.getIntroTrim()
            tvMsgNum?.text = destItem.msg_num

            ivImgBg?.let {
                // The placeholder shows until loading finishes, and dontAnimate keeps the swap
                // from fading on recycled rows.
                Glide.with(it)
                    .resolveRequestBuilder(getContext(), destItem.img_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(ResourceR.mipmap.wd_znt_pic_kong)
                    .into(it)
            }
        }
    }

}

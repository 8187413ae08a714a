/*
 * Binds a ranked list of scripts to rows, so each row shows its place, name, author, counts and a
 * cover image, and opens the script's detail screen on click. The first three rows get medal
 * artwork and every later row shows its rank as a number. Because holders are recycled, showMedal
 * and showRank each set the visibility of every rank view they touch, so a row that moves between
 * the two groups does not keep views from its previous state. Item ids come from the item's hash
 * so they stay with the data rather than the row.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.melnobex.qifo.R.id
import com.melnobex.qifo.R.layout
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptCustomBean
import com.melnobex.qifo.utils.ARouterUtils
import ext.clickDebounce as onDebounceClick

class ScriptRankingAdapter(context: Context) : AppAdapter<ScriptCustomBean>(context) {

    /**
     * Medal icons for ranks one to three, indexed by position 0 to 2; showMedal relies on this
     * order.
     */
    private val rankIcons = intArrayOf(
        mipmap.list_ico_no01,
        mipmap.list_ico_no02,
        mipmap.list_ico_no03
    )
    /**
     * Row backgrounds for the same three ranks, in the same order as rankIcons.
     */
    private val rankBackgrounds = intArrayOf(
        mipmap.list_bg2_no01,
        mipmap.list_bg2_no02,
        mipmap.list_bg2_no03
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the bound item's hashCode, so two equal items get the same id; it
        // falls back to the position only when there is no item there.
        return getItem(position)?.hashCode()?.toLong() ?: position.toLong()
    }

    inner class ViewHolder : AppAdapter<ScriptCustomBean>.AppViewHolder(layout.item_script_ranking) {

        val ivRankBg: ImageView? = findViewById(id.iv_rank_bg)
        val ivRankIcon: ImageView? = findViewById(id.iv_rank_icon)
        val tvIndex: TextView? = findViewById(id.tv_index)
        val ivHead: ImageView? = findViewById(id.iv_head)
        val tvScriptName: TextView? = findViewById(id.tv_script_name)
        val tvScriptAuthor: TextView? = findViewById(id.tv_script_author)
        val tvFansNum: TextView? = findViewById(id.tv_fans_num)
        val tvChatNum: TextView? = findViewById(id.tv_chat_num)
        val tvHotNum: TextView? = findViewById(id.tv_hot_num)
        val viewBottomSplit: View? = findViewById(id.view_bottom_split)

        override fun bindData(position: Int) {
            // Ranks are one-based for display: position 0 is rank 1, position 3 shows "4".
            val rank = position + 1
            // With no item, binding stops before any view is set, so the row keeps whatever a
            // recycled holder last showed.
            val item = getItem(position) ?: return
            // The top three get medal images, the rest a plain number
            if (position < 3) {
                showMedal(position)
            } else {
                showRank(rank)
            }

            tvScriptName?.text = item.role_name
            tvScriptAuthor?.text = "@${item.member_name}"
            // A missing count is shown as "0" rather than left blank or showing a recycled value.
            tvFansNum?.text = item.fans_num ?: "0"
            tvChatNum?.text = item.chat_num ?: "0"
            tvHotNum?.text = item.hot ?: "0"

            ivHead?.let {
                Glide.with(it)
                    .asRequestBuilder(item.role_img)
                    .placeholder(mipmap.wd_tx)
                    .into(it)
            }
            // The listener is replaced on every bind, so it always opens the item bound most
            // recently, with its role_id and img_url.
            itemView.onDebounceClick {
                ARouterUtils.jumpToScriptDetail(item.role_id, item.img_url)
            }
        }

        /**
         * The icon is made INVISIBLE rather than GONE, so it still takes up its space and the
         * number rows line up with the medal rows.
         */
        fun showRank(rank: Int) {
            ivRankBg?.visibility = View.GONE
            ivRankIcon?.visibility = View.INVISIBLE
            tvIndex?.run {
                visibility = View.VISIBLE
                text = rank.toString()
            }
            viewBottomSplit?.visibility = View.VISIBLE
        }

        /**
         * Callers must pass a position from 0 to 2; any other value is out of range for both image
         * arrays.
         */
        fun showMedal(position: Int) {
            ivRankBg?.run {
                visibility = View.VISIBLE
                setImageResource(rankBackgrounds[position])
            }
            ivRankIcon?.run {
                visibility = View.VISIBLE
                setImageResource(rankIcons[position])
            }
            tvIndex?.visibility = View.GONE
            viewBottomSplit?.visibility = View.GONE
        }
    }
}

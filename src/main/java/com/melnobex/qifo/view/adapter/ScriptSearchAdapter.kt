/*
 * Shows script search results as list rows, colouring every case-insensitive match of the current
 * keyword in each row's name, intro and tag chips. Every bind reads the shared keyword field, so
 * the caller sets it before the list is rebound. Name and intro go through the adapter-level
 * highlight. Tags are rebuilt as chip TextViews inside a FlexboxLayout on each bind. A throttled
 * row click opens the script detail.
 */
package com.melnobex.qifo.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.lanberia.common.adapter.AppAdapter
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexboxLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import device.dpi
import ext.clickDebounce as throttleClick
import java.util.Locale

class ScriptSearchAdapter(context: Context) : AppAdapter<ScriptBean>(context) {

    /**
     * Shared by all holders and read only at bind time, so rows already shown keep their old
     * colouring until rebound; a blank value turns every highlight off.
     */
    var keyword: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder()

    inner class ViewHolder() : AppViewHolder(R.layout.item_script_search) {

        // All views are nullable and updated through safe calls, so a view missing from the layout
        // is skipped without an error.
        val ivAvatar: ImageView? = findViewById(R.id.iv_avatar)
        val tvName: TextView? = findViewById(R.id.tv_name)
        val tvFansNum: TextView? = findViewById(R.id.tv_fans_num)
        val tvChatNum: TextView? = findViewById(R.id.tv_chat_num)
        val tvMsgNum: TextView? = findViewById(R.id.tv_msg_num)
        val tvIntro: TextView? = findViewById(R.id.tv_intro)
        val flexboxTags: FlexboxLayout? = findViewById(R.id.flexbox_tags)

        override fun bind(position: Int) {
            val item = getItem(position)
            // A null item leaves the recycled row showing whatever it was last bound to.
            item ?: return
            tvName?.text = highlight(item.name, Color.parseColor("#2AAEF9"))
            tvIntro?.text = highlight(item.getIntro(), Color.parseColor("#09C3FD"))
            tvFansNum?.text = item.fans_num
            tvChatNum?.text = item.chat_num
            tvMsgNum?.text = item.msg_num
            ivAvatar?.let {
                // Caches every form on disk and skips animation and transformation; the
                // placeholder shows until the image arrives.
                Glide.with(it).asRequestBuilder(item.img_url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(mipmap.wd_znt_pic_kong)
                    .into(it)
            }

            bindTags(item.tag)
            // Repeated taps are debounced, and the detail screen gets both the id and the image
            // URL.
            itemView.throttleClick{
                ARouterUtils.jumpToScriptDetail(item.id, item.img_url)
            }
        }

        private fun bindTags(tagString: String?) {
            // Holders are recycled, so old chips must be cleared first, or each rebind would add
            // to the previous row's tags.
            flexboxTags?.removeAllViews()
            // Example: "冒险、、恋爱" gives ["冒险", "恋爱"], because the empty piece between two separators
            // is filtered out; a null or all-blank string hides the box.
            val tags = tagString?.split("、")?.filter { it.isNotBlank() }
            if (tags.isNullOrEmpty()) {
                flexboxTags?.visibility = View.GONE
                return
            }
            flexboxTags?.visibility = View.VISIBLE

            val kw = keyword.trim().lowercase()
            // With a blank keyword, no tag counts as matched and every chip gets the gray style.
            val isOtherFilter = kw.isBlank()
            val hPad = context.dpi(8f)
            val tagHeight = context.dpi(22f)
            val margin = context.dpi(6f)

            for (tag in tags) {
                // Example: kw "ro" matches tag "Romance", since both sides are compared in
                // lowercase.
                val matched = !isOtherFilter && tag.lowercase().contains(kw)
                val tv = TextView(context).apply {
                    gravity = Gravity.CENTER
                    setPadding(hPad, 0, hPad, 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                    setTypeface(null, Typeface.BOLD)
                    if (matched) {
                        setBackgroundResource(R.drawable.bg_tag_search_blue)
                        text = highlightTag(tag, kw, Color.parseColor("#000000"), Color.parseColor("#2AAEF9"))
                    } else {
                        setBackgroundResource(R.drawable.bg_tag_search_gray)
                        setTextColor(Color.parseColor("#000000"))
                        text = tag
                    }
                }
                val lp = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    tagHeight
                ).apply {
                    // Right margin is 6dp and bottom margin is half of that pixel value,
                    // integer-divided, spacing chips across wrapped lines.
                    setMargins(0, 0, margin, margin / 2)
                }
                flexboxTags?.addView(tv, lp)
            }
        }

        /**
         * 标签内高亮关键词匹配部分
         */
        private fun highlightTag(tag: String, lowerKeyword: String, defaultColor: Int, matchColor: Int): SpannableString {
            val spannable = SpannableString(tag)
            spannable.setSpan(ForegroundColorSpan(defaultColor), 0, tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val lowerTag = tag.lowercase()
            // The match length comes from the trimmed keyword, while the search uses the
            // lowercased form passed in.
            val kwLen = keyword.trim().length
            var startIndex = 0
            while (startIndex < lowerTag.length) {
                val index = lowerTag.indexOf(lowerKeyword, startIndex)
                if (index == -1) break
                spannable.setSpan(ForegroundColorSpan(matchColor), index, index + kwLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Jumping past the whole match keeps spans from overlapping: "aa" in "aaa" marks
                // only 0 to 2.
                startIndex = index + kwLen
            }
            return spannable
        }
    }

    private fun highlight(text: String?, @ColorInt highlightColor: Int): CharSequence {
        // Returns the text unchanged, or an empty string for null, so no span work is done without
        // a keyword.
        if (text.isNullOrEmpty() || keyword.isBlank()) return text.orEmpty()
        val lowerText = text.lowercase()
        val lowerKeyword = keyword.trim().lowercase()
        val spannable = SpannableString(text)
        var startIndex = 0
        while (startIndex < lowerText.length) {
            val index = lowerText.indexOf(lowerKeyword, startIndex)
            if (index == -1) break
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                index,
                index + keyword.trim().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Example: keyword " Ab " and text "abcAB" search for "ab", giving spans 0 to 2 and 3
            // to 5.
            startIndex = index + keyword.trim().length
        }
        return spannable
    }

    /**
     * Ids come from the item's hashCode, and fall back to the position when there is no item.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.hashCode()?.toLong() ?: position.toLong()
}

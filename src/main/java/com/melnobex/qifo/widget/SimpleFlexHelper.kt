/*
 * Fills a FlexboxLayout with inflated chip views describing a script: an author chip with avatar,
 * a message-count chip, and one chip per tag. The set methods clear the layout, call the matching
 * add method, and hide the layout when given null. The add methods only append and show the
 * layout, so calling them again stacks more chips.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.resource.R.mipmap
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.melnobex.qifo.R
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.TimeTravelScriptBean
import com.melnobex.qifo.utils.ARouterUtils
import ext.clickDebounce as setOnDelayClickListener

class SimpleFlexHelper(private val context: Context) {

    /**
     * Appends chips in a fixed order (author, message count, then tags) without clearing earlier
     * children. A null bean adds nothing and leaves visibility unchanged.
     */
    fun addFlexItem(flexLayout: FlexboxLayout, scriptBean: ScriptBean?) {
        if (scriptBean != null) {
            flexLayout.visibility = View.VISIBLE

            // The author chip is built only when the author text is non-blank; its avatar and
            // click target come from head_img and uid on the same bean.
            scriptBean.author?.takeIf { it.isNotBlank() }?.let {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_script_author, flexLayout, false)
                view.findViewById<TextView>(R.id.tv_name)?.text = it
                val headImg = scriptBean.head_img
                view.findViewById<ImageView>(R.id.iv_img)?.let { ImageView ->
                    Glide
                        .with(ImageView)
                        .asRequestBuilder(headImg)
                        .placeholder(mipmap.wd_tx)
                        .apply {
                            into(ImageView)
                        }
                }
                // Tapping the author chip opens that author's center page, looked up by uid.
                view.setOnDelayClickListener {
                    ARouterUtils.instance.jumpToAuthorCenter(scriptBean.uid)
                }
                flexLayout.addView(view)
            }

            scriptBean.msg_num?.takeIf { it.isNotBlank() }?.let {
                addTextView(
                    flexLayout,
                    R.layout.item_script_talk_count,
                    R.id.tv_name,
                    it
                )
            }

            scriptBean.tag?.let { rawTag ->
                val text = rawTag.replace(",", "、")
                val tags = text.split("、").filter { it.isNotBlank() }
                tags.forEach { tag ->
                    addTextView(
                        flexLayout,
                        R.layout.item_script_tag,
                        R.id.tv_name,
                        tag
                    )
                }
            }
        }
    }

    /**
     * Clearing first makes this a replace; for null, addFlexItem adds nothing, so the layout is
     * hidden instead.
     */
    fun setFlexItem(flexLayout: FlexboxLayout, scriptBean: ScriptBean?) {
        flexLayout.removeAllViews()
        addFlexItem(flexLayout, scriptBean)
        if (scriptBean == null) {
            flexLayout.visibility = View.GONE
        }
    }

    fun setFlexItem(flexLayout: FlexboxLayout, bean: TimeTravelScriptBean?) {
        flexLayout.removeAllViews()
        addFlexItem(flexLayout, bean)
        if (bean == null) {
            flexLayout.visibility = View.GONE
        }
    }

    fun addFlexItem(flexLayout: FlexboxLayout, bean: TimeTravelScriptBean?) {
        if (bean != null) {
            flexLayout.visibility = View.VISIBLE
            // Tags here are already a list, so only blank entries are filtered out before each one
            // becomes a tag chip.
            bean.tags?.filter { it.isNotBlank() }?.forEach { tag ->
                addTextView(flexLayout, R.layout.item_script_tag, R.id.tv_name, tag)
            }
        }
    }

    private fun addTextView(
        flexLayout: FlexboxLayout,
        layoutResId: Int,
        textViewId: Int,
        text: String
    ) {
        // Inflating with attachToRoot false lets the flex parent supply layout params while
        // addView does the attaching.
        val view = LayoutInflater.from(context).inflate(layoutResId, flexLayout, false)
        view.findViewById<TextView>(textViewId)?.text = text
        flexLayout.addView(view)
    }

    /**
     * Shows the layout even for an empty list, unlike setFlexItem with null. setFlexItems does the
     * same after clearing first.
     */
    fun addFlexItems(flexLayout: FlexboxLayout, scriptBeans: List<ScriptBean>) {
        flexLayout.visibility = View.VISIBLE
        scriptBeans.forEach { bean ->
            bean?.let { addFlexItem(flexLayout, it) }
        }
    }

    fun setFlexItems(flexLayout: FlexboxLayout, scriptBeans: List<ScriptBean>) {
        flexLayout.removeAllViews()
        flexLayout.visibility = View.VISIBLE
        scriptBeans.forEach { bean ->
            bean?.let { addFlexItem(flexLayout, it) }
        }
    }
}

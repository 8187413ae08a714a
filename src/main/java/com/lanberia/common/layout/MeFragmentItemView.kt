/*
 * Builds a settings-style row from XML attributes: an icon, a title and a divider line inflated
 * from a layout into this LinearLayout. Only the constructors that receive attributes call
 * initViews; the context-only constructor leaves the lateinit views unset.
 */
package com.lanberia.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.common.R
import com.lanberia.resource.R as ResourceR

class MeFragmentItemView : LinearLayout {

    private lateinit var ivType: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var viewSplit: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet) {
        // Attributes are read and the array recycled before inflating; missing values fall back to
        // the settings icon, an empty title and a visible divider.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MeFragmentItemView)
        val icon = typeArray.getResourceId(
            R.styleable.MeFragmentItemView_me_ivSrc,
            ResourceR.mipmap.res_mine_icon_setting
        )
        val text = typeArray.getString(R.styleable.MeFragmentItemView_me_text) ?: ""
        val line = typeArray.getBoolean(R.styleable.MeFragmentItemView_me_line, true)
        typeArray.recycle()

        // Passing this as root attaches the layout as a child, so the returned view is this row
        // and the lookups below search its new children.
        val view = inflate(context, R.layout.common_layout_me_item, this)
        ivType = view.findViewById(R.id.iv_title)
        tvTitle = view.findViewById(R.id.tv_title)
        viewSplit = view.findViewById(R.id.view_split)
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height with
        // or without a line.
        viewSplit.visibility = if (line) VISIBLE else INVISIBLE
        ivType.setImageResource(icon)
        tvTitle.text = text


    }

}

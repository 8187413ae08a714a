/*
 * A ConstraintLayout widget that inflates a title, a "selected/max" counter and a TagFlowLayout,
 * then shows a list of string tags as tappable items. Each tag is inflated from either the
 * selected or the normal layout. Construction reads XML attributes first and then pushes them onto
 * the child views. A tap toggles the tag in a selection set capped at maxSelectCount, rebuilds
 * every item view and notifies listeners. setData, setSelectedIds and clearSelection replace the
 * set from outside. Selection is keyed by tag text, so duplicate tags in the list render and
 * toggle together.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.UiHelper
import com.melnobex.qifo.R

class TagSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Display order of tags; getSelectedTags filters this list, so the reported selection follows
     * this order rather than click order.
     */
    private val tags: MutableList<String> = mutableListOf()
    /**
     * Ids given to setData or setSelectedIds that are not in tags still count toward the size and
     * the counter but render no item and never appear in getSelectedTags.
     */
    private val selectedTags: MutableSet<String> = mutableSetOf()

    // 自定义项属性
    private var hasCustomItem: Boolean = false
    private var customItemLayout: Int = R.layout.item_tag_custom
    private var customItemText: String = "添加标签"

    // 自定义项点击回调
    var onCustomItemClickListener: (() -> Unit)? = null



    // 自定义属性
    private var title = "人物分类"
    /**
     * The cap is checked only when a tap adds a tag; setData and setSelectedIds can load more,
     * giving a counter such as "5/3".
     */
    private var maxSelectCount = 3
    private var columns = 3
    private var itemMargin = dp2px(8)
    private var showRequiredStar = false

    // 普通与选中状态的布局资源（可自定义）
    private var normalItemLayout = R.layout.item_tag_selecte_normal
    private var selectedItemLayout = R.layout.item_tag_selecte_selected

    // 回调函数
    var onSelectionStateChangeListener: ((Boolean) -> Unit)? = null
    var onTagSelectedListener: ((List<String>) -> Unit)? = null
    private var lastHasSelection = false


    private lateinit var tvTitle: TextView
    private lateinit var tvSelectedNum: TextView
    private lateinit var tagFlowLayout: TagFlowLayout

    // 在所有属性初始化之后执行，避免默认值覆盖 XML 属性
    init {
        // initView must run first because setupViews writes to the lateinit views it assigns, and
        // setupAttrs must precede setupViews so XML values reach those views.
        initView()
        setupAttrs(attrs)
        setupViews()
    }

    /**
     * Truncates toward zero: 8dp at density 1.33 is 10.64, which becomes 10px.
     */
    private fun dp2px(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    private fun initView() {
        // Attaching to this view places the layout's children inside it, so the findViewById calls
        // below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_tag_select_view, this, true)
        tvTitle = findViewById(R.id.tv_title)
        tvSelectedNum = findViewById(R.id.tv_selected_num)
        tagFlowLayout = findViewById(R.id.tag_flow_layout)
    }

    private fun setupAttrs(attrs: AttributeSet?) {
        attrs?.let {
            // When the view is built in code with no attrs, every default above stays in effect.
            val ta = context.obtainStyledAttributes(it, R.styleable.TagSelectView)
            title = ta.getString(R.styleable.TagSelectView_tagTitle) ?: "人物分类"
            maxSelectCount = ta.getInt(R.styleable.TagSelectView_maxSelectCount, 3)
            columns = ta.getInt(R.styleable.TagSelectView_columns, 3)
            itemMargin = ta.getDimensionPixelSize(R.styleable.TagSelectView_itemMargin, dp2px(8))
            showRequiredStar = ta.getBoolean(R.styleable.TagSelectView_showRequiredStar, false)

            // 读取布局资源
            normalItemLayout = ta.getResourceId(R.styleable.TagSelectView_normalItemLayout, R.layout.item_tag_selecte_normal)
            selectedItemLayout = ta.getResourceId(R.styleable.TagSelectView_selectedItemLayout, R.layout.item_tag_selecte_selected)
            // 读取自定义项属性
            hasCustomItem = ta.getBoolean(R.styleable.TagSelectView_hasCustomItem, false)
            customItemLayout = ta.getResourceId(R.styleable.TagSelectView_customItemLayout, R.layout.item_tag_custom)
            customItemText = ta.getString(R.styleable.TagSelectView_customItemText) ?: "添加标签"

            ta.recycle()
        }
    }

    private fun setupViews() {
        setTitle(title, showRequiredStar)
        updateSelectedNum()
        tagFlowLayout.setColumns(columns)
        tagFlowLayout.setItemMargin(itemMargin)

        lastHasSelection = selectedTags.isNotEmpty()
    }

    /**
     * For "12/15" the span covers indexes 0 to 2, so only the selected-count digits get the
     * colour.
     */
    private fun updateSelectedNum() {
        val text = "${selectedTags.size}/$maxSelectCount"
        val spannable = SpannableString(text)
        val greenEnd = selectedTags.size.toString().length
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            greenEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvSelectedNum.text = spannable
    }

    private fun updateTagViews() {
        // Every change throws away and re-inflates all item views, so any per-view state is not
        // kept between updates.
        tagFlowLayout.removeAllViews()

        tags.forEachIndexed { index, tag ->
            val layoutResId = if (selectedTags.contains(tag)) {
                selectedItemLayout
            } else {
                normalItemLayout
            }

            // Not attaching here lets addView below do the adding while still using the flow
            // layout to build layout params.
            val view = LayoutInflater.from(context).inflate(
                layoutResId,
                tagFlowLayout,
                false
            )

            // If a custom layout lacks tv_tag_name, the safe call skips it and the item shows
            // without text.
            view.findViewById<TextView>(R.id.tv_tag_name)?.let {
                it.text = tag
            }

            view.setOnClickListener { handleTagClick(tag) }
            tagFlowLayout.addView(view)
        }

        // 添加自定义项（如果启用）
        if (hasCustomItem) {
            val customView = LayoutInflater.from(context).inflate(
                customItemLayout,
                tagFlowLayout,
                false
            )
            customView.findViewById<TextView>(R.id.tv_tag_name)?.let {
                it.text = customItemText
            }
            customView.setOnClickListener { onCustomItemClickListener?.invoke() }
            tagFlowLayout.addView(customView)
        }

        tagFlowLayout.requestLayout()
        updateSelectedNum()
    }

    private fun handleTagClick(tag: String) {
        // Captured before the toggle so the state listener fires only on an empty to non-empty
        // change or back.
        val wasSelected = selectedTags.isNotEmpty()
        if (selectedTags.contains(tag)) {
            selectedTags.remove(tag)
        } else {
            // With a max of 3 and 3 selected, a fourth tap logs a message and returns before any
            // rebuild or callback; deselecting is never blocked.
            if (selectedTags.size >= maxSelectCount) {
                UiHelper.logMessage("最多选择${maxSelectCount}个")
                return
            }
            selectedTags.add(tag)
        }

        val currentHasSelection = selectedTags.isNotEmpty()
        updateTagViews()
        onTagSelectedListener?.invoke(getSelectedTags())

        if (wasSelected != currentHasSelection) {
            onSelectionStateChangeListener?.invoke(currentHasSelection)
            lastHasSelection = currentHasSelection
        }
    }

    // Public API
    fun setData(tagList: List<String>, selectedIds: List<String> = emptyList()) {
        // Replaces tags and selection without calling either listener, unlike a tap or
        // setSelectedIds.
        tags.clear()
        tags.addAll(tagList)
        selectedTags.clear()
        selectedTags.addAll(selectedIds)
        updateTagViews()
        updateSelectedNum()
        lastHasSelection = selectedTags.isNotEmpty()
    }

    /**
     * Existing selections are not trimmed: lowering to 1 with 2 selected shows "2/1", and taps
     * cannot add until the selection is empty again.
     */
    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
        updateSelectedNum()
    }


    /**
     * The title gets " *" appended when showStar is true; since the default is false, calling
     * setTitle(text) drops a star set from XML.
     */
    fun setTitle(newTitle: String, showStar: Boolean = false) {
        title = newTitle;showRequiredStar = showStar
        tvTitle.text = if (showStar) "$title *" else title
    }

    fun getSelectedTags(): List<String> {
        return tags.filter { selectedTags.contains(it) }
    }

    /**
     * Fires the state listener only on an empty/non-empty transition and never calls
     * onTagSelectedListener.
     */
    fun setSelectedIds(selectedIds: List<String>) {
        val wasSelected = selectedTags.isNotEmpty()
        selectedTags.clear()
        selectedTags.addAll(selectedIds)
        updateTagViews()

        val currentHasSelection = selectedTags.isNotEmpty()
        if (wasSelected != currentHasSelection) {
            onSelectionStateChangeListener?.invoke(currentHasSelection)
            lastHasSelection = currentHasSelection
        }
    }

    /**
     * Calls the state listener with false only when something had been selected;
     * onTagSelectedListener is not called.
     */
    fun clearSelection() {
        val wasSelected = selectedTags.isNotEmpty()
         selectedTags.clear()
        updateTagViews()

        if (wasSelected) {
            onSelectionStateChangeListener?.invoke(false)
            lastHasSelection = false
        }

    }

    fun hasSelection(): Boolean = selectedTags.isNotEmpty()
}

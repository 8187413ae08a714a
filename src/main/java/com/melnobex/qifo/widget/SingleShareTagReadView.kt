/*
 * Shows a removable list of chosen tag strings with a selected/maximum counter, and keeps every
 * add and remove in step with the shared TagSharePool, which accepts a selection and sets the
 * limit. Each change runs the same sequence: update currentTags and the pool, rebuild the flow
 * layout, redraw the counter, pass a copy of the list to onTagSelectedListener, then report any
 * empty/non-empty flip. The delete icon on each chip calls removeTag. The trailing custom button
 * only invokes onCustomItemClickListener, leaving the host to call addTag.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.device.UiHelper
import com.melnobex.qifo.R

class SingleShareTagReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {



    /**
     * Holds the tags in selection order and is the only source for chips, counter and listener
     * payloads. Each entry is also held in TagSharePool.
     */
    private val currentTags = mutableListOf<String>()

    private lateinit var tvTitle: TextView
    private lateinit var tvCount: TextView
    private lateinit var tagFlowLayout: TagFlowLayout2

    var onTagSelectedListener: ((List<String>) -> Unit)? = null
    var onCustomItemClickListener: (() -> Unit)? = null

    // 选择状态变化回调
    var onSelectionStateChangeListener: ((Boolean) -> Unit)? = null

    private var title: String = "已选标签"
    private var customItemText: String = "自定义"
    private var showRequiredStar: Boolean = false
    private var showTitle: Boolean = true
    /**
     * The last emptiness state reported, so the selection-state listener fires only on transitions
     * and not on every change.
     */
    private var lastSelectionState: Boolean = false


    /**
     * initView must run first because setupViews touches the lateinit views. setupAttrs runs
     * before setupViews so XML values are shown rather than the defaults.
     */
    init {
        initView()
        setupAttrs(attrs)
        setupViews()
    }

    /**
     * 检查并通知选择状态变化
     */
    private fun checkAndNotifySelectionStateChange() {
        // Example: removing the only tag turns true into false and fires once with false. Removing
        // one of three tags fires nothing.
        val currentSelectionState = hasSelection()
        if (currentSelectionState != lastSelectionState) {
            onSelectionStateChangeListener?.invoke(currentSelectionState)
            lastSelectionState = currentSelectionState
        }
    }



    /**
     * Releases each tag back to the pool and empties the list without touching views or listeners.
     * Callers must refresh the views and notify the listeners themselves.
     */
    private fun clearSelectionSilently() {
        currentTags.forEach { tag ->
            TagSharePool.cancelSelect(tag)
        }
        currentTags.clear()
    }

    /**
     * 创建自定义按钮视图
     */
    private fun createCustomView(): View {
        val inflater = LayoutInflater.from(context)
        // Inflating with the flow layout as parent but without attaching gives the view matching
        // layout params. updateTagViews then adds it.
        val customView = inflater.inflate(R.layout.item_tag_custom, tagFlowLayout, false)

        customView.setOnClickListener {
            onCustomItemClickListener?.invoke()
        }

        return customView
    }


    /**
     * 创建标签视图
     */
    private fun createTagView(tagItem: String): View {
        val inflater = LayoutInflater.from(context)
        val tagView = inflater.inflate(R.layout.item_tag_selected_del_normal, tagFlowLayout, false)

        tagView.findViewById<TextView>(R.id.tv_tag_name)?.text = tagItem

        // Safe calls mean a layout lacking either id just skips that part instead of crashing.
        tagView.findViewById<View>(R.id.iv_tag_del)?.setOnClickListener {
            // Captures the tag string, so the delete button removes the first list entry equal to
            // it, not a position.
            removeTag(tagItem)
        }

        return tagView
    }

    private fun dp2px(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_single_share_tag_read_view, this, true)

        tvTitle = findViewById(R.id.tv_title)
        tvCount = findViewById(R.id.tv_count)
        tagFlowLayout = findViewById(R.id.tag_flow_layout)
    }

    /**
     * 删除标签
     */
    private fun removeTag(tagItem: String) {
        currentTags.remove(tagItem)
        TagSharePool.cancelSelect(tagItem)
        updateTagViews()
        updateCount()
        onTagSelectedListener?.invoke(getSelectedTags())
        // 检查选择状态变化
        checkAndNotifySelectionStateChange()
    }


    private fun setupAttrs(attrs: AttributeSet?) {
        attrs?.let {
            // With null attrs the defaults set on the fields stay in place. The TypedArray is
            // recycled once all four values are read.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TagSelectView)
            title = typedArray.getString(R.styleable.TagSelectView_tagTitle) ?: "已选标签"
            customItemText = typedArray.getString(R.styleable.TagSelectView_customItemText) ?: "自定义"
            showRequiredStar = typedArray.getBoolean(R.styleable.TagSelectView_showRequiredStar, false)
            showTitle = typedArray.getBoolean(R.styleable.TagSelectView_showTitle, true)
            typedArray.recycle()
        }
    }

    private fun setupViews() {
        // 设置标题
        setTitle(title, showRequiredStar)
        setShowTitle(showTitle)

        updateCount()

        lastSelectionState = hasSelection()
    }

    /**
     * 更新数量显示
     */
    private fun updateCount() {
        val maxSelection = TagSharePool.totalMaxSelect
        val current = currentTags.size
        val countText = "${current}/${maxSelection}"

        // 创建SpannableString实现部分变色
        val spannable = SpannableString(countText)
        // Covers only the digits before the slash. Example: 12 of 20 gives "12/20", so indices 0–2
        // turn black and "/20" keeps the TextView colour.
        val currentEndIndex = current.toString().length

        // 将当前数字部分设置为黑色
        val currentColorValue = 0xFF000000.toInt()
        spannable.setSpan(
            ForegroundColorSpan(currentColorValue),
            0,                    // 起始位置
            currentEndIndex,      // 结束位置（不包括末尾的斜杠）
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // 设置跨度类型
        )

        tvCount.text = spannable
    }

    /**
     * 更新标签显示
     */
    private fun updateTagViews() {
        // Rebuilt from scratch each time, so chip order always matches currentTags.
        tagFlowLayout.removeAllViews()

        // 添加已选标签
        currentTags.forEach { tagItem ->
            tagFlowLayout.addView(createTagView(tagItem))
        }

        // 如果可以添加更多，显示自定义按钮
        if (canAddMore()) {
            tagFlowLayout.addView(createCustomView())
        }

        // 请求重新布局
        tagFlowLayout.requestLayout()
    }

    /**
     * 添加标签
     */
    fun addTag(tagItem: String): Boolean {
        // 检查标签是否已存在
        if (currentTags.isNotEmpty()) {
            // The local list is checked before the pool so a repeat of this view's own tag is
            // rejected without a pool call.
            currentTags.forEach {
                if (it == tagItem) {
                    UiHelper.logMessage("该标签已存在")
                    return false
                }
            }
        }

        if (TagSharePool.trySelect(tagItem)) {
            currentTags.add(tagItem)
            updateTagViews()
            updateCount()
            onTagSelectedListener?.invoke(getSelectedTags())
            // 检查选择状态变化
            checkAndNotifySelectionStateChange()
            return true
        } else {
            // Distinguishes a tag the pool already reports as selected from a rejection attributed
            // to the limit.
            when {
                TagSharePool.isTagSelected(tagItem) -> UiHelper.logMessage("该标签已选中")
                else -> UiHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
            }
            return false
        }
    }

    fun canAddMore(): Boolean {
        // Strictly less than, so reaching the limit exactly disables adding.
        return currentTags.size < TagSharePool.totalMaxSelect
    }

    /**
     * 清空选择（会触发回调）
     */
    fun clearSelection() {
        clearSelectionSilently()
        updateTagViews()
        updateCount()
        onTagSelectedListener?.invoke(emptyList())
        // 检查选择状态变化
        checkAndNotifySelectionStateChange()
    }

    /**
     * 获取选中数量
     */
    fun getSelectedCount(): Int = currentTags.size

    /**
     * 获取选中的标签
     */
    fun getSelectedTags(): List<String> {
        // Returns a copy so listeners and callers cannot change the internal list.
        return currentTags.toList()
    }

    /**
     * 检查是否有选中
     */
    fun hasSelection(): Boolean {
        return currentTags.isNotEmpty()
    }

    /**
     * 设置数据
     */
    fun setData(selectedTags: List<String>) {
        clearSelectionSilently()
        // Entries are copied in order without the duplicate check addTag applies, and trySelect
        // results are not consulted.
        currentTags.addAll(selectedTags)
        selectedTags.forEach { tagItem ->
            TagSharePool.trySelect(tagItem)
        }
        updateTagViews()
        updateCount()
        onTagSelectedListener?.invoke(getSelectedTags())
        // 检查选择状态变化
        checkAndNotifySelectionStateChange()
    }

    /**
     * 设置标题显示
     */
    fun setShowTitle(show: Boolean) {
        showTitle = show
        tvTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题
     */
    fun setTitle(newTitle: String, showStar: Boolean = false) {
        title = newTitle
        showRequiredStar = showStar
        // The star is appended to the displayed text only. title keeps the plain string.
        tvTitle.text = if (showStar) "$title *" else title
    }

}

/*
 * Shows the tags a user has picked as removable chips in a TagFlowLayout2, followed by one
 * trailing custom item, and keeps them in step with TagSharePool. addTag, each chip's delete
 * button (removeTag), clearSelection and setData all change currentTags, then call updateTagViews
 * to rebuild every child from scratch. addTag, removeTag and clearSelection then report the new
 * list through onTagSelectedListener, while setData does not notify. initView must run before any
 * rebuild because tagFlowLayout is lateinit.
 */
package com.melnobex.qifo.widget

import app.device.UiHelper
import callbacks.NoArgCallback
import callbacks.OneArgAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melnobex.qifo.R

/**
 * 共享选中视图，用于显示和管理用户选择的标签，提供标签的添加、删除和清除功能。
 *
 * 功能概述：
 * 1. 显示当前选中的标签
 * 2. 支持添加新的标签
 * 3. 支持删除已选标签
 * 4. 支持清除所有选中标签
 * 5. 提供标签选择状态的管理
 * 6. 提供自定义项点击监听
 *
 * @property context 上下文对象，用于获取资源和实例化视图。
 * @property attrs 自定义属性集合，用于获取 XML 布局中定义的属性值。
 * @property defStyleAttr 默认样式属性，可以在主题中定义的样式。
 */
class ShareTagReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 标签选择监听
     *
     * 参数为当前选中的标签列表。
     */
    var onTagSelectedListener: OneArgAction<List<String>>? = null
    /**
     * 自定义项点击监听
     *
     * 无参数，点击自定义项（通常用于添加新标签）触发。
     */
    var onCustomItemClickListener: NoArgCallback? = null
    /**
     * Kept in insertion order, and chips are built in that order; addTag rejects a string already
     * in it.
     */
    private val currentTags = mutableListOf<String>() // 当前显示的标签列表
    private var customItemText = "自定义" // 自定义项文本，默认为“自定义”
    private var columns = 3 // 标签列数，默认为3列
    private lateinit var tagFlowLayout: TagFlowLayout2 // 用于显示标签的流式布局

    /**
     * Neither step calls updateTagViews, so the custom item only appears after the first setData,
     * addTag, removeTag or clearSelection.
     */
    init {
        initView() // 初始化视图
        setupAttrs(attrs) // 设置自定义属性
    }

    /**
     * 创建自定义项视图
     *
     * 创建用于显示添加新标签选项的视图。
     *
     * @return 自定义项视图
     */
    private fun createCustomView(): View {
        val inflater = LayoutInflater.from(context)
        val customView = inflater.inflate(R.layout.item_tag_custom, tagFlowLayout, false)

        val tagName: TextView? = customView?.findViewById(R.id.tv_tag_name)
        tagName?.setText(customItemText)

        // The click behaviour is fixed when this view is built. With totalMaxSelect 5 and
        // currentSelected 5, the item only shows the limit message. It calls
        // onCustomItemClickListener again only after a later rebuild sees a lower count.
        if (TagSharePool.currentSelected >= TagSharePool.totalMaxSelect) {
            customView.setOnClickListener {
                UiHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
            }
        } else {
            customView.setOnClickListener {
                onCustomItemClickListener?.invoke()
            }
        }

        return customView
    }
    /**
     * 创建单个标签视图
     *
     * @param tagItem 要显示的标签字符串
     * @return 标签视图
     */
    private fun createTagView(tagItem: String): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_tag_selected_del, tagFlowLayout, false)

        // 设置标签名称
        val tagName = view.findViewById<TextView>(R.id.tv_tag_name)
        tagName?.text = tagItem

        // 设置删除按钮点击事件
        val deleteBtn = view.findViewById<View>(R.id.iv_tag_del)
        // Each lambda captures its own tagItem, so a chip removes exactly the string it was built
        // for.
        deleteBtn?.setOnClickListener {
            removeTag(tagItem)
        }

        return view
    }

    /**
     * dp转px工具方法
     *
     * @param dp 要转换的dp值
     * @return 转换后的px值
     */
    private fun dp2px(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * 初始化视图
     *
     * 创建并初始化布局视图，设置流式布局。
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_share_tag_read_view, this, true)
        tagFlowLayout = findViewById(R.id.tag_flow_layout)
    }

    /**
     * 移除指定标签
     *
     * @param tagItem 要移除的标签字符串
     */
    private fun removeTag(tagItem: String) {
        // MutableList.remove drops only the first equal entry. The release, rebuild and listener
        // call that follow make the chip disappear and give callers a fresh copy.
        currentTags.remove(tagItem)
        TagSharePool.cancelSelect(tagItem)
        updateTagViews()
        onTagSelectedListener?.invoke(getSelectedTags())
    }

    /**
     * 设置自定义属性
     *
     * @param attrs 自定义属性集合，可能包含列数、自定义项文本等配置
     */
    private fun setupAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TagSelectView)

            columns = typedArray.getInt(R.styleable.TagSelectView_columns, 3)
            customItemText = typedArray.getString(R.styleable.TagSelectView_customItemText) ?: "自定义"

            typedArray.recycle() // 释放 TypedArray
        }
    }

    /**
     * 更新标签视图
     *
     * 清空并重新添加所有标签视图，并添加自定义项视图。
     */
    private fun updateTagViews() {
        // All children are discarded and new ones inflated on every call, so no chip is patched in
        // place. The custom item is always appended after the tags.
        tagFlowLayout.removeAllViews() // 清空所有标签视图

        // 添加标签视图
        currentTags.forEach { tag ->
            val tagView = createTagView(tag)
            tagFlowLayout.addView(tagView)
        }

        // 添加自定义项视图
        val customView = createCustomView()
        tagFlowLayout.addView(customView)

        // Posted to run after the current message, so both layouts are asked to lay out again once
        // the new children are attached.
        post {
            tagFlowLayout.requestLayout()
            requestLayout()
        }
    }

    /**
     * 添加新的标签
     *
     * @param tagItem 要添加的标签字符串
     * @return 是否成功添加标签
     */
    fun addTag(tagItem: String):Boolean {
        if (currentTags.any { it == tagItem }) {
            UiHelper.logMessage("该标签已存在")
            return false
        } else {
            // The tag is stored, shown and reported only when trySelect returns true. On false,
            // the list and views stay unchanged.
            if (TagSharePool.trySelect(tagItem)) {
                currentTags.add(tagItem)
                updateTagViews()
                onTagSelectedListener?.invoke(getSelectedTags())
                return true
            }

            // Chooses the notice for a refused tag: if isTagSelected is true it says the tag is
            // already selected, otherwise it reports the totalMaxSelect limit.
            if(TagSharePool.isTagSelected(tagItem)){
                UiHelper.logMessage("该标签已选中")
            } else {
                UiHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
            }

        }
        return  false
    }

    /**
     * 清除所有选中的标签
     *
     * 清空当前标签列表并更新视图。
     */
    fun clearSelection() {
        // Each tag goes through cancelSelect before the local list is emptied. The listener then
        // gets a new empty list.
        currentTags.forEach {
            TagSharePool.cancelSelect(it)
        }
        currentTags.clear()
        updateTagViews()
        onTagSelectedListener?.invoke(emptyList())
    }

    /**
     * 获取当前选中的标签列表
     *
     * @return 当前选中的标签列表
     */
    fun getSelectedTags(): List<String> {
        return currentTags.toList() // 返回标签列表的副本
    }

    /**
     * 获取当前选中的标签数量
     *
     * @return 当前选中的标签数量
     */
    fun getSelectedCount(): Int {
        return currentTags.size // 返回当前标签数量
    }

    /**
     * 重写 onMeasure 方法
     *
     * 测量后若高度大于 0，则以测得的宽高重新设置测量尺寸。
     *
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val childWidth = measuredWidth
        val childHeight = measuredHeight

        if (childHeight > 0) {
            setMeasuredDimension(childWidth, childHeight)
        }
    }


    /**
     * 检查指定名称的标签是否已在当前标签中，若是则提示已选中
     *
     * @param name 标签名称
     * @param type 提示中显示的类型名称
     */
    fun selectTagByName(name: String,type: String): Unit {
        // 遍历当前显示的标签列表
        val tap = currentTags.any { it == name }

        // 如果已选中
        if (tap) {
            // Only reports a match; currentTags and the views never change here, and an absent
            // name produces nothing.
            UiHelper.logMessage("‘$name’在 $type 已选中")
        }
    }

    /**
     * 设置初始数据
     *
     * 该方法用于初始化显示的标签列表，通常在视图加载时调用。
     *
     * @param selectedTags 已选中的标签列表
     */
    fun setData( selectedTags: MutableList<String>?){
        // The previous tags are passed to cancelSelect before the list is replaced.
        currentTags.forEach {
            TagSharePool.cancelSelect(it)
        }
        currentTags.clear()
        if(selectedTags!=null){
            currentTags.addAll(selectedTags)
            // The list is filled first and each trySelect result is ignored, so every incoming tag
            // gets a chip whatever the pool returns.
            for (da in selectedTags) {
                TagSharePool.trySelect(da)
            }
        }
        updateTagViews()
    }

}

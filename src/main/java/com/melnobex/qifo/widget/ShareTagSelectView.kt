/*
 * Shows a set of available tags as toggle chips under an optional title, and records which of them
 * are chosen. setData loads both lists and rebuilds. A chip click goes to handleTagClick, which
 * either releases the tag through TagSharePool or asks the pool to grant it. It then rebuilds
 * every chip so that the selected or normal layout matches selectedTags, and notifies
 * onTagSelectedListener. The init block must call initView first, because setupViews writes to
 * tvTitle and tagFlowLayout using the values setupAttrs read from XML.
 */
package com.melnobex.qifo.widget

import app.device.UiHelper
import callbacks.OneArgAction
import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.melnobex.qifo.R

/**
 * 共享的标签选择视图组件
 *
 * 功能描述:
 * - 提供标签选择界面
 * - 支持标签的选择与取消选择
 * - 可配置标题显示和样式
 *
 * 主要功能:
 * 1. 标签列表展示
 * 2. 标签选择/取消选择
 * 3. 可配置的标题样式
 * 4. 必填标识显示
 *
 * 核心方法:
 * - setData(tagList, selectedData): 设置标签数据
 * - updateTagViews(): 更新标签视图
 * - setTitle(newTitle, showStar): 设置标题
 * - getAllTags(): 获取所有标签
 * - getSelectedTags(): 获取已选标签
 * - clearSelection(): 清除选择
 * - hasSelection(): 检查是否有选择
 *
 * 注意事项:
 * - 支持自定义标题
 * - 支持必填标识
 * - 支持标签选择状态管理
 *
 * @property context 上下文对象
 * @property attrs 属性集
 * @property defStyleAttr 默认样式属性
 */
class ShareTagSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var tvTitle: TextView
    private lateinit var tagFlowLayout: TagFlowLayout2

    // 标签数据
    private val availableTags = mutableListOf<String>()
    /**
     * 当前已选中的标签列表（提供给外部读取）。
     */
    val selectedTags = mutableListOf<String>()

    // 配置属性
    private var title = "人物分类"
    /**
     * Computed during construction from display density, so 2dp at density 3.0 gives 6px. An
     * itemMargin XML attribute, already in pixels, replaces it in setupAttrs.
     */
    private var itemMargin = dp2px(2)
    // 标记是否展示必填星号
    private var showRequiredStar = false

    private var showTitle = true

    /** 标签点击监听器，参数为当前所有已选中的标签。*/
    var onTagSelectedListener: OneArgAction<List<String>>? = null


    init {
        initView()
        setupAttrs(attrs)
        setupViews()
    }

    /**
     * dp转px工具方法
     *
     * @param dp 需要转换的dp值
     * @return 转换后的px值
     */
    private fun dp2px(dp: Int): Int {
        // Truncates toward zero: 3dp at density 2.75 is 8.25, returned as 8.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * 处理标签点击事件
     *
     * @param tagItemString 被点击的标签字符串
     */
    private fun handleTagClick(tagItemString: String) {
        // A click on a chosen tag always deselects it. A click on an unchosen tag takes effect
        // only if trySelect returns true.
        if (selectedTags.contains(tagItemString)) {
            selectedTags.remove(tagItemString)
            TagSharePool.cancelSelect(tagItemString)
        } else {
            if (TagSharePool.trySelect(tagItemString)) {
                selectedTags.add(tagItemString)
            }else{
                if(TagSharePool.isTagSelected(tagItemString)){
                    UiHelper.logMessage("该标签已选中")
                } else {
                    UiHelper.logMessage("最多选择${TagSharePool.totalMaxSelect}个")
                }
                // A refused tag returns before the rebuild and the listener call, so the views and
                // selectedTags stay as they were.
                return
            }
        }
        updateTagViews()
        // The listener receives selectedTags itself, not a copy, so the list it holds changes on
        // later clicks.
        onTagSelectedListener?.invoke(selectedTags)
    }

    /**
     * 初始化视图
     *
     * 创建并初始化布局视图，设置标题和流式布局。
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_share_tag_select_view, this, true)
        tvTitle = findViewById(R.id.tv_flow_title)
        tagFlowLayout = findViewById(R.id.tag_flow_layout)
    }

    /** 设置自定义属性*
     * 从属性集中获取配置信息，例如标题、标签间距、必填星号和标题显示。
     * @param attrs 属性集，可能包含自定义属性。
     */
    private  fun setupAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.TagSelectView)

            title = typedArray.getString(R.styleable.TagSelectView_tagTitle) ?: "人物分类"
            itemMargin = typedArray.getDimensionPixelSize(R.styleable.TagSelectView_itemMargin, itemMargin)
            showRequiredStar = typedArray.getBoolean(R.styleable.TagSelectView_showRequiredStar, false)
            showTitle = typedArray.getBoolean(R.styleable.TagSelectView_showTitle, true)
            typedArray.recycle()
        }
    }


    /** 设置视图*
     * 初始化标题及其显示状态。
     */
    private fun setupViews() {
        // Runs even when attrs is null, so views created in code still get the default title, no
        // star, and a visible title with its 12dp gap.
        setTitle(title, showRequiredStar)
        setShowTitle(showTitle)
    }

    /**
     * 设置是否显示标题
     *
     * @param show 是否显示标题
     */
    fun setShowTitle(show: Boolean) {
        showTitle = show
        tvTitle.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE

        // 根据是否显示标题调整 tagFlowLayout 的上边距
        val params = tagFlowLayout.layoutParams as? LinearLayout.LayoutParams
        params?.let {
            // At density 2.0, dp2px(12) gives 24px. If the params are not
            // LinearLayout.LayoutParams, as? yields null and the margin is left as is.
            it.topMargin = (if (show) dp2px(12) else 0)  // 标题显示时为12dp，不显示时为0
            tagFlowLayout.layoutParams = it
        }
    }

    /** 更新标签视图*
     * 清空并重新添加所有标签视图。
     */
    private fun updateTagViews() {
        tagFlowLayout.removeAllViews()


        // 添加标签
        availableTags.forEach { tagItemString ->
            val isSelected = selectedTags.contains(tagItemString)
            // Selection is shown by choosing which layout to inflate, since every chip is
            // recreated on each call.
            val layoutId = if (isSelected) R.layout.item_tag_selected else R.layout.item_tag_normal

            val tagView = LayoutInflater.from(context).inflate(layoutId, tagFlowLayout, false)
            val tagName = tagView.findViewById<TextView>(R.id.tv_tag_name)
            tagName?.text = tagItemString

            tagView.setOnClickListener {
                handleTagClick(tagItemString)
            }

            tagFlowLayout.addView(tagView)
        }

        tagFlowLayout.requestLayout()
    }


    /**
     * 清除所有选中的标签
     */
    fun clearSelection() {
        // Every chosen tag goes through cancelSelect before the list is cleared. The listener then
        // gets a new empty list.
        selectedTags.forEach {
            TagSharePool.cancelSelect(it)
        }
        selectedTags.clear()
        updateTagViews()
        onTagSelectedListener?.invoke(emptyList())
    }

    /**
     * 获取所有标签
     *
     * @return 当前所有标签的列表
     */
    fun getAllTags(): List<String> = availableTags

    /**
     * 判断是否有选中的标签
     *
     * @return 如果有选中的标签则返回true，否则返回false
     */
    fun hasSelection(): Boolean = selectedTags.isNotEmpty()


    /**
     * 根据标签名称选中对应标签
     *
     * @param name 要选中的标签名称
     * @param type 提示中显示的类型名称
     */
    fun selectTagByName(name: String,type: String): Unit {
        // Names not in availableTags are ignored. A name that is already chosen only gets the
        // notice, and a false trySelect ends with no message or change.
        val tap = availableTags.any { it == name }
        if (tap) {
            if(!selectedTags.contains(name)){
                if (TagSharePool.trySelect(name)) {
                    selectedTags.add(name)
                    updateTagViews()
                    onTagSelectedListener?.invoke(selectedTags)
                    UiHelper.logMessage("‘$name’在 $type 已选中成功")
                }
            } else {
                UiHelper.logMessage("‘$name’在 $type 已选中")
            }
        }
    }

    /**
     * 设置初始数据
     *
     * 该方法用于初始化显示的标签列表和已选中的标签，通常在视图加载时调用。
     *
     * @param tagList 可用标签列表
     * @param selectedData 已选中的标签列表
     */
    fun setData(tagList: List<String>?, selectedData: List<String>?) {
        // Both lists are replaced wholesale. selectedData is copied without any TagSharePool call
        // and no listener is notified, and chips come only from availableTags.
        availableTags.clear()
        if (tagList != null) {
            availableTags.addAll(tagList)
        }

        selectedTags.clear()
        if (selectedData != null) {
            selectedTags.addAll(selectedData)
        }

        updateTagViews()
    }

    /**
     * 设置标题文本及是否必填
     *
     * @param newTitle 新标题
     * @param showStar 是否显示必填星号
     */
    fun setTitle(newTitle: String, showStar: Boolean = false) {
        this.title = newTitle
        this.showRequiredStar = showStar

        if (showStar) {
            // 创建带红色星号的 Spannable
            val textWithStar = "$newTitle *"
            val spannableString = SpannableString(textWithStar)
            val redColor = 0xFFFF3B30.toInt() // 红色值
            // For newTitle "Role", textWithStar is "Role *" (length 6). title was just set to
            // newTitle, so the span runs from 5 to 6 and colours only the star.
            spannableString.setSpan(
                ForegroundColorSpan(redColor),
                title.length + 1,
                textWithStar.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTitle.text = spannableString
        } else {
            tvTitle.text = title
        }
    }

}

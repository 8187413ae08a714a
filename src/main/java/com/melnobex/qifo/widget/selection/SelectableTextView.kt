/*
 * Provides a ShapeTextView, themed with a selection-handle overlay, that is always
 * text-selectable. It registers itself with SelectionHelper on construction and reports each long
 * press to it. isLeft comes only from XML. tagId is mirrored into a view tag, which
 * performLongClick reads to tell SelectionHelper whether a revoke option applies.
 */
package com.melnobex.qifo.widget.selection

import android.content.Context
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import com.hjq.shape.view.ShapeTextView
import com.melnobex.qifo.R

/**
 * 可选中文本的TextView
 */
open class SelectableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeTextView(
    ContextThemeWrapper(context, R.style.ThemeOverlay_SelectionHandle), attrs, defStyleAttr
) {
    /**
     * 是否是左侧文本（用于区分左右）
     */
    var isLeft: Boolean = false
        /**
         * Only parseAttrs assigns this, so it reflects the XML value for the view's lifetime.
         */
        private set

    /**
     * 标签ID，用于标识文本内容
     */
    var tagId: String? = null
        set(value) {
            field = value
            // The mirrored tag is what performLongClick checks, so both must stay in sync through
            // this setter.
            setTag(R.id.tag_id, value)
        }

    /**
     * Runs after the ShapeTextView constructor. attach therefore receives a view whose isLeft has
     * already been parsed.
     */
    init {
        // 解析 XML 属性
        parseAttrs(attrs)
        // 绑定 SelectionHelper
        SelectionHelper.attach(this)
        // 设置安全的选区颜色
        setupSelectionColors()
    }

    /**
     * 解析 XML 属性
     */
    private fun parseAttrs(attrs: AttributeSet?) {
        // Without XML attributes, isLeft stays false.
        attrs ?: return
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SelectableTextView)
        isLeft = typedArray.getBoolean(R.styleable.SelectableTextView_isLeft, false)
        typedArray.recycle()
    }

    /**
     * 设置选区颜色
     */
    private fun setupSelectionColors() {
        try {
            // 确保选区颜色可见
            refreshDrawableState()
        } catch (e: Exception) {
            e.printStackTrace()
            // This fallback highlight color is applied only when refreshDrawableState throws.
            setHighlightColor(Color.parseColor("#6609C3FD")) // 备用方案
        }
    }

    /**
     * 清除选择
     */
    fun clearSelection() {
        // isTextSelectable is overridden to true, so only hasSelection decides whether the
        // selection is removed.
        if (isTextSelectable() && hasSelection()) {
            (text as? Spannable)?.let { Selection.removeSelection(it) }
        }
    }

    override fun isTextSelectable(): Boolean = true
    override fun performLongClick(): Boolean {
        val id = getTag(R.id.tag_id)
        // needRevoke is true for any non-null tagId, including an empty string.
        SelectionHelper.onLongPress(this, isLeft = isLeft, needRevoke = id != null)
        // SelectionHelper is notified before the default long-click handling runs.
        return super.performLongClick()
    }
}

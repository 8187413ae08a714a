/*
 * A DSL receiver that writes styling straight into a TextNode. Each property passes through to a
 * node field, so reads show the node's current value and nothing is buffered. background {} runs a
 * BackgroundScope block, then copies its four values onto the node. clickable and typeface store
 * directly on the node. The sp and dp extensions return the number unchanged, so values stay in
 * whatever units the node's consumer applies.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Typeface
import com.melnobex.qifo.model.TextNode

class TextNodeScope(private val context: Context, private val node: TextNode) {
    // 属性写入：直接赋值节点字段（服务节点的最终配置）
    var textColor: Int?
        get() = node.textColor
        set(value) {
            node.textColor = value
        }

    /**
     * The getter maps a null node size to 0f, so reading cannot tell an unset size from zero.
     */
    var textSize: Float
        get() = node.textSize ?: 0f
        set(value) {
            node.textSize = value
        }

    var background: Int?
        get() = node.background
        set(value) {
            node.background = value
        }

    var drawableLeft: Int?
        get() = node.drawableLeft
        set(value) {
            node.drawableLeft = value
        }

    var drawableRight: Int?
        get() = node.drawableRight
        set(value) {
            node.drawableRight = value
        }

    var drawableSize: Int
        get() = node.drawableSize
        set(value) {
            node.drawableSize = value
        }

    var drawableTop: Int?
        get() = node.drawableTop
        set(value) {
            node.drawableTop = value
        }

    var drawableBottom: Int?
        get() = node.drawableBottom
        set(value) {
            node.drawableBottom = value
        }

    var drawablePadding: Int
        get() = node.drawablePadding
        set(value) {
            node.drawablePadding = value
        }

    var bold: Boolean
        get() = node.bold
        set(value) {
            node.bold = value
        }

    var italic: Boolean
        get() = node.italic
        set(value) {
            node.italic = value
        }

    var underline: Boolean
        get() = node.underline
        set(value) {
            node.underline = value
        }

    var strike: Boolean
        get() = node.strike
        set(value) {
            node.strike = value
        }
    var marginTop:Int
        get() = node.marginTop
        set(value) {
            node.marginTop = value
        }

    var marginBottom:Int
        get() = node.marginBottom
        set(value) {
            node.marginBottom = value
        }

    var marginEnd:Int
        get() = node.marginEnd
        set(value) {
            node.marginEnd = value
        }

    var marginStart:Int
        get() = node.marginStart
        set(value) {
            node.marginStart = value
        }

    var paddingStart: Int
        get() = node.paddingStart
        set(value) {
            node.paddingStart = value
        }

    var paddingBottom: Int
        get() = node.paddingBottom
        set(value) {
            node.paddingBottom = value
        }

    var paddingTop: Int
        get() = node.paddingTop
        set(value) {
            node.paddingTop = value
        }

    var paddingEnd: Int
        get() = node.paddingEnd
        set(value) {
            node.paddingEnd = value
        }

    // 扩展：批量设置 padding（可选，方便使用）
    var paddingHorizontal: Int
        get() = 0
        set(value) {
            // The getter always returns 0, so paddingHorizontal += 4 sets both sides to 4
            // regardless of their current padding.
            node.paddingStart = value
            node.paddingEnd = value
        }

    var paddingVertical: Int
        get() = 0
        set(value) {
            // Same as paddingHorizontal: it writes top and bottom, and reading it always gives 0.
            node.paddingTop = value
            node.paddingBottom = value
        }
    fun background(block: BackgroundScope.() -> Unit) {
        // A fresh scope on each call means a second background {} replaces all four bg fields,
        // including ones the block leaves untouched, with that scope's initial values; the
        // background property writes a separate node field.
        val bgScope = BackgroundScope()
        bgScope.block()
        // 背景 Scope 计算完成后，直接写入主节点字段（最终生效）
        node.bgRadius = bgScope.radius
        node.bgColor = bgScope.color
        node.bgStrokeWidth = bgScope.strokeWidth
        node.bgStrokeColor = bgScope.strokeColor
    }

    /**
     * No scaling happens: 14.sp is 14f and 8.dp is 8, with no density conversion.
     */
    val Int.sp get() = this.toFloat()
    val Float.sp get() = this
    val Int.dp get() = this

    fun typeface(tf: Typeface) {
        node.typeface = tf
    }


    // 点击事件：直接存入节点
    fun clickable(onClick: () -> Unit) {
        // Only one handler is kept; a later call replaces the earlier one.
        node.onClick = onClick
    }


}

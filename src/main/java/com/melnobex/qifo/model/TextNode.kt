/*
 * Describes one styled, optionally clickable text segment in a rich-text node tree. It covers text
 * colours, font styles, a background shape, side images, padding and margin.
 */
package com.melnobex.qifo.model

import callbacks.NoArgCallback

import android.graphics.Typeface

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The text is fixed at construction. Every style property is mutable and starts as null, zero or
 * false, so callers set only the styles they need.
 */
class TextNode(val text: String) : RichNode() {
    /** 文字尺寸 */
    var textSize: Float? = null

    /** 字体颜色 */
    @ColorInt
    var textColor: Int? = null

    /** 背景颜色 */
    @ColorInt
    var bgColor: Int? = null

    /** 字符样式 */
    var typeface: Typeface? = null

    /** 是否加粗 */
    var bold: Boolean = false

    /** 是否斜体 */
    var italic: Boolean = false

    /** 是否下划线 */
    var underline: Boolean = false

    /** 是否中划线 */
    var strike: Boolean = false

    /** 背景图片资源 */
    @DrawableRes
    var background: Int? = null

    /** 圆角半径 */
    var bgRadius: Float = 0f

    /** 描边颜色 */
    @ColorInt
    var bgStrokeColor: Int? = null

    /** 描边宽度 */
    var bgStrokeWidth: Float = 0f

    /**
     * Drawable resources for each side of the text. Null means no image on that side, and
     * drawableSize and drawablePadding below apply to them.
     */
    @DrawableRes
    var drawableLeft: Int? = null
    @DrawableRes
    var drawableTop: Int? = null
    @DrawableRes
    var drawableRight: Int? = null
    @DrawableRes
    var drawableBottom: Int? = null
    /** 插入图 的大小 */
    var drawableSize: Int = 0
    /** 插入图 的外边距 */
    var drawablePadding: Int = 0

    /** 点击回调 */
    var onClick: NoArgCallback? = null

    /** 内边距 */
    var paddingStart: Int = 0
    var paddingTop: Int = 0
    var paddingEnd: Int = 0
    var paddingBottom: Int = 0

    /** 外边距 */
    var marginStart: Int = 0
    var marginTop: Int = 0
    var marginEnd: Int = 0
    var marginBottom: Int = 0
}

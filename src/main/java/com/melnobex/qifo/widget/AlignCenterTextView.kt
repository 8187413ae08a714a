/*
 * Draws one line of text as alternating digit and non-digit runs, painting digits with a separate
 * paint so they can have their own size and font. init reads XML attributes, then initPaints
 * styles both paints once and parseSegments splits the text; setText only re-splits, so paint
 * settings stay as they were set in init. onMeasure sizes the view from the summed run widths and
 * the tallest ascent and descent, and onDraw centers the whole line horizontally and each run
 * vertically inside the padding.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.melnobex.qifo.R
import kotlin.math.max
import kotlin.math.min

/**
 * 纯文本控制控件，局部数字使用独立字号/字体
 */
class AlignCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 文本片段
     */
    data class Segment(val text: String, val isDigit: Boolean)

    // 文本内容
    private var text: String = ""

    // 画笔和属性
    private val mainPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Draws digit runs; mainPaint draws every other run.
     */
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textColor: Int = Color.BLACK
    private var textSize: Float = 14f
    /**
     * Zero or less means digits use textSize, as decided in initPaints.
     */
    private var numberTextSize: Float = 0f
    /**
     * Typeface style constant such as BOLD, applied on top of the loaded fonts in initPaints.
     */
    private var textStyle: Int = Typeface.NORMAL
    // 存储解析后的 Typeface 对象（不依赖 Paint 实例）
    private var mainTypeface: android.graphics.Typeface? = null
    /**
     * When null, digits are drawn in the styled main typeface.
     */
    private var numberTypeface: android.graphics.Typeface? = null

    // 文本片段
    private var segments: List<Segment> = emptyList()

    init {
        // 从 XML 属性读取配置
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.AlignCenterTextView)
            text = ta.getString(R.styleable.AlignCenterTextView_alignText) ?: ""
            textColor = ta.getColor(R.styleable.AlignCenterTextView_alignTextColor, Color.BLACK)
            // getDimension returns pixels; the 14f fallback is used as 14 raw pixels, not scaled
            // by density.
            textSize = ta.getDimension(R.styleable.AlignCenterTextView_alignTextSize, 14f)
            numberTextSize = ta.getDimension(R.styleable.AlignCenterTextView_alignNumberTextSize, 0f)
            textStyle = ta.getInt(R.styleable.AlignCenterTextView_alignTextStyle, Typeface.NORMAL)

            // 加载字体族
            val fontFamilyResId = ta.getResourceId(R.styleable.AlignCenterTextView_alignFontFamily, -1)
            if (fontFamilyResId != -1) {
                try {
                    // A failed load is only logged and leaves the typeface null, so initPaints
                    // falls back to the system default.
                    mainTypeface = ResourcesCompat.getFont(context, fontFamilyResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            // 加载数字字体族
            val numberFontFamilyResId = ta.getResourceId(R.styleable.AlignCenterTextView_alignNumberFontFamily, -1)
            if (numberFontFamilyResId != -1) {
                try {
                    numberTypeface = ResourcesCompat.getFont(context, numberFontFamilyResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            ta.recycle()
        }

        // 初始化画笔配置
        initPaints()
        // 解析文本片段
        parseSegments()
    }
    
    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // 先从 Typeface 创建带样式的字体
        var styledMainTypeface = mainTypeface
        // Three cases: a loaded font with a non-normal style gets that style applied, a loaded
        // font with NORMAL is used as is, and no font uses the system default for textStyle.
        if (styledMainTypeface != null && textStyle != Typeface.NORMAL) {
            styledMainTypeface = Typeface.create(styledMainTypeface, textStyle)
        } else if (styledMainTypeface == null) {
            styledMainTypeface = Typeface.defaultFromStyle(textStyle)
        }
        
        mainPaint.apply {
            color = textColor
            textSize = this@AlignCenterTextView.textSize
            // 使用设置好的字体族
            typeface = styledMainTypeface
        }
        
        // 数字画笔样式保持一致
        // 未设置数字字体时沿用主字体
        val baseNumberTypeface = numberTypeface
        // The fallback is already styled, so the style is applied again only to a font loaded for
        // digits.
        val targetNumberTypeface = baseNumberTypeface ?: styledMainTypeface
        var styledNumberTypeface = targetNumberTypeface
        
        // 如果有样式需求，且基础类型不为空
        if (textStyle != Typeface.NORMAL && baseNumberTypeface != null) {
             styledNumberTypeface = Typeface.create(baseNumberTypeface, textStyle)
        }
        
        numberPaint.apply {
            color = textColor
            textSize = if (numberTextSize > 0f) numberTextSize else this@AlignCenterTextView.textSize
            typeface = styledNumberTypeface
        }
    }

    /**
     * 设置文本
     */
    fun setText(newText: String) {
        text = newText
        parseSegments()
        // Width and height depend on the runs, so layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    /**
     * 设置文本（CharSequence 重载）
     */
    fun setText(newText: CharSequence) {
        setText(newText.toString())
    }

    /**
     * 解析文本为片段（数字/非数字）
     */
    private fun parseSegments() {
        val result = mutableListOf<Segment>()
        // Empty text yields no segments, which makes onMeasure use the default measurement and
        // onDraw draw nothing.
        if (text.isEmpty()) {
            segments = result
            return
        }

        var isDigitRun = false
        var buffer = StringBuilder()

        // Groups consecutive characters by Char.isDigit, which accepts any Unicode decimal digit;
        // e.g. "共12件" gives ("共", false), ("12", true), ("件", false).
        for (char in text) {
            val isDigit = char.isDigit()
            if (buffer.isEmpty()) {
                isDigitRun = isDigit
                buffer.append(char)
                continue
            }

            if (isDigit == isDigitRun) {
                buffer.append(char)
            } else {
                // The character class changed, so the finished run is stored and a new buffer
                // starts with the current character.
                result += Segment(buffer.toString(), isDigitRun)
                buffer = StringBuilder().append(char)
                isDigitRun = isDigit
            }
        }

        // Stores the last run, which the loop itself never adds.
        if (buffer.isNotEmpty()) {
            result += Segment(buffer.toString(), isDigitRun)
        }

        segments = result
    }

    /**
     * 获取当前文本
     */
    fun getText(): String = text

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (segments.isEmpty()) return

        // 计算垂直中心位置
        val contentHeight = height - paddingTop - paddingBottom
        val centerY = paddingTop + contentHeight / 2f

        // 计算总宽度
        var totalWidth = 0f
        segments.forEach { segment ->
            val paint = if (segment.isDigit) numberPaint else mainPaint
            totalWidth += paint.measureText(segment.text)
        }

        // 计算起始位置（水平居中）
        val contentWidth = width - paddingLeft - paddingRight
        // When the runs are wider than the content area this offset goes negative and the line
        // overflows equally on both sides.
        var x = paddingLeft + (contentWidth - totalWidth) / 2f

        // 逐段绘制
        segments.forEach { segment ->
            val paint = if (segment.isDigit) numberPaint else mainPaint
            val segmentWidth = paint.measureText(segment.text)
            val metrics = paint.fontMetrics
            // Each run gets its own baseline so its glyph box is centered on centerY; e.g. centerY
            // 50, ascent -30, descent 8 gives 50 - (-22)/2 = 61, so runs of different sizes do not
            // share one baseline.
            val baseline = centerY - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText(segment.text, x, baseline, paint)
            x += segmentWidth
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (segments.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // 计算总宽度和最大高度
        var totalWidth = 0f
        // Starts at 0 because ascent is negative; min keeps the highest ascent and max the deepest
        // descent across both paints.
        var maxAscent = 0f
        var maxDescent = 0f

        segments.forEach { segment ->
            val paint = if (segment.isDigit) numberPaint else mainPaint
            totalWidth += paint.measureText(segment.text)
            val metrics = paint.fontMetrics
            maxAscent = min(maxAscent, metrics.ascent)
            maxDescent = max(maxDescent, metrics.descent)
        }

        val desiredWidth = (totalWidth + paddingLeft + paddingRight).toInt()
        // e.g. ascent -30, descent 8 and padding 4 + 4 gives 46 px; resolveSize then applies any
        // EXACTLY or AT_MOST constraint.
        val desiredHeight = (maxDescent - maxAscent + paddingTop + paddingBottom).toInt()

        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }
}

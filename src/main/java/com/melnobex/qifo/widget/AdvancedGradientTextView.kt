/*
 * Draws TextView text filled with a two-color linear gradient by putting a LinearGradient shader
 * on the view's own text paint. Colors, direction and an optional font are read from XML in init,
 * and public setters change them at runtime. Because the gradient's end points are pixel positions
 * taken from the current width and height, every color, direction, size or text change rebuilds
 * the shader through applyGradient. onDraw builds it as a fallback if every earlier attempt ran
 * before the view had a size.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.melnobex.qifo.R

/**
 * 高级渐变文本控件
 */
class AdvancedGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 渐变颜色
    var startColor = Color.parseColor("#FFB75A") 
        /**
         * Only readable from outside; set both colors through setGradientColors so the shader is
         * rebuilt with them.
         */
        private set
    var endColor = Color.parseColor("#FF7F13") 
        private set

    // 渐变方向
    private var direction = GRADIENT_DIRECTION_TOP_TO_BOTTOM

    companion object {
        const val GRADIENT_DIRECTION_TOP_TO_BOTTOM = 0
        const val GRADIENT_DIRECTION_BOTTOM_TO_TOP = 1
        const val GRADIENT_DIRECTION_LEFT_TO_RIGHT = 2
        const val GRADIENT_DIRECTION_RIGHT_TO_LEFT = 3
    }

    init {
        // 从 XML 属性读取配置
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AdvancedGradientTextView)
            try {
                // Each attribute falls back to the field's current value, so an omitted color
                // keeps the default set above.
                startColor = typedArray.getColor(
                    R.styleable.AdvancedGradientTextView_advancedStartColor,
                    startColor
                )
                endColor = typedArray.getColor(
                    R.styleable.AdvancedGradientTextView_advancedEndColor,
                    endColor
                )
                // Not range-checked here, unlike setGradientDirection; an unknown value is drawn
                // top-to-bottom by the else branch in applyGradient.
                direction = typedArray.getInt(
                    R.styleable.AdvancedGradientTextView_advancedGradientDirection,
                    direction
                )
                
                // 从 XML 加载字体
                val fontResId = typedArray.getResourceId(R.styleable.AdvancedGradientTextView_advancedFontFamily, -1)
                if (fontResId != -1) {
                    // A font that fails to load is only logged, and the view keeps its inherited
                    // typeface.
                    try {
                        typeface = androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } finally {
                // Done in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * 应用渐变效果
     */
    private fun applyGradient() {
        // 检查视图尺寸和画笔是否已初始化
        if (width == 0 || height == 0 || paint == null) {
            // Before layout the size is zero and the end points cannot be placed, so nothing is
            // set; onSizeChanged or onDraw retries once a size exists.
            return
        }

        // Coordinates are x0, y0, x1, y1 in view pixels; e.g. a 200×40 view with TOP_TO_BOTTOM
        // gives (0,0)→(0,40), start color at the top edge, end color at the bottom, padding
        // included.
        val (x0, y0, x1, y1) = when (direction) {
            GRADIENT_DIRECTION_TOP_TO_BOTTOM -> {
                Quadruple(0f, 0f, 0f, height.toFloat())
            }
            GRADIENT_DIRECTION_BOTTOM_TO_TOP -> {
                Quadruple(0f, height.toFloat(), 0f, 0f)
            }
            GRADIENT_DIRECTION_LEFT_TO_RIGHT -> {
                Quadruple(0f, 0f, width.toFloat(), 0f)
            }
            GRADIENT_DIRECTION_RIGHT_TO_LEFT -> {
                Quadruple(width.toFloat(), 0f, 0f, 0f)
            }
            else -> {
                Quadruple(0f, 0f, 0f, height.toFloat())
            }
        }

        // CLAMP extends the edge colors past the two end points.
        val shader = LinearGradient(
            x0, y0, x1, y1,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        paint.shader = shader
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        // 确保 shader 已应用
        if (paint.shader == null) {
            // The shader is still null only if every earlier applyGradient call returned early, so
            // the first draw builds it.
            applyGradient()
        }
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // New dimensions move the gradient's end points, so the shader is rebuilt; a collapse to
        // zero size is skipped.
        if (w > 0 && h > 0) {
            applyGradient()
        }
    }
    
    public override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // 文本变化时重新应用渐变
        applyGradient()
    }

    /**
     * 从资源设置字体
     */
    fun setFontFromResource(fontResId: Int) {
        try {
            typeface = androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从 assets 设置字体
     */
    fun setFontFromAsset(assetPath: String) {
        try {
            typeface = android.graphics.Typeface.createFromAsset(context.assets, assetPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从文件路径设置字体
     */
    fun setFontFromPath(fontPath: String) {
        try {
            typeface = android.graphics.Typeface.createFromFile(fontPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置渐变颜色
     */
    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        applyGradient()
    }

    /**
     * 设置渐变方向
     */
    fun setGradientDirection(direction: Int) {
        // Only 0 to 3 are accepted; any other value throws and leaves the current direction and
        // shader unchanged.
        if (direction in GRADIENT_DIRECTION_TOP_TO_BOTTOM..GRADIENT_DIRECTION_RIGHT_TO_LEFT) {
            this.direction = direction
            applyGradient()
        } else {
            throw IllegalArgumentException("无效的渐变方向")
        }
    }

    /**
     * 获取当前渐变方向
     */
    fun getGradientDirection(): Int = direction

    /**
     * Carries the four gradient coordinates in the order x0, y0, x1, y1 for the destructuring in
     * applyGradient.
     */
    data class Quadruple(val a: Float, val b: Float, val c: Float, val d: Float)
}

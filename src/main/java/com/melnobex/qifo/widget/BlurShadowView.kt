/*
 * Paints a soft rounded-rectangle shadow. On the first draw and after each resize it renders a shadow-coloured bitmap
 * with a blurred white rounded rectangle, blurs it again with RenderScript and keeps it in
 * blurBitmap. Every later draw reuses that bitmap as a shader, tints it with shadowColor and draws
 * a rounded rectangle inset by shadowSize.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.View

class BlurShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Used by both BlurMaskFilter and ScriptIntrinsicBlur, whose radius must lie in (0, 25].
     */
    private val blurRadius = 25f
    private val shadowColor = Color.parseColor("#2ED9D9D9") // 带透明度
    private val shadowSize = 15f // 阴影大小

    private var blurBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // BlurMaskFilter takes effect only under software rendering, which the layer type set
        // above provides.
        paint.color = Color.WHITE
        paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    // 使用 RenderScript 进行模糊处理
    private fun blur(bitmap: Bitmap): Bitmap {
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)
        val scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        scriptBlur.setRadius(blurRadius)
        scriptBlur.setInput(input)
        scriptBlur.forEach(output)
        // The result is copied back into the input bitmap, so the returned object is the same one
        // that was passed in.
        output.copyTo(bitmap)
        rs.destroy()
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 如果没有模糊效果的Bitmap，先绘制阴影并模糊
        if (blurBitmap == null || blurBitmap!!.width != width || blurBitmap!!.height != height) {
            // Sized from the current width and height, and rebuilt whenever the view's size
            // no longer matches the bitmap.
            blurBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bitmapCanvas = Canvas(blurBitmap!!)
            bitmapCanvas.drawColor(shadowColor)
            bitmapCanvas.drawRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                50f, 50f, paint
            )
            blurBitmap = blur(blurBitmap!!) // 对阴影部分进行模糊
        }

        // 绘制模糊的阴影效果
        val paint = Paint().apply {
            shader = BitmapShader(blurBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // SRC_ATOP keeps the bitmap's alpha but replaces its colour with shadowColor, so only
            // the blurred shape's transparency carries through.
            colorFilter = PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_ATOP)
            maskFilter = BlurMaskFilter(shadowSize, BlurMaskFilter.Blur.NORMAL)
        }
        // Insetting by shadowSize leaves room on each side for the mask filter's blur to spread
        // without being cut off at the view bounds.
        canvas.drawRoundRect(
            RectF(shadowSize, shadowSize, width - shadowSize, height - shadowSize),
            50f, 50f, paint
        )
    }
}

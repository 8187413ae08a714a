/*
 * Shows an intimacy level as a heart image with a "Lv.N" label on it, a stage name to its right,
 * and a blurred, tinted shadow under the heart. All four child views are built in code during
 * init, styled from XML attributes with dp defaults, then positioned by one ConstraintSet.
 * Children draw in the order they are added, so the shadow is added first to sit beneath the
 * heart. Callers drive the badge through setIntimacy, which resolves level and stage through
 * LevelManager, picks the heart mipmap by stage, and tints ShadowView from the matching
 * IntimacyLevelUI entry. The badge's height is fixed from the heart width rather than from its
 * children.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.melnobex.qifo.R
import com.melnobex.qifo.model.IntimacyLevelUI
import com.melnobex.qifo.utils.manager.LevelManager

/**
 * 亲密度等级徽章
 *
 * 层级关系（自下而上）：阴影(ShadowView) > 爱心 > 纯文字（等级 + 阶段）
 */
class IntimacyLevelBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 阴影 View — 圆角矩形 + BlurMaskFilter 模糊 + 上实下透明渐变
     */
    class ShadowView(context: Context, blurRadiusPx: Float) : View(context) {

        /**
         * The blur radius is fixed at construction, but this paint has no color of its own: color
         * comes only from the gradient shader that updateShader installs.
         */
        private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            maskFilter = BlurMaskFilter(
                blurRadiusPx,
                BlurMaskFilter.Blur.NORMAL
            )
        }
        private var cornerRadiusPx: Float = 0f
        private var shadowColor: Int = 0

        fun updateColor(color: Int) {
            shadowColor = color
            updateShader()
            invalidate()
        }

        /**
         * Skipped while the height is 0 because the gradient spans the view from top to bottom.
         * onSizeChanged calls it again once the view is laid out, so a color set before layout
         * still takes effect.
         */
        private fun updateShader() {
            if (height <= 0) return
            shadowPaint.shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                intArrayOf(shadowColor, 0x00000000),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
        }

        public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // Half the height gives fully rounded ends (a pill shape); for example, a height of 17
            // px gives a radius of 8.5.
            cornerRadiusPx = h / 2f
            updateShader()
        }

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), shadowPaint)
            canvas.drawRoundRect(
                0f, 0f, width.toFloat(), height.toFloat(),
                cornerRadiusPx, cornerRadiusPx, shadowPaint
            )
            canvas.restoreToCount(saveCount)
        }
    }

    val ivHeart: AppCompatImageView
    val tvLevel: TextView
    val tvStageName: TextView
    private val shadowView: ShadowView

    /**
     * These hold the state last applied by setIntimacy. The initial values stand until a call with
     * a non-empty list gets past its early return.
     */
    private var heartResName: String = "lv_ico_heart01"
    private var currentLevel: Int = 1
    private var currentStageName: String = "初识"
    private var levelUiList: List<IntimacyLevelUI> = emptyList()
    private var currentTagColor: Int = Color.WHITE
    /**
     * Heart size in px, read from attributes in init; it also drives the shadow size and the
     * badge's measured height.
     */
    private var heartW: Int = 0
    private var heartH: Int = 0

    /**
     * Text styling is read once in init; the two colors can be changed later through the setters
     * below.
     */
    private var levelTextSizePx: Int = 0
    private var stageTextSizePx: Int = 0
    private var stageTextColor: Int = 0
    private var levelTextColor: Int = 0
    private var levelTextMarginTopPx: Int = 0
    private var heartToTextSpacingPx: Int = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IntimacyLevelBadge)

        val defaultHeartSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 66f, resources.displayMetrics
        ).toInt()
        // Example at density 3 with no attributes set: heartW = 66 dp = 198 px. With no
        // heartHeight, heartH = (198 × 0.87891895).toInt() = 174.
        heartW = ta.getDimensionPixelSize(R.styleable.IntimacyLevelBadge_heartWidth, defaultHeartSizePx)
        heartH = if (ta.hasValue(R.styleable.IntimacyLevelBadge_heartHeight))
            ta.getDimensionPixelSize(R.styleable.IntimacyLevelBadge_heartHeight, defaultHeartSizePx)
        else
            (heartW * RATIO_HEART_H_TO_W).toInt()

        // The shadow box scales with the heart: a 198 × 174 heart gives a (198 ×
        // 0.39405406).toInt() = 78 by (174 × 0.099631).toInt() = 17 px shadow.
        val shadowW = (heartW * RATIO_SHADOW_W_TO_HEART_W).toInt()
        val shadowH = (heartH * RATIO_SHADOW_H_TO_HEART_H).toInt()
        val blurRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, BLUR_RADIUS_DP, resources.displayMetrics
        )
        levelTextSizePx = ta.getDimensionPixelSize(
            R.styleable.IntimacyLevelBadge_levelTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
        )
        stageTextSizePx = ta.getDimensionPixelSize(
            R.styleable.IntimacyLevelBadge_stageTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics).toInt()
        )
        stageTextColor = ta.getColor(R.styleable.IntimacyLevelBadge_stageTextColor, Color.BLACK)
        levelTextColor = ta.getColor(R.styleable.IntimacyLevelBadge_levelTextColor, Color.WHITE)
        levelTextMarginTopPx = ta.getDimensionPixelSize(R.styleable.IntimacyLevelBadge_levelTextMarginTop, 0)
        heartToTextSpacingPx = ta.getDimensionPixelSize(
            R.styleable.IntimacyLevelBadge_heartToTextSpacing,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        )
        // Every attribute is read above; the typed array must not be used after this call.
        ta.recycle()

        ivHeart = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // Hidden until setIntimacy finds a heart image for the stage.
            visibility = View.GONE
        }

        tvLevel = TextView(context).apply {
            id = View.generateViewId()
            typeface = ResourcesCompat.getFont(context, R.font.level_subset)
            // Radius 1, zero offset, half-alpha black: this draws a thin dark halo around the
            // level text.
            setShadowLayer(1f, 0f, 0f, 0x80000000.toInt())
            setTextColor(levelTextColor)
            // Inside apply, typeface is the TextView property just assigned from the font, so this
            // re-applies that font with bold style.
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSizePx.toFloat())
        }

        tvStageName = TextView(context).apply {
            id = View.generateViewId()
            letterSpacing = 0.04f
            // Here typeface is this TextView's own default, so the stage name is bold in the
            // default font, not in the level font.
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(stageTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, stageTextSizePx.toFloat())
        }

        // 阴影在爱心下层 — 水平居中，底部贴父容器底部
        shadowView = ShadowView(context, blurRadiusPx).apply {
            id = View.generateViewId()
        }
        // Views must be added before applyConstraints, which clones the current children. This add
        // order also makes the shadow draw under the heart and the level text draw over it.
        addView(shadowView, LayoutParams(shadowW, shadowH))
        addView(ivHeart, LayoutParams(heartW, heartH))
        addView(tvLevel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvStageName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        applyConstraints(levelTextMarginTopPx)
    }

    /**
     * 统一约束设置
     * - 阴影：水平居中于爱心，底部对齐父容器底部
     * - 爱心：start 贴父容器 start，top 贴父容器顶部
     * - 等级文字：水平居中于爱心，top 对齐爱心顶部 + marginTop
     * - 阶段文字：位于爱心右侧（间距 heartToTextSpacing），垂直居中于爱心
     */
    private fun applyConstraints(
        levelTextMarginTopPx: Int
    ) {
        // Cloning takes the children's current layout params as the base, so the connections below
        // are layered on top of the sizes given in addView.
        val set = ConstraintSet()
        set.clone(this)
        set.connect(ivHeart.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(ivHeart.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(shadowView.id, ConstraintSet.START, ivHeart.id, ConstraintSet.START)
        set.connect(shadowView.id, ConstraintSet.END, ivHeart.id, ConstraintSet.END)
        // The shadow's bottom is pinned to the badge's bottom, not the heart's, so the measured
        // height decides how far it hangs below the heart.
        set.connect(shadowView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(tvLevel.id, ConstraintSet.START, ivHeart.id, ConstraintSet.START)
        set.connect(tvLevel.id, ConstraintSet.END, ivHeart.id, ConstraintSet.END)
        set.connect(tvLevel.id, ConstraintSet.TOP, ivHeart.id, ConstraintSet.TOP, levelTextMarginTopPx)
        // With both top and bottom tied to the heart, the stage name is centred vertically on the
        // heart.
        set.connect(tvStageName.id, ConstraintSet.START, ivHeart.id, ConstraintSet.END, heartToTextSpacingPx)
        set.connect(tvStageName.id, ConstraintSet.TOP, ivHeart.id, ConstraintSet.TOP)
        set.connect(tvStageName.id, ConstraintSet.BOTTOM, ivHeart.id, ConstraintSet.BOTTOM)
        set.applyTo(this)
    }

    /**
     * Height is always forced, whatever the parent's spec, while width passes through unchanged.
     * For example, a 198 px heart width gives a height of 181 px, 7 px taller than the 174 px
     * heart, so the 17 px shadow spans 164–181 and straddles the heart's lower edge.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度固定为爱心宽度的 34/37
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec((heartW * 34f / 37f).toInt(), View.MeasureSpec.EXACTLY)
        )
    }

    /** 设置等级，如果列表为空则使用缓存列表 */
    fun setIntimacy(intimacy: Int, uiList: List<IntimacyLevelUI> = levelUiList) {
        // A non-empty list replaces the cache, while an empty or default argument keeps the last
        // list. If no list was ever cached, the call returns and nothing on screen changes.
        if (uiList.isNotEmpty()) levelUiList = uiList
        if (levelUiList.isEmpty()) return
        val level = LevelManager.findLevel(intimacy)
        // Clamped to 1..7, so the resource name keeps a single digit after the "0" and the shadow
        // lookup index stays within 0..6.
        val stage = LevelManager.getStageIndex(level).coerceIn(1, 7)
        val stageName = LevelManager.getStageName(level)
        currentLevel = level
        currentStageName = stageName
        heartResName = "lv_ico_heart0$stage"
        // The lookup is by name at runtime, and a result of 0 means no such mipmap exists; in that
        // case the heart is hidden instead of keeping the previous image.
        val heartResId = resources.getIdentifier(heartResName, "mipmap", context.packageName)
        if (heartResId != 0) {
            ivHeart.setImageResource(heartResId)
            ivHeart.visibility = View.VISIBLE
        } else {
            ivHeart.visibility = View.GONE
        }
        tvLevel.text = "Lv.$level"
        tvStageName.text = stageName
        // 根据阶段更新阴影颜色（tagColor 半透明叠加）
        levelUiList.getOrNull(stage - 1)?.let { ui ->
            currentTagColor = ui.tagColor
            // Alpha 127 of 255 is about half; for example, tagColor 0xFFFF6699 becomes 0x7FFF6699.
            // If the list has fewer entries than the stage number, getOrNull gives null and the
            // shadow keeps its previous color.
            shadowView.updateColor(Color.argb(127, Color.red(currentTagColor), Color.green(currentTagColor), Color.blue(currentTagColor)))
        }
    }

    fun setLevelTextColor(color: Int) {
        // Stored as well as applied, so the field matches what the label shows.
        levelTextColor = color
        tvLevel.setTextColor(levelTextColor)
    }

    fun setStageTextColor(color: Int) {
        stageTextColor = color
        tvStageName.setTextColor(stageTextColor)
    }

    companion object {
        /**
         * Converted to px once in init and fixed for the ShadowView's lifetime.
         */
        private const val BLUR_RADIUS_DP = 2.8f
        private const val SHADOW_ALPHA = 0.5f

        /** 爱心 高宽比 */
        private const val RATIO_HEART_H_TO_W = 0.87891895f
        /** 阴影宽度占爱心宽度比例 */
        private const val RATIO_SHADOW_W_TO_HEART_W = 0.39405406f
        /** 阴影高度占爱心高度比例 */
        private const val RATIO_SHADOW_H_TO_HEART_H = 0.099631f
    }
}

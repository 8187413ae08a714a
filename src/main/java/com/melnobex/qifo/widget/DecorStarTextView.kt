/*
 * Builds a horizontal row with a mirrored star icon, a spacer, a text, another spacer and a star
 * icon, set up from XML attributes at construction and changeable later. The init block sets
 * orientation and gravity, then parseAndAdd reads the styled attributes, gives each ImageView its
 * own mutated copy of the star drawable, and adds the five children in that fixed order.
 * setStarSrcDrawable later shows or hides both icons and both spacers together, so it relies on
 * the spacers parseAndAdd creates during init.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.melnobex.qifo.R

class DecorStarTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * FIT_XY stretches the drawable to fill the square iconSize box given by starLp.
     */
    private val ivLeft: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
    private val tvCenter: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.alibaba_memory)
        // A line spacing multiplier of 0.9 packs wrapped lines slightly tighter than normal.
        setLineSpacing(0f, 0.9f)
    }
    private val ivRight: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }

    /**
     * Holds the last star drawable set; null means the icons and spacers are hidden.
     */
    private var starDrawable: Drawable? = null
    /**
     * Assigned in parseAndAdd during init and read by setStarSrcDrawable to toggle spacer
     * visibility.
     */
    private lateinit var gapLeft: View
    private lateinit var gapRight: View

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        parseAndAdd(attrs)
    }

    private fun parseAndAdd(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DecorStarTextView)
        val density = context.resources.displayMetrics.density
        // Example: at density 3.0 the default icon is 18*3 = 54 px and the default gap is 4*3 = 12
        // px, with toInt truncating any fraction.
        val defaultIconPx = (DEF_ICON_SIZE_DP * density).toInt()
        val defaultGapPx = (DEF_GAP_DP * density).toInt()
        val iconSize = a.getDimensionPixelSize(R.styleable.DecorStarTextView_starIconSize, defaultIconPx)
        val gap = a.getDimensionPixelSize(R.styleable.DecorStarTextView_starGap, defaultGapPx)

        starDrawable = a.getDrawable(R.styleable.DecorStarTextView_starSrc)

        val starLp = LayoutParams(iconSize, iconSize)
        // Spacers are gap pixels wide and 1 px tall, so they add width but almost no height.
        val spaceLp = LayoutParams(gap, 1)

        starDrawable?.let {
            // Each ImageView gets its own copy from constantState, so mutating or mirroring one
            // does not affect the other. If constantState is null, the left icon gets no image.
            it.constantState?.newDrawable()?.mutate()?.let { dd ->
                dd.setBounds(0, 0, dd.intrinsicWidth, dd.intrinsicHeight)
                ivLeft.setImageDrawable(dd)
                // Mirroring horizontally makes the left star the mirror image of the right one.
                ivLeft.scaleX = -1f
            }
            ivRight.setImageDrawable(it.constantState?.newDrawable()?.mutate())
        }

        // Spacers start INVISIBLE, not GONE, so they still take up their gap width.
        gapLeft = space(gap)
        gapRight = space(gap)
        addView(ivLeft, starLp)
        addView(gapLeft, spaceLp)
        // With no starSrc, the left icon and spacer are GONE, so the text sits alone.
        if (starDrawable == null) {
            ivLeft.visibility = View.GONE
            gapLeft.visibility = View.GONE
        }

        // The text size is fixed at 14dp and is not read from an attribute.
        tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEF_TEXT_SIZE_DP)
        tvCenter.setTextColor(a.getColor(R.styleable.DecorStarTextView_starTextColor, Color.WHITE))
        a.getString(R.styleable.DecorStarTextView_starText)?.let { tvCenter.text = it }
        addView(tvCenter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        addView(gapRight, spaceLp)
        addView(ivRight, starLp)
        if (starDrawable == null) {
            ivRight.visibility = View.GONE
            gapRight.visibility = View.GONE
        }

        // Recycled only after the last read from the typed array.
        a.recycle()
    }

    /**
     * INVISIBLE keeps widthPx reserved in the layout while drawing nothing. addView later replaces
     * these params with spaceLp.
     */
    private fun space(widthPx: Int): View = View(context).apply {
        layoutParams = LayoutParams(widthPx, 1)
        visibility = View.INVISIBLE
    }

    fun setStarText(value: CharSequence) { tvCenter.text = value }
    fun getStarText(): CharSequence = tvCenter.text

    /**
     * A null drawable hides all four side views. A non-null one restores the spacers to INVISIBLE
     * and shows both icons with fresh mutated copies, with the left one mirrored.
     */
    fun setStarSrcDrawable(drawable: Drawable?) {
        if (drawable == null) {
            ivLeft.visibility = View.GONE
            ivRight.visibility = View.GONE
            gapLeft.visibility = View.GONE
            gapRight.visibility = View.GONE
            starDrawable = null
            return
        }
        starDrawable = drawable
        gapLeft.visibility = View.INVISIBLE
        gapRight.visibility = View.INVISIBLE
        ivLeft.let {
            val dd = drawable.constantState?.newDrawable()?.mutate()
            dd?.setBounds(0, 0, dd.intrinsicWidth, dd.intrinsicHeight)
            it.visibility = View.VISIBLE
            it.setImageDrawable(dd)
            it.scaleX = -1f
        }
        ivRight.visibility = View.VISIBLE
        ivRight.setImageDrawable(drawable.constantState?.newDrawable()?.mutate())
    }

    fun setStarSrcRes(resId: Int) {
        setStarSrcDrawable(context.resources.getDrawable(resId, context.theme))
    }

    companion object {
        private const val DEF_ICON_SIZE_DP = 18f
        private const val DEF_GAP_DP = 4f
        private const val DEF_TEXT_SIZE_DP = 14f
    }
}

/*
 * Renders a selectable price card with a title, a price, an optional tag and a list of rule rows,
 * themed one of two ways by isAll and laid out as a normal or single variant. Public setters store
 * each value in a cache field and push it to the current child views. When setSingleMode swaps the
 * layout, inflateLayout rebinds the views and applyData replays every cache onto them.
 * updateStyles picks the background and price views from the isAll and selection flags. Views are
 * bound in onFinishInflate, so setters called before binding only fill the caches.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R

class MemoryCountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Values for selectedType; updateStyles treats only TYPE_SELECTED as selected, so any other
     * int renders like TYPE_NORMAL.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_SELECTED = 1
    }
    /**
     * Records which layout is inflated so refreshLayout can skip re-inflating; it starts as the
     * normal card layout, which matches what init inflates.
     */
    private var currentLayoutRes: Int = R.layout.widget_memory_count_card
    // === 缓存 ===
    private var isSingle: Boolean = false
    private var currentType: Int = TYPE_NORMAL
    private var titleCache: String? = null
    private var priceCache: String? = null
    private var tagVisibleCache: Boolean = false
    /**
     * These caches outlive view rebinding; applyData copies them onto whichever views bindViews
     * found last.
     */
    private var rulesCache: List<String> = emptyList()

    /**
     * findViewById yields null when the inflated layout has no such id, and every use goes through
     * a safe call, so missing views are skipped.
     */
    private var bgNormalPink: View? = null
    private var bgNormalOrange: View? = null
    private var bgSelectedPink: View? = null
    private var bgSelectedOrange: View? = null
    private var pricePink: View? = null
    private var priceOrange: View? = null

    private var tvPriceSymbol: TextView? = null
    private var ivSelected: ImageView? = null
    private var ivTag: ImageView? = null
    private var llRules: LinearLayout? = null
    private var tvPrice: TextView? = null

    private var tvTitle: TextView? = null
    private var ivTitleDecoTl: ImageView? = null
    private var ivTitleDecoBr: ImageView? = null

    init {
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.widget_memory_count_card, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        bindViews()


        // The inflated root child is made non-clickable and non-focusable so that taps fall
        // through to this card, which is clickable itself.
        if (childCount > 0) {
            getChildAt(0)?.apply {
                isClickable = false
                isFocusable = false
            }
        }

        // 绑定完成后应用数据
        applyData()
        updateStyles()
    }

    /**
     * 绑定 View
     */
    private fun bindViews() {
        bgNormalPink = findViewById(R.id.bg_normal_pink)
        bgNormalOrange = findViewById(R.id.bg_normal_orange)
        bgSelectedPink = findViewById(R.id.bg_selected_pink)
        bgSelectedOrange = findViewById(R.id.bg_selected_orange)
        pricePink = findViewById(R.id.price_bg_pink)
        priceOrange = findViewById(R.id.price_bg_orange)

        tvTitle = findViewById(R.id.tv_title)
        ivTitleDecoTl = findViewById(R.id.iv_title_deco_tl)
        ivTitleDecoBr = findViewById(R.id.iv_title_deco_br)

        tvPriceSymbol = findViewById(R.id.tv_price_symbol)
        ivSelected = findViewById(R.id.iv_selected)
        ivTag = findViewById(R.id.iv_tag)
        llRules = findViewById(R.id.ll_rules)
        tvPrice = findViewById(R.id.tv_normal_price)
    }

    /**
     * 根据缓存数据更新 UI
     */
    private fun applyData() {

        // 1规则
        populateRules(llRules, rulesCache)
        // 2价格
        tvPrice?.text = priceCache
        // 3图标
        ivTag?.visibility = if (tagVisibleCache) VISIBLE else GONE

        applyTitle()
        applyTheme()
    }

    /**
     * 应用主题
     */
    private fun applyTheme() {
        val titleColor: Int
        val ruleColor: Int
        val imgRes: Int
        if (isAll) {
            titleColor = Color.parseColor("#EC3208")
            ruleColor = Color.parseColor("#885600")
            imgRes = mipmap.amount_pic_orange
        } else {
            titleColor = Color.parseColor("#ED1ABC")
            ruleColor = Color.parseColor("#394C58")
            imgRes = mipmap.amount_pic_pink
        }
        tvPrice?.setTextColor(titleColor)
        tvPriceSymbol?.setTextColor(titleColor)        // 价格颜色
        tvTitle?.setTextColor(ruleColor)              // 标题颜色
        ivTitleDecoTl?.setImageResource(imgRes)      // 主题图片
        ivTitleDecoBr?.setImageResource(imgRes)
        // Called here so the pink or orange price background follows a theme change.
        updateStyles()
    }

    /**
     * 应用标题，根据 isSingle 处理换行符
     */
    private fun applyTitle() {
        // In single mode line breaks are dropped, so a cached "Monthly\nCard" shows as
        // "MonthlyCard", while the cache keeps the break for the normal layout.
        tvTitle?.text = if (isSingle) {
            titleCache?.replace("\n", "")
        } else {
            titleCache
        }
    }

    /**
     * 填充规则列表，使用红心作为前缀
     * @param container 父容器（LinearLayout）
     * @param rules 规则列表
     */
    private fun populateRules(container: LinearLayout?, rules: List<String>) {
        if (container == null) return

        // Rows are rebuilt from scratch on each call, so repeated setRules or theme changes never
        // stack rows.
        container.removeAllViews()

        val density = context.resources.displayMetrics.density
        // At density 2.0 the heart is 16px and the spacing 8px.
        val heartSize = (8 * density).toInt() // 红心大小（px）
        val spacing = (4 * density).toInt()  // 红心和文字间距，也用作行间距

        val heartRes = if (isAll) mipmap.amount_pic_heart03 else mipmap.amount_pic_heart02
        // A single drawable with fixed bounds is shared by all rows, and setCompoundDrawables
        // needs those bounds set; if the lookup returns null, rows get no heart.
        val heartDrawable = ContextCompat.getDrawable(context, heartRes)
            ?.apply { setBounds(0, 0, heartSize, heartSize) }

        val textColor = if (isAll) Color.parseColor("#5C2C0C") else Color.parseColor("#656565")

        rules.forEach { text ->

            val tv = TextView(context).apply {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                setTextColor(textColor)
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }

            val lp = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {

                // childCount is read before this row is added, so only rows after the first get a
                // top margin.
                if (container.childCount != 0) {
                    topMargin = spacing
                }
            }
            tv.layoutParams = lp

            heartDrawable?.let {
                tv.setCompoundDrawables(it, null, null, null)
            }
            tv.compoundDrawablePadding = spacing

            container.addView(tv)
        }
    }

    /**
     * Acts only on rows that already exist; rows rebuilt later by setRules or by an isAll change
     * get the default 4dp margin and lose this min-lines value. minLines 2 narrows the gap to 2dp
     * and any other value uses 4dp, for example 6px versus 12px at density 3.
     */
    fun setRuleMinLines(minLines: Int) {
        if (llRules == null) return

        val density = context.resources.displayMetrics.density
        val spacingPx2 = (2 * density).toInt()
        val spacingPx4 = (4 * density).toInt()

        for (i in 0 until (llRules?.childCount ?: 0)) {
            val tv = llRules?.getChildAt(i) as? TextView ?: continue
            tv.minLines = minLines
            // The first row keeps no top margin, matching populateRules.
            if (i > 0) {
                (tv.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                    if (minLines == 2) spacingPx2 else spacingPx4
            }
        }
    }


    /**
     * 重新选择布局
     */
    private fun refreshLayout() {
        val layoutRes = if (isSingle) R.layout.widget_memory_count_card_single
        else R.layout.widget_memory_count_card

        if (layoutRes == currentLayoutRes) return // 已经是该布局，无需重复 inflate

        inflateLayout(layoutRes)
    }

    private fun inflateLayout(layoutRes: Int) {
        currentLayoutRes = layoutRes
        // The old children are dropped here; bindViews then replaces every stale reference with a
        // view from the new layout.
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, this, true)

        if (childCount > 0) {
            getChildAt(0)?.apply {
                isClickable = false
                isFocusable = false
            }
        }

        // 重新绑定 View 和数据
        bindViews()
        applyData()
        updateStyles()

    }


    /**
     * 更新选中/未选样式
     */
    private fun updateStyles() {
        // For each combination of isAll and the selection flag exactly one of the four backgrounds
        // stays visible, while the price background depends on isAll alone.
        val isSelectedNow = currentType == TYPE_SELECTED
        ivSelected?.visibility = if (isSelectedNow) VISIBLE else GONE
        bgNormalPink?.visibility = if (!isAll && !isSelectedNow) VISIBLE else GONE
        bgNormalOrange?.visibility = if (isAll && !isSelectedNow) VISIBLE else GONE
        bgSelectedPink?.visibility = if (!isAll && isSelectedNow) VISIBLE else GONE
        bgSelectedOrange?.visibility = if (isAll && isSelectedNow) VISIBLE else GONE
        pricePink?.visibility = if (!isAll) VISIBLE else GONE
        priceOrange?.visibility = if (isAll) VISIBLE else GONE


    }

    var onSelectionChanged: ((Int) -> Unit)? = null
    /**
     * Setting the current value does nothing and fires no callback; a real change restyles first
     * and then reports the new value to onSelectionChanged.
     */
    var selectedType: Int
        get() = currentType
        set(value) {
            if (currentType == value) return
            currentType = value
            updateStyles()
            onSelectionChanged?.invoke(value)
        }


    /* 对外方法 */

    /**
     * 单排更改.
     * @param single 是否为单排布局
     */
    fun setSingleMode(single: Boolean) {
        // Same mode is a no-op; otherwise refreshLayout swaps between the single and normal
        // layouts.
        if (this.isSingle == single) return
        this.isSingle = single
        refreshLayout()
    }


    /**
     * A changed theme replays all cached data, which rebuilds the rule rows with the other heart
     * and text color and recolors the title and price.
     */
    var isAll: Boolean = false
        set(value) {
            if (field == value) return
            field = value

            applyData()
        }


    /**
     * The raw title is cached, so switching modes later re-applies or strips its line breaks.
     */
    fun setTitle(title: String?) {
        titleCache = title
        applyTitle()
    }

    /**
     * Rows are rebuilt at once, so an earlier setRuleMinLines call has to be repeated afterwards.
     */
    fun setRules(rules: List<String>) {
        rulesCache = rules
        populateRules(llRules, rules)
    }

    fun setPrice(price: String) {
        priceCache = price
        tvPrice?.text = price
    }

    fun setTagVisible(visible: Boolean) {
        tagVisibleCache = visible
        ivTag?.visibility = if (visible) VISIBLE else GONE
    }
    /**
     * 是否有任何一个规则文字超过一行
     */
    fun hasAnyRuleTwoLines(): Boolean {
        // lineCount comes from the TextView's last text layout, so before the rows have been laid
        // out it reads 0 and this returns false.
        if (llRules == null) return false
        for (i in 0 until (llRules?.childCount ?: 0)) {
            val tv = llRules!!.getChildAt(i) as? TextView
            if (tv != null && tv.lineCount > 1) {
                return true
            }
        }
        return false
    }

}

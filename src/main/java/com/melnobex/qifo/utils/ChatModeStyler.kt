/*
 * Holds a process-wide chat display mode (0, 1 or 2) and restyles chat screens and message-list
 * rows to match it. Each styled element has a ModeRes triple of resource ids. The helpers resolve
 * that triple through currentMode at the moment they run, so changing the mode by itself changes
 * nothing on screen. applyMode is the entry point: it stores the mode, walks a layout with
 * applyToViews, then calls resetAll on the adapter. The bind* methods restyle single row holders,
 * and the map* functions turn a normal-mode resource id into its counterpart for the current mode.
 */
package com.melnobex.qifo.utils

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.common.R.color
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.view.adapter.TalkMsgAdapter

/**
 * AI Chat 模式资源切换工具
 * 模式取值：0 = normal，1 = dark，2 = whisper
 *
 * 使用方式：
 *   ChatModeStyler.applyToViews(rootView)           // 批量处理布局中的 View
 *   ChatModeStyler.applyMode(rootView, mode, adapter) // 模式变化 + View 处理 + Adapter 刷新
 *   ChatModeStyler.currentMode                      // 当前模式值
 *   ChatModeStyler.isThemed()                       // 是否主题模式（非 normal）
 */
object ChatModeStyler {

    /**
     * Volatile, so a write from one thread is visible to readers on another. Every helper reads it
     * at call time rather than caching it, so views styled before a change keep the old look until
     * they are styled again.
     */
    @Volatile
    var currentMode: Int = 0

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 16dp at density
     * 2.75 gives 44.0 + 0.5 = 44.5, which becomes 44; 1dp at the same density gives 3.25, which
     * becomes 3.
     */
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * True for any value other than 0, not only 1 and 2.
     */
    fun isThemed(): Boolean = currentMode != 0
    /**
     * Only mode 2 counts as whisper; mode 1 and any other value take the non-whisper branches
     * below.
     */
    fun isWhisperMode(): Boolean = currentMode == 2

    // ============ 气泡背景 ============

    /** AI 气泡背景渐变：whisper 用 010B1A_80 / 0D092D_80，其他模式用 020A29_80 / 001332_80 */
    fun aiBubbleDrawable(context: Context): GradientDrawable =
        (if (isWhisperMode()) {
            // Whisper branch: a right-to-left two-stop gradient. A new drawable is built on every
            // call, so callers never share one instance.
            GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.common_color_010B1A_80),
                    ContextCompat.getColor(context, R.color.common_color_0D092D_80)
                )
            )
        } else {
            // Used for mode 0 as well as 1, although setBackgroundRes discards this drawable in
            // mode 0.
            GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    ContextCompat.getColor(context, color.common_color_020A29_80),
                    ContextCompat.getColor(context, color.common_color_001332_80)
                )
            )
        }).apply {
            // Applied to whichever branch was built. The 16dp radius goes through dpToPx, so it is
            // rounded to whole pixels.
            cornerRadius = dpToPx(context, 16f).toFloat()
        }

    /** 用户气泡背景：whisper 为香槟金渐变 EAD0B0→F3E7D5→EAD0B0，其他模式为紫蓝渐变 */
    fun bubbleRightDrawable(context: Context): GradientDrawable =
        (if (isWhisperMode()) {
            // The three stops start and end on the same color, so the right-to-left direction
            // gives a symmetric band with the lighter color in the middle.
            GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    ContextCompat.getColor(context, color.common_color_EAD0B0),
                    ContextCompat.getColor(context, color.common_color_F3E7D5),
                    ContextCompat.getColor(context, color.common_color_EAD0B0)
                )
            )
        } else {
            // The non-whisper gradient runs left to right, unlike the whisper one.
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(context, com.lanberia.common.R.color.common_color_5950BA_90),
                    ContextCompat.getColor(context, com.lanberia.common.R.color.common_color_34398E_90),
                    ContextCompat.getColor(context, com.lanberia.common.R.color.common_color_4F4189_90)
                )
            )
        }).apply {
            // Same 16dp radius as the AI bubble, so both bubble types keep matching corners.
            cornerRadius = dpToPx(context, 16f).toFloat()
        }

    /**
     * 设置 View 背景
     * normal 模式使用 drawable 资源，其他模式使用传入的 drawable
     */
    fun setBackgroundRes(view: View?, normalResId: Int, themeDrawable: Drawable?) {
        // A null view makes this a no-op, so holders can pass nullable views straight in.
        if (view == null) return
        // Only mode 0 uses the XML resource; every other value, including ones outside 0 to 2,
        // takes the code-built drawable.
        if (currentMode == 0) {
            view.setBackgroundResource(normalResId)
        } else {
            // If themeDrawable is null, the current background is kept rather than cleared.
            themeDrawable?.let { view.background = it }
        }
    }

    /**
     * 三种模式（normal / dark / whisper）下的资源 id，whisper 缺省时同 dark
     */
    data class ModeRes(
        val normal: Int,
        val dark: Int,
        val whisper: Int = dark
    ) {
        /**
         * Any value other than 1 or 2, such as 0, -1 or 3, resolves to normal. When whisper was
         * omitted in the constructor, mode 2 returns the dark id.
         */
        fun get(mode: Int): Int = when (mode) {
            1 -> dark
            2 -> whisper
            else -> normal
        }
    }

    // ---- 中间功能按钮图标 ----
    val funcIcon02 = ModeRes(
        mipmap.chat_ico_func02,
        mipmap.chat02_ico_func02,
        mipmap.chat03_ico_func02
    )
    /**
     * Like funcIcon02, each function icon has its own normal, dark and whisper resource.
     * mapIconRes keys these on their normal ids.
     */
    val funcIcon03 = ModeRes(
        mipmap.chat_ico_func03,
        mipmap.chat02_ico_func03,
        mipmap.chat03_ico_func03
    )
    /**
     * Paired with tv_memory_count in applyToViews.
     */
    val funcIcon04 = ModeRes(
        mipmap.chat_ico_func04,
        mipmap.chat02_ico_func04,
        mipmap.chat03_ico_func04
    )
    /**
     * Paired with tv_send_gift in applyToViews.
     */
    val funcIcon05 = ModeRes(
        mipmap.chat_ico_func05,
        mipmap.chat02_ico_func05,
        mipmap.chat03_ico_func05
    )

    // ---- 底部加号图标 ----
    val addMoreIcon = ModeRes(
        mipmap.chat_ico_add_more01,
        mipmap.chat_ico_add_more02,
        mipmap.chat03_ico_add_more01
    )

    // ---- 三个"更多"面板图标 ----
    val moreIcon01 = ModeRes(
        mipmap.chat_ico_more01,
        mipmap.chat02_ico_more01,
        mipmap.chat03_ico_more01
    )
    /**
     * Used for the second child row (tv_more_gift) in the more panel.
     */
    val moreIcon02 = ModeRes(
        mipmap.chat_ico_more02,
        mipmap.chat02_ico_more02,
        mipmap.chat03_ico_more02
    )
    /**
     * Used for the third child row (tv_more_bg) in the more panel.
     */
    val moreIcon03 = ModeRes(
        mipmap.chat_ico_more03,
        mipmap.chat02_ico_more03,
        mipmap.chat03_ico_more03
    )

    // ---- 顶部设置图标 ----
    val settingIcon = ModeRes(
        mipmap.chat_ico_set,
        mipmap.chat02_ico_set,
        mipmap.chat03_ico_set
    )
    // ---- 其他图标 ----
    val continueIcon = ModeRes(
        mipmap.chat_ico_continue,
        mipmap.chat_ico_continue02,
        mipmap.chat03_ico_continue
    )
    /**
     * The next four entries use distinct ids in all three modes, so both the icon and its tint can
     * change by mode.
     */
    val aiIcon01 = ModeRes(mipmap.chat_ico_ai01, mipmap.chat_ico_ai02,mipmap.chat03_ico_ai01)
    val aiIcon001 = ModeRes(mipmap.chat_ico_ai001, mipmap.chat_ico_ai002,mipmap.chat03_ico_ai001)
    val parenthesesIcon = ModeRes(mipmap.chat_ico_parentheses01, mipmap.chat_ico_parentheses02,mipmap.chat03_ico_parentheses01)
    val sendIcon = ModeRes(mipmap.chat_ico_send01, mipmap.chat_ico_send02,mipmap.chat03_ico_send01)
    /**
     * From here to diamondIcon, only two ids are passed and both are the same resource, so these
     * icons look the same in every mode. Only a tint passed by the caller or clearTint makes them
     * differ.
     */
    val input01Icon = ModeRes(mipmap.chat_ico_input01, mipmap.chat_ico_input01)
    val input02Icon = ModeRes(mipmap.chat_ico_input02, mipmap.chat_ico_input02)
    val wrongIcon = ModeRes(mipmap.chat_ico_wrong, mipmap.chat_ico_wrong)
    val checkIcon = ModeRes(mipmap.chat_ico_check, mipmap.chat_ico_check)
    val introIcon = ModeRes(mipmap.chat_ico_intro, mipmap.chat_ico_intro)
    val backIcon = ModeRes(mipmap.chat_ico_back, mipmap.chat_ico_back)
    val diamondIcon = ModeRes(mipmap.chat_ico_diamond, mipmap.chat_ico_diamond)
    // 顶部钻石加号
    val plusIcon = ModeRes(
        mipmap.chat_ico_add,
        mipmap.chat02_ico_add,
        mipmap.chat03_ico_add
    )

    // ---- 文字颜色 ----
    val talkTextColor = ModeRes(
        color.common_color_ffffff,
        color.common_color_DAE1FF,
        R.color.common_color_F0E0C1
    )
    /**
     * Unlike talkTextColor, this has its own dark color. Its whisper color matches WHISPER_WASHI.
     */
    val moreTextColor = ModeRes(
        color.common_color_ffffff,
        color.common_color_9E99EE,
        R.color.common_color_F0E0C1
    )
    /** 和纸色 #F0E0C1（whisper 模式 tint 目标） */
    val WHISPER_WASHI = R.color.common_color_F0E0C1
    /**
     * In applyToViews, tvNext uses this for its text while nextBg supplies its background.
     */
    val nextTextColor = ModeRes(
        color.common_color_ffffff,        // normal
        color.common_color_D9C3F8, // dark 紫色
        R.color.common_color_BAC4EC // 浅灰蓝(whisper)
    )

    // ---- 提示文字 ----
    val tipTextColor = ModeRes(
        color.common_color_ffffff,        // normal
        color.common_color_DCDCDC
    )
    /**
     * Same id for both modes, so hint text looks the same everywhere.
     */
    val hintColor = ModeRes(
        color.common_color_DCDCDC,  // normal
        color.common_color_DCDCDC
    )
    /**
     * This pair and hintTextColor resolve to one id in every mode. They feed the EditText text and
     * hint colors.
     */
    val contentTextColor = ModeRes(color.common_color_ffffff, color.common_color_ffffff)
    val hintTextColor = ModeRes(color.common_color_ffffff_60, color.common_color_ffffff_60)

    // ---- 环色 ----
    val ringColors = ModeRes(color.common_color_09C3FD, color.common_color_D286F9, R.color.common_color_ECD5B8)

    // ---- 背景色 ----
    /** 中间功能按钮背景 */
    val overlayBg = ModeRes(
        color.common_color_000000_70, // normal
        color.common_color_000000_70, // dark
        color.common_color_141417_70  // whisper
    )
    /** "更多"按钮背景 */
    val moreBg = ModeRes(
        color.common_color_ffffff_25, // normal
        color.common_color_000000_25  // dark / whisper
    )
    /** 输入框外层背景 */
    val inputBg = ModeRes(
        color.common_color_000000_50, // normal
        color.common_color_000000_50, // dark
        color.common_color_000000_50  // whisper
    )

    // ============ 内容区域 ============

    /** 内容卡片背景：normal 透明，dark / whisper 半透明黑 */
    val contentBgTransparent = ModeRes(
        android.R.color.transparent,  // normal
        color.common_color_000000_50  // dark / whisper
    )

    /** 内容卡片描边 */
    val contentStroke = ModeRes(
        color.common_color_ffffff_25,      // normal
        color.common_color_ffffff_10  // dark / whisper
    )

    /** tvNext 按钮背景 */
    val nextBg = ModeRes(
        color.common_color_000000_70,  // normal
        color.common_color_000000_70,  // dark
        R.color.common_color_0D092D_70  // whisper
    )

    // ---- ContentAi 底部按钮容器 ----
    val viewBottomBg = ModeRes(
        color.common_color_000000_60, // normal
        color.common_color_13193D_70, // dark
        R.color.common_color_010B1A_70  // whisper
    )
    // ============ 核心 API ============

    /**
     * 切换模式、刷新布局中 View 的样式并通知 Adapter
     */
    fun applyMode(root: View, mode: Int, adapter: TalkMsgAdapter?) {
        // Set first: applyToViews and the adapter refresh both read currentMode, so reversing the
        // order would restyle with the old mode.
        currentMode = mode
        // Restyles only views found under root by id.
        applyToViews(root)
        // With a null adapter, only the root layout is restyled.
        adapter?.resetAll()
    }

    // ============ 工具方法 ============

    /**
     * 设置 ImageView tint：whisper 模式着传入色，其他模式清除 tint。
     */
    fun tintImage(iconView: ImageView?, tint: Int?) {
        // With a null tint this returns before the mode check, so a color filter set earlier stays
        // on the view.
        if (iconView == null || tint == null) return
        // SRC_IN keeps the icon's alpha shape but replaces its colors with the tint, giving a flat
        // single-color glyph.
        if (isWhisperMode()) {
            iconView.setColorFilter(
                ContextCompat.getColor(iconView.context, tint),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // Mode 0 and mode 1 both end up with no filter here, so the image shows its own
            // colors.
            iconView.clearColorFilter()
        }
    }

    /**
     * 环色切换，未映射的颜色原样返回。
     */
    fun mapRingColor(colorRes: Int): Int {
        // Only common_color_09C3FD is translated. For example, in mode 1 it becomes
        // common_color_D286F9, in mode 0 it stays itself, and any other id is returned unchanged.
        val themed = if (colorRes == color.common_color_09C3FD) ringColors else null
        return themed?.get(currentMode) ?: colorRes
    }

    /** 将图标资源映射为当前模式对应的资源，未映射的原样返回 */
    fun mapIconRes(iconRes: Int): Int {
        // Several source ids share one ModeRes, so the result is the triple's entry, not the
        // input. In mode 0, chat_ico_more maps to chat_ico_add_more01, and chat_ico_ai02 maps to
        // chat_ico_ai001.
        val themed = when (iconRes) {
            mipmap.chat_ico_func02 -> funcIcon02
            mipmap.chat_ico_func03 -> funcIcon03
            mipmap.chat_ico_func04 -> funcIcon04
            mipmap.chat_ico_func05 -> funcIcon05
            mipmap.chat_ico_more      -> addMoreIcon
            mipmap.chat_ico_add       -> plusIcon
            mipmap.chat_ico_more01    -> moreIcon01
            mipmap.chat_ico_add_more01, mipmap.chat_ico_add_more02 -> addMoreIcon
            mipmap.chat_ico_more02    -> moreIcon02
            mipmap.chat_ico_more03    -> moreIcon03
            mipmap.chat_ico_set       -> settingIcon
            mipmap.chat_ico_continue   -> continueIcon
            mipmap.chat_ico_ai01       -> aiIcon01
            mipmap.chat_ico_ai001, mipmap.chat_ico_ai02 -> aiIcon001
            mipmap.chat_ico_parentheses, mipmap.chat_ico_parentheses01 -> parenthesesIcon
            mipmap.chat_ico_send, mipmap.chat_ico_send01 -> sendIcon
            mipmap.chat_ico_input01    -> input01Icon
            mipmap.chat_ico_input02    -> input02Icon
            mipmap.chat_ico_wrong      -> wrongIcon
            mipmap.chat_ico_check      -> checkIcon
            mipmap.chat_ico_intro      -> introIcon
            mipmap.chat_ico_back       -> backIcon
            mipmap.chat_ico_diamond    -> diamondIcon
            mipmap.chat_ico_diamond_add -> plusIcon
            else -> null
        }
        // Example: in mode 1, chat_ico_send maps to chat_ico_send02. An id with no branch comes
        // back unchanged.
        return themed?.get(currentMode) ?: iconRes
    }

    /**
     * 为文字设置线性渐变
     */
    fun setGradientText(view: TextView?, colors: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM) {
        // Returns early on a null view.
        view ?: return
        // An empty array leaves the current shader untouched. LinearGradient needs at least two
        // colors, so callers pass two or more.
        if (colors.isEmpty()) return
        val paint = view.paint
        // Width is measured once from the current text. If the text changes later, the gradient
        // still spans the old width, and CLAMP repeats the edge color past it.
        val textWidth = paint.measureText(view.text.toString())
        // For the vertical case, textSize stands in for the glyph height, so the gradient runs
        // from the top of the paint origin over one text size.
        val textHeight = view.textSize
        // Every orientation other than TOP_BOTTOM, including RIGHT_LEFT or diagonals, produces the
        // same left-to-right horizontal gradient.
        val shader = when (orientation) {
            GradientDrawable.Orientation.TOP_BOTTOM -> LinearGradient(
                0f, 0f, 0f, textHeight, colors, null, Shader.TileMode.CLAMP
            )
            else -> LinearGradient(
                0f, 0f, textWidth, 0f, colors, null, Shader.TileMode.CLAMP
            )
        }
        // The shader stays on the TextView's paint and overrides the text color until something
        // clears it; setTextColorMode does that.
        paint.shader = shader
        // Needed because changing the paint's shader does not trigger a redraw by itself.
        view.invalidate()
    }

    // ============ 着色工具 ============

    /**
     * 按当前模式设置图片资源，tint 规则同 tintImage
     */
    fun setImageIcon(iv: ImageView?, themedRes: ModeRes, tint: Int? = null) {
        // Returns early on a null view.
        iv ?: return
        // Resolves the triple through currentMode; unknown modes get the normal image.
        iv.setImageResource(themedRes.get(currentMode))
        // Without a tint, tintImage returns at once, so a filter applied earlier, for example by
        // clearTint, survives the image change.
        tintImage(iv, tint)
    }

    /**
     * 写法同 setTextColor，但先清空渐变 shader
     */
    fun setTextColorMode(tv: TextView?, themedColor: ModeRes) {
        tv ?: return
        // Cleared first; otherwise a shader left by setGradientText would hide the new color.
        tv.paint.shader = null
        tv.setTextColor(ContextCompat.getColor(tv.context, themedColor.get(currentMode)))
    }

    /** normal 模式清除着色，其他模式着白色 */
    fun clearTint(iconView: ImageView?) {
        // Returns early on a null view.
        if (iconView == null) return
        // Every non-zero mode gets a white filter. ImageView.setColorFilter(int) uses SRC_ATOP, so
        // the icon's visible pixels become white.
        if (currentMode == 0) iconView.clearColorFilter()
        else iconView.setColorFilter(Color.WHITE)
    }

    /**
     * 按当前模式设置左侧图标；传入 tint 时 whisper 模式着色，其他模式清除
     */
    fun setLeftIcon(tv: TextView?, res: ModeRes, tint: Int? = null) {
        // Returns early on a null view.
        tv ?: return
        // Replaces all four relative compound drawables, so any top, end or bottom drawable is
        // removed.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(res.get(currentMode), 0, 0, 0)
        // Without a tint, the freshly loaded drawable is left as is.
        tint?.let {
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other users of the same resource.
            val drawable = tv.compoundDrawablesRelative.getOrNull(0)?.mutate()
            drawable?.apply {
                if (isWhisperMode()) {
                    setColorFilter(ContextCompat.getColor(tv.context, it), PorterDuff.Mode.SRC_IN)
                } else {
                    clearColorFilter()
                }
            }
        }
    }

    /**
     * 设置纯色圆角背景，可选 1dp 描边
     */
    fun setRoundedBg(view: View, fillColor: ModeRes, strokeColor: ModeRes? = null, radiusDp: Float = 0f) {
        // Always replaces the background, even in mode 0, so any XML background on the view is
        // lost.
        val context = view.context
        // Resolved once here; the drawable does not follow later mode changes.
        val fillColorInt = ContextCompat.getColor(context, fillColor.get(currentMode))
        val drawable = GradientDrawable().apply {
            setColor(fillColorInt)
            strokeColor?.let {
                // The stroke is always 1dp wide; its color comes from the stroke triple for the
                // current mode.
                setStroke(dpToPx(context, 1f), ContextCompat.getColor(context, it.get(currentMode)))
            }
            // A radius of 0 or less leaves square corners. For example, 30dp at density 3 becomes
            // 90px.
            if (radiusDp > 0) cornerRadius = dpToPx(context, radiusDp).toFloat()
        }
        // 各模式统一覆盖背景
        view.background = drawable
    }

    // ============ 批量应用到布局中的 View ============

    fun applyToViews(view: View) {
        // Every lookup below may return null, because one layout need not contain all ids; each
        // block skips a missing view.
        val context = view.context

        // ---- 深色背景层 ----
        val bgDarkView = view.findViewById<View?>(R.id.view_dark_mode_bg)
        // Skipped when the layout has no dark-background layer.
        if (bgDarkView != null) {
            // The layer is shown only for modes 1 and 2; mode 0 and unknown values hide it.
            val (show, color) = when (currentMode) {
                1 ->
                    Pair(true, R.color.common_color_080810)
                2 ->
                    Pair(true, R.color.common_color_0D092D)
                else ->
                    Pair(false, 0)
            }
            // GONE rather than INVISIBLE, so the hidden layer takes no space.
            bgDarkView.visibility = if (show) View.VISIBLE else View.GONE
            // The color is written only when shown; a hidden layer keeps its old color.
            if (show) bgDarkView.setBackgroundColor(ContextCompat.getColor(context, color))
        }

        // ---- Toolbar 元素 ----
        setImageIcon(view.findViewById(R.id.iv_back), backIcon)

        // 钻石按钮 tip
        setLeftIcon(view.findViewById(R.id.tv_diamond_count), diamondIcon)
        // No tint is passed for either toolbar icon, so any filter already on them is kept.
        setImageIcon(view.findViewById(R.id.iv_diamond_count_add), plusIcon)

        // 设置按钮 tip（内部 ImageView）
        val settingContainer = view.findViewById<android.view.ViewGroup?>(R.id.iv_identity_setting)
        // Skipped when the container id is missing from the layout.
        if (settingContainer != null) {
            // Assumes the icon is the container's first child; any other child type is skipped.
            val settingIv = settingContainer.getChildAt(0) as? ImageView
            // Skipped when the first child is not an ImageView.
            if (settingIv != null) {
                // No tint is passed, so only the image resource changes.
                setImageIcon(settingIv, settingIcon)
            }
        }

        // ---- 中间功能按钮：圆角背景 + 文字色 + 左侧图标 ----
        val funcButtons = listOf(
            view.findViewById<TextView?>(R.id.tv_talk_mode_btn) to funcIcon02,
            view.findViewById<TextView?>(R.id.tv_memory_book) to funcIcon03,
            view.findViewById<TextView?>(R.id.tv_memory_count) to funcIcon04,
            view.findViewById<TextView?>(R.id.tv_send_gift) to funcIcon05
        )
        // Pairs keep each button matched with its own icon triple.
        for ((tv, icon) in funcButtons) {
            // Skipped when a button id is missing from the layout.
            if (tv != null) {
                // The washi tint is applied only in whisper; other modes clear the compound icon's
                // filter.
                setLeftIcon(tv, icon, WHISPER_WASHI)
                // Each button gets a 30dp rounded background from overlayBg.
                setRoundedBg(tv, overlayBg, null, 30f)
                // Called last, so the button text ends with its mode color and no gradient shader.
                setTextColorMode(tv, talkTextColor)
            }
        }

        // 底部功能按钮图标
        setImageIcon(view.findViewById(R.id.iv_tip), aiIcon01)
        // These bottom icons get image swaps only, with no tint.
        setImageIcon(view.findViewById(R.id.iv_bracket), parenthesesIcon)
        // Bottom add button; the id swaps by mode.
        setImageIcon(view.findViewById(R.id.iv_add), addMoreIcon)
        // Send button; the id swaps by mode.
        setImageIcon(view.findViewById(R.id.iv_send), sendIcon)

        // 输入框外层圆角背景
        val inputBg = view.findViewById<View?>(R.id.input_bg)
        // The local inputBg hides the ModeRes property of the same name, so this.inputBg is needed
        // to reach the triple.
        if (inputBg != null) {
            // Rounded to 16dp, with no stroke.
            setRoundedBg(inputBg, this.inputBg, null, 16f)
        }

        // 输入框 EditText
        val editText = view.findViewById<TextView?>(R.id.et_content)
        // Skipped when the layout has no EditText.
        if (editText != null) {
            // Transparent, so the rounded input_bg behind it shows through.
            editText.setBackgroundResource(android.R.color.transparent)
            // Also clears any shader left on the field's paint.
            setTextColorMode(editText, contentTextColor)
            // Hint color also comes from a ModeRes and resolves to the same id in every mode.
            editText.setHintTextColor(ContextCompat.getColor(context, hintTextColor.get(currentMode)))
        }

        // ---- 气泡/容器 ----
        val contentParents = listOf(
            view.findViewById<View?>(R.id.ll_content_1),
            view.findViewById<View?>(R.id.ll_content_2),
            view.findViewById<View?>(R.id.ll_content_3)
        )
        // Each present container gets a 16dp fill plus a 1dp stroke; in mode 0 the fill is
        // transparent, so only the stroke shows.
        for (parent in contentParents) {
            // Null containers are skipped.
            if (parent != null) setRoundedBg(parent, contentBgTransparent, contentStroke, 16f)
        }

        // ---- 气泡内文字 ----
        val tipViews = listOf(
            view.findViewById<TextView?>(R.id.tv_tip_content_1),
                view.findViewById<TextView?>(R.id.tv_tip_content_2),
                view.findViewById<TextView?>(R.id.tv_tip_content_3)
            )
            // Any id missing from the layout is skipped.
            for (tv in tipViews) {
                // Whisper falls back to the dark color because tipTextColor has only two ids.
                if (tv != null) setTextColorMode(tv, tipTextColor)
            }

            // ---- 气泡内按钮图标 ----
            val copyIcons = listOf(
                view.findViewById<ImageView?>(R.id.iv_tip_copy_1),
                view.findViewById<ImageView?>(R.id.iv_tip_copy_2),
                view.findViewById<ImageView?>(R.id.iv_tip_copy_3)
            )
            // Skipped when a copy icon is missing.
            for (iv in copyIcons) {
                // Skipped when the icon is null.
                if (iv != null) {
                    // No tint here, so the following clearTint decides the filter.
                    setImageIcon(iv, input01Icon)
                    // Modes 1 and 2 whiten the icon, mode 0 shows its own colors.
                    clearTint(iv)
                }
            }

            // Same treatment as the copy icons, with the second input glyph.
            val detailIcons = listOf(
                view.findViewById<ImageView?>(R.id.iv_tip_detail_1),
                view.findViewById<ImageView?>(R.id.iv_tip_detail_2),
                view.findViewById<ImageView?>(R.id.iv_tip_detail_3)
            )
            // Skipped when a detail icon is missing.
            for (iv in detailIcons) {
                // Skipped when the icon is null.
                if (iv != null) {
                    // Sets the second input glyph before the filter step.
                    setImageIcon(iv, input02Icon)
                    // Whitens the icon in modes 1 and 2, clears it in mode 0.
                    clearTint(iv)
                }
            }

            // ---- 三个"更多"按钮 ----
        val moreItems = listOf(
            Pair(view.findViewById<android.view.ViewGroup?>(R.id.tv_more_refresh), moreIcon01),
            Pair(view.findViewById<android.view.ViewGroup?>(R.id.tv_more_gift), moreIcon02),
            Pair(view.findViewById<android.view.ViewGroup?>(R.id.tv_more_bg), moreIcon03)
        )
        // Layout contract: child 0 is the icon, child 1 is the label; children of other types are
        // skipped.
        for ((container, icon) in moreItems) {
            // A missing container skips the whole row.
            if (container == null) continue
            // Skipped when child 0 is not an ImageView.
            val iv = container.getChildAt(0) as? ImageView
            // The washi tint takes effect only in whisper; other modes clear the filter.
            if (iv != null) {
                    // whisper 时套 tint
                    setImageIcon(iv, icon, WHISPER_WASHI)
                }
                // The container background is set even when the icon child is absent.
                setRoundedBg(container, moreBg, null, 16f)
                // Skipped when child 1 is not a TextView.
                val tv = container.getChildAt(1) as? TextView
                // Skipped when the label is missing.
                if (tv != null) {
                    // Whisper: the text color is set first, because setTextColorMode clears the
                    // shader; the gradient then goes on top.
                    if (isWhisperMode()) {
                        // whisper 模式：文字色之上再加香槟金渐变
                        setTextColorMode(tv, moreTextColor)
                        // Uses the default TOP_BOTTOM orientation, so the two colors run
                        // vertically over one text size.
                        setGradientText(tv, intArrayOf(
                            ContextCompat.getColor(context, color.common_color_F3E7D5),
                            ContextCompat.getColor(context, color.common_color_EAD0B0)
                        ))
                    } else {
                        // Other modes get a plain color with no shader.
                        setTextColorMode(tv, moreTextColor)
                    }
                }
            }
        }

    // ============ IntroductionAI holder 样式 ============
    fun bindIntroductionAi(holder: TalkMsgAdapter.IntroductionAIViewHolder) {
        // This view may be null; setBackgroundRes then does nothing.
        val introductionBg = holder.clIntroductionBg
        // Built on every bind even in mode 0, where setBackgroundRes ignores it.
        val drawable = GradientDrawable().apply {
            // The fill color is fixed; only the choice between resource and drawable depends on
            // the mode.
            setColor(ContextCompat.getColor(holder.itemView.context, com.lanberia.common.R.color.common_color_000000_50))
            // Gives the generated drawable 12dp corners.
            cornerRadius = dpToPx(holder.itemView.context, 12f).toFloat()
        }
        // In mode 0 the XML shape is used, in any other mode the 12dp drawable above.
        setBackgroundRes(introductionBg, R.drawable.bg_shape_282828_90_16dp, drawable)
        // Only the image swaps; no tint is passed.
        holder.ivOpenIntroduction?.let { setImageIcon(it, checkIcon) }
    }

    // ============ ContentAi holder 样式 ============
    fun bindContentAi(holder: TalkMsgAdapter.ContentAiViewHolder) {
        // Both bubble drawables are built from this context even in mode 0, where they are
        // discarded.
        val context = holder.itemView.context
        // normal 用 drawable 资源，其他模式用代码生成的渐变
        setBackgroundRes(
            holder.slAiBubble,
            R.drawable.bg_shape_fff_90_16dp,
            aiBubbleDrawable(context)
        )
        // The user bubble follows the same rule: XML shape in mode 0, generated gradient
        // otherwise.
        setBackgroundRes(
            holder.tvContentRight,
            R.drawable.bg_shape_282828_90_16dp,
            bubbleRightDrawable(context)
        )

        // Skipped when the holder has no next button.
        holder.tvNext?.let {
            // Sets the continue icon with no tint.
            setLeftIcon(it, continueIcon)
            // The next button gets a 12dp rounded background.
            setRoundedBg(it, nextBg, null, 12f)
            // Sets the text color and clears any shader.
            setTextColorMode(it, nextTextColor)
        }
        // The error icon uses one resource in every mode, so this only resets the image.
        holder.ivError?.let { setImageIcon(it, wrongIcon) }
        // The list index picks the tip text for each container: 0 is tvTip1, 1 is tvState2Tip1, 2
        // is tvState3Tip1.
        listOf(holder.viewBottom1, holder.viewBottom2, holder.viewBottom3).forEachIndexed { i, v ->
            if (v != null) {
                // dark 模式圆角 12dp，其余 19dp
                setRoundedBg(v, viewBottomBg, null, if (currentMode != 0 && !isWhisperMode()) 12f else 19f)
                // Runs only when its container exists, and setTextColorMode tolerates a null
                // TextView.
                setTextColorMode(
                    when (i) { 0 -> holder.tvTip1; 1 -> holder.tvState2Tip1; else -> holder.tvState3Tip1 },
                    hintColor
                )
            }
        }
    }

    // ============ OpenRemark holder 样式 ============
    fun bindOpenRemark(holder: TalkMsgAdapter.OpenRemarkViewHolder) {
        // The bubble drawable is built even in mode 0, where it is discarded.
        val context = holder.itemView.context
        // Same bubble rule as bindContentAi: XML in mode 0, generated gradient otherwise.
        setBackgroundRes(
            holder.slAiBubble,
            R.drawable.bg_shape_fff_90_16dp,
            aiBubbleDrawable(context)
        )
        // Styles the next button the same way as in bindContentAi.
        holder.tvNext?.let {
            // Sets the continue icon with no tint.
            setLeftIcon(it, continueIcon)
            // Same 12dp rounded next-button background as the ContentAi row.
            setRoundedBg(it, nextBg, null, 12f)
            // Sets the text color and clears any shader.
            setTextColorMode(it, nextTextColor)
        }
    }
    }

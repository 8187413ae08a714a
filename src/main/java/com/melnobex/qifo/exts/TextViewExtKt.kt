/*
 * Extensions for text-related views. They switch between a content view and a placeholder as an
 * EditText empties and fills, color bracketed parts of text through one shared span builder, turn
 * a tag string into TextViews inside a FlexboxLayout, cap input length while updating a counter,
 * and scroll a RecyclerView to its end. Each highlight wrapper only picks two color resources and
 * passes them to buildParenthesesSpan. The two theme dispatchers at the end pick a wrapper using
 * ChatModeStyler's mode checks, and dpHeight14 is computed once and then cached in file-level
 * state.
 */
package com.melnobex.qifo.exts

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanberia.common.R
import com.google.android.flexbox.FlexboxLayout
import com.melnobex.qifo.AppApplication
import com.melnobex.qifo.utils.ChatModeStyler
import app.device.UiHelper
import device.dp2px
import device.dpToPx

/**
 * 为 EditText 绑定空内容的 UI 控制逻辑
 * @param view 有内容时显示的内容 View
 * @param emptyView 空内容时显示的占位 View，可为空
 */
fun EditText.bindEmptyVisibility(view: View, emptyView: View?) {
    // The watcher closure captures this flag, which records whether the text had content at the
    // last UI update. Visibility is therefore only written on a change: typing "a" then "ab"
    // switches the views once, not twice.
    var lastState = text.isNullOrEmpty().not()

    // 初始状态立刻更新一次
    view.visibility = if (lastState) View.VISIBLE else View.GONE
    emptyView?.visibility = if (lastState) View.GONE else View.VISIBLE

    // 监听输入变化，只有在状态真的变化时才改 UI
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val nowHasContent = s.isNullOrEmpty().not()
            if (nowHasContent != lastState) {
                lastState = nowHasContent
                view.visibility = if (nowHasContent) View.VISIBLE else View.GONE
                emptyView?.visibility = if (nowHasContent) View.GONE else View.VISIBLE
            }
        }
    })
}


/**
 * 构建一个 SpannableString，用于高亮处理文本中的括号内容。
 *
 * @param text 需要处理的原始文本
 * @param textColor 默认文字颜色（不是括号里）
 * @param parenthesesColor 括号内容颜色
 * @param noParenthesesColor 括号不存在时整段文字颜色
 * @return 处理后的 SpannableString，括号内容高亮并正确反映括号存在与否
 */
fun buildParenthesesSpan(
    text: String, textColor: Int, parenthesesColor: Int, noParenthesesColor: Int
): SpannableString {
    val spannable = SpannableString(text)
    // Matches either a full-width pair or an ASCII pair with no bracket of the same kind inside.
    // In "a(b(c)d)" the scan from the first "(" fails at the second "(", so only "(c)" matches.
    val regex = Regex("""(（[^（）]*）|\([^()]*\))""")
    val matches = regex.findAll(text).toList()

    // With no bracket pair, the whole text gets noParenthesesColor and the function returns early.
    // Most wrappers pass their normal color here, but setHighlightedTextDefault passes its gray.
    if (matches.isEmpty()) {
        spannable.setSpan(
            ForegroundColorSpan(noParenthesesColor),
            0, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    // 默认整体颜色
    spannable.setSpan(
        ForegroundColorSpan(textColor),
        0, text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 查找括号范围并设置颜色
    for (match in matches) {
        // Regex ranges are inclusive, so one is added to get the exclusive end that setSpan
        // expects. For "ab(cd)" the range 2..5 becomes the span 2 to 6.
        val start = match.range.first
        val end = match.range.last + 1

        if (start < text.length && end <= text.length) {
            val isChinese = text[start] == '（' && text[end - 1] == '）'
            val isEnglish = text[start] == '(' && text[end - 1] == ')'

            if (isChinese || isEnglish) {
                // This span is attached after the full-length base span, so inside the bracketed
                // range it draws over the base color.
                spannable.setSpan(
                    ForegroundColorSpan(parenthesesColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return spannable
}

/**
 * Bracketed text and text with no brackets both use the gray color, so only text beside a bracket
 * pair gets the first color.
 */
fun TextView.setHighlightedTextDefault(text: String) {
    val whiteColor = ContextCompat.getColor(context, R.color.common_color_000000)
    val grayColor = ContextCompat.getColor(context, R.color.common_color_777D7E)
    this.text = buildParenthesesSpan(text, whiteColor, grayColor, grayColor)
}

/**
 * 根据是否主题化设置高亮文字效果，括号内容显示对应颜色
 * @param text 需要显示的文字内容
 * @param isThemed 是否使用主题配色
 */
fun TextView.setHighlightedTextForDarkMode(text: String, isThemed: Boolean) {
    // isThemed chooses between two resource pairs for both the normal color and the bracket color.
    val normalColor =
        ContextCompat.getColor(context, if (isThemed) R.color.common_color_EDE6FF else R.color.common_color_000000)
    val highlightColor =
        ContextCompat.getColor(context, if (isThemed) R.color.common_color_91A4D9 else R.color.common_color_9C9C9C)
    val spannable = buildParenthesesSpan(text, normalColor, highlightColor, normalColor)
    this.text = spannable
}

/**
 * 设置米色的高亮文字效果
 * @param text 需要显示的文字内容
 */
fun TextView.setHighlightedTextBeige(text: String) {
    // These colors come from the app module's R, not from the common library's R used by the other
    // wrappers.
    val normalColor = ContextCompat.getColor(context, com.melnobex.qifo.R.color.common_color_EDD8BD)
    val highlightColor = ContextCompat.getColor(context, com.melnobex.qifo.R.color.common_color_8996C6)

    val spannable = buildParenthesesSpan(text, normalColor, highlightColor, normalColor)
    this.text = spannable
}

/**
 * 根据是否主题化设置浅色的高亮文字效果，括号内容显示对应颜色
 * @param text 需要显示的文字内容
 * @param isThemed 是否使用主题配色
 */
fun TextView.setHighlightedTextForLightMode(text: String, isThemed: Boolean) {
    val normalColor =
        ContextCompat.getColor(context, if (isThemed) R.color.common_color_ffffff else R.color.common_color_f3f3f3)
    val highlightColor =
        ContextCompat.getColor(context, if (isThemed) R.color.common_color_91A4D9 else R.color.common_color_9C9C9C)
    val spannable = buildParenthesesSpan(text, normalColor, highlightColor, normalColor)
    this.text = spannable
}

fun TextView.setHighlightedTextBrown(text: String) {
    val normalColor = ContextCompat.getColor(context, com.melnobex.qifo.R.color.common_color_191716)
    val highlightColor = ContextCompat.getColor(context, com.melnobex.qifo.R.color.common_color_7E6545)

    val spannable = buildParenthesesSpan(text, normalColor, highlightColor, normalColor)
    this.text = spannable
}


/**
 * 设置 FlexboxLayout 显示标签列表
 *
 * @param context Context，创建 TextView 时使用
 * @param tagsStr 以“、”分隔的标签文本，可为 null
 */
fun FlexboxLayout.setTagsFromText(context: Context, tagsStr: String?) {
    // Splits on "、" and drops blank entries, so "a、、b" gives ["a", "b"]. A null input stays null,
    // and populateTags then hides the layout.
    val tags = tagsStr?.split("、")?.filter { it.isNotBlank() }
    populateTags(this, context, tags)
}

/**
 * 内部方法，将标签列表渲染到 FlexboxLayout
 *
 * @param flexboxLayout 目标容器
 * @param context Context
 * @param tags 标签列表
 */
private fun populateTags(flexboxLayout: FlexboxLayout, context: Context, tags: List<String>?) {
    // Views are cleared first so that calling this again replaces the tags instead of adding to
    // them.
    flexboxLayout.removeAllViews()

    if (tags.isNullOrEmpty()) {
        flexboxLayout.visibility = View.GONE
    } else {
        flexboxLayout.visibility = View.VISIBLE

        // 预先计算 dp 对应的 px
        val paddingEnd = dpToPx(context, 2f)
        val marginBottom = dpToPx(context, 4f)

        tags.forEach { tag ->
            val textView = TextView(context).apply {
                text = "#$tag"
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setPadding(0, 0, paddingEnd, 0)
                setTextColor(Color.parseColor("#ffffff"))
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, marginBottom)
                }
            }
            flexboxLayout.addView(textView)
        }
    }
}

/**
 * 限制输入长度，并实时更新字数统计
 *
 * @param countText 显示字数的 TextView（可传 null）
 * @param maxLength 最大字数
 */
fun AppCompatEditText.limitInputLength(countText: TextView?, maxLength: Int) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The text is trimmed before measuring, so leading and trailing spaces do not count
            // toward the limit. With maxLength 5, "abcdefg" becomes "abcde" and the cursor goes to
            // 5. The setText call fires this watcher again, and that second pass is within the
            // limit, so nothing more is cut.
            val content = s?.toString()?.trim() ?: ""

            // 超出长度处理
            if (content.length > maxLength) {
                UiHelper.logMessage("最多只能输入 $maxLength 个字")
                val newContent = content.take(maxLength)
                this@limitInputLength.setText(newContent)
                this@limitInputLength.setSelection(maxLength)
            }

            // 更新字数统计
            val length = s?.trim()?.length ?: 0
            if (countText != null) {
                // The shown count is clamped, so it never shows more than maxLength.
                countText.text = (if (length > maxLength) maxLength else length).toString()
            }
        }
    })
}


fun RecyclerView.scrollToRealBottom() {
   // post defers the work to a later message on the UI thread, after layout work that is already
   // queued, so the adapter's item count is current.
   post {
        // 如果 adapter 不为空，将 position 设置为最后一项
        val position = adapter?.let { it.itemCount - 1 } ?: 0

        if (position >= 0) {
            scrollToPosition(position)
        }

        // 添加一个额外的平滑滚动以确保完全到底部
        postDelayed(
            {
                // After the jump, the extra smooth scroll covers any leftover offset. RecyclerView
                // stops it at the end of its content.
                smoothScrollBy(0, 10000) // 大值以确保滚动到底部
            }, 100
        ) // 100ms 的延迟
   }
}

/**
 * The extension above compiles to a static method that also takes a RecyclerView. Without a
 * distinct JVM name, the two methods would clash.
 */
@JvmName("scrollToRealBottomOf")
fun scrollToRealBottom(recyclerView: RecyclerView) = recyclerView.scrollToRealBottom()


// 缓存 dp 值
private var dpHeight14Cache: Int? = null

/**
 * The first read converts 14dp through the application context and stores it. Later reads return
 * the stored value.
 */
val dpHeight14: Int
    get() {
        if (dpHeight14Cache == null) {
            dpHeight14Cache = dp2px(AppApplication.context, 14)
        }
        return dpHeight14Cache ?: 0
    }

/**
 * Whisper mode is checked first, so it wins even when the themed check would also be true.
 */
fun TextView.setHighlightedTextForTheme(text: String) {
    when {
        ChatModeStyler.isWhisperMode() -> setHighlightedTextBeige(text)
        ChatModeStyler.isThemed() -> setHighlightedTextForDarkMode(text, true)
        else -> setHighlightedTextForDarkMode(text, false)
    }
}

/**
 * Uses the same priority as setHighlightedTextForTheme, but maps each mode to the light-mode
 * wrappers.
 */
fun TextView.setHighlightedTextForLightTheme(text: String) {
    when {
        ChatModeStyler.isWhisperMode() -> setHighlightedTextBrown(text)
        ChatModeStyler.isThemed() -> setHighlightedTextForLightMode(text, true)
        else -> setHighlightedTextForLightMode(text, false)
    }
}

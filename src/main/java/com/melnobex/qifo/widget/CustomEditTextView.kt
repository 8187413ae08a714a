package com.melnobex.qifo.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import com.melnobex.qifo.R

/**
 * 带标题的输入框：标题（可带红色星号）、输入框（提示、最大长度、高度）
 */
class CustomEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val editText = AppCompatEditText(context)

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextView)
        val title = a.getString(R.styleable.CustomEditTextView_title) ?: ""
        titleView.text = if (a.getBoolean(R.styleable.CustomEditTextView_titleWithAsterisk, false)) "*$title" else title
        editText.hint = a.getString(R.styleable.CustomEditTextView_hint)
        val maxLength = a.getInt(R.styleable.CustomEditTextView_maxLength, 0)
        if (maxLength > 0) editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        val height = a.getDimensionPixelSize(R.styleable.CustomEditTextView_editTextHeight, LayoutParams.WRAP_CONTENT)
        a.recycle()
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, height))
    }

    fun getInputText(): String = editText.text?.toString() ?: ""

    fun setInputText(text: CharSequence?) {
        editText.setText(text)
    }

    /** [listener] hears whether the input holds text, each time that changes. */
    fun setOnInputStateChangeListener(listener: (Boolean) -> Unit) {
        var hasText = getInputText().isNotEmpty()
        editText.doAfterTextChanged {
            if (it.isNullOrEmpty() == hasText) {
                hasText = !hasText
                listener(hasText)
            }
        }
    }
}

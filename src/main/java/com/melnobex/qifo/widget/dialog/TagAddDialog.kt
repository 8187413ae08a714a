/*
 * Provides a cancelable dialog where the user types a tag name, capped at maxLength characters,
 * and then confirms or cancels through CommonEnsureListener. After every edit, a text watcher
 * enforces the cap and refreshes the counter, the clear icon and the save button's look. On save,
 * the trimmed input is checked against the list given to setTotalList, and the callback is told
 * whether the tag already exists.
 */
package com.melnobex.qifo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.device.UiHelper
import com.blankj.utilcode.util.KeyboardUtils
import action.AnimAction as DialogAnimStyles
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

// 新增标签的弹框
class TagAddDialog {
    /**
     * onClickEnsure receives the trimmed tag, plus true when it is already in the existing list.
     */
    interface CommonEnsureListener {
        fun onClickCancel()

        fun onClickEnsure(tagName: String, isSelect: Boolean)
    }

    class Builder(context: Context) : BaseDialog.Builder(context) {
        /**
         * These lazy lookups resolve only after setContentView in init has run, which is why init
         * sets the layout before adding the watcher.
         */
        private val etContent by lazy { findViewById<AppCompatEditText>(R.id.et_content) }
        private val tvTitle by lazy { findViewById<TextView?>(R.id.tv_title) }
        private val tvCount by lazy { findViewById<TextView>(R.id.tv_count) }
        private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
        private val ivClear by lazy { findViewById<ImageView>(R.id.iv_clear) }
        /**
         * The default cap is 5 characters. setMaxLength changes it, but the text and counter are
         * rechecked only on the next edit.
         */
        private var maxLength = 5
        private var callback: CommonEnsureListener? = null

        init {
            setContentView(R.layout.dialog_tag_add)
            setAnimStyle(DialogAnimStyles.STYLE_5)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnClickListener(*intArrayOf(R.id.tv_save, R.id.tv_cancel, R.id.iv_clear))

            etContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Over-long input is cut to the first maxLength characters, with the cursor at the
                // end. The watcher detaches itself around setText so the truncation does not call
                // back into this method. For example, with a cap of 5, pasting "abcdefg" leaves
                // "abcde" and the counter shows 5/5.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    if (text.length > maxLength) {
                        etContent?.removeTextChangedListener(this)
                        etContent?.setText(text.take(maxLength))
                        etContent?.setSelection(maxLength)
                        etContent?.addTextChangedListener(this)
                        updateSubmitButtonState()
                        updateCount()
                        updateClearButton()
                    } else {
                        updateSubmitButtonState()
                        updateCount()
                        updateClearButton()
                    }
                }
            })
        }

        /**
         * This is initialised after the init block, since property initialisers and init blocks
         * run in order, so init must not touch it.
         */
        private var list: MutableList<String?> = ArrayList<String?>()

        private fun updateClearButton() {
            val isEmpty = etContent?.text.isNullOrEmpty()
            ivClear?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        @SuppressLint("SetTextI18n")
        private fun updateCount() {
            val currentLength = etContent?.text?.length ?: 0
            // For example, three characters with the default cap read "3/5".
            tvCount?.text = "$currentLength/$maxLength"
        }

        /**
         * This changes only the look; the save click still does its own empty check in onClick.
         */
        private fun updateSubmitButtonState() {
            val hasText = !etContent?.text.isNullOrEmpty()

            if (hasText) {
                tvSave?.setBackgroundResource(R.drawable.bg_tag_submit_enable)
                tvSave?.setTextColor(Color.BLACK)
            } else {
                tvSave?.setBackgroundResource(R.drawable.bg_tag_submit_disable)
                tvSave?.setTextColor(Color.parseColor("#9C9C9C"))
            }
        }

        fun setMaxLength(length: Int): Builder {
            this.maxLength = length
            return this
        }

        fun setCallback(callback: CommonEnsureListener?):Builder {
            this.callback = callback
            return this
        }

        fun setTitle(title: String?): Builder {
            this.tvTitle?.text = title
            // Clearing the input goes through the text watcher, which resets the counter and the
            // buttons.
            etContent?.setText("")
            return this
        }

        //设置已存在的列表
        fun setTotalList(
            list1: List<String>
        ): Builder {
            // Copies the entries, so later changes to the caller's list do not affect the
            // duplicate check.
            this.list.clear()
            if (list1.isNotEmpty()) {
                for (i in list1.indices) {
                    this.list.add(list1[i])
                }
            }
            return this
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_cancel -> {
                    callback?.onClickCancel()
                    dismiss()
                }

                R.id.iv_clear -> {
                    etContent?.setText("")
                }

                // Empty input is ignored and the dialog stays open, and whitespace-only input logs
                // a prompt and also stays open. With no callback, the dialog simply closes. For
                // example, with an existing list ["a", "b"], the input " a " trims to "a" and is
                // reported with true.
                R.id.tv_save -> {
                    if (etContent?.text.isNullOrEmpty()) return
                    callback?.let { call ->
                        val content = etContent?.text.toString().trim()
                        if (content.isEmpty()) {
                            UiHelper.logMessage("请输入要添加的标签")
                            return
                        }
                        hideKeyboard(etContent)
                        if (list.contains(content)) {
                            call.onClickEnsure(content, true)
                            dismiss()
                            return
                        }
                        call.onClickEnsure(content, false)
                    }
                    dismiss()
                }
            }
        }

        private fun hideKeyboard(view: View?) {
            view?.let { KeyboardUtils.hideSoftInput(it) }
        }
    }
}

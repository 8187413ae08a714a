/*
 * Shows a bottom-sheet dialog that explains how intimacy grows, filling its text from a rule bean
 * or from a plain tips string. Both setters split their input on <br> tags and pass the pieces to
 * one styling routine, which turns text wrapped in ** into bold highlighted runs and leaves the
 * rest gray. The dark/light flag picks both the layout and the two colors. Call setTest before
 * setIntimacyRule, because the flag is read while the text is built. If goMain is set, every
 * dismissal opens the main screen.
 */
package com.melnobex.qifo.widget.dialog

import action.AnimAction
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.IntimacyRuleBean
import com.melnobex.qifo.view.MainActivity

class IntimacyTipDialog {

    companion object {
        /**
         * Tip text in the same format the server content uses: ** marks highlighted runs and <br>
         * separates tips. setIntimacyRule shows it instead of the bean's steps content when test
         * is true.
         */
        const val FAKE_INTIMACY_TIPS =
                    "1.每一次**真诚的对话**，都会让你们的关系更加自然。单角色每轮聊天**提升1点亲密度**。<br>" +
                   "2.每天的**陪伴**都会慢慢积累，哪怕只是短暂互动，也有意义。单角色每日聊天上限**提升100点亲密度**。<br>" +
                   "3.有时候，关系会迎来特别的时刻，让你们的羁绊更加深厚。**羁绊暴击**状态下，单次亲密度**提升300点亲密度**。<br>" +
                   "4.**小礼物是**表达心意的方式，TA会记住你每一次的用心。赠送礼物增加亲密度，不计算在每日上限内（即送礼物获取**亲密度无上限**）；<br>" +
                   "5.**多关注日常互动**，慢慢你会发现，关系会悄悄发生变化。通过提升每日亲密度上限可以加速角色羁绊变化哦。"
    }

    class Builder constructor (
        context: Context,
        private val isDark : Boolean = false
    ): BaseDialog.Builder(context) {
        private val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
        private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
        private val cardDesc: View by lazy { findViewById(R.id.card_desc) }
        private val tvDesc: TextView by lazy { findViewById(R.id.tv_desc) }
        /**
         * Declared nullable, so the title update in setIntimacyRule is skipped when the inflated
         * layout has no such view.
         */
        private val tvStepsTitle: TextView? by lazy { findViewById(R.id.tv_steps_title) }
        private val tvSteps: TextView by lazy { findViewById(R.id.tv_steps) }
        private var goMain = false
        private var test = false

        /**
         * Resolved on first use, after the constructor has stored isDark: dark mode uses a fixed
         * hex color, light mode uses a color resource.
         */
        private val grayColor: Int by lazy {
            if (isDark) Color.parseColor("#8996C6") else ContextCompat.getColor(context, com.lanberia.common.R.color.common_color_9C9C9C)
        }
        private val highlightColor: Int by lazy {
            if (isDark) Color.parseColor("#EDD8BD") else ContextCompat.getColor(context, com.lanberia.common.R.color.common_color_000000)
        }

        // Text wrapped in ** is shown bold in the highlight color, everything else in gray
        private fun buildStepsText(tips: List<String>): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            // The group is non-greedy, so "**a** and **b**" gives two matches rather than one
            // spanning both. A lone ** with no partner is not matched and stays in the text as
            // plain gray characters.
            val regex = Regex("\\*\\*(.*?)\\*\\*")
            tips.forEachIndexed { index, tip ->
                val cleanTip = tip.trim()
                // Tips are separated by a blank line. There is no separator before the first tip,
                // and the separator itself gets no span.
                if (index > 0) builder.append("\n\n")
                var lastEnd = 0
                for (match in regex.findAll(cleanTip)) {
                    // Gray text between the previous match and this one. For "a**b**c", the match
                    // covers indices 1..5, so "a" is added here as gray.
                    if (match.range.first > lastEnd) {
                        val plainText = cleanTip.substring(lastEnd, match.range.first)
                        val start = builder.length
                        builder.append(plainText)
                        builder.setSpan(ForegroundColorSpan(grayColor), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Group 1 is the text without its asterisks, so in the example only "b" is
                    // appended, with both a color span and a bold span.
                    val boldText = match.groupValues[1]
                    val start = builder.length
                    builder.append(boldText)
                    builder.setSpan(ForegroundColorSpan(highlightColor), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Moves past the closing **. In the example lastEnd becomes 6, which leaves
                    // "c" for the tail step.
                    lastEnd = match.range.last + 1
                }
                if (lastEnd < cleanTip.length) {
                    val remaining = cleanTip.substring(lastEnd)
                    val start = builder.length
                    builder.append(remaining)
                    builder.setSpan(ForegroundColorSpan(grayColor), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (lastEnd == 0) {
                    val start = builder.length - cleanTip.length
                    builder.setSpan(ForegroundColorSpan(grayColor), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return builder
        }

        init {
            setContentView(if (isDark) R.layout.dialog_intimacy_tip_dark else R.layout.dialog_intimacy_tip)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setCancelable(true)
            setBackgroundDimAmount(0.7f)
            setCanceledOnTouchOutside(true)

            // Full screen width, with height at 70% of the screen; for example, a 2000 px tall
            // screen gives 1400 px.
            setWidth(context.resources.displayMetrics.widthPixels)
            setHeight((context.resources.displayMetrics.heightPixels * 0.7).toInt())

            ivClose.setOnClickListener {
                dismiss()
            }

            // Runs on every dismissal, including the close icon, the back key and a tap outside.
            // goMain is read at that moment, so setGoMain can be called at any point before then.
            addOnDismissListener(object : BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog?) {
                    if (goMain){
                        MainActivity.start(context)
                    }
                }

            })

        }

        fun setGoMain(goMain: Boolean) :Builder{
            this.goMain = goMain
            return this
        }

        fun setTest(test : Boolean) : Builder{
            this.test=test
            return this
        }


        /**
         * Entry 0's content goes into the description card, and entry 1 supplies the steps title
         * and the tip list. A null bean or a null list leaves the dialog unchanged, and a list
         * with one entry fills only the description.
         */
        fun setIntimacyRule(bean: IntimacyRuleBean?) : Builder{
            if (bean==null){
                return this
            }
            if (bean.up_level==null){
                return this
            }
            if(bean.up_level.isNotEmpty()){
                tvDesc.text = bean.up_level[0].content
            }
            if (bean.up_level.size>1){
                tvStepsTitle?.let {
                    it.text = bean.up_level[1].title
                }

                val content = if (test) FAKE_INTIMACY_TIPS else bean.up_level[1].content
                // Accepts <br>, <br/> and <br /> as separators. Blank pieces are dropped, so a
                // trailing <br> does not produce an empty paragraph.
                val tips :List<String> = content.split(Regex("<br\\s*/?>")).filter { it.isNotBlank() }
                if (tips.isNotEmpty()){
                    tvSteps.text = buildStepsText(tips)
                }
            }
            return this
        }

        /**
         * Reuses this dialog as a feature explanation: it replaces the title, hides the
         * description card and shows only the styled tips. Null or empty input leaves the dialog
         * unchanged.
         */
        fun setModeTips(tips: String?): Builder {
            if (tips.isNullOrEmpty()) {
                return this
            }
            tvTitle.text =  "功能说明"
            cardDesc.visibility = View.GONE

            val tipsList = tips.split(Regex("<br\\s*/?>")).filter { it.isNotBlank() }
            if (tipsList.isNotEmpty()) {
                tvSteps.text = buildStepsText(tipsList)
            }
            return this
        }
    }
}

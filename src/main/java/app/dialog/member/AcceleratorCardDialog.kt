/*
 * Builds a non-cancelable purchase dialog for a card. bind copies the card's price and title into
 * the views and hands its tips to setTips, which shows empty tips as they are and otherwise shows
 * a fixed multi-line text with its keyword and limit phrase recoloured and bolded. Both buttons
 * act only once setListener has supplied a listener. The buy button dismisses the dialog before
 * calling onBuy. The builder methods return this so calls can be chained.
 */
package app.dialog.member

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import action.AnimAction as AnimStyle
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.IntimacyRuleBean

class AcceleratorCardDialog(context: Context) : BaseDialog.Builder(context) {

    /**
     * Views are looked up on first access, after init has set the content view; if a lookup yields
     * null, the safe calls skip the later writes.
     */
    private val buyPriceView by lazy { findViewById<TextView>(R.id.tv_buy_price) }
    private val cardNameView by lazy { findViewById<TextView>(R.id.tv_card_name) }
    private val cardTipsView by lazy { findViewById<TextView>(R.id.tv_card_tips) }
    private var listener: AcceleratorCardListener? = null


    /**
     * Marks every non-overlapping occurrence of keyword in text with a color span and a bold span.
     * Each search resumes at the end of the previous match, so for text abab and keyword ab the
     * spans cover 0–2 and 2–4.
     */
    private fun highlightSpans(spannable: SpannableString, text: String, keyword: String, color: Int) {
        var startIndex = text.indexOf(keyword)
        while (startIndex >= 0) {
            val endIndex = startIndex + keyword.length
            spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            startIndex = text.indexOf(keyword, endIndex)
        }
    }

    // A non-empty tips value shows the fixed highlighted text instead of the given one
    private fun setTips(tips: String?) {
        if (tips.isNullOrEmpty()) {
            cardTipsView?.text = tips
            return
        }
        // The <br> markers become line breaks before any span is computed, so all indices below
        // refer to the text as it is displayed.
        val originalText = "使用后7天内<br>聊天获取的亲密值翻倍<br>且聊天获取的亲密值上限提升至300".replace("<br>", "\n")
        val spannable = SpannableString(originalText)
        val highlightColor = Color.parseColor("#D4A9FF")
        val keyword = "亲密值翻倍"
        highlightSpans(spannable, originalText, keyword, highlightColor)
        val limitRegex = Regex("上限提升至\\d+")
        // Regex ranges are inclusive while setSpan takes an exclusive end, hence last + 1: a match
        // at 10..15 is spanned from 10 to 16.
        limitRegex.findAll(originalText).forEach {
            spannable.setSpan(ForegroundColorSpan(highlightColor), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        cardTipsView?.text = spannable
    }

    fun bind(card: IntimacyRuleBean.DoubleCard?): AcceleratorCardDialog {
        buyPriceView?.text = card?.buy
        cardNameView?.text = card?.title
        setTips(card?.tips)
        return this
    }

    fun setListener(listener: AcceleratorCardListener): AcceleratorCardDialog {
        this.listener = listener
        return this
    }

    init {
        setContentView(R.layout.dialog_accelerator_card)
        setAnimStyle(AnimStyle.DIALOG)
        setBackgroundDimAmount(0.8f)
        setCancelable(false)
        setOnClickListener(R.id.iv_buy, R.id.iv_cancel)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_buy -> {
                listener?.also {
                    dismiss()
                    it.onBuy()
                }
            }

            R.id.iv_cancel -> {
                listener?.also { dismiss() }
            }

            else -> {}
        }
    }
}

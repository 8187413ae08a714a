/*
 * Shows a non-cancelable offer dialog with two packages and an optional countdown. bind either
 * marks the offer expired and clears the stored bean so nothing is rendered, or fills the views
 * and, when time remains, starts a countdown that dismisses the dialog when it finishes. If bind
 * found the offer expired, show returns the result of create without displaying it, so bind must
 * run before show. onClick takes the package IDs and tips text from the stored bean. dismiss stops
 * the countdown before closing.
 */
package app.dialog.member

import android.content.Context
import android.view.View
import android.widget.TextView

import action.AnimAction as AnimStyle
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R
import com.melnobex.qifo.model.SpecialModeBean
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.widget.AlignCenterTextView
import com.melnobex.qifo.widget.CountDownTimeView3 as CountDownTimeView4

class NightModeMemberDialog(context: Context) : BaseDialog.Builder(context) {

    private val timeTitleView by lazy { findViewById<TextView>(R.id.tv_time_title) }
    private val countDownView by lazy { findViewById<CountDownTimeView4>(R.id.count_down_time_view) }
    private val packageTagView by lazy { findViewById<TextView>(R.id.tv_package_tag) }
    private val permanentPriceView by lazy { findViewById<TextView>(R.id.tv_permanent_price) }
    private val permanentSubtitleView by lazy { findViewById<TextView>(R.id.tv_permanent_subtitle) }
    private val tonightTitleView by lazy { findViewById<AlignCenterTextView>(R.id.tv_tonight_title) }
    private val tonightPriceView by lazy { findViewById<TextView>(R.id.tv_tonight_price) }

    private var listener: NightModeListener? = null
    private var modeBean: SpecialModeBean? = null
    /**
     * Set only by bind, and it makes show skip displaying the dialog.
     */
    private var expired = false

    /**
     * The deadline is the start timestamp plus the remaining seconds converted to milliseconds,
     * compared with currentTimeMillis. A start of 1_000_000 with 60 remaining gives 1_060_000, so
     * the offer counts as expired from that millisecond on.
     */
    private fun isExpired(bean: SpecialModeBean): Boolean {
        val endTime = bean.phoneTimber + bean.inviteRemainingTime * 1000L
        val nowTime = System.currentTimeMillis()
        return nowTime >= endTime
    }

    fun bind(bean: SpecialModeBean): NightModeMemberDialog {

        // A remaining time of zero or less skips both the expiry check and the countdown, so such
        // a bean is always rendered.
        if (bean.inviteRemainingTime > 0 && isExpired(bean)) {
            expired = true
            modeBean = null
            return this
        }

        modeBean = bean
        timeTitleView?.text = bean.inviteTitle
        if (bean.inviteRemainingTime > 0) {
            countDownView?.initTime(bean.phoneTimber, bean.inviteRemainingTime)
            countDownView?.setCallback(object : CountDownTimeView4.CountDownCallback {
                override fun countDownFinish() {
                    dismiss()
                }
            })
            countDownView?.start()
        }
        packageTagView?.text = bean.permanentTitle
        permanentPriceView?.text = bean.permanentPrice
        permanentSubtitleView?.text = bean.permanentSubTitle
        tonightTitleView?.setText(bean.tonightTitle)
        tonightPriceView?.text = bean.tonightPrice
        return this
    }

    fun setListener(listener: NightModeListener): NightModeMemberDialog {
        this.listener = listener
        return this
    }

    init {
        setContentView(R.layout.dialog_member_buy_night_mode)
        setAnimStyle(AnimStyle.DIALOG)
        setCancelable(false)
        setBackgroundDimAmount(0.8f)
        setOnClickListener(R.id.cl_first_package, R.id.ll_second_package, R.id.iv_cancel, R.id.tv_tip)
    }

    /**
     * Stops the timer first so it does not keep ticking after the dialog closes; this also runs
     * when the countdown's own callback triggers dismiss.
     */
    override fun dismiss() {
        countDownView?.stop()
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_first_package -> {
                listener?.also {
                    // Passes null when bind never stored a bean.
                    it.onPackageSelected(modeBean?.permanentId)
                    dismiss()
                }
            }

            R.id.ll_second_package -> {
                listener?.also {
                    it.onPackageSelected(modeBean?.tonightId)
                    dismiss()
                }
            }

            R.id.iv_cancel -> {
                listener?.also {
                    dismiss()
                    it.cancel()
                }
            }

            R.id.tv_tip -> {
                val tips = modeBean?.tips ?: ""
                ARouterUtils.jumpToTips(context, content = tips, fromDialog = true)
            }
        }
    }

    override fun show(): BaseDialog {
        if (expired) {
            return create()
        }
        return super.show()
    }

}

/*
 * Shows a membership card in one of five states by switching between a normal view group and a
 * forever view group, both inflated from one layout. Callers either map backend status codes to a
 * state through bind or reset the card with clearData. Both paths end in setState, which sets the
 * texts, colours, backgrounds and PAG animations for that state. setState also records whether the
 * forever layout is showing. The click handler from setOnButtonClick reads that flag at click time
 * and reports 1 or 0. When AppSettings.testEnabled is on, tapping a test label cycles through
 * every state.
 */
package com.melnobex.qifo.widget

import app.device.AppSettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.lanberia.resource.R as ResourceR
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.manager.playAsset

import org.libpag.PAGImageView

class MemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Each Group toggles the visibility of its referenced views together. showNormal and
     * showForever always set one group VISIBLE and the other INVISIBLE.
     */
    private val groupNormal: Group
    private val groupForever: Group
    private val ivNormalBg: ImageView
    private val shapeVipBg: ShapeView
    private val ivNormalIcon: PAGImageView
    private val tvTitle: TextView
    private val tvDesc: TextView
    private val btnNormal: TextView
    private val pagNormalButtonBg: PAGImageView

    private val shapeForeverBg: ShapeView
    private val ivForeverIcon: ImageView
    private val tvForeverTitle: TextView
    private val tvForeverDesc: TextView
    private val btnForever: ShapeTextView
    private val pagForeverButtonBg: PAGImageView

    private val tvTestState: TextView
    /**
     * Holds the position in MemberState.entries for the test cycle, and bind resets it to 0.
     */
    private var testStateIndex = 0

    companion object {
        /**
         * As hex literals these values exceed Int's signed range and are typed Long. toInt() wraps
         * them into the signed ARGB ints that setTextColor takes.
         */
        private const val COLOR_TEXT_DARK = 0xFF430C12.toInt()
        private const val COLOR_TEXT_WHITE = 0xFFFFFFFF.toInt()
        private const val COLOR_VIP_BTN_TEXT = 0xFF471111.toInt()
    }

    init {
        // With attachToRoot set to true, this ConstraintLayout becomes the parent of the inflated
        // views, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_member_card, this, true)

        groupNormal = findViewById(R.id.group_normal)
        groupForever = findViewById(R.id.group_forever)
        ivNormalBg = findViewById(R.id.iv_normal_bg)
        shapeVipBg = findViewById(R.id.shape_vip_bg)
        ivNormalIcon = findViewById(R.id.iv_normal_icon)
        tvTitle = findViewById(R.id.tv_member_tip_title)
        tvDesc = findViewById(R.id.tv_member_tip)
        btnNormal = findViewById(R.id.tv_normal_button)
        pagNormalButtonBg = findViewById(R.id.pag_normal_button_bg)

        shapeForeverBg = findViewById(R.id.shape_forever_bg)
        ivForeverIcon = findViewById(R.id.iv_forever_icon)
        tvForeverTitle = findViewById(R.id.tv_forever_title)
        tvForeverDesc = findViewById(R.id.tv_forever_desc)
        btnForever = findViewById(R.id.tv_forever_button)
        pagForeverButtonBg = findViewById(R.id.pag_forever_button_bg)

        tvTestState = findViewById(R.id.tv_test_state)

        // Starts the icon animation here. setState later pauses it for FOREVER and plays it for
        // every other state.
        ivNormalIcon.playAsset("mine_pic_vip.pag")
        // Posted so the initial state is applied after construction completes, once
        // currentIsForever, which is declared below this init block, has been initialized.
        post { setState(MemberState.NONE) }

        // ---- 测试：循环切换状态，仅在测试开关开启时显示 ----
        if (AppSettings.testEnabled) {
            val states = MemberState.entries
            tvTestState.setOnClickListener {
                // The index wraps around. With the five entries that stateLabel covers, index 4
                // goes back to 0.
                testStateIndex = (testStateIndex + 1) % states.size
                val state = states[testStateIndex]
                tvTestState.text = stateLabel(state)
                // Only VIP and TRIAL show an expiry text, so only they receive a sample value.
                val expire = when (state) {
                    MemberState.VIP, MemberState.TRIAL -> "2026-12-31"
                    else -> null
                }
                setState(state, expire)
            }
        } else {
            tvTestState.visibility = View.GONE
        }
    }

    /**
     * pause() stops playback as well as hiding the view, so the animation does not keep running
     * while gone.
     */
    private fun hideForeverButtonPag() {
        pagForeverButtonBg.pause()
        pagForeverButtonBg.visibility = View.GONE
    }

    private fun hideNormalButtonPag() {
        pagNormalButtonBg.pause()
        pagNormalButtonBg.visibility = View.GONE
    }

    private fun setNormalButtonStyle() {
        btnNormal.setTextColor(COLOR_TEXT_WHITE)
        btnNormal.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            context.resources.getDrawable(ResourceR.mipmap.mine_ico_next, null), null)
    }

    private fun setNormalTextStyle() {
        tvTitle.setTextColor(COLOR_TEXT_DARK)
        tvDesc.setTextColor(COLOR_TEXT_DARK)
    }

    /**
     * Each branch sets every text, colour, background and animation that its visible group shows.
     * This lets states switch in any order without leftovers from the previous state.
     */
    private fun setState(state: MemberState, expireTime: String? = null) {
        // Recorded before the branches run. The trigger in setOnButtonClick reads it to choose 1
        // or 0.
        currentIsForever = state == MemberState.FOREVER
        if (currentIsForever) ivNormalIcon.pause() else ivNormalIcon.play()
        when (state) {
            MemberState.TRIAL -> {
                showNormalBg(isVip = false)
                showNormal()
                ivNormalBg.setImageResource(ResourceR.mipmap.mine_pic_member_background)
                tvTitle.text = "体验升级，特权不设限"
                tvDesc.text = "体验会员到期：$expireTime"
                btnNormal.text = "立即续费"
                setNormalTextStyle()
                setNormalButtonStyle()
                showNormalButtonPag("tv_normal_button_bg_trial.pag")
                hideForeverButtonPag()
            }
            MemberState.VIP -> {
                // VIP hides ivNormalBg and shows the shape background instead, so this branch sets
                // no image resource.
                showNormalBg(isVip = true)
                showNormal()
                tvTitle.text = "专属会员，权益全开"
                tvDesc.text = "正式会员到期：$expireTime"
                setVipTextStyle()
                btnNormal.text = "立即续费"
                setVipButtonStyle()
                showNormalButtonPag("tv_normal_button_bg_vip.pag")
                hideForeverButtonPag()
            }
            MemberState.NONE -> {
                showNormalBg(isVip = false)
                showNormal()
                ivNormalBg.setImageResource(ResourceR.mipmap.mine_pic_member_background)
                tvTitle.text = "专属会员，权益全开"
                tvDesc.text = "您暂时还未开通会员～"
                btnNormal.text = "立即开通"
                setNormalTextStyle()
                setNormalButtonStyle()
                showNormalButtonPag("tv_normal_button_bg_trial.pag")
                hideForeverButtonPag()
            }
            MemberState.EXPIRED -> {
                showNormalBg(isVip = false)
                showNormal()
                ivNormalBg.setImageResource(ResourceR.mipmap.mine_pic_member_background)
                tvTitle.text = "专属会员，权益全开"
                tvDesc.text = "您的会员已过期～"
                btnNormal.text = "重新开通"
                setNormalTextStyle()
                setNormalButtonStyle()
                showNormalButtonPag("tv_normal_button_bg_trial.pag")
                hideForeverButtonPag()
            }
            MemberState.FOREVER -> {
                // The last call wins, so this order leaves the normal group INVISIBLE and the
                // forever group VISIBLE.
                showNormal(); showForever()
                tvForeverTitle.text = "永久会员，钻石畅充"
                tvForeverDesc.text = "100年会员，尽享全部特权～"
                btnForever.text = "钻石充值"
                // Clears the button's own background drawable.
                btnForever.background = null
                showForeverButtonPag("tv_normal_button_bg_forver.pag")
                // The normal button animation is paused and hidden while the forever layout shows.
                // The other states do the reverse through hideForeverButtonPag.
                hideNormalButtonPag()
            }
        }
    }

    private fun setVipButtonStyle() {
        btnNormal.setTextColor(COLOR_VIP_BTN_TEXT)
        btnNormal.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            context.resources.getDrawable(ResourceR.mipmap.mine_ico_next02, null), null)
    }

    private fun setVipTextStyle() {
        tvTitle.setTextColor(COLOR_TEXT_WHITE)
        tvDesc.setTextColor(COLOR_TEXT_WHITE)
    }

    private fun showForever() {
        // INVISIBLE, unlike GONE, keeps the hidden group's views taking space in the layout.
        groupNormal.visibility = View.INVISIBLE
        groupForever.visibility = View.VISIBLE
    }

    private fun showForeverButtonPag(asset: String) {
        pagForeverButtonBg.visibility = View.VISIBLE
        pagForeverButtonBg.playAsset(asset)
    }

    private fun showNormal() {
        groupNormal.visibility = View.VISIBLE
        groupForever.visibility = View.INVISIBLE
    }

    private fun showNormalBg(isVip: Boolean) {
        if (isVip) {
            ivNormalBg.visibility = View.GONE
            shapeVipBg.visibility = View.VISIBLE
        } else {
            ivNormalBg.visibility = View.VISIBLE
            shapeVipBg.visibility = View.GONE
        }
    }

    private fun showNormalButtonPag(asset: String) {
        pagNormalButtonBg.visibility = View.VISIBLE
        pagNormalButtonBg.playAsset(asset)
    }

    /**
     * Declared after init, so its initializer runs after the init block. The posted setState call
     * happens later and is not overwritten.
     */
    private var currentIsForever = false

    private fun stateLabel(state: MemberState): String = when (state) {
        MemberState.TRIAL -> "体验"
        MemberState.VIP -> "正式"
        MemberState.NONE -> "未开通"
        MemberState.EXPIRED -> "已过期"
        MemberState.FOREVER -> "永久"
    }

    /**
     * Mapping: a null status clears the card to NONE. Code 0 is NONE, 1 is EXPIRED, and 2 is TRIAL
     * when vipType is 1 and VIP otherwise, including a null vipType. Code 3 is FOREVER, and any
     * other code falls back to NONE. Example: bind(2, 2, t) shows VIP with t in the expiry text.
     */
    fun bind(memberShowStatus: Int?, vipType: Int?, expireTime: String? = null) {
        if (memberShowStatus == null) {
            clearData()
            return
        }
        val state = when (memberShowStatus) {
            0 -> MemberState.NONE
            1 -> MemberState.EXPIRED
            2 -> if (vipType == 1) MemberState.TRIAL else MemberState.VIP
            3 -> MemberState.FOREVER
            else -> MemberState.NONE
        }
        setState(state, expireTime)
        // Resets the test cycle so the label reflects a real binding, and the next test tap moves
        // to entries[1].
        if (AppSettings.testEnabled) {
            testStateIndex = 0
            tvTestState.text = "测试"
        }
    }

    /**
     * Unlike bind, this leaves the test label and index untouched.
     */
    fun clearData() {
        setState(MemberState.NONE)
    }

    /**
     * The flag is read when a click happens, so the reported value follows the latest state. Each
     * call replaces earlier listeners on the card and both buttons, because a view keeps only one
     * click listener.
     */
    fun setOnButtonClick(listener: (Int) -> Unit) {
        val trigger: () -> Unit = {
            listener.invoke(if (currentIsForever) 1 else 0)
        }
        // Clicking anywhere on the card fires the listener, not only the two buttons.
        setOnClickListener { trigger() }
        btnNormal.setOnClickListener { trigger() }
        btnForever.setOnClickListener { trigger() }
    }
}

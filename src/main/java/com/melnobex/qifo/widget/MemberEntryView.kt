/*
 * Shows a member-center entry made of two PAG animations, a countdown and a close button.
 * startCountDown, or switchTestEntry in debug builds, goes through applyEntry, which picks the
 * coin or member animation from the index, passes the times to the countdown and then either
 * starts it or hides the view. When the countdown ends or the close button is tapped, close hides
 * the view first and then finishCallback is told which one happened. jumpIndex is state shared by
 * both click handlers.
 */
package com.melnobex.qifo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.device.AppSettings
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.utils.manager.playAsset
import ext.clickDebounce as clickWithDebounce
import org.libpag.PAGImageView

/**
 * 会员中心入口视图。
 * - 显示 PAG 动效 + 倒计时 + 可关闭按钮
 * - 对外提供 [setOnCountDownFinishListener] 回调，倒计时结束或关闭时通知上层
 */
class MemberEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val pagView: PAGImageView
    private val pagCoinView: PAGImageView
    private val closeView: ImageView
    private val countDownView: CountDownTimeView3

    /**
     * Receives true when the countdown ran out and false when the close button was tapped; it is
     * invoked after close has already hidden the view.
     */
    var finishCallback: ((Boolean) -> Unit)? = null
    /**
     * Passed to the member-center jump on every click; each applyEntry overwrites it, so clicks
     * use the index of the entry shown last.
     */
    private var jumpIndex: Int = 1
    private var testShowCoin: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_member_entry, this, true)

        // 绑定子视图
        pagView = findViewById(R.id.pag_member_center)
        pagCoinView = findViewById(R.id.pag_coin_center)
        closeView = findViewById(R.id.iv_entry_close)
        countDownView = findViewById(R.id.count_down_time_view)

        // 点击事件：跳转会员中心
        pagView.clickWithDebounce {
            ARouterUtils.jumpToMemberCenter(jumpIndex)
        }
        pagCoinView.clickWithDebounce {
            ARouterUtils.jumpToMemberCenter(jumpIndex)
        }

        // 初始化回调
        initListener()
        // Set last so that the first switchTestEntry flips it to false and shows the member entry,
        // index 0.
        testShowCoin = true
    }

    private fun initListener() {
        countDownView.setCallback(object : CountDownTimeView3.CountDownCallback {
            override fun countDownFinish() {
                // close runs before the callback, so the listener sees the countdown stopped and
                // the view already GONE.
                close()
                finishCallback?.invoke(true)
            }
        })

        closeView.setOnClickListener {
            close()
            finishCallback?.invoke(false)
        }
    }

    /**
     * 关闭入口，停止倒计时并隐藏视图。
     */
    fun close() {
        countDownView.stop()
        visibility = GONE
    }

    /**
     * 判断当前是否存在有效倒计时。
     */
    fun hasCountDown(): Boolean {
        return countDownView.hasCountDown()
    }

    /**
     * 注册倒计时完成回调。
     */
    fun setOnCountDownFinishListener(block: (Boolean) -> Unit) {
        finishCallback = block
    }

    /**
     * 启动入口动效与倒计时。
     * @param jumpIndex 跳转会员中心时使用的下标，为 1 时展示金币入口。
     * @param phoneTime 当前手机时间戳（毫秒）。
     * @param serverSecond 服务端返回的剩余秒数。
     */
    fun startCountDown(
        jumpIndex: Int,
        phoneTime: Long,
        serverSecond: Int
    ) {
        applyEntry(jumpIndex, phoneTime, serverSecond, autoCloseIfNoCountDown = true)
    }

    /**
     * 测试模式：切换当前展示的入口类型。
     */
    fun switchTestEntry() {
        // In non-debug builds this does nothing.
        if (!AppSettings.isDebug) {
            return
        }
        testShowCoin = !testShowCoin
        // Each toggle restarts from the current time with a fixed 10 second countdown.
        applyEntry(
            index = if (testShowCoin) 1 else 0,
            phoneTime = System.currentTimeMillis(),
            serverSecond = TEST_COUNT_DOWN_SECONDS,
            autoCloseIfNoCountDown = true
        )
    }

    /**
     * 应用入口显示与动画，并按需启动倒计时。
     */
    private fun applyEntry(
        index: Int,
        phoneTime: Long,
        serverSecond: Int,
        autoCloseIfNoCountDown: Boolean = true
    ) {
        jumpIndex = index
        // Only index 1 selects the coin entry; any other value, such as 0 or 2, shows the member
        // entry.
        val showCoin = index == 1
        visibility = VISIBLE

        // 切换显示状态
        pagView.visibility = if (showCoin) GONE else VISIBLE
        pagCoinView.visibility = if (showCoin) VISIBLE else GONE

        // 暂停被隐藏的动画并播放当前动画
        (if (showCoin) pagView else pagCoinView).pause()
        val filePath = if (showCoin) {
            "member_center_coin_entry.pag"
        } else {
            "member_center_member_entry.pag"
        }
        val targetView = if (showCoin) pagCoinView else pagView
        targetView.playAsset(filePath)

        // 刷新倒计时内容
        countDownView.setTimeBackgroundType(if (showCoin) 1 else 0)
        countDownView.initTime(phoneTime, serverSecond)
        // When hasCountDown reports false after initTime, the entry is hidden at once instead of
        // starting the timer; every caller passes true.
        if (autoCloseIfNoCountDown && !hasCountDown()) {
            close()
        } else {
            countDownView.start()
        }
    }

    companion object {
        private const val TEST_COUNT_DOWN_SECONDS = 10
    }
}

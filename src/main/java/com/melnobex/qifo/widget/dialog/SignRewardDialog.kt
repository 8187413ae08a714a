/*
 * Shows a non-cancelable sign-in reward popup that scales and fades itself in, keeps a light image
 * spinning, then animates out and closes on its own. The show listener starts the entrance and the
 * spin once the window is up. show() schedules the exit 1200 ms after it is called, and the exit's
 * end callback calls dismiss(). The running animators are kept in fields so dismiss() can cancel
 * them, and currentAnimator holds whichever of the enter or exit sets started last.
 */
package com.melnobex.qifo.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.device.UiHelper
import com.lanberia.base.BaseDialog
import com.melnobex.qifo.R

/**
 * 签到成功弹框：
 * - 入场 800ms：整体由 0 弹到 1.1，再回到 1，同时淡入
 * - 出场 500ms：整体先放大到 1.1 再缩小到 0，同时淡出
 * - 点亮光动画永久运行
 * - 1200ms 后自动触发退场动画，动画结束后 dismiss
 */
class SignRewardDialog {
    class Builder(context: Context) : BaseDialog.Builder(context) {

        companion object {
            /**
             * Counted from the show() call, so after the 800 ms entrance the content rests at full
             * size for about 400 ms before the exit starts.
             */
            private const val AUTO_DISMISS_DELAY = 1200L
            private const val ENTER_TOTAL = 800L
            private const val EXIT_TOTAL = 500L
        }

        private var currentAnimator: AnimatorSet? = null
        private var lightRotation: ObjectAnimator? = null

        init {
            setContentView(R.layout.dialog_sign_reward)
            setAnimStyle(0)
            // Back presses and outside taps cannot close it, so unless dismiss() is called
            // directly, only the timed exit in show() closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // 设置全局暗色背景
            setBackgroundDimEnabled(true)
            setBackgroundDimAmount(0.6f)


            addOnShowListener(object : BaseDialog.OnShowListener {
                override fun onShow(dialog: BaseDialog?) {
                    // 让光效可以超出窗口边界显示
                    dialog?.window?.decorView?.let { decorView ->
                        (decorView as? ViewGroup)?.clipChildren = false
                    }
                    val content = findViewById<View>(R.id.content)

                    // 启动进场 + 光效
                    startEnterAnim(content)
                    startLightRotation()
                }
            })
        }

        /**
         * Starting from scale 0 and alpha 0 makes the first frame invisible. The scale is chained
         * 0→1.1 for 733 ms, then 1.1→1 for 67 ms, while alpha rises over the full 800 ms in
         * parallel. A null target skips the entrance and leaves currentAnimator unchanged.
         */
        private fun startEnterAnim(target: View?) {
            if (target == null) return

            // 初始化为缩放 0 + 透明
            target.scaleX = 0f
            target.scaleY = 0f
            target.alpha = 0f
            target.visibility = View.VISIBLE

            // 0 → 1.1
            val bounceUp = ObjectAnimator.ofFloat(target, View.SCALE_X, 0f, 1.1f).setDuration(733)
            val bounceUpY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0f, 1.1f).setDuration(733)

            // 1.1 → 1
            val bounceDown = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.1f, 1f).setDuration(67)
            val bounceDownY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.1f, 1f).setDuration(67)

            // 透明度
            val alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).setDuration(ENTER_TOTAL)

            val bounceTogether = AnimatorSet().apply {
                play(bounceUp).with(bounceUpY)
                play(bounceDown).with(bounceDownY).after(bounceUp)
            }

            val anim = AnimatorSet().apply {
                playTogether(bounceTogether, alpha)
            }
            anim.start()
            currentAnimator = anim
        }

        /**
         * Runs the outro and calls onEnd when it finishes. With a null target onEnd runs at once,
         * so the dialog still closes. Scale goes 1→1.1 in 41 ms, then 1.1→0 in 459 ms, while alpha
         * falls over the full 500 ms.
         */
        private fun startExitAnim(target: View?, onEnd: () -> Unit) {
            if (target == null) {
                onEnd()
                return
            }
            // 先放大到 1.1，再缩放到 0 + 透明
            val shrinkX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f)
                .setDuration(41)
            val shrinkY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f)
                .setDuration(41)
            val shrinkX2 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.1f, 0f)
                .setDuration(459)
            val shrinkY2 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.1f, 0f)
                .setDuration(459)
            val fadeOut = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f)
                .setDuration(EXIT_TOTAL)
            val together = AnimatorSet().apply {
                play(shrinkX).with(shrinkY)
                play(shrinkX2).with(shrinkY2).after(shrinkX)
            }
            val combinedExit = AnimatorSet().apply {
                playTogether(together, fadeOut)
                // onAnimationEnd also fires after cancel(), so onEnd runs even if the set is
                // cancelled midway.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }
                })
            }
            combinedExit.start()
            currentAnimator = combinedExit
        }

        /**
         * Makes one turn every 3000 ms and repeats forever. If the layout has no light view,
         * nothing spins and lightRotation stays null.
         */
        private fun startLightRotation() {
            val light = findViewById<View>(R.id.iv_light) ?: return

            lightRotation = ObjectAnimator.ofFloat(light, View.ROTATION, 0f, 360f).apply {
                duration = 3000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = null   // 无渐变，保持匀速
                start()
            }
        }

        /**
         * Cancels both animators before closing so neither keeps driving views after the window
         * goes. This also runs from the exit animation's end callback.
         */
        override fun dismiss() {
            UiHelper.logMessage("已签到成功")
            currentAnimator?.cancel()
            lightRotation?.cancel()
            super.dismiss()
        }

        /**
         * For example, count 3 sets the reward text to "+钻石3个".
         */
        fun setDiamondCount(count: Int): Builder {
            setText(R.id.tv_reward, "+钻石$count" + "个")
            return this
        }

        override fun show(): BaseDialog {
            val dialog = super.show()
            // The delay runs from this call, not from the end of the entrance, and the exit target
            // is looked up only when the timer fires.
            postDelayed({
                startExitAnim(findViewById(R.id.content)) {
                    dismiss()
                }
            }, AUTO_DISMISS_DELAY)
            return dialog
        }
    }
}

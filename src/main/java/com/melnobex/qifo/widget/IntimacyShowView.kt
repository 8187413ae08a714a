/*
 * Shows an intimacy value as a level, a circular bar and a gradient bar, an endpoint icon group,
 * and a bold "value/target" text, and animates rises between values. setIntimacy cancels the
 * previous play, bumps playToken and fades the progress group in. It then builds one ValueAnimator
 * per level crossed and starts them all at once with staggered delays. When the last one ends, it
 * commits currentIntimacy, waits PROGRESS_HOLD_MS, then fades out. Every deferred callback
 * compares its captured token with playToken, so a newer call silences older ones. LevelManager
 * supplies level lookup, thresholds and per-level targets.
 */
package com.melnobex.qifo.widget

import ext.clickDebounce as clickWithTrigger
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanberia.resource.R.mipmap
import com.melnobex.qifo.R
import com.melnobex.qifo.utils.manager.LevelManager
import com.melnobex.qifo.utils.manager.playAsset
import org.libpag.PAGImageView
import kotlin.math.roundToInt

class IntimacyShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The setter repositions the endpoint at the current fraction because positionEndpoint moves
     * ivX2 only while it is visible, so a newly shown badge would otherwise keep a stale offset.
     */
    var isDoubleSpeed: Boolean = false
        set(value) {
            field = value
            ivX2.isVisible = value
            updateEndpointPosition(currentProgressFraction)
        }

    internal val intimacyProgress: IntimacyCircularProgressView
    private val progressLeft: VerticalGradientProgressView
    private val tvLevelValue: TextView
    private val ivLevelIcon: ImageView

    // 双倍标识，isDoubleSpeed 为 true 时显示
    private val ivX2: ImageView
    private val ivChatIco: ImageView

    // 进度端点处的 PAG 特效
    private val piv1: PAGImageView

    private val clProgress: View

    // 播放完成后多久开始隐藏进度 UI
    private val PROGRESS_HOLD_MS = 200L

    /**
     * This is the value the single-argument setIntimacy animates from. It changes only when a
     * play's last segment ends, in initIntimacy, or through a revert, so a play that is cancelled
     * midway leaves it at the older committed value.
     */
    internal var currentIntimacy = 0

    // 当前进度百分比（0~1）
    private var currentProgressFraction = 0f

    // playToken：用于取消过期的异步回调，进入新的 initIntimacy 后失效所有旧回调
    internal var playToken = 0

    // 可见性控制，默认 false
    // true 时跳过自动 fadeIn/fadeOut，进度 UI 保持可见
    var progressAlwaysVisible: Boolean = false
        set(value) {
            field = value
            // Any running fade is dropped and isAnimating is cleared, so after toggling,
            // initIntimacy is no longer blocked even if a play was in progress.
            clProgress.animate().cancel()
            isAnimating = false
            if (value) {
                // The fade callbacks receive the same 300 ms the local fades use, so listeners can
                // stay in step.
                onProgressFadeIn?.invoke(300L)
                clProgress.isVisible = true
                clProgress.alpha = 0f
                clProgress.animate().alpha(1f).setDuration(300L).start()
            } else {
                onProgressFadeOut?.invoke(300L)
                // Fading out ends with INVISIBLE rather than GONE, so the group keeps its layout
                // space.
                clProgress.animate().alpha(0f).setDuration(300L)
                    .withEndAction { clProgress.isInvisible = true }.start()
            }
            onProgressAlwaysVisibleChange?.invoke(value)
        }

    /** progressAlwaysVisible 变化时的回调，传入新的可见性状态 */
    var onProgressAlwaysVisibleChange: ((Boolean) -> Unit)? = null

    /** 进度 UI 淡入时的回调，传入淡入时长（ms） */
    var onProgressFadeIn: ((Long) -> Unit)? = null

    /** 进度 UI 淡出时的回调，传入淡出时长（ms） */
    var onProgressFadeOut: ((Long) -> Unit)? = null

    // 追踪运行中的 Animator，便于中断时统一取消
    private val runningAnimators = mutableListOf<Animator>()
    /**
     * This is kept apart from runningAnimators. It is created only by moveIndicatorToFraction and
     * is cancelled before each new move and in cancelAllAnimations.
     */
    private var indicatorAnimator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_intimacy_show, this, true)
        intimacyProgress = findViewById(R.id.intimacy_progress)
        progressLeft = findViewById(R.id.progress_left)
        tvLevelValue = findViewById(R.id.tv_level_value)
        ivLevelIcon = findViewById(R.id.iv_level_icon)
        ivX2 = findViewById(R.id.iv_x2)
        ivChatIco = findViewById(R.id.iv_chat_ico)
        piv1 = findViewById(R.id.piv_1)
        clProgress = findViewById(R.id.cl_progress)
        // In the constructor the flag still holds its default false, so this branch always runs
        // and the group starts transparent and invisible.
        if (!progressAlwaysVisible) {
            clProgress.alpha = 0f
            clProgress.isInvisible = true
        }
        // The lambda reads onItemClick at tap time, so it works even though that property is
        // declared after this init block.
        intimacyProgress.clickWithTrigger { onItemClick(0) }
        progressLeft.clickWithTrigger { onItemClick(1) }
    }

    /** 进度UI点击：index=0 → intimacy_progress 区域点击, index=1 → progress_left 区域点击 */
    var onItemClick: (index: Int) -> Unit = {}

    /**
     * Invoked only when the last segment of a play that crossed at least one level ends with its
     * token current.
     */
    var onPagSkipListener: () -> Unit = {}

    // ================== 对外接口 ==================

    /**
     * 初始化密度值（同步，直接更新布局，不播放动画）
     */
    fun initIntimacy(value: Int) {
        // While a play is running, including its 2 s fade-out, values passed here are dropped, not
        // queued.
        if (isAnimating) return
        cancelAllAnimations()
        // Bumping the token makes any pending fade, hide or end callback from earlier plays return
        // early.
        playToken++
        currentIntimacy = value
        updateImmediately(value)
        if (!progressAlwaysVisible) {
            // This hides the group instantly, without a fade, unless the caller pinned it visible.
            clProgress.animate().cancel()
            clProgress.alpha = 0f
            clProgress.isInvisible = true
        }
    }

    /**
     * 设置密度（带进度动画）
     * @param toValue  要设置的新值
     * @param shortDuration 普通升级每段时长（默认 350ms）
     * @param longDuration  最终落点时长（默认 700ms）
     */
    fun setIntimacy(
        toValue: Int,
        shortDuration: Long = 350,
        longDuration: Long = 700
    ) {
        // Because currentIntimacy is committed only at the end, calling this again mid-play
        // restarts from the last committed value, not from what is on screen.
        setIntimacy(currentIntimacy, toValue, shortDuration, longDuration, null)
    }

    /**
     * 指定起始值设置密度（带进度动画）
     * @param fromValue 动画起始值
     * @param toValue   动画目标值（必须大于 fromValue）
     * @param shortDuration 普通升级每段时长（默认 350ms）
     * @param longDuration  最终落点时长（默认 700ms）
     * @param revertAfterPlay 播放完成后还原到的值，null 表示不还原
     */
    fun setIntimacy(
        fromValue: Int,
        toValue: Int,
        shortDuration: Long = 350,
        longDuration: Long = 700,
        revertAfterPlay: Int? = null
    ) {
        // Equal or lower targets return before anything is cancelled. For example, setIntimacy(50,
        // 50) leaves a running play untouched.
        if (toValue <= fromValue) return
        cancelAllAnimations()
        // The token is captured here and threaded into every callback of this play.
        val token = ++playToken
        setIntimacyInternal(fromValue, toValue, shortDuration, longDuration, revertAfterPlay, token)
    }

    /**
     * 测试入口：从 9 播放到 10
     */
    fun testIntimacy(
        shortDuration: Long = 350,
        longDuration: Long = 700
    ) {
        val from: Int
        val to: Int
        // Fixed endpoints: this always plays 9 to 10 with no revert.
        from = 9
        to = 10
        setIntimacy(from, to, shortDuration, longDuration, null)
    }

    // ================== 主流程 ==================

    private var pendingRevert: Int? = null
    /**
     * This is true from setIntimacyInternal until the fade-out finishes. In always-visible mode it
     * is true until the hide runnable fires. A cancel or a progressAlwaysVisible toggle also ends
     * it.
     */
    private var isAnimating = false

    @SuppressLint("SetTextI18n")
    private fun setIntimacyInternal(
        fromValue: Int,
        toValue: Int,
        shortDuration: Long,
        longDuration: Long,
        revertAfterPlay: Int? = null,
        token: Int = playToken
    ) {
        isAnimating = true
        // The hide runnable reads this after the play ends. cancelAllAnimations clears it, so an
        // interrupted play never reverts.
        pendingRevert = revertAfterPlay
        val toLevel = calculateLevel(toValue)

        // 0. 渐显进度UI（progressAlwaysVisible 时跳过）
        fadeInProgress(token) {
            // fadeInProgress already checks the token before calling; this repeats the check
            // inside the lambda.
            if (token != playToken) return@fadeInProgress
            val fromLevel = calculateLevel(fromValue)
            // Example: fromLevel 3 and toLevel 5 give crossCount 2, which yields three segments:
            // fill level 3, run level 4 whole, then rise within level 5.
            val crossCount = toLevel - fromLevel

            // 同级且达到最大等级时的特殊处理
            if (crossCount == 0 && toLevel == maxLevel) {
                handleMaxLevelAnimation(fromValue, toValue, longDuration, token)
                return@fadeInProgress
            }

            // 设置初始等级名称
            intimacyProgress.setStageName("Lv.$fromLevel")

            val animators = buildAnimators(
                fromValue, toValue, fromLevel,
                toLevel, crossCount,
                shortDuration, longDuration
            )

            // All segments start now with cumulative startDelay, so they run back to back without
            // chaining listeners.
            playSequentially(animators, crossCount, fromValue, toValue, token)

            val restoreLevel = calculateLevel(fromValue)
            // The breath starts together with the first segment and lasts 30% of shortDuration.
            // For example, 350 × 0.3 = 105 ms, with restoreLevel equal to fromLevel.
            intimacyProgress.playBreathAnimation((shortDuration * 0.3).toLong(), restoreLevel)
        }
    }

    /**
     * 按 crossCount 构建各动画片段
     *
     * @param crossCount 跨越的等级数。0 = 同级
     */
    internal fun buildAnimators(
        fromValue: Int, toValue: Int,
        fromLevel: Int, toLevel: Int, crossCount: Int,
        shortDuration: Long, longDuration: Long
    ): List<ValueAnimator> {
        val list = mutableListOf<ValueAnimator>()

        // A same-level rise gets one segment with the long duration. For example, 40 to 70 inside
        // one level is a single 700 ms segment.
        if (crossCount == 0) {
            // 同级升级
            list.add(buildSameLevelAnimator(fromLevel, fromValue, toValue, longDuration))
        } else {
            // 跨级：起始阶段填满 → 中间整阶段 → 目标阶段当前值
            for (level in fromLevel until toLevel) {
                val start =
                    if (level == fromLevel) fromValue else LevelManager.getLevelThreshold(level)
                val target = LevelManager.getPointsAt(level)
                list.add(buildStageAnimator(level, start, target, shortDuration))
            }
            // 最后一段：从目标等级起点到目标值，用 longDuration
            list.add(
                buildStageAnimator(
                    toLevel,
                    LevelManager.getLevelThreshold(toLevel),
                    toValue,
                    longDuration
                )
            )
        }

        return list
    }

    /**
     * 依次播放各动画片段，最后一段结束后记录最终值并安排隐藏进度 UI
     */
    internal fun playSequentially(
        animators: List<ValueAnimator>,
        crossCount: Int,
        fromValue: Int,
        finalTarget: Int,
        token: Int = playToken
    ) {
        // buildAnimators always returns at least one segment, so this guard matters only for other
        // callers.
        if (animators.isEmpty()) return
        val lastIndex = animators.lastIndex
        var delay = 0L
        animators.forEachIndexed { index, animator ->
            animator.startDelay = delay
            animator.doOnEnd {
                // Only the last segment commits, and only for the current play. Animator.cancel
                // also fires end listeners, so a cancel that runs before the token is bumped
                // reaches the lines below too.
                if (index != lastIndex || token != playToken) return@doOnEnd
                currentIntimacy = finalTarget
                if (crossCount > 0) onPagSkipListener()
                scheduleHideProgress(token)
            }
            // Segments are tracked so cancelAllAnimations can stop the delayed ones that have not
            // begun yet.
            runningAnimators.add(animator)
            animator.start()
            delay += animator.duration
        }
    }

    // ================== 动画构建 ==================

    /**
     * 同级内从 fromValue 渐变到 toValue
     */
    private fun buildSameLevelAnimator(
        level: Int,
        fromValue: Int,
        toValue: Int,
        duration: Long
    ): ValueAnimator {
        val target = LevelManager.getPointsAt(level)
        // Both ends are ratios of the level target, clamped to 0..1. With a target of 100, going
        // from 40 to 70 draws 0.4 to 0.7.
        val fromRatio = (fromValue.toFloat() / target).coerceIn(0f, 1f)
        val toRatio = (toValue.toFloat() / target).coerceIn(0f, 1f)

        return ValueAnimator.ofFloat(fromRatio, toRatio).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                intimacyProgress.setStageName("Lv.$level")
                applyLevelAppearance(level)
                val v = anim.animatedValue as Float
                currentProgressFraction = v
                intimacyProgress.setProgressImmediate(v)
                progressLeft.setProgressInstant(v, 1f)
                updateEndpointPosition(v)
                // The number follows the same eased fraction as the bar and is truncated. For 40
                // to 70 at fraction 0.5, it reads 40 + 15 = 55.
                val displayNum = fromValue + ((toValue - fromValue) * anim.animatedFraction).toInt()
                if (target == Int.MAX_VALUE) {
                    setLevelValueText("$displayNum", "MAX")
                } else {
                    setLevelValueText("$displayNum", "$target")
                }
            }
        }
    }

    /**
     * 整阶段填满动画（用于跨级时的中间级和起始填满）
     * 从 startValue 平滑到 endValue，进度按数值占升级目标值的比例计算
     */
    private fun buildStageAnimator(
        level: Int,
        startValue: Int,
        endValue: Int,
        duration: Long
    ): ValueAnimator {
        val target = LevelManager.getPointsAt(level)
        val fromRatio = (startValue.toFloat() / target).coerceIn(0f, 1f)
        // At an uncapped level the segment runs to a full bar, whatever endValue is.
        val toRatio = if (target == Int.MAX_VALUE) 1f else (endValue.toFloat() / target).coerceIn(0f, 1f)
        return ValueAnimator.ofFloat(fromRatio, toRatio).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                intimacyProgress.setStageName("Lv.$level")
                applyLevelAppearance(level)
                val v = anim.animatedValue as Float
                currentProgressFraction = v
                intimacyProgress.setProgressImmediate(v)
                progressLeft.setProgressInstant(v, 1f)
                updateEndpointPosition(v)
                // Example: startValue 200 and endValue 300 at fraction 0.25 display 225 over the
                // level's target.
                val displayNum = startValue + ((endValue - startValue) * anim.animatedFraction).toInt()
                if (target == Int.MAX_VALUE) {
                    setLevelValueText("$displayNum", "MAX")
                } else {
                    setLevelValueText("$displayNum", "$target")
                }
            }
        }
    }

    internal fun calculateLevel(value: Int): Int = LevelManager.findLevel(value)
    
    internal val maxLevel: Int
        get() = LevelManager.maxLevel

    // ================== 辅助方法 ==================

    private fun cancelAllAnimations() {
        // Animators are cancelled before the pending hide is removed. Any hide that their end
        // callbacks post during the cancel is therefore removed as well.
        runningAnimators.forEach { it.cancel() }
        runningAnimators.clear()
        indicatorAnimator?.cancel()
        pendingHideRunnable?.let { clProgress.removeCallbacks(it) }
        pendingHideRunnable = null
        pendingRevert = null
        isAnimating = false
        clProgress.animate().cancel()
        intimacyProgress.cancelAllAnimations()
        // The PAG effect is hidden outright; its end listener would otherwise be the only thing
        // hiding it.
        piv1.clearAnimation()
        piv1.isVisible = false

    }

    /** 延迟隐藏进度 UI 的任务 */
    private var pendingHideRunnable: Runnable? = null

    /**
     * 渐显进度相关UI（1s），之后执行 onEnd 回调。
     * 如果 progressAlwaysVisible=true 则直接执行回调，不做 UI 动画。
     */
    private fun fadeInProgress(token: Int, onEnd: () -> Unit) {
        // In always-visible mode onEnd runs synchronously, so segments start without the
        // one-second fade.
        if (progressAlwaysVisible) {
            if (token == playToken) onEnd()
            return
        }
        onProgressFadeIn?.invoke(1000L)
        clProgress.animate().cancel()
        clProgress.isVisible = true
        // Alpha is reset to 0 even if the group is partly visible, so each play fades in from
        // fully transparent.
        clProgress.alpha = 0f
        // withEndAction does not run when the fade is cancelled, so cancelAllAnimations also stops
        // a pending segment start.
        clProgress.animate().alpha(1f).setDuration(1000L).withEndAction {
            if (token == playToken) onEnd()
        }.start()
    }

    /**
     * 渐隐进度相关UI（播放完成后延迟 200ms 调用）
     */
    private fun fadeOutProgress(token: Int = playToken) {
        if (progressAlwaysVisible) {
            // In always-visible mode the play ends here, with no fade.
            if (token == playToken) isAnimating = false
            return
        }
        // The 2000 ms fade-out keeps isAnimating true. A full play from level 3 to 5 therefore
        // blocks initIntimacy for about 1000 + 1400 + 200 + 2000 = 4600 ms.
        onProgressFadeOut?.invoke(2000L)
        clProgress.animate().cancel()
        clProgress.animate().alpha(0f)
            .setDuration(2000L)
            .withEndAction {
                if (token != playToken) return@withEndAction
                clProgress.isInvisible = true
                isAnimating = false
            }.start()
    }

    /**
     * 延迟 [PROGRESS_HOLD_MS] 后淡出进度 UI，若期间有新的 [setIntimacy] 调用则取消隐藏
     */
    internal fun scheduleHideProgress(token: Int = playToken) {
        // A newer hide replaces an older one, so only one is ever pending.
        pendingHideRunnable?.let { clProgress.removeCallbacks(it) }
        val runnable = Runnable {
            if (token != playToken) return@Runnable
            // 播放完成后还原
            pendingRevert?.let {
                currentIntimacy = it
                pendingRevert = null
            }
            fadeOutProgress(token)
        }
        pendingHideRunnable = runnable
        // The runnable is posted on clProgress, the same view that removeCallbacks targets
        // elsewhere.
        clProgress.postDelayed(runnable, PROGRESS_HOLD_MS)
    }

    /**
     * Jumps the icons to the target, plays the PAG effect there, and sweeps the bars from
     * currentProgressFraction to the clamped target with a mild overshoot.
     */
    internal fun moveIndicatorToFraction(
        targetFraction: Float,
        duration: Long = 400L,
        token: Int = playToken,
        onPagComplete: (() -> Unit)? = null
    ) {
        val clamped = targetFraction.coerceIn(0f, 1f)

        indicatorAnimator?.cancel()
        // piv1 stays hidden until the PAG listener's start callback shows it.
        piv1.isInvisible = true

        // 立即根据目标位置偏移图标
        positionEndpoint(clamped)

        // 立即在目标点播放 PAG 特效
        playPagSequence(onComplete = onPagComplete, token = token)

        // The overshoot can carry v slightly past the clamped target. positionEndpoint clamps the
        // icons, but the raw v reaches both bars.
        indicatorAnimator = ValueAnimator.ofFloat(currentProgressFraction, clamped).apply {
            this.duration = duration
            interpolator = OvershootInterpolator(0.6f)
            addUpdateListener { anim ->
                val v = anim.animatedValue as Float
                currentProgressFraction = v
                // 同步驱动进度条
                intimacyProgress.setProgressImmediate(v)
                progressLeft.setProgressInstant(v, 1f)
                positionEndpoint(v)
            }
            start()
        }
    }

    /**
     * 播放 PAG 特效，播放完成后回调 [onComplete]。
     */
    private fun playPagSequence(
        onComplete: (() -> Unit)? = null,
        token: Int = playToken,
    ) {
        piv1.clearAnimation()
        val internalListener = object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(pagImageView: PAGImageView?) {
                piv1.isVisible = true
            }

            override fun onAnimationEnd(pagImageView: PAGImageView?) {
                // The view is hidden whatever the token is, but onComplete runs only for the
                // current play.
                piv1.isVisible = false
                if (token != playToken) return
                onComplete?.invoke()
            }

            override fun onAnimationCancel(pagImageView: PAGImageView?) {}
            override fun onAnimationRepeat(pagImageView: PAGImageView?) {}
            override fun onAnimationUpdate(pagImageView: PAGImageView?) {}
        }
        // Each call replaces the listener context through a fresh object capturing this call's
        // token.
        piv1.playAsset("gift_progress_1.pag", 1, internalListener)
    }

    /**
     * 处理满级时的动画：进度条占满，数字滚动到目标值
     */
    internal fun handleMaxLevelAnimation(
        fromValue: Int,
        toValue: Int,
        duration: Long,
        token: Int = playToken
    ) {
        isAnimating = true
        val maxLevel = maxLevel
        // Numbers are rolled relative to the max level's threshold. prevNum and targetNum are
        // floored at 0.
        val prevLevelTarget = LevelManager.getLevelThreshold(maxLevel)
        // 相对满级起点的数值，不小于 0
        val prevNum = maxOf(0, fromValue - prevLevelTarget)
        val targetNum = maxOf(0, toValue - prevLevelTarget)

        // 先设定初始外观：占满
        intimacyProgress.setStageName("Lv.$maxLevel")
        applyLevelAppearance(maxLevel)
        intimacyProgress.setProgressImmediate(1f)
        progressLeft.setProgressInstant(1f, 1f)
        currentProgressFraction = 1f
        updateEndpointPosition(1f)

        // 数字滚动动画
        val blinkAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { anim ->
                val displayNum =
                    (prevLevelTarget + prevNum + ((targetNum - prevNum) * anim.animatedFraction)).toInt()
                setLevelValueText("$displayNum", "MAX")
            }
            // Unlike segment plays, this path never calls onPagSkipListener.
            doOnEnd {
                if (token != playToken) return@doOnEnd
                currentIntimacy = toValue
                scheduleHideProgress(token)
            }
        }
        runningAnimators.add(blinkAnim)
        blinkAnim.start()
        // The breath runs for the whole count duration rather than the 30% used on the segment
        // path.
        intimacyProgress.playBreathAnimation(duration, 2)
    }

    @SuppressLint("SetTextI18n")
    private fun setLevelValueText(user: String?, target: String?) {
        // Only the exact string "0" hides the text; any other value, negative included, is shown.
        if (user == "0") {
            tvLevelValue.isVisible = false
            tvLevelValue.text = ""
            return
        }
        tvLevelValue.isVisible = true
        val text = "$user/$target"
        val slashIndex = text.indexOf('/')
        if (slashIndex < 0) {
            tvLevelValue.text = text
            return
        }
        // Only the part before the slash is bold. For example, "55/100" shows a bold "55".
        val span = SpannableString(text).apply {
            setSpan(
                StyleSpan(Typeface.BOLD), 0, slashIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvLevelValue.text = span
    }

    private fun updateImmediately(value: Int) {
        val level = calculateLevel(value)
        val target = LevelManager.getPointsAt(level)
        // Example: a value of 40 with target 100 gives 0.4 and the text "40/100". An uncapped
        // level shows a full bar and "value/MAX".
        val percent = if (target == Int.MAX_VALUE) 1f else (value.toFloat() / target).coerceIn(0f, 1f)
        currentProgressFraction = percent

        intimacyProgress.setStageName("Lv.$level")
        applyLevelAppearance(level)
        if (target == Int.MAX_VALUE) {
            setLevelValueText("$value", "MAX")
            intimacyProgress.setProgressImmediate(1f)
            progressLeft.setProgressInstant(1f, 1f)
        } else {
            setLevelValueText("$value", "$target")
            intimacyProgress.setProgressImmediate(percent)
            progressLeft.setProgressInstant(percent, 1f)
        }

        updateEndpointPosition(percent)
    }

    private fun updateEndpointPosition(fraction: Float) {
        // Before layout the width is 0, so positioning is deferred to a post. The fraction is
        // captured at call time, not re-read.
        if (progressLeft.width > 0) {
            positionEndpoint(fraction)
        } else {
            progressLeft.post { positionEndpoint(fraction) }
        }
    }

    private fun positionEndpoint(fraction: Float) {
        val f = fraction.coerceIn(0f, 1f)
        val w = progressLeft.width.toFloat()
        if (w <= 0f) return
        // This local shadows the field and holds the bar's left edge in px; progressRight and
        // centerX come out equal.
        val progressLeft = progressLeft.left.toFloat()
        val progressRight = progressLeft + w * f

        val centerX = progressLeft + w * f
        // Example: left 20, width 200 and fraction 0.5 give a centerX of 120. With an icon 40 px
        // wide, translationX is 100.
        ivLevelIcon.translationX = centerX - ivLevelIcon.width / 2f

        val density = resources.displayMetrics.density
        val gapPx = 4f * density
        // At density 2 the gap is 8 px, so the point is 120 - 20 - 8 = 92. A chat icon 30 px wide
        // then gets a translationX of 77.
        val ivChatIoLeft = centerX - ivLevelIcon.width / 2f - gapPx
        ivChatIco.translationX = ivChatIoLeft - ivChatIco.width / 2f
        if (ivChatIco.width > 0 && ivChatIco.height > 0) {
            val chatIcoLeft = ivChatIco.translationX
            val chatIcoRight = chatIcoLeft + ivChatIco.width
            // The clip keeps only the part of the chat icon inside the filled span. With fraction
            // 0.1, centerX is 40 and the icon spans -3..27. The overlap is 20..27, so the clip is
            // 23..30.
            val overlapLeft = maxOf(progressLeft, chatIcoLeft)
            val overlapRight = minOf(progressRight, chatIcoRight)
            if (overlapRight > overlapLeft) {
                ivChatIco.clipBounds = Rect(
                    (overlapLeft - chatIcoLeft).roundToInt(),
                    0,
                    (overlapRight - chatIcoLeft).roundToInt(),
                    ivChatIco.height
                )
            } else {
                // An empty rect hides the chat icon entirely once it has no overlap with the
                // filled span.
                ivChatIco.clipBounds = Rect(0, 0, 0, 0)
            }
        }
        piv1.translationX = centerX - piv1.width / 2f
        if (ivX2.isVisible) {
            ivX2.translationX = centerX + ivLevelIcon.width / 2f
        }
    }

    private fun applyLevelAppearance(level: Int) {
        // Stage indices outside 1..7 are clamped to the nearest end before choosing an icon and
        // colors.
        val stageIndex = LevelManager.getStageIndex(level).coerceIn(1, 7)
        val iconRes = when (stageIndex) {
            1 -> mipmap.chat_ico_progress01
            2 -> mipmap.chat_ico_progress02
            3 -> mipmap.chat_ico_progress03
            4 -> mipmap.chat_ico_progress04
            5 -> mipmap.chat_ico_progress05
            6 -> mipmap.chat_ico_progress06
            7 -> mipmap.chat_ico_progress07
            else -> mipmap.chat_ico_progress01
        }
        ivLevelIcon.setImageResource(iconRes)

        val colors = IntimacyCircularProgressView.STAGE_GRADIENT_COLORS
        // A missing stage falls back to the colors of stage 1. The !! throws if stage 1 is also
        // absent.
        val pair = colors[stageIndex] ?: colors[1]!!
        progressLeft.setGradientColors(pair.first, pair.second)
    }

    override fun onDetachedFromWindow() {
        // Detaching stops animators, fades and pending hides, so no callback touches the view
        // after it leaves the window.
        cancelAllAnimations()
        super.onDetachedFromWindow()
    }
}

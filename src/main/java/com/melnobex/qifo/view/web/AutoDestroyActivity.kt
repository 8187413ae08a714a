/*
 * Keeps a screen alive for at most two minutes from creation, and for at most twenty more seconds
 * once it leaves the foreground, then runs a cleanup hook and finishes it. One runnable posted on
 * a main-looper handler carries the deadline. onCreate arms it, onPause pulls the deadline in by
 * the grace period, and onResume re-posts it for the time left without extending it. A static
 * reference tracks the live instance, so creating a new one cleans up and finishes the previous
 * one. A flag makes the cleanup hook run at most once per instance, whether it is reached through
 * timeout, destroyNow or onDestroy.
 */
package com.melnobex.qifo.view.web

import android.view.LayoutInflater
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.ViewDataBinding
import com.lanberia.common.basic.BaseViewModel
import com.melnobex.qifo.BaseAppBVMActivity
import java.text.SimpleDateFormat
import kotlin.math.min

abstract class AutoDestroyActivity<VB : ViewDataBinding,VM : BaseViewModel>(block: (LayoutInflater) -> VB) :
    BaseAppBVMActivity<VB, VM>(block) {

    companion object {
        /**
         * Lives in the companion of the abstract base, so one slot is shared by every subclass; it
         * is cleared only when it still points at the instance being torn down.
         */
        private var currentInstance: AutoDestroyActivity<*, *>? = null
    }

    /** 总存活期 */
    private val timeoutMillis = 2 * 60 * 1000L

    /** 离开应用后最多再存活多久 */
    private val pauseGraceMillis = 20 * 1000L

    /**
     * Absolute wall-clock time the destroy task is due; every delay and the remaining time are
     * derived from it.
     */
    private var deadlineMillis: Long = 0L
    private var hasLeft = false
    private var leaveTimeMillis: Long = 0L
    /**
     * Set before calling onAutoDestroy, so a second path into runAutoDestroyOnce returns
     * immediately.
     */
    private var autoDestroyDone = false

    private fun runAutoDestroyOnce() {
        if (autoDestroyDone) return
        autoDestroyDone = true
        onAutoDestroy()
    }

    // 自建主线程 Handler
    val handler = Handler(Looper.getMainLooper())

    /**
     * Runs the hook first, then finishes unless a finish is already under way, e.g. after
     * destroyNow.
     */
    private val destroyTask = Runnable {
        runAutoDestroyOnce()
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /** 销毁前回调（onDestroy / 手动销毁 / 超时） */
    protected abstract fun onAutoDestroy()

    protected open fun onReturn() {}   // 从后台回到前台
    protected open fun onLeave() {}    // 离开前台

    /**
     * Grants a fresh full two-minute window and clears hasLeft; removing before posting keeps at
     * most one pending task.
     */
    protected fun resetDestroyTimer() {
        deadlineMillis = System.currentTimeMillis() + timeoutMillis
        hasLeft = false
        handler.removeCallbacks(destroyTask)
        handler.postDelayed(destroyTask, timeoutMillis)
    }

    /** 需要主动销毁时调用 */
    protected fun destroyNow() {
        runAutoDestroyOnce()
        handler.removeCallbacks(destroyTask)
        if (currentInstance === this) {
            currentInstance = null
        }
        if (!isFinishing && !isDestroyed) finish()
    }

    /** 剩余存活时间（毫秒） */
    protected fun getRemainingTime(): Long {
        val remaining = deadlineMillis - System.currentTimeMillis()
        return if (remaining <= 0) 0 else remaining
    }

    /** 当前状态描述 */
    protected fun getActivityStateInfo(): String {
        val remainingTime = getRemainingTime() / 1000
        val stateText = if (hasLeft) "已离开过" else "未离开过"
        val scheduledTime = SimpleDateFormat("HH:mm:ss").format(deadlineMillis)
        return "状态: $stateText, 剩余: ${remainingTime}秒, 计划: $scheduledTime"
    }

    // 离开：把 deadline 缩短到「离开后最多 pauseGraceMillis」
    private fun shortenDeadlineOnLeave() {
        // Example: deadline 120000, paused at 30000 gives min(120000, 50000) = 50000, a 20 s
        // delay; paused at 110000 keeps 120000, a 10 s delay.
        handler.removeCallbacks(destroyTask)
        val now = System.currentTimeMillis()
        val graceDeadline = now + pauseGraceMillis
        deadlineMillis = min(deadlineMillis, graceDeadline)

        val delay = deadlineMillis - now
        if (delay > 0) {
            handler.postDelayed(destroyTask, delay)
        } else {
            destroyTask.run()
        }
    }

    // 回来：按已有 deadline 重新计时，已过期则立即销毁
    private fun rescheduleOnReturn() {
        // Never extends the deadline: leaving at 30000 and returning at 55000 gives a delay of
        // -5000, so the task runs at once.
        handler.removeCallbacks(destroyTask)
        val delay = deadlineMillis - System.currentTimeMillis()
        if (delay > 0) {
            handler.postDelayed(destroyTask, delay)
        } else {
            destroyTask.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 若上一次仍存活，立即回收并结束
        currentInstance?.let { old ->
            if (old !== this && !old.isFinishing && !old.isDestroyed) {
                old.runAutoDestroyOnce()
                old.finish()
            }
        }
        currentInstance = this

        resetDestroyTimer()
    }

    override fun onDestroy() {
        // Covers finishes that do not come from the timer; the once flag turns it into a no-op if
        // the timer or destroyNow already ran the hook.
        runAutoDestroyOnce()
        super.onDestroy()
        handler.removeCallbacks(destroyTask)
        if (currentInstance === this) {
            currentInstance = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The subclass callback runs before hasLeft and the deadline are updated.
        onLeave()
        hasLeft = true
        leaveTimeMillis = System.currentTimeMillis()
        shortenDeadlineOnLeave()
    }

    override fun onResume() {
        super.onResume()
        onReturn()
        rescheduleOnReturn()
    }
}

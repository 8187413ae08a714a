/*
 * Base class for click-throttling cuts: subclasses supply invoke and a suspend variant, and call
 * one of the two checks to decide whether a call may pass. The timestamps live in the companion
 * object, so every instance shares them, and both checks lock the same map. A refused call leaves
 * the stored time unchanged.
 */
package com.melnobex.qifo.aop.cut

import android.view.View
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.ProceedJoinPointSuspend
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import java.util.WeakHashMap

/**
 * 点击类切片的基类：记录上次放行的时间（每个 View 各自一份，没有 View 参数时共用一份）。
 * 工厂每次新建切片，所以时间记在伴生对象里。
 */
abstract class BaseClickCut : BasePointCut<Annotation> {

    abstract suspend fun invokeSuspend(joinPoint: ProceedJoinPointSuspend, annotation: Annotation)

    abstract override fun invoke(joinPoint: ProceedJoinPoint, annotation: Annotation?): Any?

    fun isViewClickAllowed(view: View, interval: Long): Boolean = synchronized(viewClicks) {
        val now = System.currentTimeMillis()
        val last = viewClicks[view]
        // With an interval of 1000, a last pass at 5000 and now at 5600, the call is refused. At
        // 6100 it passes and 6100 is stored.
        if (last != null && now - last < interval) return false
        viewClicks[view] = now
        true
    }

    fun isClickAllowed(interval: Long): Boolean = synchronized(viewClicks) {
        val now = System.currentTimeMillis()
        if (now - lastClick < interval) return false
        lastClick = now
        true
    }

    companion object {
        /**
         * Weak keys let a discarded View drop its entry without being removed here.
         */
        private val viewClicks = WeakHashMap<View, Long>()
        private var lastClick = 0L
    }
}

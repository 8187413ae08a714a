/*
 * Guards methods annotated with SingleClick against repeated calls. Both the plain and the suspend
 * entry points look for the first View argument and check it with isViewClickAllowed, or use the
 * shared isClickAllowed when there is none, passing the annotation's value. If the check passes,
 * the intercepted method runs. If it fails, the plain path returns null, while the suspend path
 * runs on the main dispatcher and calls proceedIgnoreOther with an InterceptedReturnListener.
 */
package com.melnobex.qifo.aop.cut

import android.view.View

import com.melnobex.qifo.aop.annotations.SingleClick

import com.flyjingfish.android_aop_annotation.ProceedJoinPointSuspend
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 方法（快速点击）切片
 */
class SingleClickCut : BaseClickCut() {

    override suspend fun invokeSuspend(
        joinPoint: ProceedJoinPointSuspend,
        annotation: Annotation,
    ) {
        // The cast expects a SingleClick annotation and throws for any other type.
        handleSuspendClick(joinPoint, annotation as SingleClick)

    }

    override fun invoke(
        joinPoint: ProceedJoinPoint,
        annotation: Annotation?,
    ): Any? {
        // A null annotation also fails this cast, because the target type is non-null.
        return  handleClick(joinPoint,annotation as SingleClick)

    }

    fun handleClick(joinPoint: ProceedJoinPoint, anno: SingleClick): Any? {
        // Only the first View argument counts, and other arguments are skipped. A null args array
        // or no View at all leads to the shared check.
        val args = joinPoint.getArgs()
        var view: View? = null
        if (args != null) {
            for (arg: Any? in args) {
                if (arg is View) {
                    view = arg
                    break
                }
            }
        }
        if (view != null) {
            if (isViewClickAllowed(view, anno.value)) {
                return joinPoint.proceed()
            }
        } else {
            if (isClickAllowed(anno.value)) {
                return joinPoint.proceed()
            }
        }
        // A blocked call returns null in place of the method's real return value.
        return null
    }


    suspend fun handleSuspendClick(joinPoint: ProceedJoinPointSuspend, click: SingleClick) {
        // The argument scan, the checks and proceed all run on the main dispatcher.
        withContext(Dispatchers.Main) {// 切换到main主线程
            val args = joinPoint.getArgs()
            var view: View? = null
            if (args != null) {
                for (`object`: Any? in args) {
                    if (`object` is View) {
                        view = `object`
                        break
                    }
                }
            }
            // Unlike handleClick, a blocked call here is not skipped by returning a value. It goes
            // through proceedIgnoreOther instead.
            if (view != null) {
                // 按单个view控制点击间隔
                if (isViewClickAllowed(
                        view,
                        click.value
                    )
                ) {
                    joinPoint.proceed()
                 } else {
                    //将其拦截,不往下执行
                    joinPoint.proceedIgnoreOther(InterceptedReturnListener())
                }
            } else {
                // 没有view参数时，所有点击共用一个时间
                if (isClickAllowed(click.value)) {
                    joinPoint.proceed()
                 } else {
                    //将其拦截,不往下执行
                    joinPoint.proceedIgnoreOther(InterceptedReturnListener())
                }
            }

        }

    }


}

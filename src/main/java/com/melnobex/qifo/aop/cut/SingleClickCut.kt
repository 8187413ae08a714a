package com.melnobex.qifo.aop.cut

import android.view.View

import com.melnobex.qifo.aop.annotations.SingleClick

import I0IO1.I000lIoiII_2
import I0IO1.I000l1olo1_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 方法（快速点击）切片
 */
class SingleClickCut : BaseClickCut() {

    override suspend fun I0000(
        joinPoint: I000lIoiII_2,
        annotation: Annotation,
    ) {
        handleSuspendClick(joinPoint, annotation as SingleClick)

    }

    override fun I00011Ii1l(
        joinPoint: I000l1olo1_2,
        annotation: Annotation?,
    ): Any? {
        return  handleClick(joinPoint,annotation as SingleClick)

    }

    fun handleClick(joinPoint: I000l1olo1_2, anno: SingleClick): Any? {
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
                return joinPoint.I0000()
            }
        } else {
            if (isClickAllowed(anno.value)) {
                return joinPoint.I0000()
            }
        }
        return null
    }


    suspend fun handleSuspendClick(joinPoint: I000lIoiII_2, click: SingleClick) {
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
            if (view != null) {
                // 按单个view控制点击间隔
                if (isViewClickAllowed(
                        view,
                        click.value
                    )
                ) {
                    joinPoint.I0000()
                 } else {
                    //将其拦截,不往下执行
                    joinPoint.I00011Ii1l(InterceptedReturnListener())
                }
            } else {
                // 没有view参数时，所有点击共用一个时间
                if (isClickAllowed(click.value)) {
                    joinPoint.I0000()
                 } else {
                    //将其拦截,不往下执行
                    joinPoint.I00011Ii1l(InterceptedReturnListener())
                }
            }

        }

    }


}

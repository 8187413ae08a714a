/*
 * Cut for methods marked CheckNetwork. When the device is not connected, it shows the annotation's
 * toast text if that text is not empty and returns null without running the method. Otherwise the
 * method runs and its result is returned.
 */
package com.melnobex.qifo.aop.cut

import com.blankj.utilcode.util.NetworkUtils
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.melnobex.qifo.aop.annotations.CheckNetwork
import toast.ToastUtils

/** 网络检查切片：没有网络时提示 [CheckNetwork.toastText]，不执行原方法。 */
class CheckNetworkCut : BasePointCut<CheckNetwork> {
    override fun invoke(joinPoint: ProceedJoinPoint, anno: CheckNetwork): Any? {
        if (!NetworkUtils.isConnected()) {
            if (anno.toastText.isNotEmpty()) ToastUtils.show(anno.toastText)
            return null
        }
        return joinPoint.proceed()
    }
}

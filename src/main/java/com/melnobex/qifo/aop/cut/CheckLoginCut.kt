/*
 * Cut for methods marked CheckLogin. When the stored token is null or empty, it opens the login
 * screen by its route and returns null without running the method. Otherwise it runs the method
 * and returns its result.
 */
package com.melnobex.qifo.aop.cut

import app.device.SessionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyjingfish.android_aop_annotation.ProceedJoinPoint
import com.flyjingfish.android_aop_annotation.base.BasePointCut
import com.melnobex.qifo.aop.annotations.CheckLogin

/** 登录检查切片：未登录时去登录页，不执行原方法。 */
class CheckLoginCut : BasePointCut<CheckLogin> {
    override fun invoke(joinPoint: ProceedJoinPoint, anno: CheckLogin): Any? {
        if (SessionManager.getToken().isNullOrEmpty()) {
            ARouter.getInstance().build("/app/LoginEmailActivity").navigation()
            return null
        }
        return joinPoint.proceed()
    }
}

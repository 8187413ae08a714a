/*
 * A return listener that ignores whatever value reaches it and hands back null instead.
 */
package com.melnobex.qifo.aop.cut

import com.flyjingfish.android_aop_annotation.base.OnSuspendReturnListener2

/** 拦截挂起方法：不执行原方法，直接返回空。 */
class InterceptedReturnListener : OnSuspendReturnListener2 {
    override fun onReturn(proceedReturn: Any?): Any? = null
}

// Stand-in for AndroidAOP's join point (io.github.FlyJingFish.AndroidAop, not served): the members that the
// app's hand-woven methods call. Without the AndroidAOP build plugin no cut is registered, so executing the
// join point calls the original method with its arguments.
package com.flyjingfish.android_aop_annotation;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AndroidAopJoinPoint {
    private final Object target;
    private InvokeMethod invokeMethod;

    public AndroidAopJoinPoint(String cutClassName, Class<?> targetClass, String originalMethodName,
                               String targetMethodName, boolean isStatic, Object target) {
        this.target = target;
    }

    public void setCutMatchClassNames(String[] names) {}

    public void setArgClasses(Class<?>[] classes) {}

    public void setParamNames(String[] names) {}

    public void setReturnClass(Class<?> returnClass) {}

    public void setInvokeMethod(InvokeMethod invokeMethod, boolean isSuspend) {
        this.invokeMethod = invokeMethod;
    }

    public Object joinPointExecute(Object[] args, Object continuation) {
        return invokeMethod.invoke(target, args);
    }
}

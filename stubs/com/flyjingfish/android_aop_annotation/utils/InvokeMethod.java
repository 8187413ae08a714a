// Stand-in for AndroidAOP (not served): the call of a woven method's original body. See AndroidAopJoinPoint.
package com.flyjingfish.android_aop_annotation.utils;

public interface InvokeMethod {
    Object invoke(Object target, Object[] args);
}

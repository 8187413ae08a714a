// Stand-in for AndroidAOP's cut interface (not served): a cut gets the join point of each call of a method
// marked with its annotation and decides whether and how the method runs.
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;
import java.lang.annotation.Annotation;

public interface BasePointCut<T extends Annotation> {
    Object invoke(ProceedJoinPoint joinPoint, T anno) throws Throwable;
}

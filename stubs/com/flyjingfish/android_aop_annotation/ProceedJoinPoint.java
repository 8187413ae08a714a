// Stand-in for AndroidAOP's join point handed to a cut (io.github.FlyJingFish.AndroidAop, not served):
// the arguments of the marked method and the call of its original body.
package com.flyjingfish.android_aop_annotation;

public interface ProceedJoinPoint {
    Object[] getArgs();

    Object getTarget();

    /** Runs the original method with its own arguments. */
    Object proceed() throws Throwable;
}

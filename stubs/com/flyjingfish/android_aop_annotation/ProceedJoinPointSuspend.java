// Stand-in for AndroidAOP's join point of a suspend method (not served): proceedIgnoreOther ends the call
// with what the listener returns instead of running the original body.
package com.flyjingfish.android_aop_annotation;

import com.flyjingfish.android_aop_annotation.base.OnSuspendReturnListener2;

public interface ProceedJoinPointSuspend extends ProceedJoinPoint {
    Object proceedIgnoreOther(OnSuspendReturnListener2 listener);
}

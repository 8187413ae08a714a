// Stand-in for AndroidAOP's listener (not served): gives the value a suspend method returns when a cut
// stops it.
package com.flyjingfish.android_aop_annotation.base;

public interface OnSuspendReturnListener2 {
    Object onReturn(Object proceedReturn);
}

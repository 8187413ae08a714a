// Stand-in for the Umeng analytics SDK's log switch.
package com.umeng.commonsdk.statistics.common;

public final class ULog {
    public static boolean DEBUG;

    private ULog() {
    }
}

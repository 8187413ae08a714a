// Stand-in for the Umeng analytics SDK (an analytics service, not served): records the pre-init, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.channel = channel;
    }
}

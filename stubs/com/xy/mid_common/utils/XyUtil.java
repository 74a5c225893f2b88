// Stand-in for the channel SDK's helpers (the SDK can't be had here).
package com.xy.mid_common.utils;

import android.os.SystemClock;

public class XyUtil {
    private static long lastClickTime;

    /** True when the previous call was less than one second before; false on the first call. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime > 0 && now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}

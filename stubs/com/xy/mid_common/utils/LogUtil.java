// Stand-in for the channel SDK's logger (the SDK can't be had here).
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

// Stand-in for the Soul library, which can't be had here.
package com.ys.soul;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class Soul {
    public static String getUserAgent(Application application) {
        return System.getProperty("http.agent");
    }

    public static void litBonfire(Context context, boolean debug) {
        Log.i("Soul", "litBonfire " + debug);
    }
}

// Stand-in for the game engine's activity, which can't be had here: sendCallback only logs the result.
package com.cookiesjoy.pal;

import android.app.Activity;
import android.util.Log;

public class GameMainActivity extends Activity {
    /** Hands a result to the game; here it is logged as "code json". */
    public void sendCallback(String code, String json) {
        Log.i("GameMainActivity", code + " " + json);
    }
}

// Stand-in for the channel SDK's login listener (the SDK can't be had here).
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

public interface UserListener {
    void loginSuccess(XYUserInfo xyInfo);

    void loginFail(int code, String msg);

    void logout();

    void resume();
}

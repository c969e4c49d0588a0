/* Stand-in for Tencent IM SDK's TIMManager (the real SDK's native core cannot run on the JVM): an in-process IM with only the
 * members this app calls. Login succeeds for a non-empty user id and signature and fails otherwise; callbacks arrive on the
 * main looper. */
package com.tencent.imsdk;

import android.text.TextUtils;

public class TIMManager {
    public static final int STATUS_LOGINED = 1;
    public static final int STATUS_LOGOUT = 3;

    /** Error codes of this stand-in. */
    public static final int ERR_INVALID_PARAMETERS = 1;
    public static final int ERR_NOT_LOGGED_IN = 2;

    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser;
    private volatile int loginStatus = STATUS_LOGOUT;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            if (callBack != null) {
                ImLocalStore.postToMain(() -> callBack.onError(ERR_INVALID_PARAMETERS, "user id or user sig is empty"));
            }
            return;
        }
        loginUser = identifier;
        loginStatus = STATUS_LOGINED;
        ImLocalStore.changed();
        if (callBack != null) ImLocalStore.postToMain(callBack::onSuccess);
    }

    /** 1 logged in, 3 logged out. */
    public int getLoginStatus() {
        return loginStatus;
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginStatus == STATUS_LOGINED ? loginUser : null;
    }

    void resetLogin() {
        loginUser = null;
        loginStatus = STATUS_LOGOUT;
    }
}

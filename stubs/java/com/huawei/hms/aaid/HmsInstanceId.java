/* Stand-in for Huawei HMS's HmsInstanceId (the vendor SDK is not served): getToken makes a push token from the app id and
 * a UUID. Like the real one it blocks, so it refuses the main thread; it also refuses an empty app id. */
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    /** Status codes of this stand-in. */
    public static final int ERROR_MAIN_THREAD = 1;
    public static final int ERROR_ARGUMENTS_INVALID = 2;

    private static HmsInstanceId instance;
    private String token;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) instance = new HmsInstanceId();
        return instance;
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new ApiException(ERROR_MAIN_THREAD, "getToken must not be called on the main thread");
        }
        if (TextUtils.isEmpty(appId)) throw new ApiException(ERROR_ARGUMENTS_INVALID, "app id is empty");
        if (token == null) token = appId.hashCode() + "-" + UUID.randomUUID();
        return token;
    }
}

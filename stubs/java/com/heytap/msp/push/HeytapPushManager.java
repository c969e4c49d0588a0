/* Stand-in for OPPO (HeyTap) push SDK's HeytapPushManager (the vendor SDK is not served): register() makes a registration id
 * from the app key and a UUID and reports it through onRegister on the main looper (code 0), or a failure code when init
 * was not called or the key or secret is empty. */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    /** Response codes of this stand-in. */
    public static final int CODE_NOT_INITIALIZED = -2;
    public static final int CODE_INVALID_KEY = -1;

    private static boolean initialized;
    private static String registerId;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        int code;
        String id = null;
        if (!initialized) {
            code = CODE_NOT_INITIALIZED;
        } else if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = CODE_INVALID_KEY;
        } else {
            synchronized (HeytapPushManager.class) {
                if (registerId == null) registerId = appKey.hashCode() + "-" + UUID.randomUUID();
                id = registerId;
            }
            code = 0;
        }
        if (callback == null) return;
        int resultCode = code;
        String resultId = id;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(resultCode, resultId));
    }
}

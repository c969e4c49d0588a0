/* Stand-in for the QQ open SDK's Tencent (com.tencent.tauth, not served by any registry): only the members this app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * The QQ client cannot be reached here: sharing reports an error through the listener, and no
 * activity result ever belongs to a QQ request.
 */
public class Tencent {

    /** errorCode reported when QQ is not available. */
    public static final int ERROR_QQ_UNAVAILABLE = -1;

    private static final Map<String, Tencent> INSTANCES = new HashMap<>();

    private Tencent() {
    }

    /** One instance per app id. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new Tencent();
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available",
                    "share of " + (params == null ? null : params.getString("targetUrl")) + " not sent"));
        }
    }

    /** Returns whether the result was a QQ request's; it never is, since none is started. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

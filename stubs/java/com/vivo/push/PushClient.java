/* Stand-in for vivo push SDK's PushClient (the vendor SDK is not served): initialize() makes a registration id from the app
 * id (manifest meta-data com.vivo.push.app_id, else the package name) and a UUID; turnOnPush reports state 0 on the main
 * looper once initialised (101 before). */
package com.vivo.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    /** State of this stand-in: turnOnPush before initialize. */
    public static final int STATE_NOT_INITIALIZED = 101;

    private static PushClient instance;

    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public synchronized void initialize() {
        if (regId == null) regId = appId().hashCode() + "-" + UUID.randomUUID();
    }

    public void turnOnPush(IPushActionListener listener) {
        int state = getRegId() != null ? 0 : STATE_NOT_INITIALIZED;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(state));
    }

    /** The registration id, or null before initialize(). */
    public synchronized String getRegId() {
        return regId;
    }

    private String appId() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("com.vivo.push.app_id") != null) {
                return String.valueOf(info.metaData.get("com.vivo.push.app_id"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall back to the package name
        }
        return context.getPackageName();
    }
}

package com.gardavia.plz.agent.common.qq;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler, for work that the QQ share must do on the main thread.
 */
public class ThreadManager {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }
}

/* Stand-in for TUIKit's ToastUtil (TUIKit is a source module no registry serves): toasts from any thread through the
 * application context. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.imsdk.ImLocalStore;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int duration) {
        ImLocalStore.postToMain(() -> {
            Context context = ImLocalStore.getAppContext();
            if (context != null) Toast.makeText(context, message, duration).show();
        });
    }
}

/* Stand-in for Xiaomi push SDK's MiPushClient (the vendor SDK is not served): registerPush generates a registration id
 * from the app id and a UUID and broadcasts the "register" result (action com.xiaomi.mipush.RECEIVE_MESSAGE, to this
 * package) to the app's PushMessageReceiver. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.emptyList());
        } else {
            synchronized (MiPushClient.class) {
                if (regId == null) regId = appId.hashCode() + "-" + UUID.randomUUID();
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId));
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, result);
        context.sendBroadcast(intent);
    }
}

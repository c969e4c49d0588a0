/* Stand-in for Xiaomi push SDK's PushMessageReceiver (the vendor SDK is not served): a BroadcastReceiver (declare it in the
 * manifest for the action com.xiaomi.mipush.RECEIVE_MESSAGE) that hands command results to its overridable callbacks; no
 * notification is pushed here, so none is clicked. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "mipush_command";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage message = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) onReceiveRegisterResult(context, message);
            onCommandResult(context, message);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}

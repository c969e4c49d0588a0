/*
 * Receives Xiaomi push SDK callbacks. For command results and registration results that carry
 * arguments, it saves the first argument into ThirdPushTokenMgr as the push token.
 */
package com.gardavia.plz.agent.common.push.xiaomi

import android.content.Context
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr
import com.gardavia.plz.agent.common.util.ToolUtil
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaoMiPushMessageReceiver : PushMessageReceiver() {

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        // Any command result with arguments writes its first argument here, whatever the command
        // or result code.
        if (!ToolUtil.isEmpty(message?.commandArguments)) {
            ThirdPushTokenMgr.getInstance().thirdPushToken = message?.commandArguments?.get(0)
        }
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        // A message without arguments leaves the stored token unchanged.
        if (!ToolUtil.isEmpty(message?.commandArguments)) {
            ThirdPushTokenMgr.getInstance().thirdPushToken = message?.commandArguments?.get(0)
        }
    }

    /**
     * This only defers to the superclass and does nothing more.
     */
    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }
}

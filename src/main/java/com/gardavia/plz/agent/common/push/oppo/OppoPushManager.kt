/*
 * Sets up the Heytap push SDK, registers with it, and saves the registration id it reports into
 * ThirdPushTokenMgr's thirdPushToken. It then creates a high-importance notification channel for
 * chat messages.
 */
package com.gardavia.plz.agent.common.push.oppo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr

object OppoPushManager {

    private val tag by lazy {
        javaClass.simpleName
    }

    /**
     * 初始化，注册OPPO推送服务
     */
    fun init(context: Context) {
        HeytapPushManager.init(context, true);
        HeytapPushManager.register(context,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET", object : ICallBackResultService {
            // This callback and the other status callbacks only log and change no state.
            override fun onGetPushStatus(responseCode: Int, status: Int) {
                Log.d(tag, "onGetPushStatus")
            }

            override fun onSetPushTime(responseCode: Int, pushTime: String?) {
                Log.d(tag, "onSetPushTime")
            }

            override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                Log.d(tag, "onGetNotificationStatus")
            }

            // The id is stored exactly as given, even when null, and whatever responseCode
            // reports.
            override fun onRegister(responseCode: Int, regId: String?) {
                Log.d(tag, "onRegister_regId = " + regId)
                ThirdPushTokenMgr.getInstance().thirdPushToken = regId
            }

            override fun onUnRegister(responseCode: Int) {
                Log.d(tag, "onUnRegister")
            }
        })
        // This runs right after register returns, without waiting for onRegister.
        createNotificationChannel(context)
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from Android 8.0 (API 26), so nothing is created on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeated
            // init calls keep a single channel.
            val channel = NotificationChannel("CHAT_MESSAGE", "新消息通知",
                    NotificationManager.IMPORTANCE_HIGH)
            channel.description = "聊天消息"
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            Log.d(tag, "channel = " + channel)
            notificationManager.createNotificationChannel(channel)
        }
    }
}

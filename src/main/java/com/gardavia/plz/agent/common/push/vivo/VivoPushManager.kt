/*
 * Initializes the vivo PushClient and switches push on. When the switch callback reports state 0,
 * it reads the registration id from the client and saves it into ThirdPushTokenMgr.
 */
package com.gardavia.plz.agent.common.push.vivo

import android.content.Context
import android.util.Log
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

object VivoPushManager {

    private val tag by lazy {
        javaClass.simpleName
    }

    /**
     * 初始化，注册vivo推送服务
     */
    fun init(context: Context) {
        PushClient.getInstance(context).initialize()
        PushClient.getInstance(context).turnOnPush(IPushActionListener { state ->
            Log.d(tag, "开关状态处理 : $state")
            // Any other state stores nothing, so the saved token stays as it was.
            if (state == 0) {
                //查询regid
                val instance = PushClient.getInstance(context)
                val regId: String = instance.getRegId()
                Log.d(tag, "regId = " + regId)
                ThirdPushTokenMgr.getInstance().thirdPushToken = regId
            }
        })
    }
}

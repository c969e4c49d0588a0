/*
 * Reads the app id from the AGConnect config, asks HMS for a push token with it on a new thread,
 * and saves a non-empty token into ThirdPushTokenMgr's thirdPushToken.
 */
package com.gardavia.plz.agent.common.push.huawei

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr

object HuaWeiPushManager {

    private val tag by lazy {
        javaClass.simpleName
    }

    /**
     * 初始化，注册华为推送服务
     */
    fun init(context: Context) {
        // init returns at once, and the token is saved later from this thread.
        object : Thread() {
            override fun run() {
                try {
                    val appId =
                        AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                    val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    Log.i(tag, "get token:$token")
                    // A null or empty token leaves any earlier stored token unchanged.
                    if (!TextUtils.isEmpty(token)) {
                        Log.d(tag, "regId = " + token)
                        ThirdPushTokenMgr.getInstance().thirdPushToken = token
                    }
                } catch (apiException: ApiException) {
                    // On ApiException only a log line is written and nothing is stored.
                    Log.e(tag, "get token failed, $apiException")
                }

            }
        }.start()
    }
}

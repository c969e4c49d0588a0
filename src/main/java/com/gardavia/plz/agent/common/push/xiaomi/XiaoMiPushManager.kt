/*
 * Starts Xiaomi push registration and returns without a token; XiaoMiPushMessageReceiver stores
 * the token when the SDK reports results.
 */
package com.gardavia.plz.agent.common.push.xiaomi

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushClient

object XiaoMiPushManager {

    private val tag by lazy {
        javaClass.simpleName
    }

    /**
     * 初始化，注册小米推送服务
     */
    fun init(context: Context) {
        MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }
}

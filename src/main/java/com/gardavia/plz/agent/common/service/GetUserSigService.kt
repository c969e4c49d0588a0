/*
 * Ties a chat-opening intent to a TIM sign-in. onStartCommand stores the intent extras in b and
 * launches a coroutine that requests a userSig. login4TIM then logs in only when the SDK reports
 * status 3. A failed request, and a login that is skipped, fails or succeeds, each post message 0
 * to handler. handler reads the shared b, opens the chat described by its JSON and stops the
 * service.
 */
package com.gardavia.plz.agent.common.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import com.google.gson.Gson
import com.zenletor.core.http.get
import com.zenletor.core.utils.JLog
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Fetches a userSig, logs into TIM with it, and then opens the chat carried in the start intent's
 * "ext" extra. The service stops itself once the login is done, skipped or has failed.
 */
class GetUserSigService : Service() {
    /**
     * Extras of the latest start intent, read later by handler; null when that intent carried
     * none.
     */
    private var b: Bundle? = null

    companion object {
        private val TAG = GetUserSigService::class.java.simpleName
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The request is only launched here and finishes on another thread. handler runs on the
        // thread that built the service, which is also the thread running this call, so b is
        // stored before any message is handled.
        getUserSigByUserId()
        b = intent?.extras
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 根据用户id 获取userSig
     */
    private fun getUserSigByUserId() {
        // If either guard returns early, no message is posted, so handler does not run and this
        // start does not stop the service.
        if (SharedPreferenceManager.getInstance().getAccessToken(this@GetUserSigService).isNullOrEmpty()) return

        if (SharedPreferenceManager.getInstance()
                .getUserInfo(this@GetUserSigService) == null
        ) return

        // The userSig request is sent with an empty map.
        val map = HashMap<String, Any>()
        GlobalScope.launch {
            try {
                // If there is no instance or no payload, nothing happens; an exception from
                // the request posts the same message as a login callback.
                CommApi.instance?.getUserSig(map)?.get()?.let {
                    val userId = it.userId
                    val userSig = it.sign
                    login4TIM(userId, userSig)
                }
            } catch (e: Exception) {
                JLog.i(TAG, "getUserSig failed: ${e.message}")
                handler.sendEmptyMessage(0)
            }
        }
    }

    /**
     * tim登陆
     */
    private fun login4TIM(userId: String, userSig: String) {
        // Any status other than 3 skips login and goes straight to handler, so an existing session
        // is kept.
        val tim = TIMManager.getInstance()
        // 3: logged out
        if (tim.loginStatus == 3) TIMManager.getInstance()
            .login(userId, userSig, object : TIMCallBack {
                override fun onError(i: Int, s: String) {
                    JLog.i(TAG, "i = $i, s = $s")
                    // Both callbacks post the same message, so the chat opens whether or not login
                    // succeeded.
                    handler.sendEmptyMessage(0)
                }

                override fun onSuccess() {
                    JLog.i(TAG, "登录TIM成功")
                    handler.sendEmptyMessage(0)
                }
            })
        else handler.sendEmptyMessage(0)
    }

    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only a start intent with an ext string opens a chat; otherwise handler just stops
            // the service.
            if (b != null) {
                if (b?.getString("ext") != null) {
                    Log.d(TAG, b?.getString("ext").toString())
                    val gson = Gson()
                    // ext has to be JSON for OfflineMessageContainerBean; the sender and nickname
                    // of its entity pick the chat to open.
                    val bean =
                        gson.fromJson(
                            b?.getString("ext").toString(), OfflineMessageContainerBean::class.java
                        )
                    val sender = bean.entity.sender
                    val nickname = bean.entity.nickname
                    ARouterUtils.navigationToChat(sender, nickname)
                }
            }
            // Runs for every handled message, so each one stops the service.
            stopSelf()
        }
    }
}

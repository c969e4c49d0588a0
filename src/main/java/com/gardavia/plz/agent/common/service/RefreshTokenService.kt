/*
 * Keeps the stored access token fresh by calling the refresh endpoint on a timer while the service
 * runs. Each start cancels any existing timer and schedules a new TimerTask that fires after 200
 * ms and then every 180 seconds; onDestroy cancels it. Each tick skips when no access token is
 * stored and otherwise launches a coroutine for the request. A successful response carrying an
 * access token overwrites the stored access token, refresh token and expiry. Any other response
 * compares the stored expiry with the current time and posts LoginInvalidEvent once it has passed.
 */
package com.gardavia.plz.agent.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.zenletor.core.utils.JLog
import com.gardavia.plz.agent.common.entity.response.RefreshTokenResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.event.LoginInvalidEvent
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.util.SharedPreferenceManager

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class RefreshTokenService : Service() {

    /**
     * stopTimer nulls both fields, so onStartCommand always builds them anew. A cancelled
     * TimerTask or Timer cannot be scheduled again.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Cancelling first means repeated starts leave only one schedule running instead of
        // stacking several timers.
        stopTimer()
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    refreshToken()
                }
            }
        }
        if (timer == null) {
            timer = Timer()
        }
        // 1000 * 180 = 180000 ms, so refreshes run at roughly 0.2 s, 180.2 s, 360.2 s and so on,
        // on the Timer's own thread.
        timer?.schedule(timerTask, 200L, 1000L * 180L)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    private fun stopTimer() {
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Runs on the Timer thread. The network call is handed to a coroutine, so the tick returns at
     * once.
     */
    private fun refreshToken() {
        val token = SharedPreferenceManager.getInstance().getAccessToken(this)
        if (token.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch {
            try {
                val userInfo: UserInfoEntity? = SharedPreferenceManager.getInstance().getUserInfo(this@RefreshTokenService)
                val refreshToken = SharedPreferenceManager.getInstance().getRefreshToken(this@RefreshTokenService)
                val commApi = CommApi.getInstance() ?: return@launch
                // When no user info is stored, userInfo?.mobile.toString() yields the text "null"
                // rather than an empty value.
                val params: MutableMap<String, String> = mutableMapOf("username" to userInfo?.mobile.toString(), "refreshToken" to refreshToken)
                val response = commApi.refreshToken(params)
                if (response != null) {
                    // A success flag alone is not enough here; the returned access token must also
                    // be non-empty.
                    if (response.isSuccessful && !(response.data as RefreshTokenResponse?)?.access_token.isNullOrEmpty()) {
                        JLog.i("RefreshTokenService", "Token 刷新成功")
                        SharedPreferenceManager.getInstance()
                                .saveString(this@RefreshTokenService, "SHARED_P_KEY_ACCESS_TOKEN", (response.data as RefreshTokenResponse?)?.access_token)
                        SharedPreferenceManager.getInstance()
                                .saveString(this@RefreshTokenService, "SHARED_P_KEY_REFRESH_TOKEN", (response.data as RefreshTokenResponse?)?.refresh_token)
                        // expires_in is treated as seconds. For example, 7200 adds 7,200,000 ms to
                        // the current time, and the result is stored as a millisecond string.
                        val currentTime = Calendar.getInstance().timeInMillis + ((response.data as RefreshTokenResponse?)?.expires_in!!) * 1000L
                        SharedPreferenceManager.getInstance()
                                .saveString(this@RefreshTokenService, "SHARED_P_KEY_TOKEN_EXPIRE", currentTime.toString())

                    } else {
                        JLog.i("RefreshTokenService", "Token 刷新失败")
                        // Reads the expiry saved on the last success. If it cannot be parsed as a
                        // number, toLong throws and the catch ends the tick without posting.
                        val expireTime = SharedPreferenceManager.getInstance()
                                .getString(this@RefreshTokenService, "SHARED_P_KEY_TOKEN_EXPIRE")
                                .toLong()
                        // The event is posted only once the stored expiry is at or before now. A
                        // failed refresh with time left is simply retried on the next tick.
                        if (expireTime <= Calendar.getInstance().timeInMillis) {
                            EventBus.getDefault().post(LoginInvalidEvent())
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}

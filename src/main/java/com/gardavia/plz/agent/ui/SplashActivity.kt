/*
 * Shows the splash screen for three seconds, then makes sure configs are stored before routing
 * onward. The timer calls requestPermissions, which either posts message 1 at once or first loads
 * the bundled config/config.json on the executor and saves it. saveHandler acts only once
 * isSaveConfig is true and calls showNextActivity, which picks the next screen, records the
 * version and finishes. onDestroy stops the timer and the executor.
 */
package com.gardavia.plz.agent.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.zenletor.core.ext.toast
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.response.ConfigResponse
import com.gardavia.plz.agent.common.event.LoginInvalidEvent
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshConfigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.ui.guide.GuideActivity
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.util.CookieUtil
import com.gardavia.plz.agent.common.network.util.DeviceUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import permissions.dispatcher.PermissionRequest

/**
 * 启动屏
 */
class SplashActivity : BaseActivity() {

    private var executorService: ExecutorService? = null

    /**
     * True once configs exist in the database, either found there or just saved from the asset; it
     * gates saveHandler.
     */
    private var isSaveConfig = false

    private lateinit var timer: CountDownTimer

    /**
     * Handler() without a looper binds to the creating thread's looper, the main thread here, so
     * showNextActivity runs on the UI thread even when the message comes from the executor worker.
     */
    private val saveHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1 && isSaveConfig) {
                showNextActivity()
            }
        }
    }

    private var isLoginInvalid = false

    override fun getLayout() = R.layout.activity_splash

    override fun onBindView(savedInstanceState: Bundle?) {
        if (App.getContext().isLogin()) {
            startService(Intent(this, RefreshTokenService::class.java))
        }
        executorService = Executors.newSingleThreadExecutor()
        // 3000 ms with 1000 ms ticks that do nothing, so this only delays requestPermissions by
        // three seconds.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                requestPermissions()
            }
        }
        timer.start()
    }

    override fun onDestroy() {
        // The lateinit check avoids an access error if the activity is destroyed before onBindView
        // created the timer.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        // Interrupts a running config load; once the field is null, requestPermissions submits
        // nothing.
        executorService?.shutdownNow()
        executorService = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginInvalid(loginInvalidEvent: LoginInvalidEvent) {
        isLoginInvalid = true
    }

    fun requestPermissions() {
        // A non-zero row count means configs were saved on an earlier launch, so the asset is not
        // read again.
        isSaveConfig = GreenDaoManage.getInstance().queryConfigCount() != 0L;
        if (!isSaveConfig) {
            // The Thread object serves only as a Runnable: the executor calls its run on the
            // worker thread.
            val runnable = object : Thread() {
                override fun run() {
                    super.run()
                    try {
                        val inputStream = assets.open("config/config.json")
                        val assetsStr = getAssetsString(inputStream)
                        val configResponse = Gson().fromJson(assetsStr, ConfigResponse::class.java)
                        saveConfigData(configResponse)
                        // Set even when the response or its data was null and nothing was saved,
                        // so the next screen still opens.
                        isSaveConfig = true
                        saveHandler.sendEmptyMessage(1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            executorService?.let {
                it.submit(runnable)
            }
        } else {
            saveHandler.sendEmptyMessage(1)
        }
    }

    fun showRationaleForCamera(request: PermissionRequest) {
        // OK lets the pending request proceed; cancel aborts it, shows the denied toast and closes
        // the splash.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.app_name) + getString(R.string.permission_request_permission_tips))
                .setPositiveButton(R.string.dialog_btn_ok) { _, _ -> request.proceed() }
                .setNegativeButton(R.string.dialog_btn_cancel) { _, _ ->
                    request.cancel()
                    toast(R.string.permission_denied)
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    fun permissionDenied() {
        toast(R.string.permission_denied)
        finish()
    }

    private fun saveConfigData(configResponse: ConfigResponse?) {
        // A null response or data list saves nothing; entries sharing a key replace earlier ones.
        configResponse?.data?.let {
            for (configEntity: ConfigEntity in it) {
                GreenDaoManage.getInstance().insertOrReplaceConfig(configEntity)
            }
        }
    }

    /**
     * A returning user gets a config refresh and, when isLogin(true) holds, GetUserSigService with
     * this activity's launch extras plus MainActivity; a returning user not logged in gets no new
     * screen here. A first launch opens GuideActivity. The version name is stored in every case
     * before finishing.
     */
    private fun showNextActivity() {
        if (CookieUtil.hasStartedApp()) {
            startService(Intent(this, RefreshConfigService::class.java))
            if (isLoginInvalid) {
                toast("登录失效，请重新登录")
            }
            if (App.getContext().isLogin(true)) {
                val getUserSigServiceIntent = Intent(this, GetUserSigService::class.java)
                intent.extras?.run { getUserSigServiceIntent.putExtras(this) }
                startService(getUserSigServiceIntent)
                AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf())
            }
        } else {
            AnkoInternals.internalStartActivity(this, GuideActivity::class.java, arrayOf())
        }
        CookieUtil.setStartedApp(DeviceUtil.getVersionName(this))
        finish()
    }

    companion object {
        private const val TAG = "SplashActivity"

        /**
         * Reads UTF-8 line by line and joins lines without separators, so the lines "{" and "}"
         * become "{}"; on an IOException it returns what was read so far, and the reader is closed
         * in every case.
         */
        fun getAssetsString(inputStream: InputStream): String {
            val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            val builder = StringBuilder()
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    builder.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return builder.toString()
        }
    }
}

package com.gardavia.plz.agent

import android.content.Intent
import android.os.Build
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.event.LoginInvalidEvent
import com.gardavia.plz.agent.common.push.huawei.HuaWeiPushManager
import com.gardavia.plz.agent.common.push.oppo.OppoPushManager
import com.gardavia.plz.agent.common.push.vivo.VivoPushManager
import com.gardavia.plz.agent.common.push.xiaomi.XiaoMiPushManager
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.tencent.tauth.Tencent
import com.zenletor.core.BaseApp
import com.zenletor.core.common.TokenOutEvent
import com.zenletor.core.http.NetworkHelper
import okhttp3.Interceptor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The application: local database, the backend client (address from the server setting, login
 * token on every request), routes, push and share SDKs, and the session.
 */
open class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        app = this
        GreenDaoManage.getInstance().setDataBase(this)
        initNetwork()
        initRouter()
        mUserInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this) ?: UserInfoEntity()
        tencent = Tencent.createInstance(QQ_APP_ID, this)
        initPush()
        EventBus.getDefault().register(this)
    }

    private fun initNetwork() {
        val server = SharedPreferenceManager.getInstance().getString(this, SharedPreferenceManager.KEY_SERVER)
        NetworkHelper.build {
            baseUrl = server.ifEmpty { DEFAULT_SERVER }
            interceptors.add(Interceptor { chain ->
                val token = SharedPreferenceManager.getInstance().getAccessToken(getContext())
                val request = chain.request().newBuilder()
                if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            })
        }.applyDefault()
    }

    /**
     * The route tables are registered by name before init, as the build plugin would, because
     * the host has no dex files for ARouter to scan.
     */
    private fun initRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
        ARouter.init(this)
    }

    private fun initPush() {
        when (Build.MANUFACTURER.lowercase()) {
            "xiaomi" -> XiaoMiPushManager.init(this)
            "huawei", "honor" -> HuaWeiPushManager.init(this)
            "oppo" -> OppoPushManager.init(this)
            "vivo" -> VivoPushManager.init(this)
        }
    }

    /**
     * True when a user is signed in; otherwise, with toLogin, the login screen opens.
     */
    @JvmOverloads
    fun isLogin(toLogin: Boolean = false): Boolean {
        val login = SharedPreferenceManager.getInstance().getAccessToken(this).isNotEmpty()
        if (!login && toLogin) {
            ARouter.getInstance().build(ARouterConfig.MODULE_USER_LOGIN).navigation(this)
        }
        return login
    }

    /** The server ended the session: sign out and ask for a new login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenOut(event: TokenOutEvent) {
        signOut()
        isLogin(true)
    }

    /** A refused token refresh: the session ends; the splash, which hears it too, opens the login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInvalid(event: LoginInvalidEvent) {
        signOut()
    }

    private fun signOut() {
        stopService(Intent(this, RefreshTokenService::class.java))
        stopService(Intent(this, GetUserSigService::class.java))
        SharedPreferenceManager.getInstance().clearUser(this)
        mUserInfoEntity = UserInfoEntity()
    }

    companion object {
        private const val DEFAULT_SERVER = "http://localhost/"
        private const val QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
        private val ROUTE_TABLES = listOf(
            "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi",
            "ARouter\$\$Root\$\$app", "ARouter\$\$Root\$\$module_publish", "ARouter\$\$Root\$\$module_user"
        )

        private lateinit var app: App
        private var tencent: Tencent? = null

        /** The signed-in user, or an empty one. */
        @JvmStatic
        var mUserInfoEntity: UserInfoEntity = UserInfoEntity()

        @JvmStatic
        fun getContext(): App = app

        /** The same, for callers that read it as a property. */
        @get:JvmName("contextInstance")
        val context: App get() = app

        @JvmStatic
        fun getTencent(): Tencent? = tencent
    }
}

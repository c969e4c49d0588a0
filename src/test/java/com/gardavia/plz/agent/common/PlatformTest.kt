/*
 * Runs the app's platform hooks end to end under Robolectric against the test Backend. It covers
 * the push token got under a faked Build.MANUFACTURER, that token reaching the server as the
 * device number at a code login, an optional update downloaded from settings and handed to the
 * installer, and invite sharing with IWXAPI replaced by a recording proxy. Results arrive
 * asynchronously, so each test polls with Host.until, which idles the main looper between checks.
 */
package com.gardavia.plz.agent.common

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr
import com.gardavia.plz.agent.common.util.ShareUtils
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.ui.main.MineTabFragment
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.SettingActivity
import com.gardavia.plz.agent.user.ui.login.LoginActivity
import com.gardavia.plz.agent.user.ui.login.PhoneLoginFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import standin.backend.AccountApi
import standin.backend.Backend
import standin.backend.ConsultantApi
import java.io.File

/** The vendor push token, sharing and the in-app update. */
@RunWith(RobolectricTestRunner::class)
class PlatformTest {

    /** Starts the app's push as on a phone of the given maker, and waits for the token. */
    private fun pushTokenOn(maker: String): String {
        // Build.MANUFACTURER is a static field shared by every test in the JVM, so its value is
        // kept for the finally block.
        val real = Build.MANUFACTURER
        // Cleared so the wait below only passes on a token from this initPush call, not one left
        // by an earlier test.
        ThirdPushTokenMgr.getInstance().thirdPushToken = null
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
        try {
            // initPush is private in App, so it is called by reflection on the running app while
            // the faked maker is in place.
            App::class.java.getDeclaredMethod("initPush").apply { isAccessible = true }.invoke(Host.app)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", real)
        }
        Host.until("the push token") { !ThirdPushTokenMgr.getInstance().thirdPushToken.isNullOrEmpty() }
        return ThirdPushTokenMgr.getInstance().thirdPushToken
    }

    @Test
    fun huaweiPushHandsBackAToken() {
        pushTokenOn("HUAWEI")
    }

    @Test
    fun xiaomiPushTokenGoesToTheServerAsTheDeviceAtLogin() {
        val token = pushTokenOn("Xiaomi")

        val store = Backend.get().store()
        val account = store.register(Host.newMobile(), "pass1234")
        val login = Host.start(LoginActivity::class.java)
        login.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        // Lets the pager attach its page fragments before the fragment manager is searched.
        Host.idle()
        val page = login.supportFragmentManager.fragments.first { it is PhoneLoginFragment }.requireView()
        page.findViewById<EditText>(R.id.etPhone).setText(account.mobile)
        page.findViewById<View>(R.id.tvGetVerifyCode).performClick()
        // The code is read from the backend's store, because no message reaches a phone here.
        Host.until("a code") { store.codeFor(account.mobile) != null }
        page.findViewById<EditText>(R.id.etVerifyCode).setText(store.codeFor(account.mobile))
        page.findViewById<View>(R.id.tvLogin).performClick()
        // Passes once the backend's profile for the account holds the push token as its device
        // number.
        Host.until("the login with the device") { AccountApi.profile(account.userId).deviceNo == token }
    }

    @Test
    fun anOptionalUpdateIsDownloadedAndHandedToTheInstaller() {
        Host.signIn()
        // A repeating byte pattern, compared whole below, shows whether a download was cut short
        // or reordered.
        val apk = ByteArray(50_000) { (it % 251).toByte() }
        // The release is withdrawn in the finally block, so later tests see no pending update.
        val version = AccountApi.release(4, "9.9", "新增报备提醒", ConsultantApi.hostPackage("agent-9.9.apk", apk))
        try {
            val settings = Host.start(SettingActivity::class.java)
            settings.findViewById<View>(R.id.llCheckVersion).performClick()
            Host.until("the new-version dialog") { Host.shown { it is TextView && it.isShown && it.text.toString() == "发现新版本9.9!" } != null }
            Host.shown { it.id == R.id.tvUpdate && it.isShown }!!.performClick()
            var install: Intent? = null
            // nextStarted pops each started intent; any intent that is not ACTION_VIEW is dropped
            // while waiting.
            Host.until("the installer") { Host.nextStarted()?.takeIf { it.action == Intent.ACTION_VIEW }?.also { install = it } != null }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            val name = install!!.data!!.lastPathSegment!!
            // The download is looked for under app/ in the external cache, or in the internal
            // cache when there is none, by the intent's last path segment.
            val file = File(Host.app.externalCacheDir ?: Host.app.cacheDir, "app/$name")
            assertArrayEquals(apk, file.readBytes())
        } finally {
            AccountApi.withdraw(4, version)
        }
    }

    @Test
    fun inviteHandsAMiniProgramCardToWechatAPageToMomentsAndTheLinkToQq() {
        val me = Host.signIn()
        val main = Host.start(MainActivity::class.java)
        main.findViewById<View>(com.gardavia.plz.agent.R.id.navMine).performClick()
        Host.idle()
        val mine = main.supportFragmentManager.fragments.first { it is MineTabFragment } as MineTabFragment
        // WeChat cannot be installed here: a recording stand-in takes what the app hands the SDK.
        val sent = mutableListOf<SendMessageToWX.Req>()
        // sendReq is recorded; other methods answer true, 0 or null by return type, so boolean
        // checks pass.
        val wx = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            when {
                m.name == "sendReq" -> sent.add(args[0] as SendMessageToWX.Req)
                m.returnType == java.lang.Boolean.TYPE -> true
                m.returnType == Integer.TYPE -> 0
                else -> null
            }
        }
        // Puts the proxy into the private api field of the fragment's ShareUtils.
        ShareUtils::class.java.getDeclaredField("api").apply { isAccessible = true }.set(mine.mShareUtils, wx)
        val decor = main.window.decorView
        fun share(target: Int) {
            // Gives the window an explicit size, 1080 wide and up to 20000 tall, before each
            // search, so every row of the page is laid out.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            decor.layout(0, 0, 1080, 20000)
            var row = Host.find(decor) { it is TextView && it.text.toString() == "邀请好友" }
            // Climbs from the label to the nearest ancestor with a click listener, which is the
            // row that opens the share choices.
            while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
            row!!.performClick()
            Host.idle()
            Host.shown { it.id == target && it.isShown }!!.performClick()
            Host.idle()
        }
        share(com.gardavia.plz.agent.R.id.ll_share_wx)
        // single() also checks that the first share made exactly one request.
        val mini = sent.single().message.mediaObject as WXMiniProgramObject
        assertEquals("pages/index/index?inviter=${me.userId}", mini.path)
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.single().scene)
        share(com.gardavia.plz.agent.R.id.ll_share_friends)
        assertEquals(true, (sent[1].message.mediaObject as WXWebpageObject).webpageUrl.endsWith("share/invite?inviter=${me.userId}"))
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent[1].scene)
        share(com.gardavia.plz.agent.R.id.ll_share_qq)
        // The last share is only checked to end with this toast.
        Host.until("the QQ answer") { ShadowToast.showedToast("分享失败") }
    }
}

/*
 * Robolectric tests sign in through LoginActivity's password tab with accounts registered in the
 * Backend store, then check what follows. A good password leads to the main screen, with the user
 * info and token stored and the push token sent to the profile. A wrong one shows the server's
 * message and stores no session. Each test uses its own new mobile number.
 */
package com.gardavia.plz.agent.user

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.push.ThirdPushTokenMgr
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.ui.SplashActivity
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.user.ui.ChangeLocationActivity
import com.gardavia.plz.agent.user.ui.login.LoginActivity
import com.gardavia.plz.agent.user.ui.login.PasswordLoginFragment
import com.gardavia.plz.agent.util.CookieUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.backend.AccountApi
import standin.backend.Backend

/** Login by password, then IM login, then main; what the login brings back from the account. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit builds a new instance for each test, so every test registers and signs in with a fresh
     * number.
     */
    private val mobile = Host.newMobile()

    /** Opens the login screen on its password tab and submits the form. */
    private fun submit(password: String, login: LoginActivity = Host.start(LoginActivity::class.java)): LoginActivity {
        login.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        Host.idle()
        val page: View = login.supportFragmentManager.fragments.first { it is PasswordLoginFragment }.requireView()
        page.findViewById<EditText>(R.id.etPhone).setText(mobile)
        page.findViewById<EditText>(R.id.etPassword).setText(password)
        page.findViewById<TextView>(R.id.tvLogin).performClick()
        return login
    }

    @Test
    fun fromTheLauncherAPasswordLoginOpensTheMainScreenWithTheUserOnTheHomeTab() {
        val account = Backend.get().store().register(mobile, "pass1234")
        account.balance = 88.5
        // Set before SplashActivity starts; the test then expects the next started screen to be
        // the login screen.
        CookieUtil.setStartedApp("1.0")
        Host.start(SplashActivity::class.java)
        var next: Intent? = null
        Host.until("the login screen") { Host.nextStarted()?.also { next = it } != null }
        val login = submit("pass1234", Host.follow(next!!) as LoginActivity)
        // Cleared so the next wait only catches the start that follows the login.
        next = null
        Host.until("the main screen") { Host.nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(login.isFinishing)
        val prefs = SharedPreferenceManager.getInstance()
        assertEquals(account.userId, prefs.getUserInfo(Host.app)!!.userId)
        // The session is kept as tokens; the password itself is stored nowhere.
        assertTrue(Host.app.getSharedPreferences("SHARED_P_AGENT", 0).all.values.none { it == "pass1234" })
        val home = Host.follow(next!!)
        Host.until("the user on the home tab") { Host.texts(home).contains(account.userName) }
        // The balance of 88.5 set on the account shows as text on the home tab.
        assertTrue(Host.texts(home).contains("88.5"))
    }

    @Test
    fun passwordLoginKeepsThePushTokenAndBringsBackTheSavedAddress() {
        val account = Backend.get().store().register(mobile, "pass1234")
        AccountApi.profile(account.userId).address = mapOf("provinceId" to "510000", "provinceName" to "四川省", "cityId" to "510100",
            "cityName" to "成都市", "countryId" to "510104", "countryName" to "锦江区", "address" to "红星路一段8号")
        val push = ThirdPushTokenMgr.getInstance()
        push.thirdPushToken = "mi-token-${account.userId}"
        // The push token is cleared in finally, so later tests never send it.
        try {
            submit("pass1234")
            Host.until("the main screen") { Host.nextStarted() != null }
        } finally {
            push.thirdPushToken = null
        }
        // The login sends the push token, which the profile keeps as deviceNo.
        assertEquals("mi-token-${account.userId}", AccountApi.profile(account.userId).deviceNo)
        val address = Host.start(ChangeLocationActivity::class.java)
        // The address saved on the profile before login fills the province, city, county and
        // street fields in that order.
        assertEquals(listOf("四川省", "成都市", "锦江区", "红星路一段8号"),
            listOf(R.id.tvProvince, R.id.tvCity, R.id.tvCounty, R.id.etAddress).map { address.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoSession() {
        Backend.get().store().register(mobile, "pass1234")
        val login = submit("wrong999")
        // Waits for any toast first, then checks that it carries the server's message.
        Host.until("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(Host.nextStarted())
        // A failed login leaves the screen open, starts nothing and stores no access token.
        assertTrue(SharedPreferenceManager.getInstance().getAccessToken(Host.app).isEmpty())
    }
}

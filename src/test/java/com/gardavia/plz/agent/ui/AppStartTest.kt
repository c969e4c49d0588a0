/*
 * Runs Robolectric tests of app launch: how the splash screen routes on first run, with a saved
 * login and with an expired one, and how the guide pager's start and skip buttons behave. Each
 * test sets up state through CookieUtil, SharedPreferenceManager and Host, then starts an
 * activity. It then drains the queue of started activities or services to see where control went.
 * Services are read from the application's shadow, so startedServices consumes them in the order
 * they were started.
 */
package com.gardavia.plz.agent.ui

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshConfigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.ui.guide.GuideActivity
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.util.CookieUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Launch and the first-run guide. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Drains the application shadow's queue of started services into their class names. Each
     * nextStartedService call removes the entry it returns, and the elvis return ends the loop at
     * the first null. Calling this again therefore sees only services started since the last call.
     */
    private fun startedServices(): List<String> {
        val out = mutableListOf<String>()
        while (true) out.add(shadowOf(Host.app).nextStartedService?.component?.className ?: return out)
    }

    @Test
    fun firstRunStoresTheBundledConfigAndOpensTheGuide() {
        assertFalse(CookieUtil.hasStartedApp())
        val splash = Host.start(SplashActivity::class.java)
        assertTrue(Host.texts(splash).contains("商铺经纪人"))
        var next: android.content.Intent? = null
        // The condition stores the started intent it found in next, so the intent can be checked
        // after the wait.
        Host.until("the splash to move on") { Host.nextStarted()?.also { next = it } != null }
        assertEquals(GuideActivity::class.java.name, next!!.component!!.className)
        // After the first launch, the bundled shop_type config must already be in the database,
        // with these four names in this order.
        assertEquals(listOf("临街商铺", "商场店铺", "社区底商", "写字楼配套"), GreenDaoManage.getInstance().queryConfig("shop_type")[0].cfgData.map { it.name })
        assertTrue(CookieUtil.hasStartedApp())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aStoredLoginOpensTheMainScreenAndStartsTheServices() {
        // Marks the app as already started, so the splash is expected to route by login rather
        // than to the guide.
        CookieUtil.setStartedApp("1.0")
        Host.signIn()
        Host.start(SplashActivity::class.java)
        var next: android.content.Intent? = null
        Host.until("the splash to move on") { Host.nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The three services must start in exactly this order; a missing, extra or reordered
        // service fails the list comparison.
        assertEquals(
            listOf(RefreshTokenService::class.java.name, RefreshConfigService::class.java.name, GetUserSigService::class.java.name),
            startedServices()
        )
    }

    @Test
    fun aStaleLoginOpensTheLoginScreenOnce() {
        CookieUtil.setStartedApp("1.0")
        Host.signIn()
        val prefs = SharedPreferenceManager.getInstance()
        // A refresh token paired with an expiry of "0" is what makes this saved login stale.
        prefs.saveString(Host.app, SharedPreferenceManager.KEY_REFRESH_TOKEN, "stale")
        prefs.saveString(Host.app, SharedPreferenceManager.KEY_TOKEN_EXPIRE, "0")
        val splash = Host.start(SplashActivity::class.java)
        // The system runs the token service the splash starts; the refresh is refused while the
        // splash's clock stands still.
        Robolectric.buildService(RefreshTokenService::class.java).create().startCommand(0, 1)
        // Waits up to 10 s of wall-clock time for the refused refresh to clear the access token,
        // calling Host.idle every 20 ms. Running out of time does not fail the test by itself; the
        // wait and assertions below decide.
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.getAccessToken(Host.app).isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            Host.idle()
        }
        Host.until("the splash to move on") { splash.isFinishing }
        // Drains every activity started so far. Exactly one LoginActivity must be there, so a
        // second route to the login screen would fail the comparison.
        val started = generateSequence { Host.nextStarted() }.map { it.component!!.className }.toList()
        assertEquals(listOf("com.gardavia.plz.agent.user.ui.login.LoginActivity"), started)
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGuideShowsThreePagesAndStartsOnlyFromTheLast() {
        Host.signIn()
        val guide = Host.start(GuideActivity::class.java)
        val pager = guide.findViewById<ViewPager>(R.id.vpGuide)
        val start = guide.findViewById<Button>(R.id.btnStart)
        // The button stays hidden until the last page, which is index 2 because pages count from
        // zero.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, start.visibility)
        pager.currentItem = 2
        // Lets the page change be handled before the button's visibility is read.
        Host.idle()
        assertEquals(View.VISIBLE, start.visibility)
        start.performClick()
        assertEquals(MainActivity::class.java.name, Host.nextStarted()!!.component!!.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun skippingTheGuideWithoutALoginOpensTheLogin() {
        val guide = Host.start(GuideActivity::class.java)
        guide.findViewById<TextView>(R.id.tvSkipGuide).performClick()
        var started: String? = null
        Host.until("the login route") { Host.nextStarted()?.component?.className?.also { started = it } != null }
        assertEquals("com.gardavia.plz.agent.user.ui.login.LoginActivity", started)
        assertTrue(guide.isFinishing)
        // Skipping without a login must start no background service.
        assertNull(shadowOf(Host.app).nextStartedService)
    }
}

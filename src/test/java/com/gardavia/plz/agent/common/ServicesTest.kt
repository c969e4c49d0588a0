/*
 * Starts each background service through Robolectric's service controller (create, then one start
 * command). It then polls until the service's effect shows in preferences, the config database or
 * the IM login.
 */
package com.gardavia.plz.agent.common

import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshConfigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.tencent.imsdk.ImLocalStore
import com.tencent.imsdk.TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The background services, each against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val prefs = SharedPreferenceManager.getInstance()

    @Test
    fun refreshTokenServiceTradesTheRefreshTokenForNewTokens() {
        Host.signIn()
        val before = prefs.getAccessToken(Host.app)
        val service = Robolectric.buildService(RefreshTokenService::class.java).create().startCommand(0, 1).get()
        // The wait only needs a change from the token that signIn stored; the next line rules out
        // an empty one.
        Host.until("new tokens") { prefs.getAccessToken(Host.app) != before }
        assertNotEquals("", prefs.getAccessToken(Host.app))
        service.onDestroy()
    }

    @Test
    fun refreshConfigServiceStoresTheServersLists() {
        // Reading Host.app makes sure the application exists before the DAO is used.
        Host.app
        // The list starts empty, so the wait below can only pass on what the service stored.
        assertTrue(GreenDaoManage.getInstance().queryConfig("report_reason").isEmpty())
        Robolectric.buildService(RefreshConfigService::class.java).create().startCommand(0, 1)
        Host.until("the server's config lists") { GreenDaoManage.getInstance().queryConfig("report_reason").isNotEmpty() }
        assertEquals("虚假房源", GreenDaoManage.getInstance().queryConfig("report_reason")[0].cfgData[0].name)
    }

    @Test
    fun getUserSigServiceSignsTheUserIntoIm() {
        // Clears the IM library's local state so a login from an earlier test cannot satisfy the
        // wait.
        ImLocalStore.reset()
        val account = Host.signIn()
        Robolectric.buildService(GetUserSigService::class.java).create().startCommand(0, 1)
        Host.until("the IM login") { TIMManager.getInstance().loginUser == account.userId }
    }
}

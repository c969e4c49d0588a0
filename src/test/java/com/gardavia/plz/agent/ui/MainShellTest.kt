/*
 * Drives the signed-in main screen under Robolectric and checks its tabs, the mine list and the
 * publish menu. Each test signs in and starts MainActivity through Host. It then clicks
 * bottom-navigation views or list rows, or posts a bus event, and checks which tab fragment is
 * visible or which activity Host records as started next. The shown helper filters visible
 * fragments by their tag prefix. The clickRow helper forces a measure and layout pass first,
 * because a RecyclerView binds no view holders until it has been laid out.
 */
package com.gardavia.plz.agent.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.event.ChangeTabEvent
import com.gardavia.plz.agent.ui.main.HomeTabFragment
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.ui.main.MineTabFragment
import com.gardavia.plz.agent.ui.main.MsgTabFragment
import com.gardavia.plz.agent.ui.main.PublishTabFragment
import com.zenletor.core.ui.SingleFmActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell, the mine tab and the publish menu. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * Signs in before the activity starts, so the screen opens with an account already in place.
     */
    private fun main(): MainActivity {
        Host.signIn()
        return Host.start(MainActivity::class.java)
    }

    /** The tab fragments the user sees. */
    private fun shown(activity: MainActivity): List<Class<*>> =
        activity.supportFragmentManager.fragments.filter { it.isVisible && it.tag?.startsWith("com.gardavia") == true }.map { it.javaClass }

    /**
     * Gives the list a fixed 1080 by 4000 pixel box so the adapter binds holders for the rows that
     * fit. The !! fails the test if the requested position was not bound, for example a row lying
     * below that height.
     */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The five navigation labels must be present and only the home fragment visible at the start.
     * A publish click swaps the visible fragment and moves the selected state off home. A
     * ChangeTabEvent with tabIndex 4 lands on the mine tab, and a msg click switches again.
     */
    @Test
    fun tabsSwitchTheShownFragment() {
        val main = main()
        assertTrue(Host.texts(main).containsAll(listOf("首页", "商场", "发布", "消息", "我的")))
        assertEquals(listOf<Class<*>>(HomeTabFragment::class.java), shown(main))
        main.findViewById<View>(R.id.navPublish).performClick()
        assertEquals(listOf<Class<*>>(PublishTabFragment::class.java), shown(main))
        assertTrue(main.findViewById<View>(R.id.navPublish).isSelected)
        assertFalse(main.findViewById<View>(R.id.navHome).isSelected)
        // The assertion follows the post with no idle or wait, so the tab change must take effect
        // during the post itself.
        EventBus.getDefault().post(ChangeTabEvent().apply { tabIndex = 4 })
        assertEquals(listOf<Class<*>>(MineTabFragment::class.java), shown(main))
        main.findViewById<View>(R.id.navMsg).performClick()
        assertEquals(listOf<Class<*>>(MsgTabFragment::class.java), shown(main))
    }

    /**
     * The name is changed on the server account before the activity starts, and the test waits for
     * it to appear. It then checks that the same name was also stored in App.mUserInfoEntity.
     */
    @Test
    fun mineTabShowsTheServerUserAndOpensTheUsersScreens() {
        val account = Host.signIn()
        account.userName = "张经纪"
        val main = Host.start(MainActivity::class.java)
        main.findViewById<View>(R.id.navMine).performClick()
        Host.until("the user card from the server") { Host.texts(main).contains("张经纪") }
        assertTrue(Host.texts(main).contains(account.mobile))
        assertEquals("张经纪", App.mUserInfoEntity.userName)
        val list = main.findViewById<RecyclerView>(R.id.rvMine)
        // The last row opens the settings screen, and the first row opens a SingleFmActivity that
        // hosts the store-manage fragment by class name. Reordering the mine list breaks both
        // positions.
        clickRow(list, list.adapter!!.itemCount - 1)
        assertEquals("com.gardavia.plz.agent.user.ui.SettingActivity", Host.nextStarted()!!.component!!.className)
        clickRow(list, 0)
        val hosted = Host.nextStarted()!!
        assertEquals(SingleFmActivity::class.java.name, hosted.component!!.className)
        assertEquals("com.gardavia.plz.agent.user.ui.storeManage.StoreManageFragment", hosted.getStringExtra(SingleFmActivity.PARAMS_NAME))
    }

    /**
     * The menu starts with six rows, and clicking row 3 grows it to eight. The two new kind labels
     * appear, and the test treats position 5 as the office kind while row 0 still opens the shop
     * create screen.
     */
    @Test
    fun publishMenuOpensSectionsWithKinds() {
        val main = main()
        main.findViewById<View>(R.id.navPublish).performClick()
        val list = main.findViewById<RecyclerView>(R.id.rvPublish)
        assertEquals(6, list.adapter!!.itemCount)
        clickRow(list, 3)
        Host.idle()
        assertEquals(8, list.adapter!!.itemCount)
        // Laid out again because the two added rows have no view holders until another layout
        // pass.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertTrue(Host.texts(list).containsAll(listOf("求租商铺", "求租写字楼")))
        clickRow(list, 5)
        var started: String? = null
        // nextStarted can stay null until the click's work finishes, so the loop polls and keeps
        // the first class name it sees.
        Host.until("the rent-seek office create screen") { Host.nextStarted()?.component?.className?.also { started = it } != null }
        assertEquals("com.gardavia.plz.agent.publish.ui.rentSeek.CreateRentSeekOfficeV2Activity", started)
        clickRow(list, 0)
        Host.until("the shop create screen") { Host.nextStarted()?.component?.className?.also { started = it } != null }
        assertEquals("com.gardavia.plz.agent.publish.ui.shop.CreateShopActivity", started)
    }
}

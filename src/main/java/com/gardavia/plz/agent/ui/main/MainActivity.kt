/*
 * Hosts the five bottom tabs. Each NavButton is given an icon, a title and a fragment class, and
 * select shows the chosen tab's fragment in the container while hiding the current one. Fragments
 * are found by the button's tag, so one that already exists, including one the fragment manager
 * restored after recreation, is shown rather than added a second time. The current tab's index is
 * saved and selected again after recreation, and a ChangeTabEvent selects a tab by index.
 */
package com.gardavia.plz.agent.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.service.LocationService
import com.gardavia.plz.agent.event.ChangeTabEvent
import com.gardavia.plz.agent.ui.view.NavButton
import com.zenletor.core.ext.click
import com.zenletor.core.ui.base.BaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the tab buttons at the bottom and the selected tab's fragment above them.
 * Each fragment is made the first time its tab is chosen and kept while the screen lives.
 */
class MainActivity : BaseActivity() {

    private lateinit var navButtons: List<NavButton>
    private var current: NavButton? = null

    override fun getLayout() = R.layout.activity_main

    override fun onBindView(savedInstanceState: Bundle?) {
        val home: NavButton = findViewById(R.id.navHome)
        val mall: NavButton = findViewById(R.id.navMall)
        val publish: NavButton = findViewById(R.id.navPublish)
        val msg: NavButton = findViewById(R.id.navMsg)
        val mine: NavButton = findViewById(R.id.navMine)
        home.init(R.drawable.sel_nav_home, R.string.nav_home, HomeTabFragment::class.java)
        mall.init(R.drawable.sel_nav_mall, R.string.nav_mall, MallTabFragment::class.java)
        publish.init(0, R.string.nav_publish, PublishTabFragment::class.java)
        msg.init(R.drawable.sel_nav_msg, R.string.nav_msg, MsgTabFragment::class.java)
        mine.init(R.drawable.sel_nav_mine, R.string.nav_mine, MineTabFragment::class.java)
        navButtons = listOf(home, mall, publish, msg, mine)
        navButtons.forEach { nav -> nav.click { select(nav) } }
        // On a fresh start home is shown; after recreation the saved index picks the button.
        select(savedInstanceState?.let { navButtons[it.getInt(KEY_TAB)] } ?: home)
        startService(Intent(this, LocationService::class.java))
    }

    /** Shows the tab's fragment; publishing and messages need a signed-in user. */
    private fun select(nav: NavButton) {
        val clx = nav.clx ?: return
        // Indexes 2 and 3 are publish and messages, by the order of navButtons. When isLogin(true)
        // is false, the selection stays as it was.
        if ((nav == navButtons[2] || nav == navButtons[3]) && !App.getContext().isLogin(true)) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        current?.let { old -> fm.findFragmentByTag(old.tag)?.let { transaction.hide(it) } }
        val fragment: Fragment? = fm.findFragmentByTag(nav.tag)
        if (fragment == null) {
            transaction.add(R.id.flMainContainer, fm.fragmentFactory.instantiate(classLoader, clx.name), nav.tag)
        } else {
            transaction.show(fragment)
        }
        // commitNow applies the change at once, so the fragment is attached before the buttons
        // change state and the next select can find it by tag.
        transaction.commitNow()
        current?.isSelected = false
        nav.isSelected = true
        current = nav
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while no tab is selected; getInt's default of 0 then picks home on
        // restore.
        current?.let { outState.putInt(KEY_TAB, navButtons.indexOf(it)) }
    }

    /** Another screen asks for a tab by its index (0 home … 4 mine). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTab(event: ChangeTabEvent) {
        // Indexes outside 0–4 are ignored.
        navButtons.getOrNull(event.tabIndex)?.let { select(it) }
    }

    companion object {
        private const val KEY_TAB = "KEY_TAB"
    }
}

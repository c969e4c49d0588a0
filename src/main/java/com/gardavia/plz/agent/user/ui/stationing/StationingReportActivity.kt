/*
 * Shows four report lists for the spot manager, one fragment per status, paged by a ViewPager with
 * titles drawn from titleDataList through a MagicIndicator navigator. The search box sends trimmed
 * text only to the fragment on the current page. initStatePopupWindow builds its popup once and
 * reuses it. A picked row rewrites the last title, redraws the tabs and reloads the last fragment
 * with that row's status. A RefreshReportEvent reloads every fragment whose view exists.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.adapter.MyFragmentPagerAdapter
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * 驻场管理 (spot-manager side): one [StationingReportListFragment] per report state, tabs drawn by
 * [StationingTitleAdapter]. The last tab stands for the settled states and, tapped again, opens
 * the state list that re-filters it; the search box filters the current list by text.
 */
class StationingReportActivity : BaseActivity() {

    /** Tab titles; the last one follows the state picked in the state list. */
    val titleDataList = arrayListOf("去接待", "发起带看", "发起成交", "已成交")

    /**
     * Entry i becomes fragment i and page i, under title i. The last entry equals the first state
     * in lastTabStates, which matches the last tab's initial title 已成交.
     */
    private val tabStatus = listOf(
        StationingReportListFragment.STATUS_1,
        StationingReportListFragment.STATUS_2,
        StationingReportListFragment.STATUS_3,
        StationingReportListFragment.STATUS_4
    )

    /** States of the last tab: label to list status. */
    private val lastTabStates = listOf(
        "已成交" to StationingReportListFragment.STATUS_4,
        "核对中" to StationingReportListFragment.STATUS_5,
        "结算中" to StationingReportListFragment.STATUS_6,
        "已结算" to StationingReportListFragment.STATUS_8
    )

    /**
     * Filled once in onBindView in tabStatus order. The pager, search, the popup rows and the
     * event handler all rely on that order being the page order.
     */
    private val fragments = arrayListOf<StationingReportListFragment>()
    /**
     * Kept so a state picked in the popup can redraw the renamed tab.
     */
    private var navigator: CommonNavigator? = null
    /**
     * Built on the first call of initStatePopupWindow, with its rows added then, and reused
     * afterwards.
     */
    private var statePopupWindow: BasePopupWindow? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_stationing_report

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "驻场管理"
            leftImageButton?.click(StationingBackClick())
        }
        // Unlike the consultant screen, no id is passed to the fragments.
        tabStatus.forEach { fragments.add(StationingReportListFragment.newInstance(it)) }

        val viewPager = findViewById<ViewPager>(R.id.vpStationing)
        viewPager.adapter = MyFragmentPagerAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count (4) keeps every created page alive. This lets the view
        // != null checks find pages the user has swiped away from.
        viewPager.offscreenPageLimit = fragments.size

        val indicator = findViewById<MagicIndicator>(R.id.magicStationing)
        navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = StationingTitleAdapter(this@StationingReportActivity)
        }
        indicator.setNavigator(navigator)
        // Pager scrolling and page selection are forwarded to the indicator, so the highlight
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewPager)

        val etSearch = findViewById<EditText>(R.id.etSearch)
        findViewById<TextView>(R.id.tvSearch).click { search(etSearch.trimString()) }
        // Only the keyboard's search action is handled and consumed. Any other action returns
        // false and gets default handling.
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.trimString())
                true
            } else false
        }
    }

    /** An empty text clears the text filter of the list on screen. */
    private fun search(text: String) {
        // Example: on page 1, searching 李 calls fragments[1].refreshData("李"). If that page has no
        // view yet, the text is dropped.
        val index = findViewById<ViewPager>(R.id.vpStationing).currentItem
        fragments.getOrNull(index)?.takeIf { it.view != null }?.refreshData(text)
    }

    /**
     * The state list of the last tab: picking a state renames the tab and reloads its list.
     */
    fun initStatePopupWindow() {
        // The popup and its four 48dp rows are created only once, so repeated taps never add
        // duplicate rows.
        if (statePopupWindow == null) {
            statePopupWindow = object : BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.popup_report_state))
                }
            }.apply {
                val container = findViewById<LinearLayout>(R.id.llReportState)
                lastTabStates.forEach { (label, status) ->
                    val row = TextView(this@StationingReportActivity).apply {
                        text = label
                        gravity = Gravity.CENTER
                        textSize = 15f
                        setTextColor(resources.getColor(R.color.c3))
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(48))
                        click {
                            dismiss()
                            // Example: picking 已结算 writes it over index 3, the navigator redraws
                            // the titles, and fragments[3] reloads with STATUS_8.
                            titleDataList[titleDataList.size - 1] = label
                            navigator?.notifyDataSetChanged()
                            fragments.last().takeIf { f -> f.view != null }?.refreshData(status)
                        }
                    }
                    container.addView(row)
                }
            }
        }
        // Shown anchored to the tab row.
        statePopupWindow?.showPopupWindow(findViewById<MagicIndicator>(R.id.magicStationing))
    }

    /** A report changed elsewhere (take-look, commission): every open list reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshReport(event: RefreshReportEvent) {
        // Fragments without a view are skipped; the others reload.
        fragments.filter { it.view != null }.forEach { it.refresh() }
    }
}

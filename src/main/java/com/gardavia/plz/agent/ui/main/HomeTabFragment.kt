/*
 * Drives the home tab from the signed-in user in App.mUserInfoEntity. showUser fills the header
 * and shows the company switch only for a user in a group. loadAll fetches the counts through
 * loadOtherData and the promotion figures with their chart through loadStatistics. The fields
 * type, timeIndex, platformType, infoType and companyData are the shared state every request is
 * built from; each filter control changes one of them and reloads. statJob keeps a single
 * statistics request alive at a time, and the chart's x labels come from the same response through
 * labels.
 */
package com.gardavia.plz.agent.ui.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.filter.FilterAdapter
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.databinding.FragmentTabHomeBinding
import com.gardavia.plz.agent.network.api.HomeCommApi
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.BaseDbFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * The home tab (首页): the balance, the promotion figures of the signed-in agent or of the
 * agent's company (consumption, impressions, clicks; by listing kind, period and platform) with
 * their chart, the listing, port, team and activity counts, and shortcuts to the user's screens.
 */
class HomeTabFragment : BaseDbFragment<FragmentTabHomeBinding>() {

    /** 1 consumption, 2 impressions, 3 clicks: the figure the chart shows. */
    private var type = 1

    /** 1 today, 2 yesterday, 3 this week, 4 last week, 5 this month, 6 last month. */
    private var timeIndex = 1

    /** 0 all platforms, 1 computer, 2 app. */
    private var platformType = 0

    /** 1 shops, 3 offices. */
    private var infoType = 1

    /** The company's figures rather than the agent's own (only for an agent in a company). */
    private var companyData = false

    /**
     * The filter popup last shown, kept so that opening another popup or destroying the view
     * dismisses it first.
     */
    private var filterPop: BasePopupWindow? = null

    /** The statistics request in flight, if any. */
    private var statJob: Job? = null

    /** Shortcuts: a title and what it opens. */
    private val shortcuts: List<Pair<String, () -> Unit>> by lazy {
        // List order is grid order: the shortcut grid is built from these titles, and a click runs
        // the action at the same index.
        listOf(
            "我的房源" to { hosted("$USER.storeManage.StoreManageFragment") },
            "房源库" to { hosted("$USER.storeManage.HouseManageFragment") },
            "推广中" to { hosted("$USER.storeManage.SpreadingHouseManageFragment") },
            "房源套餐" to { ARouter.getInstance().build(ARouterConfig.MODULE_USER_SHOP_OFFICE_MEALS).navigation(currentActivity) },
            "客户报备" to { screen("$USER.consultant.ConsultantReportActivity") },
            "驻场管理" to { screen("$USER.stationing.StationingReportActivity") },
            "违规信息" to { hosted(TIP_OFF_FRAGMENT) },
            "我的团队" to { screen("$USER.group.DeptListActivity") }
        )
    }

    override fun getLayout() = R.layout.fragment_tab_home

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // loadAll ends the refresh spinner itself when signed out, and loadOtherData ends it once
        // its request finishes, whether or not it succeeded.
        binding.srlRefreshView.setOnRefreshListener { loadAll() }
        // No code scanner is part of this build.
        binding.ivScan.gone()
        // Each guarded action runs only when login() returns true.
        binding.llPayView.click { if (login()) screen("$USER.wallet.PayWayActivity") }
        binding.llBudgetView.click { if (login()) hosted("$USER.wallet.WalletFlowFragment") }

        // Switching between own and company figures changes the endpoint and the id used by both
        // loads, so both are redone.
        binding.rgChangeData.setOnCheckedChangeListener { _, checkedId ->
            companyData = checkedId == R.id.rbCompany
            loadAll()
        }
        // Any checked id other than rbOffice gives infoType 1, shops.
        binding.rgInfoType.setOnCheckedChangeListener { _, checkedId ->
            infoType = if (checkedId == R.id.rbOffice) 3 else 1
            loadStatistics()
        }
        binding.llTimeIndex.click {
            // Popup positions start at 0 while timeIndex starts at 1: picking 本周 at position 2
            // sends timeIndex 3.
            showFilter(binding.tvTimeIndex, listOf("今日", "昨日", "本周", "上周", "本月", "上月")) { position ->
                timeIndex = position + 1
                loadStatistics()
            }
        }
        binding.llPlatformType.click {
            // Here the position is used as is: 0, 汇总, means all platforms, and loadStatistics then
            // leaves platformType out of the body.
            showFilter(binding.tvPlatformType, listOf("汇总", "电脑", "APP")) { position ->
                platformType = position
                loadStatistics()
            }
        }
        binding.llCost.click { chooseType(1) }
        binding.llPromotion.click { chooseType(2) }
        binding.llClick.click { chooseType(3) }
        initChart()

        binding.llHouseTotal.click { if (login()) hosted("$USER.storeManage.StoreManageFragment") }
        binding.llPromotionStatus.click { if (login()) hosted("$USER.storeManage.SpreadingHouseManageFragment") }
        binding.llTipOff.click { if (login()) hosted(TIP_OFF_FRAGMENT) }
        binding.llUsingNumView.click(ShopOfficeMealsClick)
        binding.llDueNumView.click(ShopOfficeMealsAltClick)
        // One handler shared by the three team counts.
        val team: (View) -> Unit = { if (login()) screen("$USER.group.DeptListActivity") }
        binding.llBranchCompanyView.click(team)
        binding.llDeptView.click(team)
        binding.llCompanyMember.click(team)

        // Four shortcuts per row, so the eight shortcuts form two rows.
        binding.labelRecyclerView.layoutManager = GridLayoutManager(currentActivity, 4)
        binding.labelRecyclerView.isNestedScrollingEnabled = false
        binding.labelRecyclerView.adapter = FilterAdapter(shortcuts.map { it.first }).apply {
            setOnItemClickListener { _, _, position -> if (login()) shortcuts[position].second() }
        }

        // showUser runs before loadAll so that companyData is already reset for a user outside any
        // company when the first request is built.
        showUser()
        loadAll()
    }

    private fun login() = App.getContext().isLogin(true)

    private fun showUser() {
        val user = App.mUserInfoEntity
        val login = App.getContext().isLogin()
        binding.tvName.text = if (login) user.getUserNameStr() else "登录/注册"
        // login is the value captured when showUser ran; each later showUser replaces this
        // listener with one for the new state.
        binding.tvName.setOnClickListener { if (!login) login() }
        binding.tvBalance.text = if (login) user.balance.toString() else "--"
        // A null or empty group list counts as no company and hides the switch and the three team
        // counts.
        val inCompany = login && !user.groupInfoList.isNullOrEmpty()
        binding.rgChangeData.visibility = if (inCompany) View.VISIBLE else View.GONE
        // Without this reset, a hidden switch could leave both loads asking for company figures.
        if (!inCompany) companyData = false
        binding.llBranchCompanyView.visibility = if (inCompany) View.VISIBLE else View.GONE
        binding.llDeptView.visibility = if (inCompany) View.VISIBLE else View.GONE
        binding.llCompanyMember.visibility = if (inCompany) View.VISIBLE else View.GONE
    }

    /** The user's company group: the first one the user belongs to. */
    private fun groupId(): String? = App.mUserInfoEntity.groupInfoList?.firstOrNull()?.groupId

    private fun loadAll() {
        if (!App.getContext().isLogin()) {
            binding.srlRefreshView.finishRefresh()
            return
        }
        loadOtherData()
        loadStatistics()
    }

    /** Listing, port, team and activity counts. */
    private fun loadOtherData() {
        lifecycleScope.launch {
            try {
                val other = if (companyData) {
                    // Without a group, the id is sent as an empty string rather than left out.
                    HomeCommApi.getGroupOtherData(mapOf("groupId" to groupId().orEmpty()))
                } else {
                    HomeCommApi.getAgentOtherData(mapOf("userId" to App.mUserInfoEntity.userId.orEmpty()))
                }.get()
                binding.homeOtherData = other
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // The spinner is ended here even when the request fails or the coroutine is
                // cancelled.
                binding.srlRefreshView.finishRefresh()
            }
        }
    }

    /** The three promotion figures and the chart of the chosen one. */
    private fun loadStatistics() {
        // When signed out nothing is requested, and the chart keeps what it showed.
        if (!App.getContext().isLogin()) return
        // For example, clicks on offices last week on the app for the agent give type 3, timeIndex
        // 4, infoType 3, platformType 2 and userId.
        val body = hashMapOf<String, Any>(
            "type" to type,
            "timeIndex" to timeIndex,
            "infoType" to infoType
        )
        // All platforms (0) is sent by leaving the key out.
        if (platformType != 0) body["platformType"] = platformType
        if (companyData) body["groupId"] = groupId().orEmpty() else body["userId"] = App.mUserInfoEntity.userId.orEmpty()
        // Cancelling the older request keeps a slow earlier response from overwriting the figures
        // and chart of the current filter.
        statJob?.cancel()
        statJob = lifecycleScope.launch {
            try {
                // The counts and the chart are fetched one after the other with the same body; if
                // the chart request fails, the counts already bound stay while the chart is
                // cleared.
                binding.homeData = if (companyData) {
                    HomeCommApi.getGroupStatNum(emptyMap(), body)
                } else {
                    HomeCommApi.getUserDataStatNum(emptyMap(), body)
                }.get()
                val chart = if (companyData) {
                    HomeCommApi.getGroupChartList(emptyMap(), body)
                } else {
                    HomeCommApi.getChartData(emptyMap(), body)
                }.get()
                val points = chart?.list.orEmpty()
                // labels is set before the new data so the axis formatter finds a label for each
                // index on the redraw.
                labels = points.map { it.Hour.orEmpty() }
                // A point whose count is missing or not a number is dropped, but the others keep
                // their own index so x stays aligned with labels: counts "5", "x", "7" give
                // entries (0,5) and (2,7).
                setChartData(points.mapIndexedNotNull { index, point ->
                    point.count?.toFloatOrNull()?.let { Entry(index.toFloat(), it) }
                })
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a superseded request neither clears the chart nor
                // shows a toast.
                throw e
            } catch (e: Exception) {
                setChartData(emptyList())
                toast(e.wrap().message)
            }
        }
    }

    private fun chooseType(newType: Int) {
        // Choosing the figure already shown does nothing, so no duplicate request is made.
        if (type == newType) return
        type = newType
        val titles = listOf(binding.tvCostTitle, binding.tvPromotionTitle, binding.tvClickTitle)
        // The titles are in type order, so the title whose index + 1 equals type turns red: type 2
        // colours the second title.
        titles.forEachIndexed { index, title -> title.setTextColor(title.color(if (index + 1 == type) R.color.e11712 else R.color.c6)) }
        loadStatistics()
    }

    /** The x labels of the chart points (hour or day), by point index. */
    private var labels: List<String> = emptyList()

    /**
     * This setup runs once; labels is read at draw time, so later loads only need to replace
     * labels and the data.
     */
    private fun initChart() {
        binding.lineChart.apply {
            setBackgroundColor(Color.WHITE)
            description.isEnabled = false
            setNoDataText("暂无统计数据")
            legend.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.axisMinimum = 0f
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            // A granularity of 1 keeps the axis on whole indices, the only values labels can name.
            xAxis.granularity = 1f
            xAxis.valueFormatter = object : ValueFormatter() {
                // value.toInt() truncates, and an index outside labels gets an empty label instead
                // of an error.
                override fun getFormattedValue(value: Float): String = labels.getOrNull(value.toInt()).orEmpty()
            }
        }
    }

    private fun setChartData(values: List<Entry>) {
        val chart = binding.lineChart
        // With no entries the data is cleared, so the chart shows its no-data text instead of the
        // previous line.
        if (values.isEmpty()) {
            chart.data = null
            chart.invalidate()
            return
        }
        val set = LineDataSet(values, "")
        set.color = chart.color(R.color.e11712)
        set.setDrawCircles(false)
        set.lineWidth = 1.5f
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val data = LineData(arrayListOf<ILineDataSet>(set))
        data.setDrawValues(false)
        chart.data = data
        chart.invalidate()
    }

    /** A list of choices under the filter row; the choice shows on the tab. */
    private fun showFilter(tab: TextView, items: List<String>, onChoose: (Int) -> Unit) {
        // Only one filter popup is open at a time; the previous one is closed first.
        filterPop?.dismiss()
        val pop = object : BasePopupWindow(currentActivity) {
            init {
                setContentView(createPopupById(R.layout.popup_home_filter))
            }
        }
        val list = pop.findViewById<RecyclerView>(R.id.rvHomeFilter)
        list.layoutManager = LinearLayoutManager(currentActivity)
        list.adapter = FilterAdapter(items).apply {
            // The tab text is set and the popup dismissed before onChoose starts the reload.
            setOnItemClickListener { _, _, position ->
                tab.text = items[position]
                pop.dismiss()
                onChoose(position)
            }
        }
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for a
        // drawable without bounds, so the bounds are set by hand.
        val opened = tab.drawable(R.mipmap.ic_mall_filter_opened)
        opened.setBounds(0, 0, opened.intrinsicWidth, opened.intrinsicHeight)
        tab.setCompoundDrawables(null, null, opened, null)
        // Whether the popup closes through a choice or a tap outside it, the arrow returns to its
        // closed form.
        pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val closed = tab.drawable(R.mipmap.ic_mall_filter_closed)
                closed.setBounds(0, 0, closed.intrinsicWidth, closed.intrinsicHeight)
                tab.setCompoundDrawables(null, null, closed, null)
            }
        })
        filterPop = pop
        pop.showPopupWindow(tab)
    }

    /** Posted (sticky) after a login, a payment or a verification changed the user. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshUserInfo(event: RefreshUserInfoEvent) {
        // A sticky event can be delivered as soon as the fragment subscribes, possibly before the
        // view exists; until then there are no bindings to fill, so the event is skipped.
        if (isViewCreated) {
            showUser()
            loadAll()
        }
    }

    private fun screen(className: String) {
        // Opens an activity by class name inside this app's package, with no compile-time
        // reference to the class.
        startActivity(Intent().setClassName(currentActivity, className))
    }

    private fun hosted(fragmentName: String) {
        // SingleFmActivity receives the fragment's class name in PARAMS_NAME and hosts that
        // fragment.
        startActivity(Intent(currentActivity, SingleFmActivity::class.java).putExtra(SingleFmActivity.PARAMS_NAME, fragmentName))
    }

    override fun onDestroyView() {
        // The popup is dismissed before the view goes, so it is not left anchored to a detached
        // tab.
        filterPop?.dismiss()
        super.onDestroyView()
    }

    companion object {
        private const val USER = "com.gardavia.plz.agent.user.ui"
        private const val TIP_OFF_FRAGMENT = "com.gardavia.plz.agent.ui.mall.TipOffFragment"
    }
}

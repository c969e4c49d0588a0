/*
 * Holds the mall list's filters and turns them into a list request. The region, area, rent and
 * more menus each set their own fields, and fetchData builds the query and the body from all of
 * them plus the search keyword and passes both to the child MallListFragment. toggleMenu and
 * closeMenu show one menu at a time in a shared overlay, track it in openTab, and colour each tab
 * by whether it holds a choice. Regions and streets come from the server, or from the local
 * database when the request fails, and the area and rent rows come from stored config. Events
 * drive the rest: the more menu's confirm, a request to close the menu, and a banner refresh after
 * the list reloads.
 */
package com.gardavia.plz.agent.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.filter.MallFilterAdapter
import com.gardavia.plz.agent.adapter.filter.MallFilterMoreAdapter
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionAdapter
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionSubAdapter
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.response.BannerResponse
import com.gardavia.plz.agent.common.event.RefreshMallBannerEvent
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.config.AppConstant
import com.gardavia.plz.agent.entity.filter.FilterMoreEntity
import com.gardavia.plz.agent.event.CloseMallMenuEvent
import com.gardavia.plz.agent.event.MallFilterMoreEvent
import com.gardavia.plz.agent.ui.mall.MallListFragment
import com.gardavia.plz.agent.ui.search.SearchHistoryActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * The mall tab (商场): the city's malls in MallListFragment, under a banner and a filter bar
 * (region and street, area, rent, and more: letting status and order) and a keyword search. Each
 * choice refetches the list from its first page.
 */
class MallTabFragment : BaseFragment() {

    /** Area bounds in ㎡; -1 for no bound. */
    var areaFrom = -1
    var areaTo = -1

    /** Monthly rent bounds; -1 for no bound. */
    var priceFrom = -1
    var priceTo = -1

    /** The chosen region or street; empty for none. */
    var regionId = ""
    var streetId = ""

    /** The region last tapped in the region list: its streets are regionSubSubList[currentPosition]. */
    var currentPosition = 0

    /** The city's regions, "不限" first. */
    var regionSubList: MutableList<AddressEntity> = arrayListOf()

    /** Each region's streets, "不限" first, parallel to regionSubList. */
    var regionSubSubList: MutableList<MutableList<AddressEntity>> = arrayListOf()

    /**
     * Set from the search screen's result; empty means no keyword filter.
     */
    private var keyword = ""
    /**
     * businessType and sort change only in onFilterMore, so selections in the more menu have no
     * effect until they are confirmed.
     */
    private var businessType = ""
    /**
     * Held as "column,direction", for example "rentMonth,asc"; empty leaves the order to the
     * server.
     */
    private var sort = ""

    private lateinit var mallListFragment: MallListFragment
    private var regionAdapter: MallFilterRegionAdapter? = null
    private var streetAdapter: MallFilterRegionSubAdapter? = null
    /**
     * The first entry of each list has an empty id and is the no-choice option that reset returns
     * to.
     */
    private val businessTypes = arrayListOf(FilterMoreEntity("", "不限"), FilterMoreEntity("1", "在招"), FilterMoreEntity("2", "预招"))
    private val sorts = arrayListOf(
        FilterMoreEntity("", "默认排序"),
        FilterMoreEntity("rentMonth,asc", "租金从低到高"),
        FilterMoreEntity("rentMonth,desc", "租金从高到低"),
        FilterMoreEntity("area,asc", "面积从小到大"),
        FilterMoreEntity("area,desc", "面积从大到小")
    )

    /** The filter tab whose menu is open, or null. */
    private var openTab: TextView? = null

    override fun getLayout() = R.layout.fragment_tab_mall

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvMallCity).text =
            App.mUserInfoEntity.userAddress?.cityName.orEmpty().ifEmpty { "城市" }
        view.findViewById<View>(R.id.llMallSearch).click { openSearch() }
        view.findViewById<View>(R.id.tvMallMeals).click { showGoodsTypePop(it) }

        // The list fragment the child manager restored after recreation is reused, and one is
        // added only when there is none, so two lists are never stacked.
        mallListFragment = childFragmentManager.findFragmentById(R.id.flMallList) as? MallListFragment
            ?: MallListFragment().also {
                childFragmentManager.beginTransaction().add(R.id.flMallList, it).commitNow()
            }

        val menu = view.findViewById<FrameLayout>(R.id.flMenuContainer)
        // Tapping the dimmed area around a menu closes it without a choice.
        menu.setOnClickListener { closeMenu(false) }
        // Setting even a null listener makes the panel clickable, so taps inside it are consumed
        // and never reach the container's close handler.
        view.findViewById<View>(R.id.llMenuRegion).setOnClickListener(null)
        initRegionMenu(view, menu)
        // The last argument picks which listener, and so which bounds, a row sets: true for area,
        // false for rent.
        initRangeMenu(view, R.id.llMenuArea, R.id.rvArea, AppConstant.CFG_MALL_AREA, true)
        initRangeMenu(view, R.id.llMenuRent, R.id.rvRent, AppConstant.CFG_MALL_RENT, false)
        initMoreMenu(view)

        view.findViewById<View>(R.id.llRegion).click { toggleMenu(R.id.llMenuRegion, R.id.tvRegion) }
        view.findViewById<View>(R.id.llArea).click { toggleMenu(R.id.llMenuArea, R.id.tvArea) }
        view.findViewById<View>(R.id.llRent).click { toggleMenu(R.id.llMenuRent, R.id.tvRent) }
        view.findViewById<View>(R.id.llFilterMore).click { toggleMenu(R.id.llMenuMore, R.id.tvFilterMore) }

        view.findViewById<Banner<BannerResponse, MallBannerAdapter>>(R.id.mallBanner).apply {
            addBannerLifecycleObserver(this@MallTabFragment)
            indicator = CircleIndicator(currentActivity)
        }
    }

    /** Regions of the user's city from the server; streets come with each region. */
    private fun initRegionMenu(view: View, menu: FrameLayout) {
        regionAdapter = MallFilterRegionAdapter(arrayListOf())
        streetAdapter = MallFilterRegionSubAdapter(arrayListOf())
        view.findViewById<RecyclerView>(R.id.rvRegion).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            adapter = regionAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvStreet).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            adapter = streetAdapter
        }
        regionAdapter!!.setOnItemClickListener(RegionFilterItemClickListener(menu, streetAdapter!!, regionAdapter!!, this))
        streetAdapter!!.setOnItemClickListener(StreetFilterItemClickListener(menu, regionAdapter!!, streetAdapter!!, this))
        // A user with no stored address asks for city 0.
        val cityId = App.mUserInfoEntity.userAddress?.cityId ?: 0
        lifecycleScope.launch {
            // Any failure of the request falls back to the regions stored locally under the city
            // id.
            val regions: List<AddressEntity> = try {
                // A null result counts as no regions.
                CommApi.instance!!.getOpenCityDetailByCityId(mapOf("cityId" to cityId)).get() ?: emptyList()
            } catch (e: Exception) {
                GreenDaoManage.getInstance().queryAddressByPid(cityId.toString())
            }
            // The two lists are rebuilt together so index i of regionSubList matches index i of
            // regionSubSubList. A city with regions A and B gives [不限, A, B] and [[不限], [不限, A's
            // streets], [不限, B's streets]].
            regionSubList.clear()
            regionSubSubList.clear()
            // Only the leading 不限 starts selected. unlimited() makes a new object for each slot,
            // so selecting one entry never marks another.
            regionSubList.add(unlimited().apply { isSelected = true })
            regionSubSubList.add(arrayListOf(unlimited()))
            regions.forEach { region ->
                regionSubList.add(region)
                regionSubSubList.add((listOf(unlimited()) + region.address.orEmpty()).toMutableList())
            }
            regionAdapter?.setList(regionSubList)
            // The street list starts with entry 0's streets, which hold only 不限.
            streetAdapter?.setList(regionSubSubList[0])
        }
    }

    private fun unlimited() = AddressEntity(0L, 0L, "不限", 0, false, null)

    /**
     * An area or rent menu: the config list under [key], each entry's content "from,to"; the
     * first entry is "不限".
     */
    private fun initRangeMenu(view: View, menuId: Int, listId: Int, key: String, isArea: Boolean) {
        // The 不限 row with empty content always comes first, so a missing config still leaves a
        // one-row menu.
        val beans = arrayListOf(ConfigEntity.CfgDataBean().apply { name = "不限"; content = "" })
        // Only the first stored config record for the key is used.
        GreenDaoManage.getInstance().queryConfig(key).firstOrNull()?.cfgData?.let { beans.addAll(it) }
        val adapter = MallFilterAdapter(beans)
        val layout = view.findViewById<LinearLayout>(menuId)
        adapter.setOnItemClickListener(
            if (isArea) AreaFilterItemClickListener(layout, this, beans)
            else PriceFilterItemClickListener(layout, this, beans)
        )
        view.findViewById<RecyclerView>(listId).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            this.adapter = adapter
        }
        layout.setOnClickListener(null)
    }

    /** Letting status and order; confirming posts them as a MallFilterMoreEvent. */
    private fun initMoreMenu(view: View) {
        val typeAdapter = MallFilterMoreAdapter(businessTypes)
        val sortAdapter = MallFilterMoreAdapter(sorts)
        // From here on exactly one entry of each list is selected, because choose always marks
        // one, so the first { isSelected } calls in confirm always find a match.
        businessTypes[0].isSelected = true
        sorts[0].isSelected = true
        // A tap only moves the selection inside the menu; nothing is applied until confirm.
        typeAdapter.setOnItemClickListener { _, _, position -> choose(businessTypes, position); typeAdapter.notifyDataSetChanged() }
        sortAdapter.setOnItemClickListener { _, _, position -> choose(sorts, position); sortAdapter.notifyDataSetChanged() }
        view.findViewById<RecyclerView>(R.id.rvMoreType).apply {
            layoutManager = GridLayoutManager(currentActivity, 3)
            adapter = typeAdapter
        }
        view.findViewById<RecyclerView>(R.id.rvMoreSort).apply {
            layoutManager = GridLayoutManager(currentActivity, 3)
            adapter = sortAdapter
        }
        view.findViewById<View>(R.id.llMenuMore).setOnClickListener(null)
        view.findViewById<View>(R.id.tvMoreReset).click {
            // Reset only clears the selections in the menu; the applied filter changes on confirm.
            choose(businessTypes, 0)
            choose(sorts, 0)
            typeAdapter.notifyDataSetChanged()
            sortAdapter.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.tvMoreConfirm).click {
            EventBus.getDefault().post(MallFilterMoreEvent().apply {
                // These are the ids of the selected entries, empty for the first entries, 不限 and
                // 默认排序.
                businessType = businessTypes.first { it.isSelected }.id
                sort = sorts.first { it.isSelected }.id
            })
        }
    }

    private fun choose(list: List<FilterMoreEntity>, position: Int) {
        // After this only the entry at position is selected; a position outside the list leaves
        // none selected.
        list.forEachIndexed { index, entity -> entity.isSelected = index == position }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterMore(event: MallFilterMoreEvent) {
        businessType = event.businessType
        sort = event.sort
        // Without a view the new values are still stored, but the tab, the menu and the list are
        // left alone.
        val tab = view?.findViewById<TextView>(R.id.tvFilterMore) ?: return
        val chosen = businessType.isNotEmpty() || sort.isNotEmpty()
        tab.setTextColor(tab.color(if (chosen) R.color.e11712 else R.color.c3))
        setArrow(tab, if (chosen) R.mipmap.ic_market_manage_closed_red else R.mipmap.ic_mall_filter_closed)
        // With a choice the tab keeps the red look set just above; without one, closeMenu
        // recomputes the open tab's look from its own values.
        closeMenu(chosen)
        fetchData()
    }

    /** Opens the menu under the tab, or closes it when it is the one open. */
    private fun toggleMenu(menuId: Int, tabId: Int) {
        val view = view ?: return
        val tab = view.findViewById<TextView>(tabId)
        // Tapping the tab whose menu is open closes that menu.
        if (openTab == tab) {
            closeMenu(false)
            return
        }
        // Any other open menu is closed first, so its tab gets its resting look back.
        closeMenu(false)
        val menu = view.findViewById<FrameLayout>(R.id.flMenuContainer)
        val filterBar = view.findViewById<View>(R.id.llFilterBar)
        // The top padding equals the filter bar's bottom edge, so the panel starts just below the
        // bar.
        menu.setPadding(0, filterBar.bottom, 0, 0)
        // Of the four panels in MENUS, only the chosen one is visible.
        for (id in MENUS) view.findViewById<View>(id).visibility = if (id == menuId) View.VISIBLE else View.GONE
        menu.visible()
        setArrow(tab, R.mipmap.ic_mall_filter_opened)
        tab.setTextColor(tab.color(R.color.e11712))
        openTab = tab
    }

    /**
     * Closes the open menu. With [selected] the tab keeps what the choice gave it; without, a tab
     * that holds no choice goes back to its plain look.
     */
    fun closeMenu(selected: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.flMenuContainer).gone()
        // openTab is cleared before the early return, so after any close no tab counts as open.
        val tab = openTab
        openTab = null
        if (tab == null || selected) return
        // Area and rent count as chosen when the lower bound is 0 or more, since -1 means no
        // bound; a range that starts at 0 still turns the tab red.
        val hasValue = when (tab.id) {
            R.id.tvRegion -> regionId.isNotEmpty() || streetId.isNotEmpty()
            R.id.tvArea -> areaFrom >= 0
            R.id.tvRent -> priceFrom >= 0
            else -> businessType.isNotEmpty() || sort.isNotEmpty()
        }
        setArrow(tab, if (hasValue) R.mipmap.ic_market_manage_closed_red else R.mipmap.ic_mall_filter_closed)
        tab.setTextColor(tab.color(if (hasValue) R.color.e11712 else R.color.c3))
    }

    private fun setArrow(tab: TextView, res: Int) {
        val arrow = tab.drawable(res)
        arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
        tab.setCompoundDrawables(null, null, arrow, null)
    }

    /** Refetches the list, from its first page, with the keyword and every filter chosen. */
    fun fetchData() {
        // The sort goes into the query as a column and a direction: "area,desc" gives
        // orderByColumn area and isAsc desc. An empty sort leaves both out.
        val query = HashMap<String, Any?>()
        if (sort.contains(",")) {
            query["orderByColumn"] = sort.substringBefore(",")
            query["isAsc"] = sort.substringAfter(",")
        }
        val body = HashMap<String, Any?>()
        // These three values are sent with every request, whatever the filters.
        body["infoType"] = 2
        body["source"] = 2
        body["adType"] = 0
        if (keyword.isNotEmpty()) body["keyword"] = keyword
        if (regionId.isNotEmpty()) body["regionId"] = regionId
        if (streetId.isNotEmpty()) body["streetId"] = streetId
        // A pair of bounds is sent only when the lower bound is set; the upper bound goes along as
        // stored, -1 for an open top.
        if (areaFrom >= 0) {
            body["areaFrom"] = areaFrom
            body["areaTo"] = areaTo
        }
        if (priceFrom >= 0) {
            body["priceFrom"] = priceFrom
            body["priceTo"] = priceTo
        }
        // The sort already went into the query, so only businessType is added to the body.
        if (businessType.isNotEmpty()) body["businessType"] = businessType
        mallListFragment.refreshData(query, body)
    }

    private fun openSearch() {
        // Any open menu is closed before the search screen opens.
        closeMenu(false)
        startActivityForResult(
            Intent(currentActivity, SearchHistoryActivity::class.java)
                .putExtra("BUNDLE_SEARCH_KEYWORD", keyword)
                .putExtra("BUNDLE_SEARCH_TYPE", SEARCH_TYPE_MALL),
            REQUEST_SEARCH
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed search changes the keyword; a back press keeps the old one. A result
        // without the extra clears the keyword.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK) {
            keyword = data?.getStringExtra("BUNDLE_SEARCH_KEYWORD").orEmpty()
            view?.findViewById<TextView>(R.id.tvMallKeyword)?.text = keyword
            fetchData()
        }
    }

    private fun showGoodsTypePop(anchor: View) {
        val pop = object : BasePopupWindow(currentActivity) {
            init {
                setContentView(createPopupById(R.layout.popup_goods_type))
            }
        }
        pop.findViewById<View>(R.id.tvShopOfficeMeals).setOnClickListener(GoodsTypePopShopOfficeListener(pop))
        pop.findViewById<View>(R.id.tvGoodsTypeCancel).setOnClickListener(GoodsTypePopDismissListener(pop))
        pop.showPopupWindow(anchor)
    }

    /** The list's first page was (re)loaded: the banner follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBanner(event: RefreshMallBannerEvent) {
        // The request asks for the first page of 10 banners for the mall position in the user's
        // city, using city 0 when none is stored.
        lifecycleScope.launch {
            try {
                val banners = CommApi.instance!!.queryBannerInfoByPage(
                    mapOf("pageNo" to 1, "pageSize" to 10),
                    mapOf("positionType" to BANNER_POSITION_MALL, "cityCode" to (App.mUserInfoEntity.userAddress?.cityId ?: 0).toString())
                ).get()?.list.orEmpty()
                // If the view is gone by the time the response arrives, nothing is shown.
                val banner = view?.findViewById<Banner<BannerResponse, MallBannerAdapter>>(R.id.mallBanner) ?: return@launch
                // An empty result hides the banner rather than showing an empty slider.
                if (banners.isEmpty()) {
                    banner.gone()
                } else {
                    banner.visible()
                    banner.setAdapter(MallBannerAdapter(banners, banners))
                }
            } catch (e: Exception) {
                // Any failure also hides the banner.
                view?.findViewById<View>(R.id.mallBanner)?.gone()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMenu(event: CloseMallMenuEvent) {
        // This closes without a choice, so the open tab's look follows its stored values.
        closeMenu(false)
    }

    companion object {
        private const val REQUEST_SEARCH = 21
        /** Search history kept for the mall search. */
        private const val SEARCH_TYPE_MALL = 1
        /** The banner position of the mall tab. */
        private const val BANNER_POSITION_MALL = 2
        /**
         * The four menu panels that toggleMenu switches between, in filter bar order.
         */
        private val MENUS = intArrayOf(R.id.llMenuRegion, R.id.llMenuArea, R.id.llMenuRent, R.id.llMenuMore)
    }
}

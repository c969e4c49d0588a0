/*
 * Drives the home tab, the mall list, search, and the mall, shop and office detail screens under
 * Robolectric. Each test seeds a backend through Store, ManageApi, BrowseApi, GroupApi and
 * MoneyApi. Titles carry the account's mobile, so each test looks for its own listings. Helpers
 * find screen content by walking the view tree: lists collects shown RecyclerViews, layOut makes
 * them create their rows, and listed and clickRow read or click those rows. Popups are reached
 * through the window manager's private view list, and activities a screen starts are taken with
 * started and usually opened with Host.follow.
 */
package com.gardavia.plz.agent.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.ui.chat.ChatActivity
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.ui.mall.MallDetailActivity
import com.gardavia.plz.agent.ui.mall.VideoPlayActivity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zenletor.core.ui.SingleFmActivity
import cn.jzvd.Jzvd
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.gardavia.plz.agent.ui.mall.ReportCustomerActivity
import com.gardavia.plz.agent.ui.mall.ReportSuccessActivity
import com.gardavia.plz.agent.ui.office.OfficeDetailActivity
import com.gardavia.plz.agent.ui.search.SearchHistoryActivity
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.service.RefreshConfigService
import com.gardavia.plz.agent.config.AppConstant
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend
import standin.backend.BrowseApi
import standin.backend.GroupApi
import standin.backend.ManageApi
import standin.backend.MoneyApi
import standin.backend.Store
import java.net.URL
import javax.imageio.ImageIO

/** The home tab, and the browse and detail screens. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /** Signs in a user who lives in 成都 (510100). */
    private fun signIn(): Store.Account {
        val account = Host.signIn()
        // Copies the signed-in user with a new address, then writes it both to preferences and to
        // App.mUserInfoEntity, so the stored and in-memory user agree.
        val user = App.mUserInfoEntity.copy(userAddress = UserInfoEntity.UserAddressBean(provinceId = 510000, cityId = 510100, cityName = "成都市"))
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(user))
        App.mUserInfoEntity = user
        return account
    }

    /** A listing published (as the publish flow stores it), in 成都 锦江区 春熙路街道 unless [extra] says otherwise. */
    private fun listing(owner: Store.Account, infoType: Int, title: String, vararg extra: Pair<String, Any>): JsonObject {
        // Entries in extra come after the defaults in the map sum, so a key given in extra
        // replaces its default. For example, "area" to "120000" overrides "8000".
        val o = Gson().toJsonTree(mapOf(
            "infoType" to infoType, "title" to title, "cityCode" to 510100, "regionId" to 510104, "streetId" to 51010401,
            "area" to "8000", "totalArea" to "8000", "rentMonth" to "800000", "rentDay" to 3.3, "businessType" to 1,
            "address" to "春熙路1号", "longitude" to 104.06, "latitude" to 30.65, "floor" to "2", "totalFloor" to "5", "content" to "近地铁口",
            "configLabelList" to listOf(mapOf("id" to 151, "name" to "核心商圈")), "label" to "核心商圈",
            "storeMediaModelList" to emptyList<Any>(), "decorateSubsidy" to "10", "freeRentMonth" to 3,
            "settledWelfare" to "免租三个月", "commissionUnit" to 1, "commissionAmt" to 5000, "propertyInfoModel" to emptyMap<String, Any>(), "storeVideo" to ""
        ) + extra).asJsonObject
        // Tests read the returned object's "id", and view also reads its "title".
        return ManageApi.publish(owner.userId, ManageApi.STORE, o)
    }

    private fun lists(root: View): List<RecyclerView> {
        val out = mutableListOf<RecyclerView>()
        // Recurses into every child, including a RecyclerView's own rows. Lists nested inside rows
        // are therefore collected too, after the list holding them. Only lists whose isShown is
        // true are kept.
        fun walk(v: View) {
            if (v is RecyclerView && v.isShown) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun layOut(list: RecyclerView) {
        // Both measure specs are 0, meaning UNSPECIFIED. The fixed 1080 by 6000 layout then has
        // the list create views for the rows that fit. Rows that do not fit are not children, so
        // listed and clickRow cannot see them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
    }

    /** Clicks the row (or the view [id] in it) that shows [text], in any list on the screen. */
    private fun clickRow(root: View, text: String, id: Int = 0) {
        for (list in lists(root)) {
            layOut(list)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                if (text in Host.texts(row)) {
                    (if (id == 0) row else row.findViewById(id)).performClick()
                    return
                }
            }
        }
        // Reached only when no laid-out row in any shown list contains the text.
        throw AssertionError("no row shows $text")
    }

    /**
     * Lays out each list before reading it, so rows bound since the last layout are read too.
     */
    private fun listed(root: View): List<String> = lists(root).flatMap { layOut(it); Host.texts(it) }

    private fun mallTab(): MainActivity {
        val main = Host.start(MainActivity::class.java)
        main.findViewById<View>(R.id.navMall).performClick()
        return main
    }

    private fun started(): Intent {
        var intent: Intent? = null
        try {
            // Keeps the intent the condition found, for the return below.
            Host.until("a screen to start") { Host.nextStarted()?.also { intent = it } != null }
        } catch (e: AssertionError) {
            // Appends the latest toast to a timeout message, so a failure shows any message the
            // screen toasted instead of starting.
            throw AssertionError("${e.message}; last toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        return intent!!
    }

    /** The views of the windows shown over the activity (popups). */
    private fun popupViews(): List<View> {
        // Reads WindowManagerGlobal's private mViews list by reflection; it holds the root view of
        // each added window, popups included. toList copies it so later window changes do not
        // alter what callers iterate.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    /**
     * Starts the popup library as its manifest provider would at app start (this build merges no
     * library manifests), for the application of this test.
     */
    /** The view [id] in a shown popup: in its window, or in the content the popup library's window holds. */
    private fun inPopup(id: Int): View? {
        // Newest windows are searched first, so the popup shown last wins over the activity and
        // older popups.
        for (root in popupViews().reversed()) {
            root.findViewById<View>(id)?.let { return it }
            var type: Class<*>? = root.javaClass
            // Walks the root's class and superclasses up to, but not including, View, checking
            // every View-typed field. A null field is passed over by the safe call.
            while (type != null && type != View::class.java) {
                for (field in type.declaredFields) {
                    if (!View::class.java.isAssignableFrom(field.type)) continue
                    field.isAccessible = true
                    (field.get(root) as View?)?.findViewById<View>(id)?.let { return it }
                }
                type = type.superclass
            }
        }
        return null
    }

    private fun clickInPopup(id: Int) {
        // inPopup runs again after the wait to fetch the view, since the condition only tests
        // whether it exists.
        Host.until("the popup") { inPopup(id) != null }
        inPopup(id)!!.performClick()
    }

    @Test
    fun mallTabListsTheCitysMallsAndFiltersThem() {
        val me = signIn()
        val small = "小商场${me.mobile}"
        val big = "大商场${me.mobile}"
        // The small mall keeps the default region 510104, while the large one is moved to region
        // 510105 and its street.
        listing(me, 2, small, "area" to "8000")
        listing(me, 2, big, "area" to "120000", "regionId" to "510105", "streetId" to "51010501")
        // Runs the config refresh directly, so the area filter's options are in the database
        // before the tab opens.
        Robolectric.buildService(RefreshConfigService::class.java).create().startCommand(0, 1)
        Host.until("the config lists") { GreenDaoManage.getInstance().queryConfig(AppConstant.CFG_MALL_AREA).isNotEmpty() }
        BrowseApi.banners.add(Gson().toJsonTree(mapOf("id" to 1, "positionType" to 2, "title" to "开业季", "img" to "", "href" to "")).asJsonObject)
        val main = mallTab()
        Host.until("both malls") { listed(main.window.decorView).containsAll(listOf(small, big)) }
        Host.until("the banner") { main.findViewById<View>(R.id.mallBanner).isShown }

        main.findViewById<View>(R.id.llArea).performClick()
        // Choosing 10万㎡以上 should keep only the 120000 mall, since 8000 is below that range, and
        // should also close the menu container.
        clickRow(main.findViewById(R.id.llMenuArea), "10万㎡以上")
        Host.until("only the big mall") { small !in listed(main.window.decorView) }
        assertTrue(big in listed(main.window.decorView))
        assertFalse(main.findViewById<View>(R.id.flMenuContainer).isShown)

        // Street 不限 under region 不限 sends region "0": no region, so the big mall stays.
        main.findViewById<View>(R.id.llRegion).performClick()
        clickRow(main.findViewById(R.id.rvStreet), "不限")
        Host.guardPassed()
        assertTrue(big in listed(main.window.decorView))

        main.findViewById<View>(R.id.llRegion).performClick()
        // Choosing 锦江区 (510104) with street 不限 now filters by region. The large mall sits in
        // 510105, so it drops out.
        clickRow(main.findViewById(R.id.llMenuRegion), "锦江区")
        clickRow(main.findViewById(R.id.rvStreet), "不限")
        Host.until("no mall of 10万㎡ in 锦江区") { big !in listed(main.window.decorView) }
    }

    @Test
    fun aFilterChosenAfterLoadingMoreReplacesTheLoadedPages() {
        val me = signIn()
        listing(me, 2, "大商场${me.mobile}", "area" to "120000")
        // Twenty small malls plus one large one. The large one was published first and is awaited
        // only after loading a second page.
        val small = (1..20).map { "小商场$it-${me.mobile}" }.onEach { listing(me, 2, it, "area" to "8000") }
        Robolectric.buildService(RefreshConfigService::class.java).create().startCommand(0, 1)
        Host.until("the config lists") { GreenDaoManage.getInstance().queryConfig(AppConstant.CFG_MALL_AREA).isNotEmpty() }
        val main = mallTab()
        val malls = main.findViewById<View>(R.id.flMallList)
        Host.until("the first page") { small.last() in listed(malls) }
        malls.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        Host.until("the second page") { "大商场${me.mobile}" in listed(malls) }
        main.findViewById<View>(R.id.llArea).performClick()
        clickRow(main.findViewById(R.id.llMenuArea), "10万㎡以上")
        // The filter must replace both loaded pages: the large mall shows, and none of the twenty
        // small ones stay appended.
        Host.until("only the large malls") { listed(malls).let { "大商场${me.mobile}" in it && it.none { t -> t in small } } }
    }

    @Test
    fun searchKeepsTheKeywordInTheHistoryAndFiltersTheList() {
        val me = signIn()
        listing(me, 2, "银泰${me.mobile}")
        listing(me, 2, "万象城${me.mobile}")
        val main = mallTab()
        Host.until("the malls") { "银泰${me.mobile}" in listed(main.window.decorView) }
        main.findViewById<View>(R.id.llMallSearch).performClick()
        val request = started()
        // The search screen is opened from the intent main started, so its result can be handed
        // back to main below.
        val search = Host.follow(request) as SearchHistoryActivity
        val keyword = search.findViewById<EditText>(R.id.etKeyword)
        keyword.setText("万象城${me.mobile}")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(search.isFinishing)
        // Robolectric does not deliver activity results by itself, so the search screen's result
        // intent is passed to main by hand for the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        Host.until("only the searched mall") { "银泰${me.mobile}" !in listed(main.window.decorView) }
        assertTrue("万象城${me.mobile}" in listed(main.window.decorView))

        // A fresh search screen must list the searched keyword in its history.
        val again = Host.start(SearchHistoryActivity::class.java)
        assertTrue("万象城${me.mobile}" in listed(again.window.decorView))
    }

    @Test
    fun mallDetailShowsTheMallItsManagerNewsAndRanking() {
        val me = signIn()
        // The manager is a separate registered account; its userName is set so the detail can be
        // checked for it.
        val manager = Backend.get().store().register(Host.newMobile(), "pass1234").also { it.userName = "店长${it.mobile}" }
        val mall = listing(me, 2, "环球中心${me.mobile}")
        // addNews attaches the news to whatever addManager returns.
        BrowseApi.addNews(BrowseApi.addManager(mall["id"].asString, manager), "五一活动", "全场招商")
        val main = mallTab()
        Host.until("the mall") { "环球中心${me.mobile}" in listed(main.window.decorView) }
        clickRow(main.window.decorView, "环球中心${me.mobile}")
        val detail = Host.follow(started()) as MallDetailActivity
        Host.until("the detail, manager and news") {
            Host.texts(detail).containsAll(listOf("环球中心${me.mobile}", manager.userName, "五一活动"))
        }
        // The ranking list must include this mall too.
        Host.until("the hot ranking") { "环球中心${me.mobile}" in listed(detail.findViewById(R.id.rvHotRank)) }
    }

    @Test
    fun aMissingMallClosesTheDetailWithTheServersMessage() {
        signIn()
        // An id the backend does not know must close the detail and toast the server's message.
        val detail = Host.start(MallDetailActivity::class.java, Intent(Host.app, MallDetailActivity::class.java).putExtra("BUNDLE_MALL_ID", "nope"))
        Host.until("the screen to close") { detail.isFinishing }
        assertEquals("该房源不存在或已下架", ShadowToast.getTextOfLatestToast())
    }

    /** Opens the shop's detail as a viewer counted by the statistics. */
    private fun view(shop: JsonObject) {
        val viewer = Intent(Host.app, ShopDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", shop["id"].asString).putExtra("BUNDLE_CNT_TYPE", true)
        val seen = Host.start(ShopDetailActivity::class.java, viewer)
        Host.until("the shop") { shop["title"].asString in Host.texts(seen) }
    }

    private fun shownIn(main: Activity, id: Int) = Host.texts(main.findViewById<View>(id))

    @Test
    fun homeTabShowsTheAgentsListingsTheirViewsByPlatformAndTheirPorts() {
        val me = signIn()
        val shop = listing(me, 1, "临街旺铺${me.mobile}")
        listing(me, 1, "社区底商${me.mobile}")
        ManageApi.promote(shop["id"].asString, 2, "510100", "成都市", 3)
        val now = System.currentTimeMillis()
        // A port with goodsType 7 that runs 30 days from now. 30 * 86_400_000L is 2,592,000,000
        // ms; this exceeds Int.MAX_VALUE, so the Long literal is needed.
        MoneyApi.wallet(me.userId).suits.add(Gson().toJsonTree(mapOf("goodsType" to 7, "startMillis" to now, "endMillis" to now + 30 * 86_400_000L)).asJsonObject)
        // A ¥30 purchase for the shop, paid now, is what the chart's maximum of 30 must come from.
        MoneyApi.wallet(me.userId).consumes.add(Gson().toJsonTree(mapOf("infoId" to shop["id"].asString, "infoType" to 1, "buyPrice" to 30, "payDate" to now)).asJsonObject)
        view(shop)
        val main = Host.start(MainActivity::class.java)
        // Expects both listings, and the one view made by the view helper.
        Host.until("the listing count and the view") {
            shownIn(main, R.id.llHouseTotal).contains("2") && shownIn(main, R.id.llClick) == listOf("点击", "1")
        }
        Host.until("the 消费 line with the ¥30 paid") { main.findViewById<LineChart>(R.id.lineChart).data?.yMax == 30f }
        assertEquals(listOf("1", "推广中"), shownIn(main, R.id.llPromotionStatus))
        assertEquals(listOf("2", "在用端口"), shownIn(main, R.id.llUsingNumView))
        assertEquals(listOf("1", "7天内到期"), shownIn(main, R.id.llDueNumView))

        // The view came from the app: the computer's figures do not count it.
        main.findViewById<View>(R.id.llPlatformType).performClick()
        // The platform filter opens a popup list, and 电脑 is chosen from it.
        clickRow(inPopup(R.id.rvHomeFilter)!!, "电脑")
        Host.until("no computer view") { shownIn(main, R.id.llClick) == listOf("点击", "0") }
    }

    @Test
    fun homeTabShowsTheCompanysFiguresToItsAgent() {
        val me = signIn()
        // The boss and the colleague are separate accounts. The colleague joins a 销售部 department,
        // and this agent joins the company directly.
        val company = GroupApi.company(newAccount("老板"), "链家${me.mobile}")
        val staff = newAccount("同事")
        GroupApi.department(company, "销售部").members[staff.userId] = 3
        company.members[me.userId] = 3
        listing(me, 1, "我的铺${me.mobile}")
        // The only view lands on the colleague's listing. The agent's own click count therefore
        // stays 0, while the company's becomes 1.
        view(listing(staff, 1, "同事的铺${me.mobile}"))
        Host.signInElsewhereAndChat(staff)
        // Puts the company in the user's group list, both stored and in memory, as signIn does for
        // the address.
        val user = App.mUserInfoEntity.copy(groupInfoList = listOf(UserInfoEntity.GroupInfoListBean(groupId = company.id)))
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(user))
        App.mUserInfoEntity = user
        val main = Host.start(MainActivity::class.java)
        Host.until("my own figures") { shownIn(main, R.id.llHouseTotal).contains("1") && shownIn(main, R.id.llClick) == listOf("点击", "0") }
        main.findViewById<View>(R.id.rbCompany).performClick()
        Host.until("the company's figures") {
            shownIn(main, R.id.llHouseTotal).contains("2") && shownIn(main, R.id.llClick) == listOf("点击", "1")
        }
        assertEquals(listOf("1", "部门"), shownIn(main, R.id.llDeptView))
        assertEquals(listOf("3", "成员"), shownIn(main, R.id.llCompanyMember))
        // The login and consultation figures are read from the view two levels above the 今日登录
        // label, in on-screen order.
        assertEquals(listOf("1", "今日登录", "2", "未登录", "1", "在线咨询", "1", "今日咨询"), Host.texts(Host.shownText("今日登录")!!.parent.parent as View))
    }

    @Test
    fun shopDetailListsNearbyShopsAndSharesItsQrCode() {
        val me = signIn()
        // Builds the suitableSperationList entry with one item per trade name, each with id 1.
        fun trades(vararg names: String) = "suitableSperationList" to names.map { mapOf("id" to 1, "suitableOperation" to it) }
        // Using the mobile as streetId puts the first two shops in a street of their own.
        val street = "streetId" to me.mobile
        val shop = listing(me, 1, "临街旺铺${me.mobile}", street, trades("餐饮"))
        // This neighbour lies close to the shop and is expected among the nearby shops; it adds 零售
        // as a second trade.
        listing(me, 1, "隔壁铺${me.mobile}", "longitude" to 104.065, "latitude" to 30.652, street, trades("餐饮", "零售"))
        // The 重庆 shop keeps the default street and lies far away, so it must be neither nearby nor
        // counted in the industries.
        listing(me, 1, "重庆铺${me.mobile}", "longitude" to 106.55, "latitude" to 29.56, trades("餐饮"))
        val detail = Host.start(ShopDetailActivity::class.java,
            Intent(Host.app, ShopDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", shop["id"].asString))
        Host.until("the nearby shops") { "隔壁铺${me.mobile}" in listed(detail.findViewById(R.id.mNearbyShopListRv)) }
        // The two shops in the street list three trades: 餐饮 twice and 零售 once. The industry list
        // therefore expects 2/3 shown as 66% and 1/3 as 33%, with the fractions cut off rather
        // than rounded.
        assertTrue("临街旺铺${me.mobile}" in Host.texts(detail))
        // 业态分布: the industries of the shops in its street (not the one in another street).
        assertEquals(listOf("餐饮", "66%", "零售", "33%"), listed(detail.findViewById(R.id.mIndustryRecyclerView)))
        assertFalse("重庆铺${me.mobile}" in listed(detail.findViewById(R.id.mNearbyShopListRv)))

        detail.findViewById<View>(R.id.ivShopShare).performClick()
        clickInPopup(R.id.ll_share_friends)
        // Sharing to friends must ask the backend for a QR code whose scene is the shop id.
        Host.until("the QR code of the shop") { BrowseApi.qrCodes.any { it["scene"].asString == shop["id"].asString } }
        // The code's picture, as the app loads it, decodes to the shop's mini-program page.
        val png = ImageIO.read(URL(Backend.get().baseUrl() + "third/app/mini/qrImage?scene=" + shop["id"].asString))
        // ZXing decodes the downloaded picture; its text must be the mini-program shop page with
        // the shop id as scene.
        val code = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(BufferedImageLuminanceSource(png))))
        assertEquals(CommonAppConstant.SHARE_MINI_SHOP_DETAIL_NO_ID + "?scene=" + shop["id"].asString, code.text)
    }

    @Test
    fun officeDetailShowsTheHotListAndSharesItsQrCode() {
        val me = signIn()
        val office = listing(me, 3, "金融城写字楼${me.mobile}")
        listing(me, 3, "天府软件园${me.mobile}")
        val detail = Host.start(OfficeDetailActivity::class.java,
            Intent(Host.app, OfficeDetailActivity::class.java).putExtra("BUNDLE_OFFICE_ID", office["id"].asString))
        Host.until("the office") { "金融城写字楼${me.mobile}" in Host.texts(detail) }
        // The other office must appear in the hot list.
        Host.until("the hot list") { "天府软件园${me.mobile}" in listed(detail.findViewById(R.id.mFeatureRecyclerView)) }

        detail.findViewById<View>(R.id.ivOfficeShare).performClick()
        clickInPopup(R.id.ll_share_friends)
        Host.until("the QR code of the office") { BrowseApi.qrCodes.any { it["scene"].asString == office["id"].asString } }
    }

    @Test
    fun reportingACustomerReachesTheSuccessPageAndTheConsultantReports() {
        val me = signIn()
        val mall = listing(me, 2, "来福士${me.mobile}")
        val main = mallTab()
        Host.until("the mall") { "来福士${me.mobile}" in listed(main.window.decorView) }
        clickRow(main.window.decorView, "来福士${me.mobile}", R.id.tvReport)
        val report = Host.follow(started()) as ReportCustomerActivity
        Host.until("the mall card") { "来福士${me.mobile}" in Host.texts(report) }
        report.findViewById<EditText>(R.id.etName).setText("王先生")
        // A seven-digit number must be refused with a toast.
        report.findViewById<EditText>(R.id.etPhone).setText("1390000")
        report.findViewById<View>(R.id.tv_submit_report).performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())

        report.findViewById<EditText>(R.id.etPhone).setText("13900001111")
        val first = System.currentTimeMillis()
        // Waits over 600 ms after the first click so the second click is not ignored.
        Host.until("the button's double-click guard to pass") { System.currentTimeMillis() - first > 600 }
        report.findViewById<View>(R.id.tv_submit_report).performClick()
        val success = started()
        assertEquals(ReportSuccessActivity::class.java.name, success.component!!.className)
        // The backend must hold a report that ties together this mall, the client name and the
        // reporting agent.
        assertTrue(BrowseApi.reports.any { it["storeId"].asString == mall["id"].asString && it["clientName"].asString == "王先生" && it["userId"].asString == me.userId })
        val page = Host.follow(success)
        page.findViewById<View>(R.id.tvLookInfo).performClick()
        // The success page's button leads on to the consultant report screen.
        assertEquals("com.gardavia.plz.agent.user.ui.consultant.ConsultantReportActivity", started().component!!.className)
    }

    private fun mallDetail(id: String): MallDetailActivity =
        Host.start(MallDetailActivity::class.java, Intent(Host.app, MallDetailActivity::class.java).putExtra("BUNDLE_MALL_ID", id))

    private fun newAccount(name: String): Store.Account =
        Backend.get().store().register(Host.newMobile(), "pass1234").also { it.userName = name + it.mobile }

    @Test
    fun mallMoreDetailsChatsWithAndCallsTheStoreManager() {
        val me = signIn()
        val manager = newAccount("店长")
        // Passes property info so the more-details sheet has content to show.
        val mall = listing(me, 2, "IFS${me.mobile}", "propertyInfoModel" to mapOf("developers" to "九龙仓"))
        BrowseApi.addManager(mall["id"].asString, manager)
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.llMore).performClick()
        val more = Host.follow(started())
        Host.until("the property sheet") { "IFS${me.mobile}" in Host.texts(more) }
        more.findViewById<View>(R.id.llChat).performClick()
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat's ChatInfo must carry the manager's userId.
        assertEquals(manager.userId, (chat.getSerializableExtra("BUNDLE_CHAT_INFO") as ChatInfo).id)
        more.findViewById<View>(R.id.llContactStat).performClick()
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The call goes to the dialer with the manager's mobile rather than being placed directly.
        assertEquals("tel:${manager.mobile}", dial.dataString)
    }

    @Test
    fun galleryGroupsThePicturesAndPlaysTheVideo() {
        val me = signIn()
        val video = "http://127.0.0.1/v/${me.mobile}.mp4"
        // One video and two pictures with different mediaType values.
        val mall = listing(me, 2, "太古里${me.mobile}", "storeVideo" to video,
            "storeMediaModelList" to listOf(mapOf("mediaType" to 2, "url" to "http://127.0.0.1/p/1.jpg"), mapOf("mediaType" to 3, "url" to "http://127.0.0.1/p/2.jpg")))
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.ivCover).performClick()
        val gallery = Host.follow(started())
        val sections = gallery.findViewById<RecyclerView>(R.id.rvMallPic)
        layOut(sections)
        // Each section title shows its count: one video, no 效果图, and one picture each in the other
        // two sections.
        assertTrue(Host.texts(sections).containsAll(listOf("视频(1)", "效果图(0)", "实景图(1)", "平面图(1)")))
        // The first section's pictures form their own list, which needs its own layout before a
        // row can be clicked.
        val pictures = sections.getChildAt(0).findViewById<RecyclerView>(R.id.rvPic)
        layOut(pictures)
        pictures.getChildAt(0).performClick()
        val play = started()
        val player = Host.follow(play) as VideoPlayActivity
        // The player must be loaded with the listing's video URL.
        assertEquals(video, player.findViewById<Jzvd>(R.id.jzPlayer).jzDataSource.currentUrl)
    }

    @Test
    fun agentProfileShowsTheAgentTheirCompanyAndTheirMalls() {
        val agent = newAccount("经纪人")
        val company = GroupApi.company(agent, "我爱我家${agent.mobile}")
        // Signing in after creating the agent makes the viewer a different account from the one
        // whose profile is opened.
        signIn()
        val mall = listing(agent, 2, "龙湖天街${agent.mobile}")
        listing(agent, 2, "凯德广场${agent.mobile}")
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.llAgentInfo).performClick()
        val profile = Host.follow(started())
        Host.until("the agent and the malls") {
            Host.texts(profile).containsAll(listOf(agent.userName, company.name))
                && listed(profile.window.decorView).containsAll(listOf("龙湖天街${agent.mobile}", "凯德广场${agent.mobile}"))
        }
    }

    @Test
    fun storeNewsAndTheAdvisersOwnFeed() {
        val me = signIn()
        val mall = listing(me, 2, "仁恒置地${me.mobile}")
        // The signed-in agent becomes the mall's manager, so the adviser's own feed below lists
        // this news.
        val manager = BrowseApi.addManager(mall["id"].asString, me)
        BrowseApi.addNews(manager, "春季招商", "餐饮区开放")
        BrowseApi.addNews(manager, "品牌入驻", "新店开业")
        val detail = mallDetail(mall["id"].asString)
        // The news added last is the one the detail is expected to show.
        Host.until("the latest news") { "品牌入驻" in Host.texts(detail) }
        detail.findViewById<View>(R.id.llNews).performClick()
        val feed = Host.follow(started())
        Host.until("the store's news") { listed(feed.window.decorView).containsAll(listOf("春季招商", "品牌入驻")) }

        val args = android.os.Bundle().apply { putString("BUNDLE_MALL_ID", mall["id"].asString) }
        // SingleFmActivity hosts the fragment named by NEWS_DYNAMIC_CLASS_NAME and passes it the
        // bundle with the mall id.
        val own = Host.start(SingleFmActivity::class.java, Intent(Host.app, SingleFmActivity::class.java)
            .putExtra(SingleFmActivity.PARAMS_NAME, CommonAppConstant.NEWS_DYNAMIC_CLASS_NAME).putExtra(SingleFmActivity.PARAMS_BUNDLE, args))
        Host.until("the adviser's news") { listed(own.window.decorView).containsAll(listOf("春季招商", "品牌入驻")) }
        clickRow(own.window.decorView, "春季招商", R.id.ivDelete)
        // Deleting asks for confirmation in a popup.
        clickInPopup(R.id.tvConfirm)
        // The news must be gone from the backend, and then the list must drop it.
        Host.until("the news deleted") { BrowseApi.news.none { it["title"].asString == "春季招商" && it["storeId"].asString == mall["id"].asString } }
        Host.until("the list without it") { "春季招商" !in listed(own.window.decorView) }
    }

    @Test
    fun nearbyFacilitiesOfTheMallHandOffToAMapApp() {
        val me = signIn()
        val mall = listing(me, 2, "天府广场店${me.mobile}", "longitude" to 104.0659, "latitude" to 30.6574)
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        // Any point on the map works; clicking it should open the nearby facilities screen.
        detail.mBaiDuMap!!.performMapClick(LatLng(30.0, 104.0))
        val near = Host.follow(started())
        val map = near.findViewById<MapView>(R.id.mapView)
        assertTrue(Host.texts(map).contains("天府广场店${me.mobile}"))
        map.findViewById<View>(R.id.llNavigation).performClick()
        clickInPopup(R.id.tvBaiDuMap)
        // The map app's route URI puts latitude before longitude, matching the listing's 30.6574
        // and 104.0659.
        assertTrue(started().dataString!!.startsWith("baidumap://map/direction?destination=30.6574,104.0659"))
    }
}

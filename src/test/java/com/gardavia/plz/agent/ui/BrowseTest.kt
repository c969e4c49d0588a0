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
import com.gardavia.plz.agent.ui.mall.ReportCustomerActivity
import com.gardavia.plz.agent.ui.mall.ReportSuccessActivity
import com.gardavia.plz.agent.ui.office.OfficeDetailActivity
import com.gardavia.plz.agent.ui.search.SearchHistoryActivity
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.Backend
import standin.backend.BrowseApi
import standin.backend.Store

/** J4 home, J22–J33 browse and detail screens. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /** Signs in a user who lives in 成都 (510100). */
    private fun signIn(): Store.Account {
        val account = Host.signIn()
        val user = App.mUserInfoEntity.copy(userAddress = UserInfoEntity.UserAddressBean(provinceId = 510000, cityId = 510100, cityName = "成都市"))
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(user))
        App.mUserInfoEntity = user
        return account
    }

    /** A listing in the search service, in 成都 锦江区 春熙路街道 unless [extra] says otherwise. */
    private fun listing(owner: Store.Account, infoType: Int, title: String, vararg extra: Pair<String, Any>): JsonObject {
        val o = Gson().toJsonTree(mapOf(
            "infoType" to infoType, "title" to title, "cityCode" to "510100", "regionId" to "510104", "streetId" to "51010401",
            "area" to "8000", "totalArea" to "8000", "rentMonth" to "800000", "rentDay" to 3.3, "businessType" to 1,
            "address" to "春熙路1号", "location" to listOf(104.06, 30.65), "floor" to "2", "totalFloor" to "5", "content" to "近地铁口",
            "labels" to listOf(mapOf("id" to 1, "value" to "核心商圈")), "label" to "核心商圈", "urls" to emptyList<Any>(),
            "barChart" to emptyList<Any>(), "hardwareMatchs" to emptyList<Any>(), "decorateSubsidy" to "10", "freeRentMonth" to 3,
            "settledWelfare" to "免租三个月", "commissionUnit" to 1, "commissionAmt" to 5000, "propertyInfo" to emptyMap<String, Any>(),
            "storeType" to emptyMap<String, Any>()
        ) + extra).asJsonObject
        return BrowseApi.publish(owner, o)
    }

    private fun lists(root: View): List<RecyclerView> {
        val out = mutableListOf<RecyclerView>()
        fun walk(v: View) {
            if (v is RecyclerView && v.isShown) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun layOut(list: RecyclerView) {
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
        throw AssertionError("no row shows $text")
    }

    private fun listed(root: View): List<String> = lists(root).flatMap { layOut(it); Host.texts(it) }

    private fun mallTab(): MainActivity {
        val main = Host.start(MainActivity::class.java)
        main.findViewById<View>(R.id.navMall).performClick()
        return main
    }

    private fun started(): Intent {
        var intent: Intent? = null
        Host.until("a screen to start") { Host.nextStarted()?.also { intent = it } != null }
        return intent!!
    }

    /** The views of the windows shown over the activity (popups). */
    private fun popupViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    private fun clickInPopup(id: Int) {
        popupViews().reversed().firstNotNullOf { it.findViewById<View>(id) }.performClick()
    }

    private fun mallDetail(id: String): MallDetailActivity =
        Host.start(MallDetailActivity::class.java, Intent(Host.app, MallDetailActivity::class.java).putExtra("BUNDLE_MALL_ID", id))

    private fun newAccount(name: String): Store.Account =
        Backend.get().store().register(Host.newMobile(), "pass1234").also { it.userName = name + it.mobile }

    @Test
    fun searchKeepsTheKeywordInTheHistoryAndFiltersTheList() {
        val me = signIn()
        listing(me, 2, "银泰${me.mobile}")
        listing(me, 2, "万象城${me.mobile}")
        val main = mallTab()
        Host.until("the malls") { "银泰${me.mobile}" in listed(main.window.decorView) }
        main.findViewById<View>(R.id.llMallSearch).performClick()
        val request = started()
        val search = Host.follow(request) as SearchHistoryActivity
        val keyword = search.findViewById<EditText>(R.id.etKeyword)
        keyword.setText("万象城${me.mobile}")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        Host.until("only the searched mall") { "银泰${me.mobile}" !in listed(main.window.decorView) }
        assertTrue("万象城${me.mobile}" in listed(main.window.decorView))

        val again = Host.start(SearchHistoryActivity::class.java)
        assertTrue("万象城${me.mobile}" in listed(again.window.decorView))
    }

    @Test
    fun mallDetailShowsTheMallItsManagerNewsAndRanking() {
        val me = signIn()
        val manager = Backend.get().store().register(Host.newMobile(), "pass1234").also { it.userName = "店长${it.mobile}" }
        val mall = listing(me, 2, "环球中心${me.mobile}")
        BrowseApi.addNews(BrowseApi.addManager(mall["id"].asString, manager), "五一活动", "全场招商")
        val main = mallTab()
        Host.until("the mall") { "环球中心${me.mobile}" in listed(main.window.decorView) }
        clickRow(main.window.decorView, "环球中心${me.mobile}")
        val detail = Host.follow(started()) as MallDetailActivity
        Host.until("the detail, manager and news") {
            Host.texts(detail).containsAll(listOf("环球中心${me.mobile}", manager.userName, "五一活动"))
        }
        Host.until("the hot ranking") { "环球中心${me.mobile}" in listed(detail.findViewById(R.id.rvHotRank)) }
    }

    @Test
    fun aMissingMallClosesTheDetailWithTheServersMessage() {
        signIn()
        val detail = Host.start(MallDetailActivity::class.java, Intent(Host.app, MallDetailActivity::class.java).putExtra("BUNDLE_MALL_ID", "nope"))
        Host.until("the screen to close") { detail.isFinishing }
        assertEquals("该房源不存在或已下架", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeTabShowsTheAgentsListingsAndTheirViews() {
        val me = signIn()
        val shop = listing(me, 1, "临街旺铺${me.mobile}")
        listing(me, 1, "社区底商${me.mobile}")
        val viewer = Intent(Host.app, ShopDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", shop["id"].asString).putExtra("BUNDLE_CNT_TYPE", true)
        val seen = Host.start(ShopDetailActivity::class.java, viewer)
        Host.until("the shop") { "临街旺铺${me.mobile}" in Host.texts(seen) }
        val main = Host.start(MainActivity::class.java)
        Host.until("the listing count and the view") {
            Host.texts(main.findViewById<View>(R.id.llHouseTotal)).contains("2") && Host.texts(main.findViewById<View>(R.id.llClick)) == listOf("点击", "1")
        }
    }

    @Test
    fun mallMoreDetailsChatsWithAndCallsTheStoreManager() {
        val me = signIn()
        val manager = newAccount("店长")
        val mall = listing(me, 2, "IFS${me.mobile}", "developers" to "九龙仓")
        BrowseApi.addManager(mall["id"].asString, manager)
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.llMore).performClick()
        val more = Host.follow(started())
        Host.until("the property sheet") { "IFS${me.mobile}" in Host.texts(more) }
        more.findViewById<View>(R.id.llChat).performClick()
        val chat = started()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(manager.userId, (chat.getSerializableExtra("BUNDLE_CHAT_INFO") as ChatInfo).id)
        more.findViewById<View>(R.id.llContactStat).performClick()
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${manager.mobile}", dial.dataString)
    }

    @Test
    fun galleryGroupsThePicturesAndPlaysTheVideo() {
        val me = signIn()
        val video = "http://127.0.0.1/v/${me.mobile}.mp4"
        val mall = listing(me, 2, "太古里${me.mobile}", "storeVideo" to video,
            "urls" to listOf(mapOf("mediaType" to 2, "url" to "http://127.0.0.1/p/1.jpg"), mapOf("mediaType" to 3, "url" to "http://127.0.0.1/p/2.jpg")))
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.ivCover).performClick()
        val gallery = Host.follow(started())
        val sections = gallery.findViewById<RecyclerView>(R.id.rvMallPic)
        layOut(sections)
        assertTrue(Host.texts(sections).containsAll(listOf("视频(1)", "效果图(0)", "实景图(1)", "平面图(1)")))
        val pictures = sections.getChildAt(0).findViewById<RecyclerView>(R.id.rvPic)
        layOut(pictures)
        pictures.getChildAt(0).performClick()
        val play = started()
        val player = Host.follow(play) as VideoPlayActivity
        assertEquals(video, player.findViewById<Jzvd>(R.id.jzPlayer).jzDataSource.currentUrl)
    }

    @Test
    fun agentProfileShowsTheAgentAndTheirMalls() {
        val agent = newAccount("经纪人")
        signIn()
        val mall = listing(agent, 2, "龙湖天街${agent.mobile}")
        listing(agent, 2, "凯德广场${agent.mobile}")
        val detail = mallDetail(mall["id"].asString)
        Host.until("the detail") { detail.mallDetail != null }
        detail.findViewById<View>(R.id.llAgentInfo).performClick()
        val profile = Host.follow(started())
        Host.until("the agent and the malls") {
            agent.userName in Host.texts(profile) && listed(profile.window.decorView).containsAll(listOf("龙湖天街${agent.mobile}", "凯德广场${agent.mobile}"))
        }
    }

}

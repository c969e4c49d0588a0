/*
 * Exercises the shop, office and mall publish hubs, the publish result screen, address search and
 * the label, matching and industry pickers under Robolectric. A hub is driven by clicking a part's
 * row, taking the request the hub put in the started intent, filling it in the test and handing it
 * back as RESULT_OK. The test then publishes and reads the id the success screen was started with.
 * ManageApi shows what the server stored. click and answer both end with Host.idle so follow-up
 * assertions see the effects. Host.until polls wherever loading is asynchronous, and picker tests
 * first copy the config list into the local database.
 */
package com.gardavia.plz.agent.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest
import com.gardavia.plz.agent.publish.ui.mall.CreateMallActivity
import com.google.gson.Gson
import org.robolectric.shadows.ShadowDialog
import com.gardavia.plz.agent.publish.ui.common.LabelActivity
import com.gardavia.plz.agent.publish.ui.common.MatchingActivity
import com.gardavia.plz.agent.publish.ui.common.SuitIndustryActivity
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.office.CreateOfficeActivity
import com.gardavia.plz.agent.publish.ui.shop.CreateShopActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import com.gardavia.plz.agent.ui.chat.MyHouseActivity
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.ui.office.OfficeDetailActivity
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity
import com.zenletor.core.http.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.ManageApi

/** Shop, office and mall publish and edit, the publish result, address search, and the label, matching and industry pickers. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {

    /** Clicks as a user does, more than half a second after the last click (the app ignores quicker repeats). */
    private fun click(a: Activity, id: String) {
        // The view is looked up by name. An unknown name resolves to 0, no view is found, and the
        // next line throws a NullPointerException.
        val view = a.findViewById<View>(a.resources.getIdentifier(id, "id", a.packageName))
        view.setTag(0x7e000001, null)
        view.performClick()
        // Idling after the click lets the toast checks and nextStarted that follow see what the
        // click did.
        Host.idle()
    }

    /** Clicks a part's row on the hub and answers the sub-screen it opened with the given request. */
    private fun <T : java.io.Serializable> answer(hub: Activity, row: String, fill: T.() -> Unit) {
        click(hub, row)
        val opened = Host.nextStarted()!!
        // The cast is unchecked, so a wrong T only fails once fill touches the request. The
        // request is the hub's own, so fields fill leaves alone keep the hub's values.
        @Suppress("UNCHECKED_CAST") val request = opened.getSerializableExtra("BUNDLE_REQUEST_DATA") as T
        request.fill()
        // The same request object goes back under BUNDLE_REQUEST_DATA, with the test's changes
        // applied.
        shadowOf(hub).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra("BUNDLE_REQUEST_DATA", request))
        Host.idle()
    }

    /**
     * Adds one picture that already has a URL and is marked uploaded, so the request carries a
     * picture with no local file.
     */
    private val photos: BasePublishRequest.() -> Unit = {
        storeMediaModelList.add(UrlsBean().apply { url = "http://127.0.0.1/p1.jpg"; mediaType = 1; isUpload = true })
    }

    /** Publishes through the hub; returns the id the success screen got. */
    private fun publishOn(hub: Activity, key: String): String {
        click(hub, "tvPublish")
        var success: Intent? = null
        // Polling ends at the first started intent of any kind. The next line then requires it to
        // be the success screen.
        Host.until("success screen") { Host.idle(); success = Host.nextStarted(); success != null }
        assertEquals(PublishSuccessActivity::class.java.name, success!!.component!!.className)
        return success!!.getStringExtra(key)!!
    }

    @Test
    fun shopIsPublishedToTheOwnListingsAndEdited() {
        val account = Host.signIn()
        val hub = Host.start(CreateShopActivity::class.java)
        click(hub, "tvPublish")
        // An empty hub's first refusal is the basic-info check.
        assertEquals("请填写基本信息", ShadowToast.getTextOfLatestToast())
        answer<CreateShopRequest>(hub, "llBasicView") {
            // isAddBasic marks the part as done. Label 131 should come back as the first entry of
            // configLabelList.
            title = "临街旺铺转租"; infoType = 1; area = 60.0; isAddBasic = true; labelIds = arrayListOf(131)
        }
        click(hub, "tvPublish")
        // With basic info done, the next refusal is the missing shop picture.
        assertEquals("请上传商铺照片", ShadowToast.getTextOfLatestToast())
        answer(hub, "llPictureView", photos)
        // The hub marks a finished part with 已添加.
        assertTrue(Host.texts(hub).contains("已添加"))
        val id = publishOn(hub, "BUNDLE_SHOP_ID")
        val stored = ManageApi.listing(id)
        assertEquals(account.userId, stored.get("userId").asString)
        assertEquals("临街旺铺转租", stored.get("title").asString)
        assertEquals(1, stored.getAsJsonArray("storeMediaModelList").size())
        assertEquals(131, stored.getAsJsonArray("configLabelList")[0].asJsonObject.get("id").asInt)

        // Edit: the hub loads the detail, and the changed title is saved on the same listing.
        val edit = Host.start(CreateShopActivity::class.java, Intent(Host.app, CreateShopActivity::class.java).putExtra("BUNDLE_SHOP_ID", id))
        // At least two 已添加 marks show that the basic and picture parts were filled from the loaded
        // detail.
        Host.until("detail loaded") { Host.idle(); Host.texts(edit).count { it == "已添加" } >= 2 }
        // Only the title changes; every other field is the one the hub loaded.
        answer<CreateShopRequest>(edit, "llBasicView") { title = "临街旺铺急转" }
        // The success screen gets the same id, so the edit updated the stored listing.
        assertEquals(id, publishOn(edit, "BUNDLE_SHOP_ID"))
        assertEquals("临街旺铺急转", ManageApi.listing(id).get("title").asString)
    }

    @Test
    fun aPublishedShopAndOfficeAreListedOpenAndCountedOnTheHomeTab() {
        val me = Host.signIn()
        val shopHub = Host.start(CreateShopActivity::class.java)
        answer<CreateShopRequest>(shopHub, "llBasicView") {
            // Titles carry the account's mobile number, so the list checks match this account's
            // listings.
            title = "春熙路旺铺${me.mobile}"; infoType = 1; area = 60.0; storeType = 121; hardwareMatchIds = arrayListOf(449); isAddBasic = true
        }
        answer(shopHub, "llPictureView", photos)
        val shop = publishOn(shopHub, "BUNDLE_SHOP_ID")
        val officeHub = Host.start(CreateOfficeActivity::class.java)
        answer<CreateOfficeRequest>(officeHub, "llBasicView") { title = "金融城整层${me.mobile}"; infoType = 3; storeType = 141; isAddBasic = true }
        answer(officeHub, "llPictureView", photos)
        val office = publishOn(officeHub, "BUNDLE_OFFICE_ID")

        // Their kinds' lists (my listings, as a chat offers them) find them.
        val mine = Host.start(MyHouseActivity::class.java)
        fun listed() = mine.window.decorView.run {
            // The window is measured 1080 wide and at most 20000 tall, so the lists lay out rows
            // down to that height before Host.texts reads them.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 20000)
            Host.texts(this)
        }
        Host.until("the shop among the shops") { "春熙路旺铺${me.mobile}" in listed() }
        // Page 2 of the pager holds the office list that the next poll reads.
        mine.findViewById<androidx.viewpager.widget.ViewPager>(com.gardavia.plz.agent.R.id.my_house_view_pager).currentItem = 2
        Host.until("the office among the offices") { "金融城整层${me.mobile}" in listed() }
        val shopDetail = Host.start(ShopDetailActivity::class.java, Intent(Host.app, ShopDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", shop))
        // The shop detail must show the title and also 客梯, which the test expects from the shop's
        // hardware match.
        Host.until("the shop's detail") { Host.texts(shopDetail).containsAll(listOf("春熙路旺铺${me.mobile}", "客梯")) }
        val officeDetail = Host.start(OfficeDetailActivity::class.java, Intent(Host.app, OfficeDetailActivity::class.java).putExtra("BUNDLE_OFFICE_ID", office))
        Host.until("the office's detail") { Host.texts(officeDetail).contains("金融城整层${me.mobile}") }
        val main = Host.start(MainActivity::class.java)
        // The home tab's total for this user must read 2 once both listings are counted.
        Host.until("both counted") { Host.texts(main.findViewById<View>(com.gardavia.plz.agent.R.id.llHouseTotal)).contains("2") }
    }

    @Test
    fun editingAnotherUsersShopIsRefused() {
        val owner = Host.signIn()
        val fields = com.google.gson.JsonObject().apply { addProperty("title", "别人的商铺"); addProperty("infoType", 1)
            add("hardwareMatchList", com.google.gson.JsonArray()); add("suitableSperationList", com.google.gson.JsonArray())
        }
        // The listing is created on the server under the first account.
        val id = ManageApi.publish(owner.userId, ManageApi.STORE, fields).get("id").asString
        // A second sign-in makes a different user the session user, so the edit below is not the
        // owner's.
        Host.signIn()
        val edit = Host.start(CreateShopActivity::class.java, Intent(Host.app, CreateShopActivity::class.java).putExtra("BUNDLE_SHOP_ID", id))
        Host.until("detail loaded") { Host.idle(); Host.texts(edit).contains("已添加") }
        // isAddPicture = true lets the publish pass the picture check without answering that step.
        answer<CreateShopRequest>(edit, "llBasicView") { title = "改成我的商铺"; isAddPicture = true }
        click(edit, "tvPublish")
        // The refusal shows its message: the loading ends and no success screen opens.
        Host.until("answered") { Host.idle(); edit.loadingDialog == null }
        Host.untilToast("发布失败，请重试")
        assertEquals(null, Host.nextStarted())
        // The title stored under the owner's account is unchanged.
        assertEquals("别人的商铺", ManageApi.listing(id).get("title").asString)
    }

    @Test
    fun officeIsPublished() {
        Host.signIn()
        val hub = Host.start(CreateOfficeActivity::class.java)
        answer<CreateOfficeRequest>(hub, "llBasicView") { title = "甲级写字楼整层"; infoType = 3; isAddBasic = true }
        answer(hub, "llPictureView", photos)
        val id = publishOn(hub, "BUNDLE_OFFICE_ID")
        assertEquals(3, ManageApi.listing(id).get("infoType").asInt)
        assertEquals("甲级写字楼整层", ManageApi.listing(id).get("title").asString)
    }

    @Test
    fun mallNeedsVideoAndAFreePublishAllowance() {
        val account = Host.signIn()
        val hub = Host.start(CreateMallActivity::class.java)
        answer<CreateMallRequest>(hub, "llBasicView") { title = "城南购物中心招商"; infoType = 2; isAddBasic = true }
        answer(hub, "llPictureView", photos)
        click(hub, "tvPublish")
        // With basic info and pictures in place, the mall still needs a video.
        assertEquals("请上传商场视频", ShadowToast.getTextOfLatestToast())
        answer<BasePublishRequest>(hub, "llVideoView") { storeMediaModelList.add(UrlsBean().apply { url = "http://127.0.0.1/v.mp4"; isUpload = true }) }
        click(hub, "tvPublish")
        // Even with the video in place, publishing offers the package dialog instead of sending
        // the mall.
        assertTrue(ShadowDialog.getLatestDialog() is PublishBuyMealDialog)
        ShadowDialog.getLatestDialog().dismiss()
        // The stored user says free publishes are left, but the server has none: it refuses the mall.
        val user = UserInfoEntity(userId = account.userId, mobile = account.mobile, userName = account.userName, freePublishNum = 3)
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(user))
        click(hub, "tvPublish")
        Host.untilToast("免费发布次数已用完，请购买发布套餐")
        // With one left on the server, the mall is published and uses it.
        account.freePublishNum = 1
        val id = publishOn(hub, "BUNDLE_MALL_ID")
        // The server count drops from 1 to 0 once the mall is published.
        assertEquals(0, account.freePublishNum)
        assertEquals("城南购物中心招商", ManageApi.listing(id).get("title").asString)
        assertEquals("http://127.0.0.1/v.mp4", ManageApi.listing(id).get("storeVideo").asString)
    }

    @Test
    fun publishResultOffersAgainOrTheListing() {
        Host.signIn()
        // The id 42 is passed straight in; no listing is published for it.
        val intent = Intent(Host.app, PublishSuccessActivity::class.java).putExtra("BUNDLE_SHOP_ID", "42")
        val again = Host.start(PublishSuccessActivity::class.java, intent)
        click(again, "tvAgainPublish")
        // The again button returns a result with BUNDLE_IS_AGAIN_PUBLISH set to true.
        assertTrue(shadowOf(again).resultIntent.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", false))
        // The intent is copied, so the second screen gets the same extras.
        val look = Host.start(PublishSuccessActivity::class.java, Intent(intent))
        click(look, "tvLookInfo")
        val opened = Host.nextStarted()!!
        assertEquals(ShopManageDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("42", opened.getStringExtra("BUNDLE_SHOP_ID"))
        // Opening the listing also finishes the result screen.
        assertTrue(look.isFinishing)
    }

    /**
     * The config list is fetched once in runBlocking, and each entry is written into the local
     * database where the pickers read their rows.
     */
    private fun loadConfig() = runBlocking { CommApi.getInstance()!!.configList(hashMapOf()).get<List<ConfigEntity>>()!! }
        .forEach { GreenDaoManage.getInstance().insertOrReplaceConfig(it) }

    /** Opens a picker, taps the given rows of its list and submits; returns the result (null when none was set). */
    private fun pick(intent: Intent, list: String, vararg rows: Int): Pair<Activity, Intent?> {
        // The class is resolved from the intent's component name, so any picker intent can be
        // passed in.
        val picker = Host.start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        val rv = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(picker.resources.getIdentifier(list, "id", picker.packageName))
        // measure(0, 0) uses unspecified sizes, and layout then gives the list 1080 by 1920. Only
        // rows inside that area get view holders; any other tapped row fails the non-null
        // assertion.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        for (i in rows) { rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); Host.idle() }
        click(picker, "tvSubmit")
        // The result intent is null when the picker set no result, as happens on a refused submit.
        return picker to shadowOf(picker).resultIntent
    }

    @Test
    fun labelMatchingAndIndustryPickersReturnTheChosenItems() {
        Host.signIn()
        loadConfig()
        val labels = Intent(Host.app, LabelActivity::class.java).putExtra("BUNDLE_LABEL", LabelActivity.LABEL_SHOP)
        // Submitting with no label chosen sets no result and shows the minimum toast.
        assertEquals(null, pick(labels, "rvLabel").second)
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast())
        val (_, label) = pick(Intent(labels), "rvLabel", 0, 1, 2, 3)
        // Four taps on a 3-label cap: the fourth is refused with the maximum toast.
        assertEquals("标签最多可选择3个", ShadowToast.getTextOfLatestToast())
        // Only the first three ids come back, comma-joined in the order they were tapped.
        assertEquals("131,132,133", label!!.getStringExtra("BUNDLE_LABEL_ID"))
        // Names come back joined by "/", so splitting gives three.
        assertEquals(3, label.getStringExtra("BUNDLE_LABEL_NAME")!!.split("/").size)

        // Matching: no limit, and a preselected item is deselected by a tap.
        val matching = Intent(Host.app, MatchingActivity::class.java).putExtra("BUNDLE_MATCHING", MatchingActivity.MATCHING_OFFICE)
            .putExtra("BUNDLE_MATCHING_SELECTED_ID", arrayListOf(417))
        // Tapping rows 0 to 4 with 417 preselected leaves 418 to 421. The tap on the preselected
        // row removed it, and no cap applied to the other four.
        assertEquals("418,419,420,421", pick(matching, "rvMatching", 0, 1, 2, 3, 4).second!!.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID"))

        val industry = Intent(Host.app, SuitIndustryActivity::class.java).putExtra("BUNDLE_INDUSTRY", SuitIndustryActivity.INDUSTRY_SHOP)
        // The industry picker also stops at three, with its own toast wording checked next.
        assertEquals("101,102,103", pick(industry, "rvSuitIndustry", 0, 1, 2, 3).second!!.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID"))
        assertEquals("最多可以选择3个标签", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addressSearchListsPlacesNearTheStreetAndReturnsTheChosenOne() {
        Host.signIn()
        // The street's coordinates decide which places count as near.
        val street = AddressEntity().apply { lat = 30.6574; lng = 104.0659 }
        val search = Host.start(SearchLocationActivity::class.java,
            Intent(Host.app, SearchLocationActivity::class.java).putExtra("BUNDLE_ADDRESS", street))
        val keyword = search.findViewById<android.widget.EditText>(search.resources.getIdentifier("etKeyword", "id", search.packageName))
        // Setting the keyword starts the search; idling lets its results arrive.
        keyword.setText("地铁")
        Host.idle()
        val list = search.findViewById<androidx.recyclerview.widget.RecyclerView>(search.resources.getIdentifier("rvSearchLocation", "id", search.packageName))
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val shown = Host.texts(list)
        // The shown list is the assertion message, so a failure prints what was listed.
        assertTrue(shown.toString(), shown.contains("天府广场(地铁站)"))
        // A subway station of the same keyword that is not near the street must be left out.
        assertTrue(shown.toString(), !shown.contains("火车北站(地铁站)"))
        // Tapping the first row returns the chosen place under BUNDLE_SELECT_LOCATION and finishes
        // the screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chosen = shadowOf(search).resultIntent.getSerializableExtra("BUNDLE_SELECT_LOCATION") as SearchLocationEntity
        assertEquals("天府广场(地铁站)", chosen.name)
        assertTrue(search.isFinishing)
    }
}

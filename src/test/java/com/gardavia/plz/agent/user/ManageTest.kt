/*
 * Drives the store-management screens under Robolectric against ManageApi and MoneyApi. Each test
 * signs in through Host, seeds listings with publish, opens a screen and waits with Host.until for
 * the data to appear. It then clicks through rows, popups and the activities they start. Fragment
 * screens are hosted in SingleFmActivity by host, and lists are read only after laidOut has given
 * them a fixed size so their rows are attached. Popups that the fragments and activities keep in
 * private fields are reached by reflection, so renaming those fields breaks these tests.
 * Assertions check both the screen and the status that ManageApi holds for each listing.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopBinding
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.HouseManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.SpreadingHouseManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.StoreManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromoBuyRenewActivity
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionTopActivity
import com.gardavia.plz.agent.user.ui.storeManage.promotion.splash.PromoTopShowActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.business.BusinessManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageFragment
import com.gardavia.plz.agent.ui.shop.ShopDetailActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.youth.banner.Banner
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import standin.backend.ManageApi
import standin.backend.MoneyApi

/** The hub, the lists per kind, the library and promoting list, the detail, the promotion intro and the promotion status. */
@RunWith(RobolectricTestRunner::class)
class ManageTest {

    /** Publishes a listing for the user, as the publish flow would; returns its id. */
    private fun publish(userId: String, family: String, title: String, vararg fields: Pair<String, Any>): String {
        // Every listing gets these base fields first and the extra pairs are added after them, so
        // a pair keyed title, address, area or rentMonth replaces its base value.
        val o = JsonObject()
        o.addProperty("title", title)
        o.addProperty("address", "解放路12号")
        o.addProperty("area", 50)
        o.addProperty("rentMonth", 3000)
        // Numbers keep their JSON number type; any other value is stored as its toString text, so
        // a Boolean pair arrives as a string.
        fields.forEach { (k, v) -> if (v is Number) o.addProperty(k, v) else o.addProperty(k, v.toString()) }
        // The id comes from ManageApi's reply; a reply without an id makes asString fail with a
        // NullPointerException.
        return ManageApi.publish(userId, family, o).get("id").asString
    }

    /**
     * Reads status from ManageApi rather than from the screen, so assertions see the stored state
     * even while the UI is still catching up.
     */
    private fun status(id: String) = ManageApi.listing(id).get("status").asInt

    /**
     * SingleFmActivity gets the fragment's class name plus an optional argument bundle; when args
     * is null the extra is put as null.
     */
    private fun host(fragment: Class<*>, args: Bundle? = null): Activity = Host.start(
        SingleFmActivity::class.java,
        Intent(Host.app, SingleFmActivity::class.java).putExtra(SingleFmActivity.PARAMS_NAME, fragment.name)
            .putExtra(SingleFmActivity.PARAMS_BUNDLE, args)
    )

    /**
     * The list is measured at exactly 1080 wide and at most 20000 high, then laid out in that box,
     * so a RecyclerView attaches rows for everything up to that height.
     */
    private fun <T : View> laidOut(view: T): T {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 20000)
        return view
    }

    /**
     * Each call measures and lays out the list again, which picks up adapter changes made since
     * the previous look.
     */
    private fun list(a: Activity) = laidOut(a.findViewById<RecyclerView>(R.id.recyclerView))

    /**
     * Only the list's texts are returned, not the whole activity's; most Host.until conditions
     * poll this.
     */
    private fun shown(a: Activity) = Host.texts(list(a))

    /** The list row that shows the text. */
    private fun row(a: Activity, text: String): View {
        // Only rows that are currently attached are searched. first throws NoSuchElementException
        // when no row shows the text.
        val rv = list(a)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { Host.texts(it).contains(text) }
    }

    /**
     * getDeclaredField sees only fields declared on type itself, so the caller passes the
     * superclass when the field is inherited, as with BaseStoreManageListFragment.
     */
    private fun field(owner: Any, type: Class<*>, name: String): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /**
     * The cast fails for any activity that is not a SingleFmActivity; the first fragment is taken
     * to be the hosted screen.
     */
    private fun fragment(a: Activity) = (a as SingleFmActivity).supportFragmentManager.fragments.first()

    /** Opens the operations popup (edit, delete, shelf) of the row showing the title. */
    private fun opera(a: Activity, title: String): View {
        // Clicking tvMallOpera makes the fragment build the operations popup, which is then read
        // back from the fragment.
        row(a, title).findViewById<View>(R.id.tvMallOpera).performClick()
        val owner = fragment(a)
        // popupWindow is looked up on the fragment's concrete class. Its content view holds
        // tv_shelf and tv_delete for the caller to click.
        return (field(owner, owner.javaClass, "popupWindow") as PopupWindow).contentView
    }

    @Test
    fun hubCountsTheUsersListingsAndOpensTheirLists() {
        val me = Host.signIn().userId
        publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1)
        publish(me, ManageApi.STORE, "转角铺", "infoType" to 1, "status" to 4)
        publish(me, ManageApi.STORE, "万象城", "infoType" to 2)
        publish(me, ManageApi.STORE, "旧写字楼", "infoType" to 3, "status" to 9)
        publish(me, ManageApi.SEEK, "求租铺面", "seekType" to 1)
        publish("someone-else", ManageApi.STORE, "别人的铺", "infoType" to 1)
        val hub = host(StoreManageFragment::class.java)
        // The counts load asynchronously, so the test waits for one of them before reading all
        // six.
        Host.until("the counts") { shown(hub).contains("2条") }
        // The texts ending in 条 come in row order. Expected: 2 for the two infoType 1 listings
        // (the status 4 one included), 1 for infoType 2, 0 with only the status 9 infoType 3
        // listing, 1 for the seek. someone-else's shop adds nothing.
        assertEquals(listOf("2条", "1条", "0条", "1条", "0条", "0条"), shown(hub).filter { it.endsWith("条") })
        row(hub, "写字楼信息管理").performClick()
        // The intent the row started is only inspected, not followed. The office row must open
        // BusinessManageFragment with BUSINESSS_TYPE 2.
        val next = Host.nextStarted()!!
        assertEquals(BusinessManageFragment::class.java.name, next.getStringExtra(SingleFmActivity.PARAMS_NAME))
        assertEquals(2, next.getBundleExtra(SingleFmActivity.PARAMS_BUNDLE)!!.getInt("BUSINESSS_TYPE"))
    }

    @Test
    fun shopListTakesAListingOffShelfDeletesOneAndRestoresItFromTheRecycleBin() {
        val me = Host.signIn().userId
        val onShelf = publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1)
        val other = publish(me, ManageApi.STORE, "社区底商", "infoType" to 1, "status" to 4)
        publish(me, ManageApi.STORE, "科技大厦", "infoType" to 3)
        // BUSINESSS_TYPE 1 selects the shop list, so the infoType 3 listing 科技大厦 must stay out of
        // it.
        val shops = host(BusinessManageFragment::class.java, Bundle().apply { putInt("BUSINESSS_TYPE", 1) })
        Host.until("the user's shops") { shown(shops).containsAll(listOf("临街旺铺", "社区底商")) }
        assertFalse(shown(shops).contains("科技大厦"))
        // For a listing on shelf the shelf button reads 下架. Tapping it must move the stored status
        // to 4.
        opera(shops, "临街旺铺").findViewById<TextView>(R.id.tv_shelf).apply { assertEquals("下架", text) }.performClick()
        Host.until("off shelf") { status(onShelf) == 4 }
        opera(shops, "社区底商").findViewById<View>(R.id.tv_delete).performClick()
        // Status is read only once the 操作成功 toast appears, when the delete has completed; it must
        // then be 9.
        Host.until("the delete") { ShadowToast.getTextOfLatestToast() == "操作成功" }
        assertEquals(9, status(other))
        Host.until("the row removed") { !shown(shops).contains("社区底商") }

        // titleBar and morePop are declared on BaseStoreManageListFragment, so reflection uses
        // that class instead of the fragment's own.
        val base = BaseStoreManageListFragment::class.java
        (field(fragment(shops), base, "titleBar") as TitleBar).rightImageButton.performClick()
        (field(fragment(shops), base, "morePop") as BasePopupWindow).findViewById<View>(R.id.recycleBinView).performClick()
        // follow launches the intent the bin entry started, giving the recycle-bin screen.
        val bin = Host.follow(Host.nextStarted()!!)
        Host.until("the recycle bin") { shown(bin).contains("社区底商") }
        assertTrue(Host.texts(bin).contains("回收站"))
        // llRecovery on the bin row restores the listing to status 4, the value it had before the
        // delete.
        row(bin, "社区底商").findViewById<View>(R.id.llRecovery).performClick()
        Host.until("the restore") { status(other) == 4 }
    }

    @Test
    fun mallListFiltersByStatusAndMovesTheChosenMallsToTheRecycleBin() {
        val me = Host.signIn().userId
        publish(me, ManageApi.STORE, "万象城", "infoType" to 2)
        val off = publish(me, ManageApi.STORE, "银泰城", "infoType" to 2, "status" to 4)
        val malls = host(MallManageFragment::class.java)
        Host.until("the malls") { shown(malls).containsAll(listOf("万象城", "银泰城")) }
        // llStatus opens the status filter, which the fragment keeps in statusPop.
        malls.findViewById<View>(R.id.llStatus).performClick()
        val pop = field(fragment(malls), BaseStoreManageListFragment::class.java, "statusPop") as BasePopupWindow
        // The popup's list is laid out so its rows exist. Entry 2 is expected to keep only the
        // status 4 mall, so 万象城 must drop out.
        laidOut(pop.findViewById<RecyclerView>(R.id.rvFilter)).getChildAt(2).performClick()
        Host.until("the off-shelf malls") { !shown(malls).contains("万象城") }
        assertTrue(shown(malls).contains("银泰城"))
        // Multiple-selection mode, then select all with cbAll, then the batch operation on
        // tvMultipleOp. Under the filter only 银泰城 is listed, so only it must reach status 9.
        malls.findViewById<View>(R.id.llMultiple).performClick()
        malls.findViewById<CheckBox>(R.id.cbAll).isChecked = true
        malls.findViewById<View>(R.id.tvMultipleOp).performClick()
        Host.until("the batch delete") { status(off) == 9 }
        Host.until("the emptied list") { !shown(malls).contains("银泰城") }
    }

    @Test
    fun aShopRowOpensItsDetailWhoseMorePopupTakesItOffShelf() {
        val me = Host.signIn().userId
        val id = publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1)
        val shops = host(BusinessManageFragment::class.java, Bundle().apply { putInt("BUSINESSS_TYPE", 1) })
        Host.until("the shop") { shown(shops).contains("临街旺铺") }
        // Tapping the row body, not its operations button, opens the listing's
        // ShopManageDetailActivity.
        row(shops, "临街旺铺").performClick()
        val detail = Host.follow(Host.nextStarted()!!)
        assertTrue(detail is ShopManageDetailActivity)
        Host.until("the detail") { Host.texts(detail).contains("临街旺铺") }
        detail.findViewById<TitleBar>(R.id.titleBar).rightImageButton.performClick()
        // morePop is declared on BaseStoreManageDetailActivity, so it is read through that class.
        val more = field(detail, BaseStoreManageDetailActivity::class.java, "morePop") as BasePopupWindow
        more.findViewById<TextView>(R.id.tvShelf).apply { assertEquals("下架", text) }.performClick()
        Host.until("off shelf") { status(id) == 4 }
        // The 下架成功 toast is checked after the status, so both the stored change and the screen's
        // report are covered.
        Host.until("the toast") { ShadowToast.getTextOfLatestToast() == "下架成功" }
    }

    @Test
    fun rentSeekListPutsAListingBackOnShelfForReviewAndBlocksAnotherShelfChangeMeanwhile() {
        val me = Host.signIn().userId
        // The seek listing starts at status 4, so its shelf button offers 上架.
        val id = publish(me, ManageApi.SEEK, "求租临街铺面", "seekType" to 1, "status" to 4)
        val seeks = host(RentSeekManageFragment::class.java)
        Host.until("the rent seek") { shown(seeks).contains("求租临街铺面") }
        opera(seeks, "求租临街铺面").findViewById<TextView>(R.id.tv_shelf).apply { assertEquals("上架", text) }.performClick()
        // Putting it back on shelf does not reach status 4 directly: auditStatus must become 1 and
        // status 0.
        Host.until("the review") { ManageApi.listing(id).get("auditStatus").asInt == 1 }
        assertEquals(0, status(id))
        // Host.idle(600) runs before the popup is opened again for the second tap.
        Host.idle(600)
        opera(seeks, "求租临街铺面").findViewById<View>(R.id.tv_shelf).performClick()
        // While the listing is under review, a second shelf tap only shows the review toast and
        // status must stay 0.
        Host.until("the review toast") { ShadowToast.getTextOfLatestToast() == "正在审核中，请耐心等待哦~" }
        assertEquals(0, status(id))
    }

    @Test
    fun joinListMovesABrandToTheRecycleBin() {
        val me = Host.signIn().userId
        val id = publish(me, ManageApi.BRAND, "茶饮加盟", "brandName" to "茶饮加盟")
        val brands = host(JoinManageFragment::class.java)
        Host.until("the brand") { shown(brands).contains("茶饮加盟") }
        opera(brands, "茶饮加盟").findViewById<View>(R.id.tv_delete).performClick()
        // Deleting a brand moves it to status 9, after which the row must leave the list.
        Host.until("the delete") { status(id) == 9 }
        Host.until("the emptied list") { !shown(brands).contains("茶饮加盟") }
    }

    @Test
    fun cooperationListShowsTheUsersShopCooperationsAndTakesOneOffShelf() {
        val me = Host.signIn().userId
        // Only cooperationType 1 listings belong on this screen, so 技术入股 (type 2) must not show.
        val id = publish(me, ManageApi.BUSINESS, "合作开店", "cooperationType" to 1)
        publish(me, ManageApi.BUSINESS, "技术入股", "cooperationType" to 2)
        val coops = host(CoorManageFragment::class.java)
        Host.until("the cooperation") { shown(coops).contains("合作开店") }
        assertFalse(shown(coops).contains("技术入股"))
        opera(coops, "合作开店").findViewById<View>(R.id.tv_shelf).performClick()
        Host.until("off shelf") { status(id) == 4 }
    }

    @Test
    fun aCooperationDetailGivenAnotherIdShowsThatOneWithItsPhotos() {
        val me = Host.signIn().userId
        val first = publish(me, ManageApi.BUSINESS, "合作开店", "cooperationType" to 1)
        // The second listing is built with Gson from a map because it needs a nested list holding
        // one photo, which publish's flat pairs cannot express.
        val second = ManageApi.publish(me, ManageApi.BUSINESS, Gson().toJsonTree(mapOf("title" to "合作二店", "cooperationType" to 1,
            "list" to listOf(mapOf("url" to "photo.png", "mediaType" to 1)))).asJsonObject).get("id").asString
        // Builds the detail intent for a given id.
        val intent = { id: String -> Intent(Host.app, CoorManageShopDetailActivity::class.java).putExtra("BUNDLE_COOR_SHOP_ID", id) }
        val detail = Host.start(CoorManageShopDetailActivity::class.java, intent(first))
        Host.until("the first, which has no photos") { Host.texts(detail).contains("合作开店") }
        // callActivityOnNewIntent hands the second id to the same activity instance, which must
        // then reload and show 合作二店.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(detail, intent(second))
        Host.until("the second") { Host.texts(detail).contains("合作二店") }
        // realCount must be exactly 1, the second listing's one photo, so nothing from the
        // photo-less first listing is left in the banner.
        assertEquals(1, detail.findViewById<Banner<*, *>>(R.id.bannerShop).realCount)
    }

    @Test
    fun libraryListsEveryKindOfListingAndThePromotingListOnlyPromotedOnes() {
        val me = Host.signIn().userId
        // Only 临街旺铺 gets adType 3, and only it must appear in the promoting list.
        publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1, "adType" to 3)
        publish(me, ManageApi.STORE, "万象城", "infoType" to 2)
        publish(me, ManageApi.SEEK, "求租铺面", "seekType" to 1)
        publish(me, ManageApi.STORE, "旧写字楼", "infoType" to 3, "status" to 9)
        val library = host(HouseManageFragment::class.java)
        Host.until("the shops") { shown(library).contains("临街旺铺") }
        library.findViewById<View>(R.id.llSource).performClick()
        // typePop is a private field of BaseStoreManageListFragment. Entry 0 of its filter is
        // expected to show listings of every kind.
        val pop = field(fragment(library), BaseStoreManageListFragment::class.java, "typePop") as BasePopupWindow
        laidOut(pop.findViewById<RecyclerView>(R.id.rvFilter)).getChildAt(0).performClick()
        Host.until("every kind") { shown(library).containsAll(listOf("临街旺铺", "万象城", "求租铺面")) }
        // The status 9 listing stays out even with every kind shown.
        assertFalse(shown(library).contains("旧写字楼"))
        val promoting = host(SpreadingHouseManageFragment::class.java)
        Host.until("the promoted listing") { shown(promoting).contains("临街旺铺") }
        // 万象城 has no adType, so it must not appear in the promoting list.
        assertFalse(shown(promoting).contains("万象城"))
    }

    @Test
    fun promotionPopupOpensTheTopIntroWhichLeadsToTheTopPurchase() {
        val me = Host.signIn().userId
        publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1)
        val shops = host(BusinessManageFragment::class.java, Bundle().apply { putInt("BUSINESSS_TYPE", 1) })
        Host.until("the shop") { shown(shops).contains("临街旺铺") }
        // tvMallPromotion opens a popup that is not held in a field, so it is reached through
        // Robolectric's latestPopupWindow.
        row(shops, "临街旺铺").findViewById<View>(R.id.tvMallPromotion).performClick()
        shadowOf(Host.app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_promo_top).performClick()
        val intro = Host.follow(Host.nextStarted()!!)
        assertTrue(intro is PromoTopShowActivity)
        assertTrue(Host.texts(intro).contains("置顶推广"))
        intro.findViewById<View>(R.id.tvGoOpenOne).performClick()
        // The purchase screen is checked by the class name in the started intent, without
        // launching it.
        assertEquals(PromotionTopActivity::class.java.name, Host.nextStarted()!!.component!!.className)
    }

    @Test
    fun aShelfChangeOnAListingGoneMeanwhileShowsTheServersMessageAndABatchNeedsAChoice() {
        val me = Host.signIn().userId
        val id = publish(me, ManageApi.STORE, "万象城", "infoType" to 2)
        val malls = host(MallManageFragment::class.java)
        Host.until("the mall") { shown(malls).contains("万象城") }
        // After the list has loaded, status 9 is set on the object ManageApi.listing returns. The
        // row still offers the shelf action, and the refusal must show as 该信息未上架.
        ManageApi.listing(id).addProperty("status", 9)
        opera(malls, "万象城").findViewById<View>(R.id.tv_shelf).performClick()
        Host.until("the server's message") { ShadowToast.getTextOfLatestToast() == "该信息未上架" }
        malls.findViewById<View>(R.id.llMultiple).performClick()
        // With nothing checked the batch operation toasts at once, so the toast is asserted
        // without waiting.
        malls.findViewById<View>(R.id.tvMultipleOp).performClick()
        assertEquals("请至少选择一条数据", ShadowToast.getTextOfLatestToast())
        // The refused shelf change leaves status at 9.
        assertEquals(9, status(id))
    }

    @Test
    fun aBoughtTopPromotionShowsOnTheDetailAndOpensItsRenewalStatus() {
        val me = Host.signIn().userId
        // The listing gets cityCode 330100 and coordinates so the browse page's nearby list can
        // include it.
        val id = publish(me, ManageApi.STORE, "临街旺铺", "infoType" to 1, "cityCode" to 330100, "longitude" to 120.16, "latitude" to 30.27)
        // The saved user info is a copy of App.mUserInfoEntity whose address cityId 330100 matches
        // the listing's cityCode.
        SharedPreferenceManager.getInstance().saveUserInfo(Host.app, Gson().toJson(App.mUserInfoEntity.copy(userAddress = UserInfoEntity.UserAddressBean(cityId = 330100))))
        ManageApi.promote(id, 2, "330100", "杭州市", 7)
        // A consume of 30 for this listing is what tvCost later shows.
        MoneyApi.wallet(me).consumes.add(JsonObject().apply { addProperty("infoId", id); addProperty("buyPrice", 30) })
        // Its browse page opened twice, once as a counted view: its nearby list shows it each time.
        for (counted in listOf(true, false)) {
            // BUNDLE_CNT_TYPE is true on the first pass and false on the second.
            val page = Host.start(ShopDetailActivity::class.java, Intent(Host.app, ShopDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", id).putExtra("BUNDLE_CNT_TYPE", counted))
            Host.until("the nearby list") { Host.texts(laidOut(page.findViewById<RecyclerView>(R.id.mNearbyShopListRv))).contains("临街旺铺") }
        }
        val shops = host(BusinessManageFragment::class.java, Bundle().apply { putInt("BUSINESSS_TYPE", 1) })
        Host.until("the shop") { shown(shops).contains("临街旺铺") }
        // The figures are read through the row's data binding. Expected: 2 from the two page
        // opens, 1 from the single counted open, and 30 from the consume's buyPrice.
        val figures = DataBindingUtil.getBinding<ItemBusinessManageShopBinding>(row(shops, "临街旺铺"))!!.run { listOf(tvPromotion, tvClick, tvCost) }
        assertEquals(listOf("2", "1", "30"), figures.map { it.text.toString() })
        val detail = Host.start(ShopManageDetailActivity::class.java,
            Intent(Host.app, ShopManageDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", id))
        val tags = detail.findViewById<RecyclerView>(R.id.mStatusRecyclerView)
        // Waits for both the promotion rows and the title, since they may load separately.
        Host.until("the promotion rows") { Host.texts(laidOut(tags)).contains("已购买") && Host.texts(detail).contains("临街旺铺") }
        val top = (0 until tags.childCount).map { tags.getChildAt(it) }.first { Host.texts(it).contains("置顶") }
        assertTrue(Host.texts(top).containsAll(listOf("已购买", "7天", "杭州市")))
        // Show count and click count joined by a space must read 2 1, matching the list row's
        // figures.
        assertEquals("2 1", "${top.findViewById<TextView>(R.id.tvShowNum).text} ${top.findViewById<TextView>(R.id.tvClickNum).text}")
        // Tapping the bought top row opens its renewal status screen.
        top.performClick()
        val renew = Host.follow(Host.nextStarted()!!)
        assertTrue(renew is PromoBuyRenewActivity)
        Host.until("the status") { Host.texts(renew).contains("2人") }
        assertTrue(Host.texts(renew).containsAll(listOf("列表置顶推广中", "临街旺铺")))
        // The 7 days bought count down from 167:59:59.
        Host.until("the countdown") { renew.findViewById<TextView>(R.id.tvPromoTimes).text.startsWith("167:59:") }
    }
}

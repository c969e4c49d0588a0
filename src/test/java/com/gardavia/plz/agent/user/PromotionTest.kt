/*
 * Buys promotions for a listing: each test publishes one shop, opens its ShopManageDetailActivity
 * and taps a promotion row (推荐, 置顶 or 热门) to reach the buy screen, then the payment screen. The
 * outcome is checked in three places: the screens' toasts, the user's balance, and what ManageApi
 * and MoneyApi hold afterwards. Paying from the balance marks the listing as bought, while a short
 * balance and the WeChat or Alipay methods leave the listing and the balance untouched.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.ui.main.MainActivity
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PayPromotionActivity
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionRecommendActivity
import com.gardavia.plz.agent.user.ui.storeManage.promotion.PromotionTopActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.ManageApi
import standin.backend.MoneyApi

/** A listing's promotion purchase screens and the promotion payment, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {

    /** A shop of the user in Chengdu's Jinjiang district, as the publish flow stores it; returns its id. */
    private fun shop(userId: String): String = ManageApi.publish(userId, ManageApi.STORE, JsonObject().apply {
        // cityCode goes in as a string and regionId as a number; the buy screens later offer 锦江区
        // as an area.
        addProperty("title", "临街旺铺"); addProperty("infoType", 1); addProperty("address", "红星路8号")
        addProperty("area", 50); addProperty("rentMonth", 3000); addProperty("cityCode", "510100"); addProperty("regionId", 510104)
    }).get("id").asString

    private fun detail(id: String): Activity = Host.start(ShopManageDetailActivity::class.java,
        Intent(Host.app, ShopManageDetailActivity::class.java).putExtra("BUNDLE_SHOP_ID", id))

    /** The detail's promotion row of the kind (推荐, 置顶, 热门), once the detail has loaded. */
    private fun tag(detail: Activity, kind: String): View {
        val tags = detail.findViewById<RecyclerView>(R.id.mStatusRecyclerView)
        // Waits for the title as well as the row, because the rows may appear before the listing's
        // details have loaded.
        Host.until("the $kind row") { Host.texts(detail).contains("临街旺铺") && (0 until tags.childCount).any { Host.texts(tags.getChildAt(it)).contains(kind) } }
        return (0 until tags.childCount).map { tags.getChildAt(it) }.first { Host.texts(it).contains(kind) }
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The buy screen of a promotion kind, opened from the listing's detail through the kind's introduction. */
    private fun buyThroughIntro(id: String, kind: String): Activity {
        // For 推荐 and 热门 the row opens an introduction first, whose tvGoOpenOne leads on to the buy
        // screen.
        tag(detail(id), kind).performClick()
        Host.follow(Host.nextStarted()!!).tap(R.id.tvGoOpenOne)
        return Host.follow(Host.nextStarted()!!)
    }

    @Test
    fun aRecommendationPaidFromTheBalanceShowsOnTheListingsDetail() {
        val me = Host.signIn()
        // 100 in the balance covers the ¥30 recommendation.
        MoneyApi.deposit(me, 100.0)
        val id = shop(me.userId)
        val buy = buyThroughIntro(id, "推荐")
        assertTrue(buy is PromotionRecommendActivity)
        Host.until("the recommendation goods") { Host.texts(buy).containsAll(listOf("推荐7天", "推荐30天", "临街旺铺")) }
        buy.tap(R.id.tvPay)
        val pay = Host.follow(Host.nextStarted()!!)
        assertTrue(pay is PayPromotionActivity)
        assertTrue(Host.texts(pay).containsAll(listOf("¥30", "余额支付")))
        pay.tap(R.id.tvPay)
        Host.untilToast("支付成功")
        // The intent is kept the moment it appears, so that exact intent is then followed.
        var next: Intent? = null
        Host.until("the listing's detail") { Host.nextStarted()?.also { next = it } != null }
        val row = tag(Host.follow(next!!), "推荐")
        Host.until("the bought recommendation") { Host.texts(row).contains("已购买") }
        assertTrue(Host.texts(row).containsAll(listOf("7天", "成都市")))
        // 100 deposited minus the ¥30 paid leaves 70.
        assertEquals(70.0, me.balance, 0.001)

        // The home tab's spending counts it for shops, not for offices.
        val home = Host.start(MainActivity::class.java)
        // llCost and rbOffice belong to the app module's R, not this module's.
        val cost = home.findViewById<View>(com.gardavia.plz.agent.R.id.llCost)
        Host.until("the shop spending") { Host.texts(cost) == listOf("消费(元)", "30") }
        home.tap(com.gardavia.plz.agent.R.id.rbOffice)
        // The same ¥30 must count only under shops; switching to offices must show 0.
        Host.until("the office spending") { Host.texts(cost) == listOf("消费(元)", "0") }
    }

    @Test
    fun aTopPromotionWithTheBalanceShortStaysUnpaid() {
        val me = Host.signIn()
        val id = shop(me.userId)
        // The 置顶 row goes straight to the buy screen, with no introduction.
        tag(detail(id), "置顶").performClick()
        val buy = Host.follow(Host.nextStarted()!!)
        assertTrue(buy is PromotionTopActivity)
        Host.until("the top goods and areas") { Host.texts(buy).containsAll(listOf("置顶7天", "置顶30天", "锦江区")) }
        buy.tap(R.id.tvPay)
        // Paying before an area is chosen is refused with a toast.
        Host.untilToast("请先选择推广区域")
        Host.shownText("锦江区")!!.performClick()
        // Host.guardPassed is called before each repeated tap.
        Host.guardPassed()
        buy.tap(R.id.tvPay)
        val pay = Host.follow(Host.nextStarted()!!)
        pay.tap(R.id.tvPay)
        Host.untilToast("余额不足，请先充值")
        // With the balance at 0 the payment screen stays open; no tagChoose is set and no consume
        // is recorded.
        assertFalse(pay.isFinishing)
        assertEquals(0.0, me.balance, 0.001)
        assertFalse(ManageApi.listing(id).has("tagChoose"))
        assertTrue(MoneyApi.wallet(me.userId).consumes.isEmpty())
    }

    @Test
    fun aHotPromotionSentToWeChatOrAlipayLeavesItsOrderUnpaid() {
        val me = Host.signIn()
        MoneyApi.deposit(me, 500.0)
        val id = shop(me.userId)
        val buy = buyThroughIntro(id, "热门")
        Host.until("the hot goods") { Host.texts(buy).containsAll(listOf("热门7天", "热门30天", "锦江区")) }
        buy.tap(R.id.tvPay)
        // A start date must be picked before the hot promotion can be paid.
        Host.untilToast("请选择开始日期")
        buy.tap(R.id.llStartTime)
        Host.shownText("确定")!!.performClick()
        Host.shownText("锦江区")!!.performClick()
        Host.guardPassed()
        buy.tap(R.id.tvPay)
        val pay = Host.follow(Host.nextStarted()!!)
        val methods = pay.findViewById<RecyclerView>(R.id.rvPay)
        val orders = MoneyApi.wallet(me.userId).orders
        // Adapter positions 1 and 2 are expected to be the two external methods, and each order's
        // payType must equal its position.
        for (method in 1..2) {
            Host.until("the pay methods") { methods.findViewHolderForAdapterPosition(method) != null }
            methods.findViewHolderForAdapterPosition(method)!!.itemView.performClick()
            Host.guardPassed()
            pay.tap(R.id.tvPay)
            // Each method adds exactly one order: 40 for 热门, left at status 0.
            Host.until("the order") { orders.size == method }
            assertEquals(method, orders.last().get("payType").asInt)
            assertEquals(40.0, orders.last().get("payAmt").asDouble, 0.001)
        }
        assertTrue(orders.all { it.get("status").asInt == 0 })
        // External payments never touch the balance, and tagHot must stay unset.
        assertEquals(500.0, me.balance, 0.001)
        assertFalse(ManageApi.listing(id).has("tagHot"))
    }
}

/*
 * Covers bank cards, recharge, package purchase and the wallet flow through their activities, with
 * MoneyApi as the backend that tests seed and inspect. Each test signs in through Host, seeds
 * money with MoneyApi.deposit where needed, and drives the screens by typing into EditTexts and
 * tapping views. Validation toasts that show synchronously are asserted straight away, while loads
 * and payments are awaited with Host.until or Host.untilToast. Results are checked both on screen
 * and in MoneyApi's wallet: cards, orders and balance.
 */
package com.gardavia.plz.agent.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.Host
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.ui.wallet.BankManageActivity
import com.gardavia.plz.agent.user.ui.meal.ShopOfficePurchasePlanActivity
import com.gardavia.plz.agent.user.ui.wallet.PayActivity
import com.gardavia.plz.agent.user.ui.wallet.PayWayActivity
import com.gardavia.plz.agent.user.ui.wallet.WalletFlowFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenletor.core.recycler.BaseListAdapter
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
import standin.backend.MoneyApi

/** Paying, bank cards and the wallet flow, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * setText replaces any earlier text in the field.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.title() = findViewById<TitleBar>(R.id.titleBar)

    /**
     * Waits until the adapter position is bound to a view holder, because rows are created
     * asynchronously.
     */
    private fun row(list: RecyclerView, position: Int): View {
        Host.until("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    // ---- bank cards

    @Test
    fun addACardThenPickItFromTheList() {
        val account = Host.signIn()
        val manage = Host.start(BankManageActivity::class.java)
        manage.tap(R.id.tvAddBank)
        val bind = Host.follow(Host.nextStarted()!!)
        bind.type(R.id.etAccountName, "张三")
        bind.type(R.id.etAccountNo, "6222020200112233445")
        bind.type(R.id.tvBankPhone, "13900001111")
        bind.tap(R.id.tvSave)
        // Saving before a bank is chosen is refused at once, so the toast is read without waiting.
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast())
        // The picker is opened only after the activity's private bankTypeList has loaded, so it
        // has entries to show.
        Host.until("the bank list") { (bind.javaClass.getDeclaredField("bankTypeList").apply { isAccessible = true }.get(bind) as List<*>).isNotEmpty() }
        bind.tap(R.id.llSelectBank)
        Host.idle()
        Host.shownText("确定")!!.performClick()
        // Confirming the picker without scrolling must set 中国工商银行.
        assertEquals("中国工商银行", bind.findViewById<TextView>(R.id.tvBankName).text.toString())
        Host.guardPassed()
        bind.tap(R.id.tvSave)
        Host.untilToast("保存成功")
        // single fails unless exactly one card was saved.
        assertEquals("张三", MoneyApi.wallet(account.userId).cards.single().get("acctName").asString)

        val list = Host.start(BankManageActivity::class.java)
        // A fresh BankManageActivity is started in picking mode. Row 0 is the saved card, and the
        // title's right text returns it.
        row(list.findViewById(R.id.mBankListRv), 0).performClick()
        list.title().rightTextView.performClick()
        val result = shadowOf(list).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The result intent carries the card as a serializable UserBankInfoEntity under
        // BUNDLE_BANK.
        assertEquals("6222020200112233445", (result.getSerializableExtra("BUNDLE_BANK") as UserBankInfoEntity).acctNo)
    }

    // ---- recharge entry

    @Test
    fun rechargeGoesToWeChatOrAlipayWhichCannotPayHere() {
        val account = Host.signIn()
        val entry = Host.start(PayWayActivity::class.java)
        entry.type(R.id.etRechargeAmount, "0")
        entry.tap(R.id.tvRecharge)
        // An amount of 0 is refused before the agreement is checked.
        assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast())
        entry.type(R.id.etRechargeAmount, "")
        entry.type(R.id.etRechargeAmount, "0.5")
        Host.guardPassed()
        entry.tap(R.id.tvRecharge)
        // 0.5 passes the amount check and stops at the agreement checkbox, as does 100 below.
        assertEquals("请勾选我已阅读并同意《星辰汇用户隐私协议》", ShadowToast.getTextOfLatestToast())
        entry.type(R.id.etRechargeAmount, "")
        entry.type(R.id.etRechargeAmount, "100")
        Host.guardPassed()
        entry.tap(R.id.tvRecharge)
        assertEquals("请勾选我已阅读并同意《星辰汇用户隐私协议》", ShadowToast.getTextOfLatestToast())
        entry.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        Host.guardPassed()
        entry.tap(R.id.tvRecharge)
        val pay = Host.follow(Host.nextStarted()!!)
        assertEquals(PayActivity::class.java, pay.javaClass)
        // Recharge offers only WeChat and Alipay; 余额支付 must be absent.
        assertTrue(Host.texts(pay).containsAll(listOf("¥100", "微信支付", "支付宝支付")))
        assertFalse(Host.texts(pay).contains("余额支付"))
        pay.tap(R.id.tvPay)
        val orders = MoneyApi.wallet(account.userId).orders
        Host.until("the WeChat order") { orders.isNotEmpty() }
        // One WeChat order: payType 1, payAmt 100, status 0 (unpaid).
        assertEquals(listOf(1, 100, 0), listOf("payType", "payAmt", "status").map { orders.single().get(it).asInt })
    }

    // ---- packages

    @Test
    fun buyAShopPackageThenSeeTheCurrentOne() {
        val account = Host.signIn()
        // 2500 minus the 1998 package price leaves the 502 checked after payment.
        MoneyApi.deposit(account, 2500.0)
        val plan = Host.start(ShopOfficePurchasePlanActivity::class.java)
        Host.until("the shop packages") { Host.texts(plan).containsAll(listOf("商铺推广套餐3个月", "立即开通")) }
        Host.find(plan.window.decorView) { it is TextView && it.text.toString() == "商铺推广套餐3个月" }!!.let { v ->
            var row: View = v
            // Walks up from the package's text to the nearest ancestor with a click listener, the
            // package row.
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
        }
        // The pay button is taken from the fragment whose param1 argument is 1.
        plan.supportFragmentManager.fragments.first { it.arguments?.getInt("param1") == 1 }.requireView()
            .findViewById<View>(R.id.tvPayNow).performClick()
        Host.idle()
        Host.shownText("确定")!!.performClick()
        val payIntent = Host.nextStarted()!!
        // The payment intent must carry PAY_ACTION 3.
        assertEquals(3, payIntent.getIntExtra("PAY_ACTION", 0))
        val pay = Host.follow(payIntent)
        pay.tap(R.id.tvPay)
        Host.untilToast("支付成功")
        assertEquals(502.0, account.balance, 0.001)

        val again = Host.start(ShopOfficePurchasePlanActivity::class.java)
        // A fresh purchase-plan screen must show the current package and its renewal price.
        Host.until("the current package") { Host.texts(again).containsAll(listOf("500个", "立即以1998/3个月续费")) }
    }

    // ---- wallet flow

    private fun flow() = Host.start(SingleFmActivity::class.java,
        Intent(Host.app, SingleFmActivity::class.java).putExtra(SingleFmActivity.PARAMS_NAME, WalletFlowFragment::class.java.name))

    @Test
    fun walletFlowListsDepositsThenConsumption() {
        val account = Host.signIn()
        MoneyApi.deposit(account, 500.0)
        val flow = flow()
        // The deposit is listed as +¥500.0 and the running balance as 余额 ¥500.0.
        Host.until("the deposit row") { Host.texts(flow).contains("+¥500.0") }
        assertTrue(Host.texts(flow).containsAll(listOf("充值记录", "充值金额", "余额 ¥500.0")))
        flow.tap(R.id.llChangeType)
        Host.idle()
        Host.shownText("消费")!!.performClick()
        Host.until("the consumption title") { Host.texts(flow).contains("消费记录") }
        // After switching to 消费 the deposit row must disappear.
        Host.until("the deposit row gone") { !Host.texts(flow).contains("+¥500.0") }
    }

    @Test
    fun switchingTheFlowTypeAfterLoadingMoreReplacesTheLoadedPages() {
        val account = Host.signIn()
        // 21 deposits fill one page of 20 and leave 1 for the next.
        repeat(21) { MoneyApi.deposit(account, 1.0) }
        val flow = flow()
        val rows = { (flow.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseListAdapter<*, *>).data }
        Host.until("the first page") { rows().size == 20 }
        // autoLoadMore fetches the second page, bringing the adapter to 21 rows.
        flow.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore()
        Host.until("the second page") { rows().size == 21 }
        flow.tap(R.id.llChangeType)
        Host.idle()
        Host.shownText("消费")!!.performClick()
        Host.until("the consumption title") { Host.texts(flow).contains("消费记录") }
        // Switching the type must replace all 21 loaded deposit rows rather than append to them,
        // leaving the list empty.
        Host.until("no deposit left") { rows().isEmpty() }
    }
}

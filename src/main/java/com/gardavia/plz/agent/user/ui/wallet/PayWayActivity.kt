/*
 * Shows a recharge screen and starts payment for the amount the user enters. When the screen
 * binds, it sets up the title bar, the static bonus text, the amount field with a
 * CashierInputFilter, and the partly colored agreement line, then attaches tap handlers. Tapping
 * recharge runs doRecharge, which checks the amount and then the agreement checkbox before
 * building a PromoPayInfo and passing it to ARouterUtils.navigationUserPay. No state is kept in
 * fields: every method looks its views up by id.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.widget.CashierInputFilter
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.UserAgreementActivity
import org.jetbrains.anko.internals.AnkoInternals

class PayWayActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay_way
    }

    /**
     * setListener attaches the tvAgreement tap handler before that view gets its spanned text, and
     * replacing the text later leaves the handler in place.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()

            centerTextView?.text = "充值通道"

            leftImageButton?.click {
                // The back action only runs when the button's context is an Activity; otherwise
                // the tap does nothing.
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }
        setListener()

        val textContent = findViewById<TextView>(R.id.contentView)
        textContent.text = "1.凡一次性充值满100的用户，我们再送您50推广币\n" +
                "2.凡一次性充值满300的用户，我们再送您150推广币\n" +
                "3.凡一次性充值满500的用户，我们再送您300推广币\n" +
                "4.凡一次性充值满1000的用户，我们再送您800推广币\n" +
                "5.以上活动只能选择一个，不能重复领取。\n"

        val filtersTemp =
            arrayOf<InputFilter>(
                CashierInputFilter()
            )
        // Assigning filters replaces any input filters declared in the layout, so
        // CashierInputFilter becomes the field's only filter.
        with(findViewById<EditText>(R.id.etRechargeAmount)) {
            filters = filtersTemp
        }
        val textAgreement = SpannableString("购买以上服务说明您已阅读并同意《星辰汇商铺推广协议》")
        // Highlight the agreement title (last 11 characters)
        textAgreement.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.c0695d3)),
            textAgreement.length - 11, textAgreement.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvAgreement).text = textAgreement
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvRecharge).click {
            doRecharge()
        }
        findViewById<TextView>(R.id.tvAgreement).click {
            // Opens UserAgreementActivity with the extra BUNDLE_AGREEMENT_TYPE set to 2.
            AnkoInternals.internalStartActivity(this@PayWayActivity, UserAgreementActivity::class.java, arrayOf("BUNDLE_AGREEMENT_TYPE" to 2))
        }
        findViewById<TextView>(R.id.tvCustomerService).click {
            PhoneUtil.callPhone(this@PayWayActivity, "4000000000")
        }
    }

    private fun doRecharge() {
        // Trimming every char up to ' ' strips surrounding spaces and control characters, so input
        // such as "   " becomes empty and fails the next check.
        val rechargeAmount = findViewById<EditText>(R.id.etRechargeAmount).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(rechargeAmount)) {
            toast("请输入充值金额")
            return
        }
        // Empty text was rejected above, so the parse never sees an empty string here; zero,
        // negative and unparseable amounts stop here.
        if ((rechargeAmount.toDoubleOrNull() ?: 0.0) <= 0) {
            toast("充值金额必须大于0")
            return
        }
        // The checkbox is checked only after the amount passes, so an invalid amount shows its
        // toast first even when the box is unticked.
        if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            toast("请勾选我已阅读并同意《星辰汇用户隐私协议》")
            return
        }
        val entity = PromoPayInfo().also {
            it.goodsId = "1"
            // The price holds the trimmed text as typed, for example "100.50", not the parsed
            // Double.
            it.price = rechargeAmount
            it.orderNum = 1
            it.source = 2
        }
        ARouterUtils.navigationUserPay(1, rechargeAmount, entity)
    }
}

/*
 * A checkout screen that lists payment methods, asks the server for a prepay order when Pay is
 * tapped, and then finishes the payment by balance or hands the order to WeChat or Alipay. The pay
 * action chooses both the rows shown and which request fields are sent. The selected method lives
 * in payType, which initPayTypeData and onItemClick write and which doGetPayOrder and doPay read.
 * Alipay runs on a worker thread and reports back through mHandler, which shows the outcome and
 * closes the screen on success.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gardavia.plz.agent.common.event.EventConstants
import com.google.gson.Gson
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.wallet.PayTypeChoiceAdapter
import com.gardavia.plz.agent.user.alipay.PayResult
import com.gardavia.plz.agent.user.entity.wallet.OrderPayEntity
import com.gardavia.plz.agent.user.entity.wallet.PayTypeEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PayActivity : BaseActivity(), OnItemClickListener {

    companion object {
        /**
         * Tag on the Alipay result message, so mHandler can tell it apart from other messages.
         */
        const val SDK_PAY_FLAG = 1
    }

    /**
     * Exposed as a plain field so the generated injector can assign it; actions 1 and 3 use the
     * shorter request paths, and every other value sends the full promotion data.
     */
    @JvmField
    var mPayAction = 1

    @JvmField
    var mTotalPrice: String? = null

    @JvmField
    var mPromoPayInfo: PromoPayInfo? = null

    private var iwxapi: IWXAPI? = null
    private var payTypeChoiceAdapter: PayTypeChoiceAdapter? = null
    private var payTypeEntities: ArrayList<PayTypeEntity>? = null
    /**
     * Payment type codes sent to the server: 1 is WeChat, 2 is Alipay and 4 is balance.
     */
    private var payType = 4

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "支付"
            leftImageButton?.click {
                val activity = it.context as? Activity
                activity?.onBackPressed()
            }
        }
        setListener()
        // The label is set only when a price was passed in, so otherwise it keeps its layout text.
        if (mTotalPrice != null) findViewById<TextView>(R.id.rechargeAmountView).text = "¥$mTotalPrice"
        payTypeEntities = ArrayList()
        // The adapter wraps the same list object that initPayTypeData fills next.
        payTypeChoiceAdapter = PayTypeChoiceAdapter(payTypeEntities!!)
        findViewById<RecyclerView>(R.id.rvPay).run {
            layoutManager = LinearLayoutManager(this@PayActivity)
            adapter = payTypeChoiceAdapter
        }
        initPayTypeData()
        payTypeChoiceAdapter?.setOnItemClickListener(this)
        payTypeChoiceAdapter?.setSelection(0)
        // The WeChat API object must exist before doPay, because the WeChat branch sends its
        // request through it.
        iwxapi = WXAPIFactory.createWXAPI(this, null, false)
        iwxapi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows map by position: 1 is WeChat (1), 2 is Alipay (2), anything else is balance (4).
        // payType is set before the early return, so tapping the already selected row still
        // updates it.
        // Action 1 has no balance row, so its rows start at WeChat.
        payType = when (if (mPayAction == 1) position + 1 else position) {
            1 -> 1
            2 -> 2
            else -> 4
        }
        // Re-selecting the row that is already selected is skipped.
        if (payTypeChoiceAdapter?.selected == position) {
            return
        }
        payTypeChoiceAdapter?.setSelection(position)
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvPay).click { doGetPayOrder() }
    }

    /**
     * 获取支付流水
     */
    private fun doGetPayOrder() {
        // Actions other than 1 and 3 also send orderNum, infoId, infoType, the ad dates and city
        // codes. Here a balance payment shows the returned value as a toast, and other types parse
        // it into an order.
        if (mPayAction != 1 && mPayAction != 3) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val param = hashMapOf<String, Any>().apply {
                        // Each optional field is added only when it is non-null, because the map
                        // holds non-null values.
                        mPromoPayInfo?.goodsId?.apply { put("goodsId", this) }
                        put("payType", payType)
                        mTotalPrice?.apply { put("payAmt", this) }
                        mPromoPayInfo?.orderNum?.apply { put("orderNum", this) }
                        put("appType", 4)
                        put("source", 2)
                        mPromoPayInfo?.infoId?.apply { put("infoId", this) }
                        mPromoPayInfo?.infoType?.apply { put("infoType", this) }
                        mPromoPayInfo?.adBeginDate?.apply { put("adBeginDate", this) }
                        mPromoPayInfo?.adEndDate?.apply { put("adEndDate", this) }
                        mPromoPayInfo?.cityCodeList?.apply { put("cityCodes", this) }
                    }
                    val response = UserCommApi.requestPrepayNo(param)
                    // A null body does nothing more than clear the loading state.
                    response.get()?.let {
                        if (payType == 4) {
                            toast(it.toString())
                            EventBus.getDefault().post(RefreshUserInfoEvent())
                        } else {
                            // The body is turned back into JSON and parsed again to map it onto
                            // OrderPayEntity.
                            val orderPayEntity = Gson().fromJson(it.toJson(), OrderPayEntity::class.java)
                            doPay(orderPayEntity)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, whether network, parsing or SDK setup, ends as a toast, and the
                    // screen stays open.
                    toast(e.wrap().message)
                } finally {
                    // The loading state is cleared on every outcome, including after finish() on
                    // the balance path.
                    showLoadSuccess()
                }
            }
        } else if (payType == 4) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val param = hashMapOf<String, Any>().apply {
                        mPromoPayInfo?.goodsId?.apply { put("goodsId", this) }
                        put("payType", payType)
                        mTotalPrice?.apply { put("payAmt", this) }
                        put("appType", 4)
                        put("source", 2)
                    }
                    val response = UserCommApi.requestPrepayNo(param)
                    // On an unsuccessful response nothing is shown and the screen stays open.
                    if (response.isSuccessed()) {
                        toast("支付成功")
                        EventBus.getDefault().post(RefreshUserInfoEvent())
                        // RESULT_OK lets the caller that started this screen for a result know the
                        // balance payment went through.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            // WeChat or Alipay for action 1 or 3: the same short request, then doPay with the
            // parsed order.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val param = hashMapOf<String, Any>().apply {
                        mPromoPayInfo?.goodsId?.apply { put("goodsId", this) }
                        put("payType", payType)
                        mTotalPrice?.apply { put("payAmt", this) }
                        put("appType", 4)
                        put("source", 2)
                    }
                    val response = UserCommApi.requestPrepayNo(param)
                    response.get()?.let {
                        val orderPayEntity = Gson().fromJson(it.toJson(), OrderPayEntity::class.java)
                        doPay(orderPayEntity)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * 初始化支付类型
     */
    private fun initPayTypeData() {
        // Reset to the first row's type (balance 4, or WeChat 1 for action 1) to match
        // setSelection(0) in onBindView, which runs after this list is filled.
        payType = if (mPayAction == 1) 1 else 4
        if (mPayAction == 1) {
            payTypeEntities?.add(PayTypeEntity(R.mipmap.img_pay_wx, "微信支付", 0.0, false))
            payTypeEntities?.add(PayTypeEntity(R.mipmap.img_pay_alipay, "支付宝支付", 0.0, false))
        } else {
            val userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this@PayActivity)
            payTypeEntities?.add(PayTypeEntity(R.mipmap.img_pay_balance, "余额支付", userInfoEntity.balance, true))
            payTypeEntities?.add(PayTypeEntity(R.mipmap.img_pay_wx, "微信支付", 0.0, false))
            payTypeEntities?.add(PayTypeEntity(R.mipmap.img_pay_alipay, "支付宝支付", 0.0, false))
        }
    }

    /**
     * The handler is created while the activity is built, so it handles messages on that thread's
     * looper. This lets the Alipay worker thread hand its result back for the toast and finish().
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // The message object is the result map returned by payV2.
                val result = PayResult(msg.obj as Map<String, String>)
                val resultStatus = result.resultStatus
                // Only status "9000" counts as success; any other status shows the whole result in
                // the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Alipay success posts a promotion-payment event, while the balance paths post
                    // RefreshUserInfoEvent.
                    EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_PROMOTION_PAY_SUCCESS))
                    toast("支付成功")
                    finish()
                } else {
                    toast("支付失败: $result")
                }
            }
        }
    }

    /**
     * 发起支付
     */
    private fun doPay(orderPayEntity: OrderPayEntity) {
        // Balance (4) has no branch here, so doPay does nothing for it.
        when (payType) {
            1 -> { // 微信
                // Every signing field comes from the server's prepay response. This code only
                // copies them into the WeChat request.
                val req = PayReq().apply {
                    appId = orderPayEntity.appid
                    partnerId = orderPayEntity.partnerid
                    prepayId = orderPayEntity.prepayid
                    nonceStr = orderPayEntity.noncestr
                    timeStamp = orderPayEntity.timestamp
                    packageValue = orderPayEntity.`package`
                    sign = orderPayEntity.sign
                    extData = "app data"
                }
                // This only hands the request to WeChat; nothing in this class shows a result or
                // finishes the screen for the WeChat path.
                iwxapi?.sendReq(req)
            }
            2 -> { // 支付宝
                // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread
                // rather than the main thread.
                val payRunnable = Runnable {
                    val alipay = PayTask(this)
                    // The order's body field carries the order string Alipay needs, and true asks
                    // the SDK to show its own loading UI.
                    val result = alipay.payV2(orderPayEntity.body, true)
                    val msg = Message().apply {
                        what = SDK_PAY_FLAG
                        obj = result
                    }
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
    }
}

/*
 * Shows a payment screen for a promotion purchase: the user picks a payment method, and the screen
 * requests a prepay order carrying the promotion details from the intent extras. onBindView builds
 * the method list and preselects its first row. onItemClick keeps payType in step with the tapped
 * row, and the pay button runs doGetPayOrder. That call either completes the first-row method from
 * the server reply alone or hands the returned order to doPay. doPay starts the WeChat request or
 * runs the Alipay task on a worker thread, and both the Alipay result and the delayed completion
 * come back through mHandler, which posts events and opens the matching detail screen.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gardavia.plz.agent.common.event.EventConstants
import com.google.gson.Gson
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.Common
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.wallet.PayTypeChoiceAdapter
import com.gardavia.plz.agent.user.alipay.PayResult
import com.gardavia.plz.agent.user.entity.wallet.OrderPayEntity
import com.gardavia.plz.agent.user.entity.wallet.PayTypeEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageCapitalDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageSkillDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.office.OfficeManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageOfficeDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_pay.*
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PayPromotionActivity : BaseActivity(), OnItemClickListener {

    /**
     * Message codes understood by mHandler: SDK_PAY_FLAG carries the Alipay result map, and
     * PAY_SUCCESS triggers navigation to the detail screen.
     */
    companion object {
        const val SDK_PAY_FLAG = 1 //支付宝
        const val PAY_SUCCESS = 2 //支付成功
    }

    /**
     * The adapter and payTypeEntities share one list, so rows added by initPayTypeData appear in
     * the adapter.
     */
    private var payTypeChoiceAdapter: PayTypeChoiceAdapter? = null
    private var iwxapi: IWXAPI? = null
    private var payTypeEntities: ArrayList<PayTypeEntity>? = null

    /**
     * The injector fills this from the BUNDLE_INFO_TYPE extra and leaves 0 when it is missing. The
     * value picks which detail screen PAY_SUCCESS opens, and it is only sent to the server when
     * non-zero.
     */
    @JvmField
    var infoType: Int = 0

    /**
     * Promotion details from the PROMOTION_PAY_INFO extra. Each of its fields is added to the
     * request only when non-null, so a null object sends none of them.
     */
    @JvmField
    var mPromoPayInfo: PromoPayInfo? = null

    @JvmField
    var mPrice: String? = null

    @JvmField
    var promoIndex: Int = 0

    /**
     * Values used here: 1 starts WeChat in doPay, 2 starts Alipay, and 4 stands for the first list
     * row, which doGetPayOrder settles without calling doPay.
     */
    private var payType = 4// 支付方式
    /**
     * Chooses between two request shapes and two list layouts; it is not reassigned anywhere in
     * this class, so it stays 2.
     */
    private var payAction = 2 // 支付行为

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pay
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            visible()
            centerTextView?.text = "支付"
            leftImageButton?.click {
                // The click view's context is checked as an Activity so the back press goes to the
                // hosting screen.
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
        }
        setListener()

        // The amount label is left unset when no price extra was passed.
        mPrice?.let {
            rechargeAmountView.text = "¥" + AppUtils.formatPrice(it)
        }

        payTypeEntities = arrayListOf()
        // The adapter is given the still-empty list, and initPayTypeData fills that same instance
        // afterwards.
        payTypeChoiceAdapter = PayTypeChoiceAdapter(payTypeEntities!!)

        rvPay.layoutManager = LinearLayoutManager(this)
        rvPay.adapter = payTypeChoiceAdapter

        initPayTypeData()

        payTypeChoiceAdapter?.run {
            setOnItemClickListener(this@PayPromotionActivity)
            // Row 0 is preselected to match the payType of 4 that initPayTypeData sets, so an
            // untouched screen pays with the first row.
            setSelection(0)
        }

        iwxapi = WXAPIFactory.createWXAPI(this, null, false)
        // The app is registered with the WeChat SDK here, before doPay can call sendReq on this
        // instance.
        iwxapi?.registerApp("WX_APP_ID_PLACEHOLDER") //app_id改为自己app的id
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row index is mapped to payType: with the three-row list, index 0 is balance (4), 1
        // is WeChat (1), and 2 is Alipay (2).
        when (position) {
            1 -> payType = 1
            2 -> payType = 2
            else -> payType = 4
        }
        // payType is updated before this early return, so tapping the already selected row still
        // leaves payType consistent.
        if (payTypeChoiceAdapter != null && payTypeChoiceAdapter?.getSelected() == position) return
        payTypeChoiceAdapter?.setSelection(position)
    }

    private fun setListener() {
        tvPay.click {
            doGetPayOrder()
        }
    }

    override fun onDestroy() {
        // Removing the pending PAY_SUCCESS message stops the delayed navigation from running after
        // this activity is destroyed.
        mHandler.removeMessages(PAY_SUCCESS)
        super.onDestroy()
    }

    /**
     * 获取支付订单信息
     */
    private fun doGetPayOrder() {
        if (payAction == 1) {
            // The request runs in lifecycleScope, so it is cancelled with the activity. The
            // finally block clears the loading state on success, on failure and on cancellation.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = hashMapOf<String, Any?>()
                    mPromoPayInfo?.goodsId?.let {
                        params["goodsId"] = it
                    }
                    params["payType"] = payType
                    mPrice?.let {
                        params["payAmt"] = it
                    }
                    params["appType"] = 4
                    params["source"] = 2
                    // A null reply skips the payment step without any message to the user.
                    val data = UserCommApi.requestPrepayNo(params).get()
                    data?.let {
                        // The reply is serialised to JSON and parsed back so that its untyped
                        // shape maps onto OrderPayEntity's field names.
                        val payEntity = Gson().fromJson(it.toJson(), OrderPayEntity::class.java)
                        doPay(payEntity)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = hashMapOf<String, Any?>()
                    mPromoPayInfo?.goodsId?.let {
                        params["goodsId"] = it
                    }
                    params["payType"] = payType
                    mPrice?.let {
                        params["payAmt"] = it
                    }
                    mPromoPayInfo?.orderNum?.let {
                        params["orderNum"] = it
                    }
                    params["appType"] = 4
                    params["source"] = 2
                    mPromoPayInfo?.infoId?.let {
                        params["infoId"] = it
                    }
                    // 0 is the default when no infoType extra was supplied, so the key is omitted
                    // rather than sent as 0.
                    if (infoType != 0) {
                        params["infoType"] = infoType
                    }
                    mPromoPayInfo?.adBeginDate?.let {
                        params["adBeginDate"] = it
                    }
                    mPromoPayInfo?.adEndDate?.let {
                        params["adEndDate"] = it
                    }
                    mPromoPayInfo?.cityCodeList?.let {
                        // An empty city list is treated like a missing one, and no cityCodes key
                        // is sent.
                        if (it.size > 0) {
                            params["cityCodes"] = it
                        }
                    }
                    val data = UserCommApi.requestPrepayNo(params).get()
                    data?.let {
                        // For payType 4 no external SDK is involved: the reply is shown as a
                        // toast, success and user-refresh events are posted, and PAY_SUCCESS fires
                        // after 1000 ms to open the detail screen.
                        if (payType == 4) {
                            toast(data.toString())
                            EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_PROMOTION_PAY_SUCCESS))
                            EventBus.getDefault().post(RefreshUserInfoEvent())
                            mHandler.sendEmptyMessageDelayed(PAY_SUCCESS, 1000)
                        } else {
                            // For WeChat or Alipay, the reply must carry the order fields that
                            // doPay copies into the SDK request.
                            val payEntity = Gson().fromJson(it.toJson(), OrderPayEntity::class.java)
                            doPay(payEntity)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }


    /**
     * 当前支付方式
     */
    private fun initPayTypeData() {
        // Reset here so the default method always matches row 0, whichever list layout is built
        // below.
        payType = 4
        if (payAction == 1) {
            payTypeEntities?.add(
                PayTypeEntity(R.mipmap.img_pay_wx, "微信支付", 0.00, false)
            )
            payTypeEntities?.add(
                PayTypeEntity(R.mipmap.img_pay_alipay, "支付宝支付", 0.00, false)
            )
        } else {
            // The balance row shows the balance from the cached user info and is created with its
            // flag set to true, unlike the other rows.
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(this)
            payTypeEntities?.add(
                PayTypeEntity(R.mipmap.img_pay_balance, "余额支付", userInfo.balance, true)
            )
            payTypeEntities?.add(
                PayTypeEntity(R.mipmap.img_pay_wx, "微信支付", 0.00, false)
            )
            payTypeEntities?.add(
                PayTypeEntity(R.mipmap.img_pay_alipay, "支付宝支付", 0.00, false)
            )
        }
    }


    /**
     * 跳转付款
     */
    private fun doPay(orderPayEntity: OrderPayEntity) {
        // Only 1 and 2 reach an SDK; any other payType does nothing here.
        when (payType) {
            1 -> { // 微信支付
                val payReq = PayReq()

                // Each PayReq field is copied straight from the server's prepay reply; the
                // signature covers these values, so none may be altered.
                payReq.appId = orderPayEntity.appid
                payReq.partnerId = orderPayEntity.partnerid //商户号
                payReq.prepayId = orderPayEntity.prepayid
                payReq.nonceStr = orderPayEntity.noncestr
                payReq.timeStamp = orderPayEntity.timestamp
                payReq.packageValue = orderPayEntity.`package`
                payReq.sign = orderPayEntity.sign
                payReq.extData = "app data" // optional
                iwxapi?.sendReq(payReq)
            }
            2 -> { //支付宝支付
                val payRunnable = Runnable {
                    val alipay = PayTask(this@PayPromotionActivity)
                    // payV2 blocks until the Alipay flow returns, which is why it runs on a
                    // separate thread, and its result map is handed to mHandler.
                    val result = alipay.payV2(orderPayEntity.body, true)

                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                // 必须异步调用
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
    }

    /**
     * A Handler created with no looper argument binds to the looper of the thread that builds the
     * activity. That lets the Alipay worker thread and the delayed PAY_SUCCESS message both run
     * their UI work back on that thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {// 支付宝支付
                    // msg.obj is the map returned by payV2 in doPay.
                    val payResult = PayResult(msg.obj as MutableMap<String, String>)
                    val resultStatus = payResult.resultStatus
                    // Only a resultStatus of "9000" posts the success event and closes the screen;
                    // any other status leaves the screen open with a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_PROMOTION_PAY_SUCCESS))
                        toast("支付成功")
                        finish()
                    } else {
                        toast("支付失败: $payResult") // 判断resultStatus 为非"9000"则代表可能支付失败
                    }
                }
                PAY_SUCCESS -> {
                    // infoType picks the detail screen and the extra key for infoId. Values
                    // outside 1 to 6 open nothing, and the activity stays open.
                    when (infoType) {
                        1 -> {
                            val intent =
                                Intent(this@PayPromotionActivity, ShopManageDetailActivity::class.java)
                            intent.putExtra("BUNDLE_SHOP_ID", mPromoPayInfo?.infoId)
                            startActivity(intent)
                            finish()
                        }
                        2 -> {
                            val intent =
                                Intent(this@PayPromotionActivity, MallManageDetailActivity::class.java)
                            intent.putExtra("BUNDLE_MALL_ID", mPromoPayInfo?.infoId)
                            startActivity(intent)
                            finish()
                        }
                        3 -> {
                            val intent =
                                Intent(this@PayPromotionActivity, OfficeManageDetailActivity::class.java)
                            intent.putExtra("BUNDLE_OFFICE_ID", mPromoPayInfo?.infoId)
                            startActivity(intent)
                            finish()
                        }
                        4 -> {
                            // Only mSeekType values 1 and 3 navigate; any other value leaves this
                            // screen open.
                            if (Common.mSeekType == 1) {
                                val intent =
                                    Intent(this@PayPromotionActivity, RentSeekManageShopDetailActivity::class.java)
                                intent.putExtra("BUNDLE_RENT_SEEK_ID", mPromoPayInfo?.infoId)
                                startActivity(intent)
                                finish()
                            }
                            if (Common.mSeekType == 3) {
                                val intent =
                                    Intent(this@PayPromotionActivity, RentSeekManageOfficeDetailActivity::class.java)
                                intent.putExtra("BUNDLE_RENT_SEEK_ID", mPromoPayInfo?.infoId)
                                startActivity(intent)
                                finish()
                            }
                        }
                        5 -> {
                            val intent =
                                Intent(this@PayPromotionActivity, JoinManageDetailActivity::class.java)
                            intent.putExtra("BUNDLE_JOIN_ID", mPromoPayInfo?.infoId)
                            startActivity(intent)
                            finish()
                        }
                        6 -> {
                            // Only mTeamworkType values 1, 2 and 3 navigate; any other value
                            // leaves this screen open.
                            if (Common.mTeamworkType == 1) {
                                val intent =
                                    Intent(this@PayPromotionActivity, CoorManageShopDetailActivity::class.java)
                                intent.putExtra("BUNDLE_COOR_SHOP_ID", mPromoPayInfo?.infoId)
                                startActivity(intent)
                                finish()
                            }
                            if (Common.mTeamworkType == 2) {
                                val intent =
                                    Intent(this@PayPromotionActivity, CoorManageSkillDetailActivity::class.java)
                                intent.putExtra("BUNDLE_COOR_SKILL_ID", mPromoPayInfo?.infoId)
                                startActivity(intent)
                                finish()
                            }
                            if (Common.mTeamworkType == 3) {
                                val intent =
                                    Intent(this@PayPromotionActivity, CoorManageCapitalDetailActivity::class.java)
                                intent.putExtra("BUNDLE_COOR_CAPITAL_ID", mPromoPayInfo?.infoId)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}

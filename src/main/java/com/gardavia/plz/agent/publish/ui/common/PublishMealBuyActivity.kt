/*
 * Lets the user pick a promotion package from a three-column grid, choose WeChat or Alipay, and
 * pay for it. onBindView wires the title bar, registers the WeChat API and builds the adapter. It
 * then calls setPayMode, setListener and refresh, which loads the goods list. Tapping the payment
 * label runs goPayment: it reads the adapter's selection, requests a prepay order that carries
 * payMode, and passes the parsed order to doPay. The Alipay result comes back through mHandler,
 * which posts a success event and closes the screen; WeChat results are not handled in this class.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.gardavia.plz.agent.common.event.EventConstants
import com.google.gson.Gson
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.module_base.bean.v2.PlzPageResp
import com.gardavia.plz.agent.common.entity.common.PromoGoods
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PublishMealAdapter
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.user.alipay.PayResult
import com.gardavia.plz.agent.user.entity.wallet.OrderPayEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class PublishMealBuyActivity : BaseActivity() {
    /**
     * Created and registered in onBindView; if it were null, the WeChat branch of doPay would send
     * nothing because of the safe call.
     */
    private var iwxapi: IWXAPI? = null
    private var mAdapter: PublishMealAdapter? = null
    /**
     * Overwritten from the adapter's selection on every goPayment call; the null check there gates
     * the whole payment flow.
     */
    private var mSelectGoods: PromoGoods? = null
    /**
     * Collects every row returned by refresh, and the adapter is given this whole list.
     */
    private var mProGoodsList: MutableList<PromoGoods> = ArrayList()
    /**
     * 1 means WeChat and 2 means Alipay, matching the pay rows in setListener. The same value
     * draws the checkmarks, is sent as payType and later picks the SDK branch in doPay.
     */
    private var payMode = 1

    /**
     * Built while the activity is constructed on the main thread, so messages posted from the
     * Alipay worker thread are handled where toast and finish may touch the UI.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                1 -> {
                    // msg.obj is the map returned by payV2 in doPay; only what == 1 is handled and
                    // any other message is ignored.
                    val result = PayResult(msg.obj as MutableMap<String?, String?>)
                    val resultStatus = result.resultStatus
                    // Only the exact status string "9000" counts as success; any other status,
                    // null included, reaches the failure toast, which prints the whole result.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The event is posted before finish, so listeners elsewhere learn of the
                        // purchase even though this screen closes.
                        EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_PROMOTION_PAY_SUCCESS))
                        toast("支付成功")
                        finish()
                    } else {
                        toast("支付失败: $result")
                    }
                }
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(
            R.color.white, R.id.titleBar,
            true
        )
    }

    override fun getLayout(): Int {
        return R.layout.activity_publish_meal_buy
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "发帖无忧套餐"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton?.click {
                finish()
            }
        }
        iwxapi = WXAPIFactory.createWXAPI(this, null, false)
        iwxapi?.registerApp("WX_APP_ID_PLACEHOLDER") //把appid注册到微信
        findViewById<RecyclerView>(R.id.combo_recyclerView).layoutManager =
            GridLayoutManager(mContext, 3)
        mAdapter = PublishMealAdapter(mContext!!)
        findViewById<RecyclerView>(R.id.combo_recyclerView).adapter = mAdapter
        mAdapter?.setOnMealSelectListener(object : PublishMealAdapter.OnMealSelectListener {
            override fun onMealSelect(v: View, position: Int, promoGoods: PromoGoods) {
                // The selection lives in the adapter, not in mSelectGoods; goPayment reads it back
                // later, so the price label and the paid item come from the same selection.
                mAdapter?.setCurPosition(position)
                findViewById<TextView>(R.id.tv_payment).text =
                    "确认支付：¥${AppUtils.formatPrice(promoGoods.goodsPrice)}"
            }
        })
        // setPayMode first paints the default mode 1 before any tap; refresh runs last, after the
        // adapter exists to receive rows.
        setPayMode()
        setListener()
        refresh()
    }

    private fun refresh() {
        lifecycleScope.launch {
            try {
                // showLoadSuccess in finally clears the loading state whether the query succeeds,
                // returns a non-success status or throws.
                showLoading()
                val pageParams = HashMap<String, Any>()
                // Requests only the first page of ten items, sorted by days in descending order.
                pageParams["pageSize"] = 10
                pageParams["pageNum"] = 1
                pageParams["orderByColumn"] = "days"
                pageParams["isAsc"] = "desc"
                val serviceParams = HashMap<String, Any>()
                serviceParams["status"] = 1
                serviceParams["goodsType"] = 6
                val resp = PublishCommApi.queryGoodsList(pageParams, serviceParams)
                // A null or non-success response leaves the list unchanged with no toast; only a
                // thrown exception shows the failure message.
                if (resp != null && resp.isStatusSuccess()) {
                    (resp.result as? PlzPageResp<PromoGoods>)?.rows?.apply {
                        mProGoodsList.addAll(this)
                        mAdapter?.addDatas(mProGoodsList)
                    }
                }
            } catch (e: Exception) {
                toast("加载失败: ${e.message}")
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tv_combo_go).setOnClickListener {
            ARouter.getInstance().build("/module_publish/meal/mealDesc").navigation()
        }
        // The pay rows only change payMode and redraw the checkmarks; no payment starts until
        // tv_payment is tapped.
        findViewById<LinearLayout>(R.id.ll_wx_pay).setOnClickListener {
            payMode = 1
            setPayMode()
        }
        findViewById<LinearLayout>(R.id.ll_alipay_pay).setOnClickListener {
            payMode = 2
            setPayMode()
        }
        findViewById<TextView>(R.id.tv_payment).setOnClickListener {
            goPayment()
        }
    }

    private fun goPayment() {
        mSelectGoods = mAdapter?.getSelect()
        // Returns before launching anything, so no prepay request is sent while nothing is
        // selected.
        if (mSelectGoods == null) {
            toast("请选择套餐")
            return
        }
        lifecycleScope.launch {
            val param = HashMap<String, Any>()
            // A missing goodsId or price leaves that key out of the map instead of sending null.
            mSelectGoods?.goodsId?.apply {
                param["goodsId"] = this
            }
            param["payType"] = payMode
            mSelectGoods?.goodsPrice?.apply {
                param["payAmt"] = this
            }
            param["appType"] = "4"
            param["source"] = 2
            // If get() yields null, the apply block is skipped and doPay never runs. Otherwise the
            // payload is turned back into JSON and parsed by Gson into an OrderPayEntity.
            UserCommApi.requestPrepayNo(param).get()?.apply {
                val result = Gson().fromJson<OrderPayEntity>(
                    this.toJson(),
                    OrderPayEntity::class.java
                )
                doPay(result)
            }
        }
    }

    private fun doPay(orderPayEntity: OrderPayEntity) {
        // payMode is read again here; any value other than 1 or 2 does nothing.
        when (payMode) {
            1 -> {
                // Every field is copied from the server's prepay order before the request is
                // handed to the WeChat SDK.
                val req = PayReq()
                req.appId = orderPayEntity.appid
                req.partnerId = orderPayEntity.partnerid
                req.prepayId = orderPayEntity.prepayid
                req.nonceStr = orderPayEntity.noncestr
                req.timeStamp = orderPayEntity.timestamp
                req.packageValue = orderPayEntity.`package`
                req.sign = orderPayEntity.sign
                req.extData = "app data"
                iwxapi?.sendReq(req)
            }
            2 -> {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result
                // map returns to the main thread through mHandler as message 1.
                val runnable = Runnable { // 构造PayTask 对象
                    val alipay = PayTask(this@PublishMealBuyActivity)
                    // 调用支付接口，获取支付结果
                    val result: MutableMap<String, String> =
                        alipay.payV2(orderPayEntity.body, true)
                    val msg = android.os.Message()
                    msg.what = 1
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val payThread = Thread(runnable)
                payThread.start()
            }
        }
    }

    private fun setPayMode() {
        // Modes 1 and 2 each show the check image on exactly one row; any other value leaves both
        // images as they were.
        when (payMode) {
            1 -> {
                findViewById<ImageView>(R.id.iv_wx_check).setImageResource(R.drawable.check)
                findViewById<ImageView>(R.id.iv_alipay_check).setImageResource(R.drawable.uncheck)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_wx_check).setImageResource(R.drawable.uncheck)
                findViewById<ImageView>(R.id.iv_alipay_check).setImageResource(R.drawable.check)
            }
        }
    }
}

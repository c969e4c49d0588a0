/*
 * Shows a purchase page for one of two promotion packages, picked by the index argument, with a
 * fixed grid of package facts, a grid of buyable goods and a pay button. On bind, the fragment
 * builds the fact grid, wires the button and starts loading. loadCurrentSuitInfo fetches the
 * user's current suits of the matching goods type and then chains into loadSuitGoodsInfo, which
 * fills the goods grid and calls initView. initView switches between the buy and renew layouts;
 * when suits exist, it runs a countdown of their summed remaining time, and the end of that
 * countdown triggers a full reload. The chosen goods lives in mSelectMealGoods, which is shared by
 * the adapter listener, the goods loader and the pay action.
 */
package com.gardavia.plz.agent.user.ui.meal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseFragment
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.util.DateUtils
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.common.widget.CommDialog
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.meal.MealDescAdapter
import com.gardavia.plz.agent.user.adapter.meal.MealGoodsAdapter
import com.gardavia.plz.agent.user.entity.MealGoods
import com.gardavia.plz.agent.user.entity.SuitInfo
import com.gardavia.plz.agent.user.entity.storeManage.MealDesc
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.wallet.PayActivity
import java.math.BigDecimal
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_shop_meal.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShopMealFragment : BaseFragment() {

    /**
     * Index 1 selects goods type 7 and the first set of labels. Goods of type 8 are used for any
     * other value, but suits are only kept when the value is 2.
     */
    private var index = 0
    private var title: String? = null

    /**
     * Holds the running countdown so that a payment result, the countdown's own finish and
     * onDestroy can clear it.
     */
    internal var mCountDownTimer: CountDownTimer? = null
    internal val mTag: String by lazy { javaClass.simpleName }

    /**
     * Stays null until the user taps a goods item, or until the goods loader preselects one for a
     * user who already has a suit. doSubmitMealPay stops while it is null.
     */
    private var mSelectMealGoods: MealGoods? = null

    private var mMealDescAdapter: MealDescAdapter? = null
    private var mMealDescList = mutableListOf<MealDesc>()

    private var mMealGoodsList = mutableListOf<MealGoods>()
    private var mMealGoodsAdapter: MealGoodsAdapter? = null

    private var mSuitInfoList = mutableListOf<SuitInfo>()

    override fun getLayout(): Int {
        return R.layout.fragment_shop_meal
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            index = it.getInt(ARG_PARAM1)
            title = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The adapters are created before makeMealDatas runs, so its adapter calls reach a non-null
     * adapter. Loading starts last, once the views and the listener are in place.
     */
    override fun onBindView(view: View, bundle: Bundle?) {
        if (index == 1) {
            tvShopOrOfficeMeal.text = "商铺推广套餐"
            tvMealGoodsChoose.text = "请选择购买商铺套餐的时间段"
        } else {
            tvShopOrOfficeMeal.text = "写字楼推广套餐"
            tvMealGoodsChoose.text = "请选择购买写字楼套餐的时间段"
        }

        // Both grids use three columns with nested scrolling off, so they scroll along with the
        // enclosing page rather than on their own.
        mMealDescRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mMealDescRecyclerView.isNestedScrollingEnabled = false
        mMealDescAdapter = MealDescAdapter(mMealDescList)
        mMealDescRecyclerView.adapter = mMealDescAdapter

        mMealGoodsRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mMealGoodsRecyclerView.isNestedScrollingEnabled = false
        mMealGoodsAdapter = MealGoodsAdapter(activity)
        mMealGoodsRecyclerView.adapter = mMealGoodsAdapter
        // A tap only records the goods; nothing is submitted until the pay button is pressed.
        mMealGoodsAdapter?.setOnMealGoodsListener(object :MealGoodsAdapter.OnMealGoodsListener{
            override fun onMealGoodsSelect(view: View, position: Int, goods: MealGoods) {
                mSelectMealGoods = goods
            }
        })

        makeMealDatas()

        setListener()

        loadCurrentSuitInfo()
    }


    private fun setListener() {
        tvPayNow.click {
            doSubmitMealPay()
        }
    }

    private fun doSubmitMealPay() {
        if (mSelectMealGoods == null) {
            toast("请选择要购买的套餐")
            return
        }
        // Payment starts only after the user confirms; the cancel button has no listener.
        CommDialog.Builder(context)
            .setTitle("示例应用提示")
            .setMessage("请点击[确认]，购买套餐")
            .setCancelButton("取消", null)
            .setConfirmButton("确定", object : CommDialog.OnClickListener {
                override fun onClick(dialog: CommDialog) {
                    val payInfo = PromoPayInfo()
                    payInfo.goodsId = mSelectMealGoods?.goodsId
                    // A null selection here would turn into the text "null", but the guard above
                    // returns before the dialog opens in that case.
                    payInfo.price = mSelectMealGoods?.salePrice.toString()
                    payInfo.source = 2
                    payInfo.orderNum= 1

                    val intent = Intent(activity, PayActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("PAY_ACTION", 3)
                    bundle.putParcelable("PROMOTION_PAY_INFO", payInfo)
                    bundle.putString("PROMOTION_PAY_PRICE", mSelectMealGoods?.salePrice.toString())
                    intent.putExtras(bundle)
                    // Request code 101 is the value onActivityResult matches to reload after a
                    // successful payment.
                    startActivityForResult(intent, 101)
                }
            }).show()
    }

    internal fun loadCurrentSuitInfo() {
        // The list is cleared up front so that a reload, from the timer or after payment, does not
        // keep suits from an earlier load.
        mSuitInfoList.clear()

        lifecycleScope.launch {
            showLoading()

            try {
                val params = HashMap<String, Any>()
                val result = UserCommApi.getUserCurrentSuitInfo(params)
                val listWrap = result.get<ListWrap<SuitInfo>>()
                // If the response has no list, nothing is added, and the goods load still runs
                // with an empty suit list, which leads to the buy layout.
                listWrap?.list?.let {
                    for (suit in it) {
                        when (index) {
                            1 -> {
                                if (suit.goodsType?.equals(7) == true) {
                                    mSuitInfoList.add(suit)
                                }
                            }
                            2 -> {
                                if (suit.goodsType?.equals(8) == true) {
                                    mSuitInfoList.add(suit)
                                }
                            }
                        }

                    }
                }
                // The goods load is chained here rather than started in parallel, because its
                // preselection and initView both read the finished mSuitInfoList.
                loadSuitGoodsInfo()

            } catch (error: Exception) {
                error.printStackTrace()
                toast(error.wrap().message)
                showLoadFailed()
                finish()
            }
        }
    }

    private fun loadSuitGoodsInfo() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any>()
                params.put("status", 1)
                val result = UserCommApi.queryShopOfficeMealGoods(params)
                val listWrap = result.get<ListWrap<MealGoods>>()
                // When the list is null, the adapter update, showLoadSuccess and initView are all
                // skipped.
                listWrap?.list?.let {
                    mMealGoodsList.clear()
                    for (goods in it) {
                        when (index) {
                            1 -> {
                                if (goods.goodsType?.equals(7) == true) {
                                    mMealGoodsList.add(goods)
                                    // For an existing subscriber, each matching goods overwrites
                                    // the selection. The last match in server order therefore ends
                                    // up selected, so renewal works without a tap.
                                    if (!ToolUtil.isEmpty(mSuitInfoList)) {
                                        mSelectMealGoods = goods
                                    }
                                }
                            }
                            else -> {
                                if (goods.goodsType?.equals(8) == true) {
                                    mMealGoodsList.add(goods)
                                    if (!ToolUtil.isEmpty(mSuitInfoList)) {
                                        mSelectMealGoods = goods
                                    }
                                }
                            }
                        }

                    }
                    mMealGoodsAdapter?.addDatas(mMealGoodsList)
                    showLoadSuccess()
                    initView()
                }

            } catch (error: Exception) {
                error.printStackTrace()
                toast(error.wrap().message)
                showLoadFailed()
                finish()
            }
        }
    }

    private fun initView() {
        if (ToolUtil.isEmpty(mSuitInfoList)) {
            llcBuy.visibility = View.VISIBLE
            llcRenew.visibility = View.GONE
            tvPayNow.text = "立即开通"

        } else {
            llcBuy.visibility = View.GONE
            llcRenew.visibility = View.VISIBLE
            tvPayNow.text = "立即以1998/3个月续费"

            // Remaining time and coins are summed over all kept suits. For example, suits with
            // 3600 and 1800 seconds give 5400 seconds.
            var totalRemainSeconds = 0L
            var totalRemainCoins = 0.0
            for (suit in mSuitInfoList) {
                totalRemainSeconds += suit.remainSeconds
                totalRemainCoins += suit.remainCoins
            }

            tvTimeLeft.text = DateUtils.formatSecondsToDate(totalRemainSeconds)
            tvMoneyLeft.text = "${formatDouble(totalRemainCoins)}个"

            // The countdown runs for the total in milliseconds and ticks each second. For 5400
            // seconds it starts at 5,400,000 ms, and a tick at 5,399,000 ms shows 5399 seconds.
            mCountDownTimer = object : CountDownTimer(totalRemainSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.d(mTag, "onTick = "+millisUntilFinished)
                    tvTimeLeft.text = DateUtils.formatSecondsToDate(millisUntilFinished / 1000)
                }

                // When the countdown ends, everything is reloaded so the layout reflects the
                // expired or renewed suits.
                override fun onFinish() {
                    Log.d(mTag, "onFinish")
                    loadCurrentSuitInfo()
                    mCountDownTimer = null
                }
            }
            mCountDownTimer?.start()
        }

    }

    /**
     * The value is rounded half-up to newScale places, then trailing zeros are dropped without
     * using exponent form. For example, 2.5 gives "2.5" and 100.0 gives "100", not "1E+2". A null
     * input gives an empty string.
     */
    fun formatDouble(num: Double?, newScale: Int = 2): String {
        if (num == null) {
            return ""
        }
        // 使用BigDecimal来进行浮点数的四舍五入
        var bigDecimal = BigDecimal(num.toDouble()).setScale(newScale, BigDecimal.ROUND_HALF_UP).toDouble()
        // 将BigDecimal对象从科学计数法转换为正常的字符串
        return BigDecimal(bigDecimal.toString()).stripTrailingZeros().toPlainString();
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d(mTag, "onDestroy")
        // Cancelling here stops onTick and onFinish from touching views or starting loads once the
        // fragment is gone.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * Three fixed entries with constant values; only the first entry's hint changes with index.
     */
    private fun makeMealDatas() {
        mMealDescList.clear()
        val hint = if (index == 1){
            "可推广商铺数"
        }else{
            "可推广写字楼数"
        }
        mMealDescList.add(MealDesc(1, "30条", 30, hint, R.drawable.ic_shop_push_num))
        mMealDescList.add(MealDesc(2, "500个", 1500, "开通即得推广币", R.drawable.ic_meal_coin))
        mMealDescList.add(MealDesc(3, "90天", 90, "有效期", R.drawable.ic_meal_validity))
        mMealDescAdapter?.setNewInstance(mMealDescList)
        mMealDescAdapter?.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // The old countdown is stopped first, so it cannot fire onFinish and start a
                    // second reload alongside the one below.
                    mCountDownTimer?.cancel()
                    mCountDownTimer = null

                    // The one-second wait is suspended in a coroutine so the wait before reloading
                    // doesn't block the UI.
                    lifecycleScope.launch {
                        delay(1000)
                        loadCurrentSuitInfo()
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"

        /**
         * Stores index and title in the arguments, which onCreate reads back under the same keys.
         */
        @JvmStatic
        fun newInstance(index: Int, title: String) =
            ShopMealFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, index)
                    putString(ARG_PARAM2, title)
                }
            }
    }
}

/*
 * Screen for buying a top placement for a shop-rental listing. The injected PromotionInfo fills
 * the summary views and decides the placement areas: the listing's city and region, shown in a
 * 3-column grid. Before the grid is built, the open-city address list is fetched and cached when
 * the local cache is empty. Promotion durations arrive through the inherited paging callback into
 * a 4-column grid, and the first one is preselected. The chosen duration's goodsPrice times
 * orderNum, the count of selected areas, gives mTotalPrice. The pay button's label shows that
 * amount and the button submits it, so both listeners must update orderNum and mTotalPrice before
 * payment.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.user.PromoAdArea
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromoRegionAdapter
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionDurationAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import kotlinx.android.synthetic.main.activity_promotion_rent_shop_concentration.*
import kotlinx.coroutines.launch

class PromotionRentSeekShopTopActivity : PromotionBaseActivity() {

    /**
     * Placement category sent with the payment; the default 4 holds unless the intent overrides
     * it.
     */
    @JvmField var infoType = 4

    /**
     * When this is null, onBindView skips the whole summary block, so neither the summary text nor
     * the area grid is filled.
     */
    @JvmField var mPromotionInfo : PromotionInfo? = null

    private var mAdapter : PromotionDurationAdapter? = null
    private var mSelectProRecGoods : GoodsInfoEntity? = null

    /**
     * mPrice is the price for one area of the chosen duration; mTotalPrice is that price times the
     * selected area count and is the amount submitted.
     */
    private var mPrice : Double? = 0.00
    private var mTotalPrice : Double? = 0.00
    private var mVipPrice : Double? = 0.00
    private var mVipTotalPrice : Double? = 0.00

    private var regionList : List<AddressEntity>? = null

    private var mRegionAdapter : PromoRegionAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_rent_shop_concentration
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = "置顶推广"
            it.leftImageButton?.click { view ->
                if (view.context is Activity) {
                    (view.context as? Activity)?.onBackPressed()
                }
            }
        }

        setListener()

        promotionType = 2
        mPromoTopGoodsRv.layoutManager = GridLayoutManager(this, 4)
        mPromoTopGoodsRv.isNestedScrollingEnabled = false
        mAdapter = PromotionDurationAdapter(this)
        mPromoTopGoodsRv.adapter = mAdapter
        mAdapter?.setOnPromotionPriceListener(object : PromotionDurationAdapter.OnPromotionPriceListener {
            override fun onProPriceSelect(v: View, position: Int, proRecGoods: GoodsInfoEntity) {
                if (proRecGoods != null) {
                    mSelectProRecGoods = proRecGoods
                    // This VIP value is only provisional: calculatePrice replaces mTotalPrice
                    // right away with mPrice times orderNum.
                    mTotalPrice = proRecGoods.vipPrice
                    mVipPrice = proRecGoods.vipPrice
                    mPrice = proRecGoods.goodsPrice

                    calculatePrice()
                }
            }
        })

        mPromotionInfo?.let {
            tvTitle.text = it.title
            tvBudget.text = AppUtils.calculateMoneyForUnit(it.rent)

            it.industryList?.let { industryList ->
                if (industryList.size > 0) {
                    // Joins the operations with commas and then removes the trailing comma, so
                    // operations A and B give "A,B".
                    val sb = StringBuilder()
                    industryList.forEach { single ->
                        sb.append(single.suitableOperation).append(",")
                    }
                    if (sb.lastIndexOf(",") != -1) {
                        sb.deleteCharAt(sb.lastIndexOf(","))
                    }

                    tvIndustry.text = sb.toString()
                }
            }

            tvIsTransferFee.text = it.isTransferFeeStr()
            tvArea.text = it.areaStr()

            // Unlike the industry list there is no size check here; an empty county list leaves no
            // comma to remove and sets empty text.
            it.countyModelList?.let { _countyList ->
                val sb = StringBuilder()
                _countyList.forEach { single ->
                    sb.append(single.countyName).append(",")
                }
                if (sb.lastIndexOf(",") != -1) {
                    sb.deleteCharAt(sb.lastIndexOf(","))
                }

                tvCountyFirst.text = sb.toString()
            }

            // Use the cached regions if there are any, otherwise fetch them first
            regionList = GreenDaoManage.getInstance().queryAddressAll()
            val list = regionList
            // A null or empty cache triggers a fetch, and the area grid is then built when the
            // fetch returns data or fails.
            if (list != null && list.isNotEmpty()) {
                getPromotionRegion()
            } else {
                queryRegionList()
            }
        }

        loadData()
    }

    private fun queryRegionList() {
        lifecycleScope.launch {
            try {
                // The !! cannot fail here, because this runs only from inside the
                // mPromotionInfo?.let block. A null response builds no area grid, since
                // getPromotionRegion runs only inside data?.let.
                val data = StoreManageCommApi.getOpenCityDetailByCityId(mapOf("cityId" to mPromotionInfo!!.cityCode)).get()
                data?.let { list ->
                    regionList = list
                    // The old cache is cleared first, so the stored addresses are exactly those of
                    // the latest fetch.
                    GreenDaoManage.getInstance().deleteAddressAll()
                    GreenDaoManage.getInstance().insertOrReplaceAddressList(list)

                    getPromotionRegion()
                }
            } catch (e: Exception) {
                // A failed fetch is logged and shown, and the area grid is still built.
                e.printStackTrace()
                toast("获取推广区域失败")
                getPromotionRegion()
            }
        }
    }

    private fun getPromotionRegion() {
        // Holds at most two areas, the city and then the region, each added only when its code
        // lookup finds a match; numeric ids become strings.
        val _areaList = ArrayList<PromoAdArea>()

        if (mPromotionInfo?.cityCode != null) {
            val city = AppUtils.queryCityByCityCode(mPromotionInfo?.cityCode)
            if (city != null) {
                _areaList.add(PromoAdArea("${city.id}", city.name))
            }
        }
        if (mPromotionInfo?.regionId != null) {
            val region = AppUtils.queryRegionByRegionId(mPromotionInfo?.regionId)
            if (region != null) {
                _areaList.add(PromoAdArea("${region.id}", region.name))
            }
        }

        // Every call creates a new adapter, which drops any earlier selection.
        mPromoRegionRcv.layoutManager = GridLayoutManager(mContext, 3)
        mPromoRegionRcv.isNestedScrollingEnabled = false
        mRegionAdapter = PromoRegionAdapter(mContext!!)
        mPromoRegionRcv.adapter = mRegionAdapter
        mRegionAdapter?.setOnRegionSelectListener(object : PromoRegionAdapter.OnRegionSelectListener {
            override fun onRegionSelect(v: View, position: Int, region: PromoAdArea) {
                // Each toggle recounts the selection; for example, a per-area price of 30.0 with 2
                // areas selected gives orderNum 2 and mTotalPrice 60.0.
                val selectSize = mRegionAdapter?.getSelectList()?.size

                selectSize?.let { size ->
                    orderNum = size
                    mTotalPrice = mPrice?.times(size.toDouble())

                    tvPay.text = "实付金额/ ¥${AppUtils.formatPrice("$mTotalPrice")}"
                }
            }
        })

        mRegionAdapter?.addDatas(_areaList)
    }

    private fun setListener() {
        tvPay.click { doPay() }
    }

    /**
     * Puts the returned durations into the grid and preselects the first, so a price appears
     * before the user taps anything.
     */
    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)

        if (goodsInfoEntities.size > 0) {
            mAdapter?.addDatas(goodsInfoEntities)
            goodsInfoEntity = goodsInfoEntities[0]
            mSelectProRecGoods = goodsInfoEntities[0]

            mTotalPrice = goodsInfoEntity?.vipPrice
            mVipPrice = goodsInfoEntity?.vipPrice
            mPrice = goodsInfoEntity?.goodsPrice

            calculatePrice()
        }
    }

    private fun calculatePrice() {
        // orderNum is set by the region listener, so a duration chosen before any area is selected
        // is multiplied by whatever orderNum already holds.
        mVipTotalPrice = mVipPrice?.times(orderNum.toDouble())
        mTotalPrice = mPrice?.times(orderNum.toDouble())

        tvPay.text = "实付金额/ ¥${AppUtils.formatPrice("$mTotalPrice")}元"
    }

    private fun doPay() {
        val _areaList = ArrayList<String>()

        // Payment needs at least one selected area; the ids of the selected areas are sent, with
        // mTotalPrice as text, for example "60.0".
        if (mRegionAdapter?.getSelectList() != null && mRegionAdapter?.getSelectList()!!.size > 0) {

            mRegionAdapter?.getSelectList()?.let { regionList ->
                for (_region in regionList) {
                    _areaList.add(_region.id)
                }

                // The 2 here matches promotionType = 2 in onBindView.
                doSubmitPromotionPay(mSelectProRecGoods, mPromotionInfo?.id,
                    infoType, mTotalPrice?.toString(), 2, _areaList)
            }
        } else {
            toast("请先选择推广区域")
        }
    }

}

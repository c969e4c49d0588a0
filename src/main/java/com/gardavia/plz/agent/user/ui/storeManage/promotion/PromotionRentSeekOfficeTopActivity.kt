/*
 * Screen for buying a featured promotion for a request to rent office space: it shows the
 * listing's details, lets the user pick a duration product and one or more regions, and submits
 * payment. The listing arrives in mPromotionInfo and is read in onBindView; when it is null, no
 * details or regions are shown and paying only shows a toast. Regions come from the local address
 * cache, or from the network when that cache is empty. Choosing a duration sets the unit prices,
 * choosing regions sets orderNum to the number selected, and the total is the unit goods price
 * times orderNum.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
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
import kotlinx.android.synthetic.main.activity_promotion_rent_office_concentration.*
import kotlinx.coroutines.launch

/**
 * 租赁信息-求租写字楼置顶
 * 房客找写字楼，精选推广
 */
class PromotionRentSeekOfficeTopActivity : PromotionBaseActivity() {

    /**
     * Address rows from the local database or, after a fetch, from the server; it is only checked
     * for emptiness here, because names are resolved through AppUtils.
     */
    private var regionList: List<AddressEntity>? = null
    private var mAdapter: PromotionDurationAdapter? = null
    /**
     * Created only in getPromotionRegion; while it is null, doPay treats the selection as empty
     * and asks the user to choose a region.
     */
    private var mRegionAdapter: PromoRegionAdapter? = null

    /**
     * Promotion type sent with payment; it is public so the injector can overwrite it from
     * BUNDLE_INFO_TYPE, and otherwise it stays 4.
     */
    @JvmField
    var infoType = 4
    /**
     * Listing to promote, filled from the BUNDLE_PROMOTION_INFO extra.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo? = null

    /**
     * Currently chosen duration product; it defaults to the first loaded entry and is passed to
     * payment.
     */
    private var mSelectProRecGoods: GoodsInfoEntity? = null
    private var mPrice: Double? = 0.0//计算每个金额
    private var mTotalPrice: Double? = 0.0//计算总价
    private var mVipPrice: Double? = 0.0//计算vip价格
    private var mVipTotalPrice: Double? = 0.0//计算VIP总价

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white,R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_rent_office_concentration
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.visible()
        titleBar?.centerTextView?.text = "精选推广"
        // The back arrow calls onBackPressed on the activity that hosts the view.
        titleBar?.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }

        setListener()

        mPromoTopGoodsRv.layoutManager = LinearLayoutManager(this)
        mPromoTopGoodsRv.isNestedScrollingEnabled = false
        mAdapter = PromotionDurationAdapter(this)
        mPromoTopGoodsRv.adapter = mAdapter
        // Picking a duration row makes its goods price the unit price and recomputes the total
        // against the current region count.
        mAdapter?.setOnPromotionPriceListener(object : PromotionDurationAdapter.OnPromotionPriceListener {
            override fun onProPriceSelect(v: View, position: Int, proRecGoods: GoodsInfoEntity) {
                if (proRecGoods != null) {
                    mSelectProRecGoods = proRecGoods
                    mTotalPrice = proRecGoods.vipPrice
                    mVipPrice = proRecGoods.vipPrice
                    mPrice = proRecGoods.goodsPrice
                    calculatePrice()
                }
            }
        })

        if (mPromotionInfo != null) {
            tvTitle.text = mPromotionInfo?.title
            tvBudget.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent)
            tvMansNumber.text = mPromotionInfo?.workNumber
            tvIsTransferFee.text = mPromotionInfo?.isTransferFeeStr()
            tvArea.text = mPromotionInfo?.areaStr()

            // Joins county names with commas and strips the trailing one, so counties A and B give
            // "A,B," and then "A,B".
            if (mPromotionInfo?.countyModelList != null && mPromotionInfo?.countyModelList?.size!! > 0) {
                val cityNameBuilder = StringBuilder()
                for (mode in mPromotionInfo?.countyModelList!!) {
                    cityNameBuilder.append(mode.countyName).append(",")
                }
                if (cityNameBuilder.lastIndexOf(",") != -1) {
                    cityNameBuilder.deleteCharAt(cityNameBuilder.lastIndexOf(","))
                }
                tvCountyFirst.text = cityNameBuilder.toString()
            }

            // Cached addresses are used when present; only an empty cache triggers the fetch,
            // which builds the region grid itself once it succeeds.
            regionList = GreenDaoManage.getInstance().queryAddressAll()
            if (regionList == null || regionList?.size == 0) {
                queryRegionList()
            } else {
                getPromotionRegion()
            }
        }
        // Runs whether or not mPromotionInfo is set.
        loadData()
    }

    private fun queryRegionList() {
        lifecycleScope.launch {
            try {
                // cityCode is forced non-null, but this runs only after onBindView has found
                // mPromotionInfo set; any failure is caught below and shown as a toast.
                val response = StoreManageCommApi.getOpenCityDetailByCityId(mapOf("cityId" to mPromotionInfo!!.cityCode))
                val regionEntities = response.get()
                // A null result leaves the grid unbuilt, so no region can be selected.
                if (regionEntities != null) {
                    regionList = regionEntities
                    // The cache is cleared before inserting so that it holds exactly the returned
                    // list.
                    GreenDaoManage.getInstance().deleteAddressAll()
                    GreenDaoManage.getInstance().insertOrReplaceAddressList(regionEntities)
                    getPromotionRegion()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast("获取推广区域失败")
            }
        }
    }

    /**
     * Offers at most two regions, the listing's city and its region, each added only when its code
     * is set and resolves to a known place. The grid and its adapter are rebuilt on each call.
     */
    private fun getPromotionRegion() {
        val mPromotionRegions = mutableListOf<PromoAdArea>()
        if (mPromotionInfo?.cityCode != null) {
            val openedCity = AppUtils.queryCityByCityCode(mPromotionInfo?.cityCode)
            if (openedCity != null) {
                mPromotionRegions.add(PromoAdArea(openedCity.id.toString(), openedCity.name))
            }
        }
        if (mPromotionInfo?.regionId != null) {
            val addressEntity = AppUtils.queryRegionByRegionId(mPromotionInfo?.regionId)
            if (addressEntity != null) {
                mPromotionRegions.add(PromoAdArea(addressEntity.id.toString(), addressEntity.name))
            }
        }
        mPromoRegionRcv.layoutManager = GridLayoutManager(mContext, 3)
        mPromoRegionRcv.isNestedScrollingEnabled = false
        mRegionAdapter = PromoRegionAdapter(mContext!!)
        mPromoRegionRcv.adapter = mRegionAdapter
        mRegionAdapter?.setOnRegionSelectListener(object : PromoRegionAdapter.OnRegionSelectListener {
            override fun onRegionSelect(v: View, position: Int, region: PromoAdArea) {
                // orderNum follows the number of selected regions, so picking two regions at a
                // unit price of 30.0 shows a total of 60.0.
                val selectCount = mRegionAdapter?.getSelectList()?.size
                if (selectCount != null) {
                    orderNum = selectCount
                    mTotalPrice = if (mPrice != null) {
                        mPrice!! * selectCount
                    } else {
                        null
                    }
                    tvPay.text = "实付金额/ ¥${AppUtils.formatPrice(mTotalPrice.toString())}"
                }
            }
        })
        mRegionAdapter?.addDatas(mPromotionRegions)
    }

    /**
     * Multiplies both unit prices by orderNum; a null unit price gives a null total.
     */
    private fun calculatePrice() {
        mVipTotalPrice = if (mVipPrice != null) {
            mVipPrice!! * orderNum
        } else {
            null
        }

        mTotalPrice = if (mPrice != null) {
            mPrice!! * orderNum
        } else {
            null
        }

        tvPay.text = "实付金额/ ¥${AppUtils.formatPrice(mTotalPrice.toString())}元"
    }

    private fun setListener() {
        tvPay.click {
            doPay()
        }
    }

    /**
     * The first entry becomes the default duration, and all entries fill the duration list.
     */
    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        if (goodsInfoEntities.size > 0) {
            goodsInfoEntity = goodsInfoEntities[0]
            mSelectProRecGoods = goodsInfoEntities[0]
            mTotalPrice = mSelectProRecGoods?.vipPrice
            mVipPrice = mSelectProRecGoods?.vipPrice
            mPrice = mSelectProRecGoods?.goodsPrice
            mAdapter?.addDatas(goodsInfoEntities)
            calculatePrice()
        }
    }

    /**
     * Sends the ids of the selected regions, with the total as a string; when no region is
     * selected, nothing is submitted.
     */
    private fun doPay() {
        val cityCodeArr = mutableListOf<String>()
        if (mRegionAdapter?.getSelectList() != null && mRegionAdapter?.getSelectList()?.size!! > 0) {
            for (region in mRegionAdapter!!.getSelectList()!!){
                cityCodeArr.add(region.id)
            }
            doSubmitPromotionPay(mSelectProRecGoods, mPromotionInfo?.id, infoType,
                    this.mTotalPrice?.toString(), 2, cityCodeArr)
        } else {
            toast("请先选择推广区域")
        }
    }

}

/*
 * Screen for buying a top-placement promotion. It shows the PromotionInfo passed in, builds a grid
 * of selectable regions seeded from the promotion's city, and shows a four-column grid of goods
 * received through queryGoodsInfoByPageSuccess. Choosing a goods item sets the unit prices.
 * Choosing regions sets orderNum. Each choice recomputes the amount on tvPay. When the local
 * address table is empty, regions are first fetched by city and cached. The pay button sends the
 * chosen goods, promotion id, infoType, total and region ids to doSubmitPromotionPay.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.entity.user.PromoAdArea
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromoRegionAdapter
import com.gardavia.plz.agent.user.adapter.storeManage.PromoRegionAdapter.OnRegionSelectListener
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionDurationAdapter
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionDurationAdapter.OnPromotionPriceListener
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import kotlinx.android.synthetic.main.activity_promotion_coor_capital_concentration.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PromotionCoorCapitalTopActivity : PromotionBaseActivity(), OnItemClickListener {

    private var mRegionAdapter: PromoRegionAdapter? = null
    private var mAdapter: PromotionDurationAdapter? = null
    private var regionList: MutableList<AddressEntity>? = null
    @JvmField
    var infoType = 1
    @JvmField
    var mPromotionInfo: PromotionInfo? = null

    private var mSelectProRecGoods: GoodsInfoEntity? = null
    /**
     * Unit price of the chosen goods. mTotalPrice is derived by multiplying it by the number of
     * chosen regions.
     */
    private var mPrice: Double? = 0.0
    private var mTotalPrice: Double? = 0.0
    private var mVipPrice: Double? = 0.0
    private var mVipTotalPrice: Double? = 0.0

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_coor_capital_concentration
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.apply {
            visible()
            centerTextView?.text = "置顶推广"
            leftImageButton?.click { v ->
                if (v.context is Activity) {
                    val context = v.context
                    val activity = (if (context !is Activity) null else context) as Activity?
                    activity?.onBackPressed()
                }
            }
            leftImageButton.click {
                finish()
            }
        }

        setListener()

        promotionType = 2

        mPromoTopGoodsRv.layoutManager = GridLayoutManager(this, 4)
        mAdapter = PromotionDurationAdapter(this)
        mPromoTopGoodsRv.adapter = mAdapter
        mAdapter?.setOnPromotionPriceListener(object : OnPromotionPriceListener {
            override fun onProPriceSelect(v: View, position: Int, proRecGoods: GoodsInfoEntity) {
                proRecGoods?.let {
                    mSelectProRecGoods = it
                    // This value lasts only until calculatePrice, which replaces it with mPrice
                    // times orderNum. For example, goodsPrice 10.0 with orderNum 3 gives 30.0.
                    mTotalPrice = it.vipPrice
                    mVipPrice = it.vipPrice
                    mPrice = it.goodsPrice
                    calculatePrice()
                }
            }
        })

        mPromotionInfo?.apply {
            tvTitle.text = title
            tvCorpRequire.text = cropRequire
            tvBudget.text = AppUtils.calculateMoneyForUnit(budge)
            // The list's toString is stripped of brackets, so a list holding A and B shows as "A,
            // B".
            if (mPromotionInfo?.countyFirst != null && mPromotionInfo?.countyFirst?.size!! > 0) {
                val countyFirst = mPromotionInfo?.countyFirst.toString().replace("[", "").replace("]", "")
                tvCountyFirst.text = countyFirst
            }

            // The region grid is built straight away only when the local table has rows. Otherwise
            // queryRegionList fetches, caches and then builds it.
            val temp = GreenDaoManage.getInstance().queryAddressAll()
            regionList = temp
            if (regionList == null || regionList?.size == 0) {
                queryRegionList()
            } else {
                getPromotionRegion()
            }
        }
        // Runs even when mPromotionInfo is null. In that case the region setup above is skipped,
        // so mRegionAdapter stays null and paying shows the choose-region toast.
        loadData()
    }

    private fun getPromotionRegion() {
        // The grid gets at most one area: the promotion's city, looked up by cityCode. A null code
        // or a failed lookup leaves the grid empty.
        val addAreas = mutableListOf<PromoAdArea>()
        if (mPromotionInfo?.cityCode != null) {
            val defaultCity: OpenedCity? = AppUtils.queryCityByCityCode(mPromotionInfo?.cityCode)
            defaultCity?.let {
                addAreas.add(PromoAdArea(it.id.toString(), it.name))
            }
        }

        mPromoRegionRcv.layoutManager = GridLayoutManager(mContext, 3)
        mPromoRegionRcv.isNestedScrollingEnabled = false
        mRegionAdapter = PromoRegionAdapter(mContext!!)
        mPromoRegionRcv.adapter = mRegionAdapter
        mRegionAdapter?.setOnRegionSelectListener(object : OnRegionSelectListener {
            override fun onRegionSelect(v: View, position: Int, region: PromoAdArea) {
                // orderNum becomes the number of selected regions, and the total is recomputed
                // here without calculatePrice. For example, a price of 12.5 with 2 regions gives
                // 25.0, while mVipTotalPrice keeps its old value.
                val selectSize = mRegionAdapter?.getSelectList()?.size
                selectSize?.let {
                    orderNum = it
                    mTotalPrice = mPrice?.times(it)
                    tvPay.text = "实付金额 ¥${AppUtils.formatPrice(mTotalPrice.toString())}"
                }
            }
        })
        mRegionAdapter?.addDatas(addAreas)
    }

    private fun queryRegionList() {
        lifecycleScope.launch {
            try {
                // Only reached from inside mPromotionInfo?.apply, so the value is non-null when
                // the call is made.
                val map = mapOf("cityId" to mPromotionInfo!!.cityCode)
                val response = StoreManageCommApi.getOpenCityDetailByCityId(map)
                val result = response.get() as MutableList<AddressEntity>?
                result?.let { items ->
                    regionList = items

                    // The whole cached address table is replaced by the fetched list. If the
                    // response is null, the cache is untouched and the region grid is never built.
                    GreenDaoManage.getInstance().deleteAddressAll()
                    GreenDaoManage.getInstance().insertOrReplaceAddressList(items)
                    getPromotionRegion()
                }
            } catch (ex: Exception) {
                // Cancellation is rethrown so that a cancelled scope stops the coroutine without
                // showing the error toast.
                if (ex is CancellationException) throw ex
                // On failure the error is logged and shown, and the region grid is still built.
                ex.printStackTrace()
                toast("推广区域加载失败")
                getPromotionRegion()
            }
        }
    }

    private fun calculatePrice() {
        // Both totals scale with the inherited orderNum. For example, vipPrice 8.0 and goodsPrice
        // 10.0 with orderNum 2 give 16.0 and 20.0.
        mVipTotalPrice = mVipPrice?.times(orderNum)
        mTotalPrice = mPrice?.times(orderNum)
        tvPay.text = "实付金额 ¥${AppUtils.formatPrice(mTotalPrice.toString())}"
    }

    /**
     * Single selection: every entry is cleared, then the tapped one is marked. The whole list is
     * redrawn before showAmount is called.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goodsInfoEntities.forEach { it.isSelected = false }
        val selectEntity = goodsInfoEntities[position]
        selectEntity.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(selectEntity)
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        // The first goods item is preselected and priced. An empty list leaves the earlier
        // selection and prices unchanged.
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

    private fun setListener() {
        // Does nothing until a goods item is chosen, and requires at least one selected region. It
        // passes the current mTotalPrice as a string, a fixed type of 2, and the ids of the
        // selected regions.
        tvPay.click {
            mSelectProRecGoods?.let {
                val adAreas = mutableListOf<String>()
                if (mRegionAdapter?.getSelectList() == null || mRegionAdapter?.getSelectList()?.size!! <= 0) {
                    toast("请先选择推广区域")
                } else {
                    mRegionAdapter?.getSelectList()?.forEach { adAreas.add(it.id) }
                    doSubmitPromotionPay(mSelectProRecGoods, mPromotionInfo?.id, infoType, mTotalPrice?.toString(), 2, adAreas)
                }
            }
        }
    }
}

/*
 * Builds the screen where a listing is bought a pinned ("置顶") promotion. It shows a summary of the
 * listing chosen by infoType, a 4-column grid of duration packages and a 3-column grid of areas.
 * The selected package's price and the inherited orderNum (the number of selected areas) are
 * shared state, so the totals are recomputed from either side. Packages arrive through
 * queryGoodsInfoByPageSuccess after loadData. Paying needs a package and at least one selected
 * area.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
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
import kotlinx.android.synthetic.main.activity_promotion_concentration.*
import kotlinx.coroutines.launch

/**
 * 置顶推广
 */
class PromotionTopActivity : PromotionBaseActivity() {

    //套餐
    private var mSelectProRecGoods: GoodsInfoEntity? = null
    /**
     * Holds the package grid; its listener copies the tapped package's prices into the fields
     * below.
     */
    private var mAdapter: PromotionDurationAdapter? = null

    //区域
    private var regionList: List<AddressEntity>? = null
    /**
     * Created in getPromotionRegion; its selection list drives orderNum and the area ids sent on
     * pay.
     */
    private var mRegionAdapter: PromoRegionAdapter? = null

    /**
     * Chooses which show*Detail fills the header in onBindView; values not in the list leave the
     * header unfilled.
     */
    @Autowired(name = "BUNDLE_INFO_TYPE")
    @JvmField var infoType: Int = 1
    /**
     * 1: 门店
     * 2: 广场
     * 3: 写字楼
     * 5: 加盟
     * 6: 合伙人
     */

    // 信息
    @Autowired(name = "BUNDLE_PROMOTION_INFO")
    @JvmField
    var mPromotionInfo: PromotionInfo? = null

    //推广费用
    private var mPrice: Double? = 0.0
    /**
     * Recomputed by calculatePrice and the area listener as mPrice × orderNum; it is the amount
     * passed to doSubmitPromotionPay.
     */
    private var mTotalPrice: Double? = 0.0
    private var mVipPrice: Double? = 0.0
    private var mVipTotalPrice: Double? = 0.0

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_promotion_concentration

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "置顶推广"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click { finish() }
        }

        // The same value 2 is passed literally to doSubmitPromotionPay in doPay.
        promotionType = 2

        mPromoTopGoodsRv.layoutManager = GridLayoutManager(this, 4)
        mAdapter = PromotionDurationAdapter(this)
        mPromoTopGoodsRv.adapter = mAdapter
        // A tap replaces all price fields and recalculates with the current orderNum, so switching
        // packages keeps the area count.
        mAdapter?.setOnPromotionPriceListener(object : PromotionDurationAdapter.OnPromotionPriceListener {
            override fun onProPriceSelect(view: View, position: Int, proRecGoods: GoodsInfoEntity) {
                proRecGoods?.let {
                    mSelectProRecGoods = proRecGoods
                    mTotalPrice = it.vipPrice
                    mVipPrice = it.vipPrice
                    mPrice = it.goodsPrice
                    calculatePrice()
                }
            }
        })

        setListener()

        // For type 6, cooperationType 1 shows the shop variant and any other value shows the skill
        // variant.
        if (infoType == 1) {
            showShopDetail()
        } else if (infoType == 2) {
            showMallDetail()
        } else if (infoType == 3) {
            showOfficeDetail()
        } else if (infoType == 5) {
            showJoinDetail()
        } else if (infoType == 6) {
            if (mPromotionInfo?.cooperationType == 1) {
                showCoorShopDetail()
            } else {
                showCoorSkillDetail()
            }
        }

        // Areas are read from the local GreenDao cache first; only a null or empty cache triggers
        // a network fetch. Both paths end in getPromotionRegion.
        regionList = GreenDaoManage.getInstance().queryAddressAll()
        if (regionList == null || regionList?.size == 0) {
            queryRegionList()
        } else {
            getPromotionRegion()
        }
        Log.i("TAG", "regionList：$regionList")

        loadData()
    }

    private fun queryRegionList() {
        lifecycleScope.launch {
            try {
                // A null mPromotionInfo throws here, and the catch below handles it like a network
                // failure.
                StoreManageCommApi.getOpenCityDetailByCityId(mapOf("cityId" to mPromotionInfo!!.cityCode)).get()?.let { areas ->
                    regionList = areas
                    // The cache is cleared before the insert, so it holds only the areas of this
                    // city.
                    GreenDaoManage.getInstance().deleteAddressAll()
                    GreenDaoManage.getInstance().insertOrReplaceAddressList(areas)
                    // Runs only when get() returns a non-null list; a null result leaves the area
                    // grid unbuilt.
                    getPromotionRegion()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                toast("获取推广区域失败")
                // The grid is still built after a failure so the city and region options stay
                // selectable.
                getPromotionRegion()
            }
        }
    }

    private fun getPromotionRegion() {
        // This local list shadows the regionList field; options come from AppUtils lookups, not
        // from the fetched areas.
        val regionList = arrayListOf<PromoAdArea>()
        // There are at most two options, the city and then the region. Each is added only when its
        // id is set and the lookup finds it.
        if (mPromotionInfo?.cityCode != null) {
            AppUtils.queryCityByCityCode(mPromotionInfo?.cityCode)?.let {
                regionList.add(PromoAdArea(it.id.toString(), it.name))
            }
        }
        if (mPromotionInfo?.regionId != null) {
            AppUtils.queryRegionByRegionId(mPromotionInfo?.regionId)?.let {
                regionList.add(PromoAdArea(it.id.toString(), it.name))
            }
        }
        mPromoRegionRcv.layoutManager = GridLayoutManager(mContext, 3)
        mPromoRegionRcv.isNestedScrollingEnabled = false
        mRegionAdapter = PromoRegionAdapter(mContext!!)
        mPromoRegionRcv.adapter = mRegionAdapter

        mRegionAdapter?.apply {
            setOnRegionSelectListener(object : PromoRegionAdapter.OnRegionSelectListener {
                override fun onRegionSelect(view: View, position: Int, region: PromoAdArea) {
                    // orderNum becomes the number of selected areas, and the total is re-derived
                    // from it. For example, goodsPrice 30.0 with 2 areas selected gives 60.0.
                    mRegionAdapter?.getSelectList()?.size?.let {
                        orderNum = it
                        mTotalPrice = mPrice?.times(it)

                        tvTotalPrice.text = "¥" + AppUtils.formatPrice(mTotalPrice.toString())
                        tvPay.text = "实付金额 ¥" + AppUtils.formatPrice(mTotalPrice.toString())
                    }
                }
            })
        }?.addDatas(regionList)
    }

    /**
     * The VIP total and the normal total are both scaled by orderNum. For example, vipPrice 20,
     * goodsPrice 30 and 3 areas give 60 and 90, and the labels show 90.
     */
    private fun calculatePrice(){
        mVipTotalPrice = mVipPrice?.times(orderNum)
        mTotalPrice = mPrice?.times(orderNum)
        // This label (合计) and the pay label both show the multiplied total.
        tvTotalPrice.text = "¥" + AppUtils.formatPrice(mTotalPrice.toString())
        tvPay.text = "实付金额 ¥" + AppUtils.formatPrice(mTotalPrice.toString())
    }

    private fun setListener() {
        tvPay.click {
            doPay()
        }
    }

    /**
     * The first package is preselected so a price shows before any tap. An empty list changes
     * nothing and leaves the totals at 0.0.
     */
    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        if (goodsInfoEntities.size > 0) {
            goodsInfoEntities[0]?.let {
                mSelectProRecGoods = it
                mTotalPrice = it.vipPrice
                mVipPrice = it.vipPrice
                mPrice = it.goodsPrice
            }
            // The adapter is filled before calculatePrice so the grid and the labels reflect the
            // same preselected package.
            mAdapter?.addDatas(goodsInfoEntities)
            calculatePrice()
        }
    }

    private fun doPay(){
        // With no package selected the tap does nothing, and no toast is shown.
        mSelectProRecGoods?.let { goods ->
            val adList: MutableList<String> = arrayListOf()
            mRegionAdapter?.getSelectList()?.let {
                if (it.size > 0) {
                    // Only the ids of the selected areas are sent; the total already reflects
                    // their count through orderNum.
                    it.forEach { area ->
                        adList.add(area.id)
                    }
                    doSubmitPromotionPay(
                        goods, mPromotionInfo?.id, infoType, mTotalPrice?.toString(), 2, adList
                    )
                    // let is inline, so this return leaves doPay and skips the missing-area toast
                    // below.
                    return
                }
            }
            toast("请先选择推广区域")
        }
    }

    private fun showMallDetail(){
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t面积：" + mPromotionInfo?.area + "㎡"
        // Rent is converted to a per-area price with "/㎡起" (from) appended; tvInfo3 is hidden.
        tvInfo2.text = AppUtils.calculatePriceUnit(mPromotionInfo?.rent, mPromotionInfo?.area) + "/㎡起"
        tvInfo3.visibility = View.GONE
        showCover()
    }

    private fun showShopDetail(){
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t面积：" + AppUtils.decimalFormatArea(mPromotionInfo?.area) + "㎡"
        // Shop rent is shown as a monthly amount.
        tvInfo2.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent.toString()) + "/月"
        tvInfo3.visibility = View.GONE
        lifecycleScope.launch {
            try {
                StoreManageCommApi.getOpenCityDetailByCityId(mapOf("cityId" to mPromotionInfo!!.cityCode)).get()?.let { areas ->
                    val builder = StringBuilder()
                    areas.forEach { city ->
                        for (street in city.address) {
                            // Matches by comparing the street id's string form with regionId.
                            if (street.id.toString() == mPromotionInfo?.regionId) {
                                builder.append(city.name + street.name)
                                break
                            }
                        }
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
        showCover()
    }

    private fun showOfficeDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t面积：" + AppUtils.decimalFormatArea(mPromotionInfo?.area) + "㎡"
        tvInfo2.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent) + "/月"
        tvInfo3.visibility = View.GONE
        showCover()
    }

    private fun showJoinDetail() {
        tvTitle.text = mPromotionInfo?.title
        // The header shows industry and store count instead of an address, with the investment as
        // the price line.
        tvInfo1.text = mPromotionInfo?.joinIndustry + "·门店" + mPromotionInfo?.shopNumber + "家"
        tvInfo2.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.invest.toString()) + "元"
        tvInfo3.visibility = View.GONE
        showCover()
    }


    private fun showCoorShopDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t面积：" + AppUtils.decimalFormatArea(mPromotionInfo?.area) + "㎡"
        // The rent field is shown here under the "资金需求" (funding need) label.
        tvInfo2.text = "资金需求：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent)
        tvInfo3.visibility = View.GONE
        showCover()
    }

    private fun showCoorSkillDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = "资金需求：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.capital)
        mPromotionInfo?.labelList?.let {
            // The list's toString form has its brackets stripped, so [A, B] becomes "A, B".
            // tvInfo2 is left unchanged when labelList is null.
            val labels = it.toString().replace("[", "").replace("]", "")
            tvInfo2.text = "专业技能：" + labels
        }
        // This is the only variant that shows tvInfo3, with the share as a percentage.
        tvInfo3.text = "合伙分成：" + mPromotionInfo?.diviteInto + '%'
        showCover()
    }

    /**
     * The same loading image serves as placeholder and error image, and the cover's corners are
     * rounded by 3 pixels.
     */
    private fun showCover() {
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(requestOptions)
            .into(ivCover)
    }

}

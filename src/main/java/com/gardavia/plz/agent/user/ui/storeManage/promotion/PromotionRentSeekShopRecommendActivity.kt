/*
 * Shows a rent/seek-shop promotion's details and a grid of promotion durations to buy, then
 * submits payment for the chosen one. mPromotionInfo and infoType come from the launching intent
 * through the ARouter injector. onBindView renders the info, binds the adapter to the inherited
 * goodsInfoEntities list and calls loadData, and queryGoodsInfoByPageSuccess redraws the grid.
 * Tapping a duration makes it the only selected one and updates the prices through showAmount. The
 * pay button sends the promotion id, infoType and city code to doSubmitPromotionPay.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PopularizeDurationAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity

/**
 * 租铺求铺---推荐推广页面
 */
class PromotionRentSeekShopRecommendActivity : PromotionBaseActivity(), OnItemClickListener{
    /**
     * Set from the "BUNDLE_PROMOTION_INFO" extra. When it is null, onBindView leaves the info
     * views unchanged and doPay does nothing.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo? = null
    /**
     * Stays 1 when the intent has no "BUNDLE_INFO_TYPE" extra, and is passed unchanged to
     * doSubmitPromotionPay.
     */
    @JvmField
    var infoType: Int = 1

    /**
     * Filled in onBindView from the cached shop-industry config.
     */
    private var industry: ArrayList<ConfigEntity.CfgDataBean>? = null

    /**
     * Assigned in onBindView just before loadData, so any later page result can redraw it.
     */
    private lateinit var adapter: PopularizeDurationAdapter

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_rent_shop_recommend
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.visible()
        titleBar?.centerTextView?.text = "推荐推广"
        titleBar?.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        setListener()
        // The adapter is built on this same list object. The list must exist before the adapter is
        // created and must be refilled in place for the grid to show data.
        goodsInfoEntities = ArrayList()
        industry = arrayListOf()
        // Only the first matching config entry's cfgData is used. An empty query leaves industry
        // empty.
        val mConfigEntity = GreenDaoManage.getInstance()
            .queryConfig(CommonAppConstant.CFG_SHOP_INDUSTRY)
        if (mConfigEntity.isNotEmpty()) {
            industry?.addAll(mConfigEntity[0].cfgData)
        }
        mPromotionInfo?.run {
            findViewById<TextView>(R.id.tvTitle)?.text = title
            //预算[元]
            findViewById<TextView>(R.id.tvBudget)?.text = AppUtils.calculateMoneyForUnit(rent)
            industryList?.run {
                if (isNotEmpty()) {
                    // Joins the suitableOperation values with commas and removes the trailing
                    // comma, so "A","B" builds "A,B," and ends as "A,B". An empty list leaves the
                    // view's current text.
                    val sb = StringBuilder()
                    for (it1 in this) {
                        sb.append(it1.suitableOperation).append(",")
                    }
                    if (sb.lastIndexOf(",") != -1) {
                        sb.deleteCharAt(sb.lastIndexOf(","))
                    }
                    findViewById<TextView>(R.id.tvIndustry)?.text = sb.toString()
                }
            }
            // A value of 1 shows the accepted text and 2 shows the not-accepted text. Any other
            // value keeps the default.
            var tran = "面议"
            when(isTransferFee){
                1->{//是否接受转让费
                    tran = "接受"
                } 2->{
                tran = "不接受"
                }
            }
            findViewById<TextView>(R.id.tvIsTransferFee)?.text = tran
            findViewById<TextView>(R.id.tvArea)?.text = "${AppUtils.decimalFormatArea(area)}m²"
            //区/县
            countyModelList?.run {
                if (isNotEmpty()) {
                    val sb = StringBuilder()
                    for (it1 in this) {
                        sb.append(it1.countyName).append(",")
                    }
                    if (sb.lastIndexOf(",") != -1) {
                        sb.deleteCharAt(sb.lastIndexOf(","))
                    }
                    findViewById<TextView>(R.id.tvCountyFirst)?.text = sb.toString()
                }
            }
        }
        // Places four duration cells on each row.
        val layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rvDuration)?.addItemDecoration(
            SpaceItemDecoration(10, 0)
        )
        findViewById<RecyclerView>(R.id.rvDuration)?.layoutManager = layoutManager
        adapter = PopularizeDurationAdapter(goodsInfoEntities)
        adapter.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rvDuration)?.adapter = adapter
        loadData()
    }


    /**
     * Every entry is cleared before the tapped one is marked, so only one stays selected. The
     * whole list is then redrawn and the prices follow that entry.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goodsInfoEntities.forEach {
            it.isSelected = false
        }
        val goodsInfoEntity = goodsInfoEntities[position]
        goodsInfoEntity.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(goodsInfoEntity)
    }

    /**
     * The super call handles the fetched page first, and the redraw then shows whatever it left in
     * the shared list.
     */
    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        adapter.notifyDataSetChanged()
    }

    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        findViewById<TextView>(R.id.tvAmount)?.text = "¥${AppUtils.formatPrice(goodsInfoEntity.salePrice.toString())}"
        findViewById<TextView>(R.id.tvVipAmount)?.text = "¥${AppUtils.formatPrice(goodsInfoEntity.vipPrice.toString())}"
        // A null or empty vipInfo counts as a non-member, who pays salePrice. Otherwise the pay
        // label shows vipPrice, and both prices stay displayed above it.
        if (userInfoEntity?.vipInfo.isNullOrEmpty()) {//非会员
            findViewById<SuperTextView>(R.id.tvPay)?.text =
                "实付金额/${AppUtils.formatPrice(goodsInfoEntity.salePrice.toString())}元"
        } else {//已是vip会员
            findViewById<SuperTextView>(R.id.tvPay)?.text =
                "实付金额/${AppUtils.formatPrice(goodsInfoEntity.vipPrice.toString())}元"
        }
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvPay)?.click {
            doPay()
        }
    }

    /**
     * The tap is ignored when there is no promotion info. The price comes from the inherited
     * goodsInfoEntity.
     */
    private fun doPay() {
        val promotionInfo = mPromotionInfo ?: return
        doSubmitPromotionPay(
            promotionInfo.id,
            infoType,
            goodsInfoEntity?.goodsPrice.toString(),
            1,
            promotionInfo.cityCode
        )
    }
}

/*
 * Shows one office-seeking listing's details and lets the user pick a promotion duration package
 * and pay for it. On bind it fills the title bar and listing fields from mPromotionInfo. It then
 * sets up a grid of packages backed by the inherited goodsInfoEntities list and calls loadData.
 * When the base class reports loaded packages, the grid is refreshed. Tapping a package makes it
 * the only selected one and shows its prices, and tapping the pay text submits payment through the
 * base class.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PopularizeDurationAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import kotlinx.android.synthetic.main.activity_promotion_rent_office_recommend.*

/**
 * 找办公室-推荐推广
 */
class PromotionRentSeekOfficeRecommendActivity : PromotionBaseActivity(), OnItemClickListener {

    private lateinit var adapter: PopularizeDurationAdapter

    @JvmField
    @Autowired(name = "BUNDLE_PROMOTION_INFO")
    var mPromotionInfo: PromotionInfo? = null

    @JvmField
    @Autowired(name = "BUNDLE_INFO_TYPE")
    var infoType: Int = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_rent_office_recommend
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        //初始化标题栏
        titleBar?.apply {
            visible()
            centerTextView?.text = "推荐推广"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }

        setListener()

        // The adapter is built from this instance below, so it only reflects items added to this
        // same list.
        goodsInfoEntities = ArrayList()
        // Set before loadData is called at the end of this method.
        promotionType = 1
        if (mPromotionInfo != null) {
            tvTitle.text = mPromotionInfo?.title
            tvBudget.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent)
            tvMansNumber.text = mPromotionInfo?.workNumber
            // 1 shows accepted, 2 shows not accepted, and any other value, including null, shows
            // negotiable.
            val isTransformFeeStr =
                when (mPromotionInfo?.isTransferFee) {
                    1 -> "接受"
                    2 -> "不接受"
                    else -> "面议"
                }
            tvIsTransferFee.text = isTransformFeeStr

            tvArea.text = (AppUtils.decimalFormatArea(mPromotionInfo?.area) + "m²")
            val mPromotionInfoCountyList = mPromotionInfo?.countyModelList
            // Joins county names with commas, then drops the trailing one, e.g. two counties A and
            // B give "A,B," then "A,B". An empty or null list leaves tvCountyFirst untouched.
            if (!mPromotionInfoCountyList.isNullOrEmpty() && mPromotionInfoCountyList.size > 0) {
                val builder = StringBuilder()
                mPromotionInfoCountyList.forEach {
                    builder.append(it.countyName).append(",")
                }
                if (builder.lastIndexOf(",") != -1)
                    builder.deleteCharAt(builder.lastIndexOf(","))
                tvCountyFirst.text = builder.toString()
            }
        }

        // Packages are laid out four per row.
        val layoutManager = GridLayoutManager(this, 4)
        rvDuration.addItemDecoration(SpaceItemDecoration(10, 0))
        rvDuration.layoutManager = layoutManager
        adapter = PopularizeDurationAdapter(goodsInfoEntities)
        adapter.setOnItemClickListener(this)
        rvDuration.adapter = adapter

        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clearing every flag before setting the tapped one keeps at most one package selected.
        goodsInfoEntities.forEach {
            it.isSelected = false
        }
        val goodEntity = goodsInfoEntities[position]
        goodEntity.isSelected = true
        // Redraws the whole grid so the previously selected item also loses its highlight.
        adapter.notifyDataSetChanged()
        showAmount(goodEntity)
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        tvAmount.text = "¥${goodsInfoEntity.salePrice}"
        tvVipAmount.text = "¥${goodsInfoEntity.vipPrice}"
        // True when userInfoEntity, its vipInfo or the vipInfo contents are missing or empty, so
        // only a non-empty vipInfo charges the VIP price.
        if (userInfoEntity?.vipInfo?.isEmpty() != false) {
            tvPay.text = "实付金额/${goodsInfoEntity.salePrice}元"
        } else {
            tvPay.text = "实付金额/${goodsInfoEntity.vipPrice}元"
        }
    }

    private fun setListener() {
        tvPay.click() {
            doPay()
        }
    }

    /**
     * 支付
     */
    private fun doPay() {
        // Without listing info, tapping pay does nothing.
        val promotionInfo = mPromotionInfo ?: return
        // Submits the listing id, the intent's infoType, the inherited goodsInfoEntity's
        // goodsPrice as text and the listing's city code.
        doSubmitPromotionPay(
            mPromotionInfo?.id,
            infoType,
            goodsInfoEntity?.goodsPrice.toString(),
            1,
            promotionInfo.cityCode
        )
    }

}

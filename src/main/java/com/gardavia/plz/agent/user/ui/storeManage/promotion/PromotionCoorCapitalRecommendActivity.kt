/*
 * Shows a recommended promotion for one PromotionInfo (title, company requirement, budget and
 * priority counties) and offers promotion durations in a four-column grid. The inherited loadData
 * fetches the durations, and queryGoodsInfoByPageSuccess refreshes the adapter. Tapping a duration
 * makes it the only selected one and updates the displayed prices. The pay button sends the
 * promotion id, infoType, a price and the city code. infoType and mPromotionInfo have to be set
 * before onBindView runs.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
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
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PopularizeDurationAdapter
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity

class PromotionCoorCapitalRecommendActivity : PromotionBaseActivity(), OnItemClickListener {

    /**
     * Defaults to 1 and keeps that value when the launch intent has no BUNDLE_INFO_TYPE extra.
     */
    @JvmField
    var infoType: Int = 1
    /**
     * Null when the intent carries no BUNDLE_PROMOTION_INFO, in which case the header stays
     * unfilled and paying does nothing.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo? = null
    private var mAdapter: PopularizeDurationAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_coor_capital_recommend
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "推荐推广"
            leftImageButton?.click { v ->
                if (v.context is Activity) {
                    (v.context as? Activity)?.onBackPressed()
                }
            }

            leftImageButton.click {
                finish()
            }
        }

        setListener()

        // The adapter at construction is handed this list, and later refreshes only notify it, so
        // loaded durations must end up in this same list.
        goodsInfoEntities = ArrayList()
        mPromotionInfo?.apply {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvCorpRequire).text = cropRequire
            // The raw budget goes through AppUtils.calculateMoneyForUnit before display instead of
            // being shown as stored.
            findViewById<TextView>(R.id.tvBudget).text = AppUtils.calculateMoneyForUnit(budge)
            var cityItems: List<String>? = countyFirst
            // An empty or null county list leaves tvCountyFirst with its layout text.
            if (cityItems != null && cityItems.isNotEmpty()) {
                // List.toString gives "[A, B]", and stripping the brackets leaves "A, B".
                val sb =
                    cityItems.toString().replace("[", "").replace("]", "")
                findViewById<TextView>(R.id.tvCountyFirst).text = sb
            }
        }
        //投放时长
        val layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rvDuration).addItemDecoration(
            SpaceItemDecoration(
                10,
                0
            )
        )
        findViewById<RecyclerView>(R.id.rvDuration).layoutManager = layoutManager
        mAdapter = PopularizeDurationAdapter(goodsInfoEntities)
        mAdapter?.setOnItemClickListener(this)
        findViewById<RecyclerView>(R.id.rvDuration).adapter = mAdapter

        // Called last so the grid already has its adapter when the load callback asks for a
        // refresh.
        loadData()
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvPay).click {
            // Without promotion info nothing is sent.
            val promotionInfo = mPromotionInfo ?: return@click
            // The price comes from the inherited goodsInfoEntity and not from the selected list
            // item.
            doSubmitPromotionPay(
                promotionInfo.id,
                infoType,
                goodsInfoEntity?.goodsPrice.toString(),
                1,
                promotionInfo.cityCode
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clears every flag first so only one duration is selected, e.g. tapping item 2 after item
        // 0 unselects item 0.
        for (index in 0 until goodsInfoEntities.size) {
            goodsInfoEntities[index].isSelected = false
        }
        val goodsInfoEntity = goodsInfoEntities[position]
        goodsInfoEntity.isSelected = true
        // Refreshes the whole list because the previously selected row can be anywhere.
        adapter.notifyDataSetChanged()
        showAmount(goodsInfoEntity)
    }

    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        findViewById<TextView>(R.id.tvAmount).text =
            "¥" + goodsInfoEntity.salePrice
        findViewById<TextView>(R.id.tvVipAmount).text =
            "¥" + goodsInfoEntity.vipPrice
        // A null userInfoEntity also counts as empty here, so the pay button shows the sale price
        // and the VIP price only when vipInfo is non-empty.
        if (TextUtils.isEmpty(userInfoEntity?.vipInfo)) {
            findViewById<SuperTextView>(R.id.tvPay).text =
                "实付金额/" + goodsInfoEntity.salePrice + "元"
        } else {
            findViewById<SuperTextView>(R.id.tvPay).text =
                "实付金额/" + goodsInfoEntity.vipPrice + "元"
        }
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        // The super call handles the loaded data, and this call only redraws the grid.
        mAdapter?.notifyDataSetChanged()
    }

}

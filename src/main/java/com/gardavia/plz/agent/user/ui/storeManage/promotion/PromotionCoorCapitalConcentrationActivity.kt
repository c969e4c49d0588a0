/*
 * Shows one cooperation-capital offer for targeted promotion and lets the user pay for a goods
 * package. onBindView reads the offer from the intent and fills the title, requirements, budget,
 * county and region labels. It then calls loadData from the base class. When goods arrive,
 * queryGoodsInfoByPageSuccess shows the first item's daily and payable price, and onItemClick
 * moves the single selection to the tapped row. Tapping the pay label submits an order for the
 * offer's id.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.coorchice.library.SuperTextView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import java.io.Serializable
import java.util.ArrayList

/**
 * 合作资金-定向投房
 */
class PromotionCoorCapitalConcentrationActivity: PromotionBaseActivity(), OnItemClickListener {

    /**
     * Assigned once in onBindView from the intent extra, and non-null after binding because a
     * missing extra throws before any view is filled.
     */
    private var coorCapitalDetailResponse: CoorCapitalDetailResponse? = null

    override fun getLayout() = R.layout.activity_promotion_coor_capital_concentration

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "精选推广"
            leftImageButton?.click {
                if (it.context is Activity){
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                finish()
            }
        }

        setListener()
        // Assigned before loadData is called at the end of this method, so anything loadData reads
        // from promotionType already sees 2.
        promotionType = 2
        // Read the extra by the response type, as Parcelable or Serializable
        coorCapitalDetailResponse = if (intent.hasExtra("BUNDLE_COOR_CAPITAL_DETAIL")) {
            when {
                Parcelable::class.java.isAssignableFrom(CoorCapitalDetailResponse::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_COOR_CAPITAL_DETAIL")
                Serializable::class.java.isAssignableFrom(CoorCapitalDetailResponse::class.java) ->
                    intent.getSerializableExtra("BUNDLE_COOR_CAPITAL_DETAIL")
                else -> throw IllegalArgumentException("BUNDLE_COOR_CAPITAL_DETAIL-> type <T> :${CoorCapitalDetailResponse::class.java.simpleName} not support")
            } as? CoorCapitalDetailResponse
        } else null
        // Throws when the extra is absent or cannot be cast to CoorCapitalDetailResponse, so the
        // !! on the next line cannot throw.
        if (coorCapitalDetailResponse == null) throw ParamsException("")
        findViewById<TextView>(R.id.tvTitle).text = coorCapitalDetailResponse!!.title
        findViewById<TextView>(R.id.tvCorpRequire).text = coorCapitalDetailResponse?.cooperationRequirements
        findViewById<TextView>(R.id.tvBudget).text = "${coorCapitalDetailResponse?.fundBudget}元"
        findViewById<TextView>(R.id.tvCountyFirst).text = coorCapitalDetailResponse?.countyListStr
        // orEmpty keeps a missing province or city out of the text, and with no address at all the
        // label is blank.
        findViewById<TextView>(R.id.tvRegion).text = "${userInfoEntity?.userAddress?.provinceName.orEmpty()}${userInfoEntity?.userAddress?.cityName.orEmpty()}"

        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clearing every flag first keeps exactly one row selected, and notifyDataSetChanged then
        // redraws all rows because the previously selected row can be anywhere.
        goodsInfoEntities.forEach {
            it.isSelected = false
        }
        val entity = goodsInfoEntities[position]
        entity.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(entity)

    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        // An empty page leaves goodsInfoEntity and both price labels unchanged.
        if (goodsInfoEntities.size > 0){
            goodsInfoEntity = goodsInfoEntities[0]
            // Users with no VIP info see goodsPrice and others see vipPrice; for example,
            // goodsPrice 10 and vipPrice 8 show "8元/日" to a VIP user.
            if (userInfoEntity?.vipInfo.isNullOrEmpty()){
                findViewById<TextView>(R.id.tvAmount).text = "${goodsInfoEntity?.goodsPrice}元/日"
                findViewById<SuperTextView>(R.id.tvPay).text = "实付金额/${goodsInfoEntity?.goodsPrice}元"
            } else {
                findViewById<TextView>(R.id.tvAmount).text = "${goodsInfoEntity?.vipPrice}元/日"
                findViewById<SuperTextView>(R.id.tvPay).text = "实付金额/${goodsInfoEntity?.vipPrice}元"
            }

        }
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvPay).click {
            // The null check repeats the guard from onBindView, and the order is sent with the
            // offer id and the fixed arguments 6 and "3".
            if (coorCapitalDetailResponse != null){
                doSubmitOrderService(coorCapitalDetailResponse!!.id, 6, "3")
            }
        }
    }

}

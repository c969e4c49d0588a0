/*
 * Shows an office rent-seek listing on a paid promotion page and lets the user pay to promote it.
 * onBindView sets up the title bar and the pay button, then reads a RentSeekDetailResponse from
 * the intent extras to fill the detail labels. It builds the region label from stored user info
 * and then calls loadData. When the goods-list callback arrives, the first item's daily price is
 * shown, using the VIP price for members. Paying submits an order for the listing only after a
 * detail has been received.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import kotlinx.android.synthetic.main.activity_promotion_rent_office_concentration.*

class PromotionRentSeekOfficeConcentrationActivity : PromotionBaseActivity() {

    // Set only from the intent extras. It stays null when the activity starts without extras, and
    // then doPay does nothing.
    private var rentSeekDetailResponse: RentSeekDetailResponse? = null

    override fun getLayout(): Int {
        return R.layout.activity_promotion_rent_office_concentration
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.apply {
            visible()
            centerTextView?.text = "精选推广"
            // The back button calls onBackPressed only when the view's context is an Activity.
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }

        setListener()

        // With no extras, no detail label is filled, but loadData below still runs.
        intent.extras?.let {
            rentSeekDetailResponse =
                it.getSerializable("BUNDLE_RENT_SEEK_DETAIL") as RentSeekDetailResponse

            tvTitle.text = rentSeekDetailResponse?.title

            tvTitle.text = rentSeekDetailResponse!!.title
            //预算
            tvBudget.text = rentSeekDetailResponse!!.getRentMonthStr()
            //面积
            tvArea.text = rentSeekDetailResponse!!.getAreaStr()
            //人数
            tvMansNumber.text = rentSeekDetailResponse!!.getWorkNumberStr()
            //是否可转让
            tvIsTransferFee.text = rentSeekDetailResponse!!.isTransferFeeStr()
            //规划行政区
            tvCountyFirst.text = rentSeekDetailResponse!!.getCountyModelListStr()

            val userInfoEntity =
                SharedPreferenceManager.getInstance().getUserInfo(currentActivity)

            // With no stored user info the region label is left as laid out. A null province or
            // city is shown as empty text.
            userInfoEntity?.let {
                //区域
                tvRegion.text =
                    it.userAddress?.provinceName.orEmpty() + it.userAddress?.cityName.orEmpty()
            }
        }

        loadData()
    }

    private fun setListener() {
        tvPay.click {
            doPay()
        }
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)

        // With an empty list, the price labels and goodsInfoEntity keep their earlier values. With
        // several goods, only index 0 is priced.
        if (goodsInfoEntities.size > 0) {
            goodsInfoEntity = goodsInfoEntities[0]

            // userInfoEntity here is the class member, not the local read in onBindView. A null or
            // empty vipInfo shows goodsPrice, otherwise vipPrice. For example, goodsPrice 10 gives
            // "10元/日" and "实付金额/10元".
            if (userInfoEntity?.vipInfo.isNullOrEmpty()) {
                tvAmount.text = "${goodsInfoEntity?.goodsPrice}元/日"
                tvPay.text = "实付金额/${goodsInfoEntity?.goodsPrice}元"
            } else {
                tvAmount.text = "${goodsInfoEntity?.vipPrice}元/日"
                tvPay.text = "实付金额/${goodsInfoEntity?.vipPrice}元"
            }
        }
    }

    // Pay taps before the extras are read, or when they were missing, submit nothing.
    private fun doPay() {
        if (null != rentSeekDetailResponse) {
            doSubmitOrderService(rentSeekDetailResponse!!.id, 4, "3")
        }
    }
}

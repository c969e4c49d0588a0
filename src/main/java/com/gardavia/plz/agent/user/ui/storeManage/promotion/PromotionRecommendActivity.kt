/*
 * Shows one promotion listing with a grid of purchasable durations and a pay button. onBindView
 * sets up the title bar, wires the pay click, fills the header via setPromotionInfo according to
 * infoType, then builds a four-column grid over the shared goodsInfoEntities list and calls
 * loadData. When queryGoodsInfoByPageSuccess arrives, the super handler runs and the grid is
 * redrawn. Tapping a cell marks it selected and showAmount updates the prices, and doPay sends the
 * listing id, infoType, price and city code. mPromotionInfo and infoType must be filled from the
 * intent before onBindView reads them.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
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
import kotlinx.android.synthetic.main.activity_promotion_recommend.*

class PromotionRecommendActivity : PromotionBaseActivity(), OnItemClickListener {

    // Filled from the BUNDLE_PROMOTION_INFO extra; @JvmField keeps it a plain field so the
    // injector can assign it directly. While null, setPromotionInfo fills nothing and doPay
    // returns at once.
    @JvmField
    var mPromotionInfo: PromotionInfo? = null
    // Chooses the header layout in setPromotionInfo and is passed to the payment call; any value
    // other than 1, 2, 3, 5 or 6, such as 4, matches no branch and leaves the header unfilled.
    @JvmField
    var infoType = 1

    // Null until onBindView builds it, so the ?. refresh in queryGoodsInfoByPageSuccess does
    // nothing if that callback comes earlier.
    private var adapter: PopularizeDurationAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_recommend
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.apply {
            visible()
            this.centerTextView?.text = "推荐推广"
            // The back arrow behaves like the system back key by calling onBackPressed on the
            // activity hosting the clicked view.
            this.leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        setListener()
        //设置信息
        setPromotionInfo()

        val layoutManager = GridLayoutManager(this,4)
        rvDuration.addItemDecoration(SpaceItemDecoration(10, 0))
        rvDuration.layoutManager = layoutManager
        // The adapter is attached before loadData runs, so the success callback always has an
        // adapter to refresh.
        adapter = PopularizeDurationAdapter(goodsInfoEntities)
        adapter?.setOnItemClickListener(this)
        rvDuration.adapter = adapter
        loadData()
    }

    private fun setPromotionInfo() {
        mPromotionInfo?.let {
            // Example: infoType 6 with cooperationType 1 shows the shop layout, and infoType 6
            // with any other cooperationType, null included, shows the skill layout.
            when (infoType) {
                1 -> {
                    //商铺
                    showShopDetail()
                }
                2 -> {
                    //商城
                    showMallDetail()
                }
                3 -> {
                    //办公
                    showOfficeDetail()
                }
                5 -> {
                    //加盟
                    showJoinDetail()
                }
                6 -> {
                    //合作
                    if (it?.cooperationType == 1) {
                        showCoorShopDetail()
                    } else {
                        //技能
                        showCoorSkillDetail()
                    }
                }
            }
        }
    }

    // Single choice: every entry is cleared before the tapped one is marked. position indexes
    // goodsInfoEntities, so that list must be in the adapter's order.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        goodsInfoEntities.forEach {
            it.isSelected = false
        }
        val item = goodsInfoEntities[position]
        item.isSelected = true
        adapter.notifyDataSetChanged()
        showAmount(item)
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        // The super handler runs first, then the whole grid is redrawn from goodsInfoEntities.
        adapter?.notifyDataSetChanged()
    }

    private fun setListener() {
        tvPay.click {
            doPay()
        }
    }

    private fun doPay() {
        // Without promotion info nothing is sent. With no selected goods the price argument is the
        // text "null".
        val promotionInfo = mPromotionInfo ?: return
        doSubmitPromotionPay(promotionInfo.id,infoType,goodsInfoEntity?.goodsPrice.toString(),1,promotionInfo.cityCode)
    }

    private fun showMallDetail() {
        tvTitle.text = mPromotionInfo?.title
        // Kotlin string concatenation turns null fields into the text "null", so a missing area
        // shows "面积：null㎡"; a tab separates address and area.
        tvInfo1.text = mPromotionInfo?.address + "\t" + "面积：" + mPromotionInfo?.area + "㎡"
        // The displayed figure comes from AppUtils.calculateByAreaRentMonth using rent and area,
        // followed by the "元/㎡起" suffix.
        tvInfo2.text = AppUtils.calculateByAreaRentMonth(mPromotionInfo?.rent, mPromotionInfo?.area) + "元/㎡起"
        // tvInfo3 is hidden in every layout except the skill layout, which fills it with the
        // partner share.
        tvInfo3.visibility = View.GONE
        // The same loading image serves as placeholder and error image, and Glide rounds the
        // cover's corners with a radius of 3 pixels.
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    private fun showShopDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t" + "面积：" + mPromotionInfo?.area + "㎡"
        // A null rent becomes the string "null" before it reaches calculateMoneyForUnit; the shop
        // layout appends "/月", while the office layout appends "元/月".
        tvInfo2.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent.toString()) + "/月"
        tvInfo3.visibility = View.GONE
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    //办公
    private fun showOfficeDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t" + "面积：" + mPromotionInfo?.area + "㎡"
        tvInfo2.text = AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent.toString()) + "元/月"
        tvInfo3.visibility = View.GONE
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    //加盟
    private fun showJoinDetail() {
        tvTitle.text = mPromotionInfo?.title
        // Example: joinIndustry "餐饮" and shopNumber 12 give "餐饮·门店12家".
        tvInfo1.text = mPromotionInfo?.joinIndustry + "·" + "门店" + mPromotionInfo?.shopNumber + "家"
        tvInfo2.text = "投资额：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.invest)
        tvInfo3.visibility = View.GONE
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    //合作 门店
    private fun showCoorShopDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = mPromotionInfo?.address + "\t" + "面积：" + mPromotionInfo?.area + "㎡"
        // In the cooperative shop layout, the rent field is shown under the funding-requirement
        // label.
        tvInfo2.text = "资金需求：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.rent)
        tvInfo3.visibility = View.GONE
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    //合作 技能
    private fun showCoorSkillDetail() {
        tvTitle.text = mPromotionInfo?.title
        tvInfo1.text = "资金需求：" + AppUtils.calculateMoneyForUnit(mPromotionInfo?.capital)
        var mSkillResults = StringBuilder()
        // Only a non-empty label list sets tvInfo2; otherwise it keeps the text from the layout.
        if (mPromotionInfo?.labelList?.isNotEmpty() == true) {
            mPromotionInfo?.labelList?.forEach {
                // Example: labels [A, B] build "A,B,", and the trailing comma is then removed to
                // give "A,B".
                mSkillResults.append(it).append(",")
            }
            if (mSkillResults.lastIndexOf(",") != -1) {
                mSkillResults = mSkillResults.deleteCharAt(mSkillResults.lastIndexOf(","))
            }
            tvInfo2.text = "专业技能：$mSkillResults"
        }
        // A null diviteInto is shown as "合伙分成：null%".
        tvInfo3.text = "合伙分成：" + mPromotionInfo?.diviteInto + "%"
        val mRequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this)
            .load(mPromotionInfo?.cover)
            .apply(mRequestOptions)
            .into(ivCover)
    }

    override fun showAmount(goodsInfoEntity: GoodsInfoEntity) {
        super.showAmount(goodsInfoEntity)
        // Both prices pass through calculatePriceNoUnit and are shown after a ¥ sign.
        tvAmount.text = "¥" + AppUtils.calculatePriceNoUnit(goodsInfoEntity.goodsPrice.toString())
        tvVipAmount.text = "¥" + AppUtils.calculatePriceNoUnit(goodsInfoEntity.vipPrice.toString())
        // The `!!` throws NullPointerException when userInfoEntity or its vipInfo is null. The
        // flag is true when vipInfo is empty, and then the pay button shows goodsPrice; a
        // non-empty vipInfo shows vipPrice.
        val isVip = userInfoEntity?.vipInfo?.isEmpty()!!
        if (isVip) {
            tvPay.text = "实付金额/" + "${AppUtils.calculatePriceNoUnit(goodsInfoEntity.goodsPrice.toString())}元"
        } else {
            tvPay.text = "实付金额/" + "${AppUtils.calculatePriceNoUnit(goodsInfoEntity.vipPrice.toString())}元"
        }
    }
}

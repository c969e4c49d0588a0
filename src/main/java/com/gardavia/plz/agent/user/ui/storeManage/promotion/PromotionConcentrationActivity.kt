/*
 * Shows a "精选推广" (featured promotion) page for exactly one listing and lets the user pay for
 * promoting it. The listing arrives as one of six serialized detail responses in the intent
 * extras. onBindView stores all six, fills the card from the first non-null one, then calls the
 * base class's loadData. queryGoodsInfoByPageSuccess later fills in the daily price and pay-button
 * text from the first goods entry. doPay walks the listing fields in the same order as onBindView,
 * so the listing that is shown is the one whose id gets submitted.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.MallDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi

import kotlinx.coroutines.launch

/**
 * The six nullable response fields are set only in onBindView and are not reassigned afterwards.
 * Any number of them may be non-null, but only the first in declaration order is displayed or paid
 * for.
 */
class PromotionConcentrationActivity : PromotionBaseActivity() {

    // 铺位
    private var mallDetailResponse: MallDetailResponse? = null
    // 门店
    private var shopDetailResponse: ShopDetailResponse? = null
    // 办公
    private var officeDetailResponse: OfficeDetailResponse? = null
    // 加盟
    private var joinDetailResponse: JoinDetailResponse? = null
    // 项目合伙 合伙项目
    private var coorShopDetailResponse: CoorShopDetailResponse? = null
    // 项目合伙 技能合伙
    private var coorSkillDetailResponse: CoorSkillDetailResponse? = null

    override fun getLayout(): Int {
        return R.layout.activity_promotion_concentration
    }

    /**
     * Order matters here: the pay listener and promotionType are set up first, then the extras are
     * read, then the card is filled, and loadData comes last.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "精选推广"
            leftImageButton?.click { (it.context as? Activity)?.onBackPressed() }

            leftImageButton.click { finish() }

        }

        setListener()
        // This value is set before loadData() runs at the end of this method, so it is already in
        // place by then.
        promotionType = 2

        // If there are no extras, every field stays null; the card then stays unfilled, and doPay
        // matches no branch and does nothing. A missing key casts to null, but a value of another
        // type stored under one of these keys would throw ClassCastException.
        intent?.extras?.run {
            mallDetailResponse = getSerializable("BUNDLE_MALL_DETAIL") as MallDetailResponse?
            shopDetailResponse = getSerializable("BUNDLE_SHOP_DETAIL") as ShopDetailResponse?
            officeDetailResponse = getSerializable("BUNDLE_OFFICE_DETAIL") as OfficeDetailResponse?
            joinDetailResponse = getSerializable("BUNDLE_JOIN_DETAIL") as JoinDetailResponse?
            coorShopDetailResponse = getSerializable("BUNDLE_COOR_SHOP_DETAIL") as CoorShopDetailResponse?
            coorSkillDetailResponse = getSerializable("BUNDLE_COOR_SKILL_DETAIL") as CoorSkillDetailResponse?
        }

        when {
            // Only the first match runs. If both a mall and a shop detail were passed, only the
            // mall is shown. doPay uses the same order.
            mallDetailResponse != null -> {
                showMallDetail()
            }

            shopDetailResponse != null -> {
                showShopDetail()
            }

            officeDetailResponse != null -> {
                showOfficeDetail()
            }

            joinDetailResponse != null -> {
                showJoinDetail()
            }

            coorShopDetailResponse != null -> {
                showCoorShopDetail()
            }

            coorSkillDetailResponse != null -> {
                showCoorSkillDetail()
            }
        }

        // This is called after the card is filled, so the price text set by
        // queryGoodsInfoByPageSuccess is layered onto an already populated view.
        loadData()

    }

    private fun setListener() {
        // The button's text is later replaced with the amount due, but the click always routes to
        // doPay.
        findViewById<SuperTextView>(R.id.tvPay).click {
            doPay()
        }
    }

    override fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        super.queryGoodsInfoByPageSuccess(goodsInfoEntities)
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 0. An empty list
        // leaves goodsInfoEntity and both price texts unchanged.
        if (goodsInfoEntities?.size ?: 0 > 0) {
            goodsInfoEntity = goodsInfoEntities[0]
            // A null or empty vipInfo selects goodsPrice, and a non-empty one selects vipPrice.
            // For example, with goodsPrice 10 and vipPrice 8, a VIP user sees "8元/日" and
            // "实付金额/8元".
            if (userInfoEntity?.vipInfo?.isNotEmpty() != true) {
                findViewById<TextView>(R.id.tvAmount).text = "${goodsInfoEntity?.goodsPrice}元/日"
                findViewById<SuperTextView>(R.id.tvPay).text = "实付金额/${goodsInfoEntity?.goodsPrice}元"
            } else {
                findViewById<TextView>(R.id.tvAmount).text = "${goodsInfoEntity?.vipPrice}元/日"
                findViewById<SuperTextView>(R.id.tvPay).text = "实付金额/${goodsInfoEntity?.vipPrice}元"
            }
        }
    }

    /**
     * The listing's id and a type code are passed to doSubmitOrderService, and the final "2" is
     * the same in every branch. Each !! follows a null check on the same field in its branch.
     */
    private fun doPay() {
        when {
            mallDetailResponse != null -> {
                doSubmitOrderService(mallDetailResponse!!.id, 2, "2")
            }

            shopDetailResponse != null -> {
                doSubmitOrderService(shopDetailResponse!!.id, 1, "2")
            }

            officeDetailResponse != null -> {
                doSubmitOrderService(officeDetailResponse!!.id, 3, "2")
            }

            joinDetailResponse != null -> {
                doSubmitOrderService(joinDetailResponse!!.id, 5, "2")
            }

            coorShopDetailResponse != null -> {
                doSubmitOrderService(coorShopDetailResponse!!.id, 6, "2")
            }

            coorSkillDetailResponse != null -> {
                // This branch passes the same type code, 6, as the coorShop branch above. The two
                // kinds of listing differ only in the id sent.
                doSubmitOrderService(coorSkillDetailResponse!!.id, 6, "2")

            }
        }
    }

    /**
     * This is reached only from the branch that found mallDetailResponse non-null, and the field
     * is not cleared later. So the !! reads here, including those inside the coroutine, see the
     * same object.
     */
    private fun showMallDetail() {
        findViewById<TextView>(R.id.tvTitle).text = mallDetailResponse!!.title

        findViewById<TextView>(R.id.tvInfo1).text =
            "${mallDetailResponse!!.address}\t面积：${mallDetailResponse!!.area}㎡"

        // This is a per-square-metre price, computed in Double as monthly rent divided by area.
        // For example, 6000 / 50 gives "120.0元/㎡起". Because the division is floating point, an
        // area of 0 yields Infinity or NaN in the text rather than an exception.
        findViewById<TextView>(R.id.tvInfo2).text = "${mallDetailResponse!!.rentMonth.toDouble().div(mallDetailResponse!!.area.toDouble())}元/㎡起"

        findViewById<TextView>(R.id.tvInfo3).run {
            // The mall card has no third info line, so that view is removed from the layout.
            isGone = true
        }


        // The region name is fetched asynchronously, scoped to the activity's lifecycle, so
        // tvRegion fills in after the rest of the card has been shown.
        lifecycleScope.launch {
            try {
                val body = mapOf("cityId" to mallDetailResponse!!.cityCode)
                (StoreManageCommApi).getOpenCityDetailByCityId(body).get()?.let { addressList ->
                    val tvRegion = findViewById<TextView>(R.id.tvRegion)
                    val address = StringBuilder()
                    // For each city entry, its address list is scanned for this listing's
                    // regionId. On a match, city name plus region name is appended and the scan
                    // moves to the next entry. If several entries match, the names are
                    // concatenated; if none match, tvRegion is set to an empty string.
                    addressList.forEach { a ->
                        for (b in a.address) {
                            if (b.id == mallDetailResponse!!.regionId) {
                                address.append("${a.name}${b.name}")
                                break
                            }
                        }
                    }
                    tvRegion.text = address.toString()
                }
            } catch (e: Exception) {
                // Any request or parsing failure is only logged, and tvRegion keeps whatever it
                // showed before.
                e.printStackTrace()
            }
        }

        val url: String?
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        // When there is no video, the play overlay is hidden and the cover uses the first media
        // URL. With no media either, it falls back to an empty string, so Glide shows the
        // ic_loading image.
        if (mallDetailResponse!!.storeVideo.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivVideo).gone()
            url = if (mallDetailResponse!!.storeMediaModelList?.isNotEmpty() == true) {
                mallDetailResponse!!.storeMediaModelList?.get(0)?.url
            }
            else {
                ""
            }
        } else {
            // When a video exists, the overlay is shown and the video URL itself is handed to
            // Glide as the cover source.
            findViewById<ImageView>(R.id.ivVideo).visible()
            url = mallDetailResponse!!.storeVideo
        }

        // Both the placeholder and the error image are ic_loading, so a failed load looks the same
        // as one still in progress. Corners are rounded by 3 pixels.
        Glide.with(this).load(url).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

    /**
     * This follows the same steps as showMallDetail, except that tvInfo2 shows the raw monthly
     * rent instead of a per-square-metre figure.
     */
    private fun showShopDetail() {
        findViewById<TextView>(R.id.tvTitle).text = shopDetailResponse!!.title

        findViewById<TextView>(R.id.tvInfo1).text =
            "${shopDetailResponse!!.address}\t面积：${shopDetailResponse!!.area}㎡"

        // For example, a rentMonth of 8000 shows as "8000元/月", with no division by area.
        findViewById<TextView>(R.id.tvInfo2).text = "${shopDetailResponse!!.rentMonth}元/月"

        findViewById<TextView>(R.id.tvInfo3).run {
            isGone = true
        }


        lifecycleScope.launch {
            try {
                val body = mapOf("cityId" to shopDetailResponse!!.cityCode)
                (StoreManageCommApi).getOpenCityDetailByCityId(body).get()?.let { addressList ->
                    val tvRegion = findViewById<TextView>(R.id.tvRegion)
                    val address = StringBuilder()
                    addressList.forEach { a ->
                        for (b in a.address) {
                            if (b.id == shopDetailResponse!!.regionId) {
                                address.append("${a.name}${b.name}")
                                break
                            }
                        }
                    }
                    tvRegion.text = address.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val url: String?
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        if (shopDetailResponse!!.storeVideo.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivVideo).gone()
            url = if (shopDetailResponse!!.storeMediaModelList?.isNotEmpty() == true) {
                shopDetailResponse!!.storeMediaModelList?.get(0)?.url
            }
            else {
                ""
            }
        } else {
            findViewById<ImageView>(R.id.ivVideo).visible()
            url = shopDetailResponse!!.storeVideo
        }

        Glide.with(this).load(url).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

    /**
     * This matches showShopDetail field for field, reading from officeDetailResponse instead. It
     * includes the asynchronous region lookup and the choice between video and first image.
     */
    private fun showOfficeDetail() {
        findViewById<TextView>(R.id.tvTitle).text = officeDetailResponse!!.title

        findViewById<TextView>(R.id.tvInfo1).text =
            "${officeDetailResponse!!.address}\t面积：${officeDetailResponse!!.area}㎡"

        findViewById<TextView>(R.id.tvInfo2).text = "${officeDetailResponse!!.rentMonth}元/月"

        findViewById<TextView>(R.id.tvInfo3).run {
            isGone = true
        }


        lifecycleScope.launch {
            try {
                val body = mapOf("cityId" to officeDetailResponse!!.cityCode)
                (StoreManageCommApi).getOpenCityDetailByCityId(body).get()?.let { addressList ->
                    val tvRegion = findViewById<TextView>(R.id.tvRegion)
                    val address = StringBuilder()
                    addressList.forEach { a ->
                        for (b in a.address) {
                            if (b.id == officeDetailResponse!!.regionId) {
                                address.append("${a.name}${b.name}")
                                break
                            }
                        }
                    }
                    tvRegion.text = address.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val url: String?
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        if (officeDetailResponse!!.storeVideo.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivVideo).gone()
            url = if (officeDetailResponse!!.storeMediaModelList?.isNotEmpty() == true) {
                officeDetailResponse!!.storeMediaModelList?.get(0)?.url
            }
            else {
                ""
            }
        } else {
            findViewById<ImageView>(R.id.ivVideo).visible()
            url = officeDetailResponse!!.storeVideo
        }

        Glide.with(this).load(url).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

    /**
     * There is no network lookup and no video branch here. The region comes from the logged-in
     * user's address, and the cover comes from the response's own getCover().
     */
    private fun showJoinDetail() {
        findViewById<TextView>(R.id.tvTitle).text = joinDetailResponse!!.title

        // The industry name and store count are joined with a middle dot, for example "餐饮·门店12家".
        findViewById<TextView>(R.id.tvInfo1).text =
            "${joinDetailResponse!!.industryName}·门店${joinDetailResponse!!.shopNumber}家"

        findViewById<TextView>(R.id.tvInfo2).text = "${joinDetailResponse!!.investment}元"

        findViewById<TextView>(R.id.tvInfo3).run {
            isGone = true
        }

        findViewById<TextView>(R.id.tvRegion).run {
            // A missing user, address or name part becomes an empty string, so the region may show
            // only the province, only the city, or nothing.
            text = "${userInfoEntity?.userAddress?.provinceName.orEmpty()}${userInfoEntity?.userAddress?.cityName.orEmpty()}"
        }

        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this).load(joinDetailResponse!!.getCover()).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

    /**
     * This mirrors the mall, shop and office flow. The image list comes from list rather than
     * storeMediaModelList, and tvInfo2 shows the funding demand in 万 instead of a rent figure.
     */
    private fun showCoorShopDetail() {
        findViewById<TextView>(R.id.tvTitle).text = coorShopDetailResponse!!.title

        findViewById<TextView>(R.id.tvInfo1).text =
            "${coorShopDetailResponse!!.address}\t面积：${coorShopDetailResponse!!.area}㎡"

        findViewById<TextView>(R.id.tvInfo2).text = "资金需求：${coorShopDetailResponse!!.fundDemand}万"

        findViewById<TextView>(R.id.tvInfo3).run {
            isGone = true
        }


        lifecycleScope.launch {
            try {
                val body = mapOf("cityId" to coorShopDetailResponse!!.cityCode)
                (StoreManageCommApi).getOpenCityDetailByCityId(body).get()?.let { addressList ->
                    val tvRegion = findViewById<TextView>(R.id.tvRegion)
                    val address = StringBuilder()
                    addressList.forEach { a ->
                        for (b in a.address) {
                            if (b.id == coorShopDetailResponse!!.regionId) {
                                address.append("${a.name}${b.name}")
                                break
                            }
                        }
                    }
                    tvRegion.text = address.toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val url: String?
        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        if (coorShopDetailResponse!!.storeVideo.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivVideo).gone()
            // If list is null or empty, the URL is "", and Glide shows the ic_loading image as
            // with the other listing kinds.
            url = if (coorShopDetailResponse!!.list?.isNotEmpty() == true) {
                coorShopDetailResponse!!.list?.get(0)?.url
            }
            else {
                ""
            }
        } else {
            findViewById<ImageView>(R.id.ivVideo).visible()
            url = coorShopDetailResponse!!.storeVideo
        }

        Glide.with(this).load(url).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

    /**
     * Unlike the other kinds of listing, this one keeps tvInfo3 visible and uses all three info
     * lines. Its region, like the join listing's, comes from the user's address rather than a
     * network lookup.
     */
    private fun showCoorSkillDetail() {
        findViewById<TextView>(R.id.tvTitle).text = coorSkillDetailResponse!!.title

        findViewById<TextView>(R.id.tvInfo1).text =
            "资金需求：${coorSkillDetailResponse!!.fundDemand}元"

        findViewById<TextView>(R.id.tvInfo2).text = "专业技能：${coorSkillDetailResponse!!.getTechnologyNameListStr()}"

        // cooperationShare is printed as is with a % sign after it, so a value of 30 shows as
        // "合伙分成：30%".
        findViewById<TextView>(R.id.tvInfo3).text = "合伙分成：${coorSkillDetailResponse!!.cooperationShare}%"

        findViewById<TextView>(R.id.tvRegion).run {
            text = "${userInfoEntity?.userAddress?.provinceName.orEmpty()}${userInfoEntity?.userAddress?.cityName.orEmpty()}"
        }

        val options: RequestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(RoundedCorners(3))
        Glide.with(this).load(coorSkillDetailResponse!!.getCover()).apply(options).into(findViewById<ImageView>(R.id.ivCover))
    }

}

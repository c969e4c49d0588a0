/*
 * Shows a cooperating shop's detail screen. It loads the shop detail for the id carried in the
 * intent, binds it to the layout, fills a wrapping label list and an image banner, and derives the
 * promotion info used for navigation. A separate coroutine queries promotion status for the same
 * id and shows up to three tags (recommend, top, hot); tapping a tag routes to a renew screen or a
 * show screen. Both onBindView and onNewIntent read the id and start both loads, which run
 * independently in lifecycleScope. A promotion payment success event reloads only the tags, and
 * tag taps do nothing until a detail load has produced the promotion info.
 */
package com.gardavia.plz.agent.user.ui.storeManage.coor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.event.EventConstants
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityCoorManageShopDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.MallLabel
import com.gardavia.plz.agent.user.entity.storeManage.PromoStatus
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_coor_manage_shop_detail.*
import kotlinx.coroutines.launch

class CoorManageShopDetailActivity : BaseStoreManageDetailActivity<ActivityCoorManageShopDetailBinding>() {

    /**
     * Read from shared preferences in onBindView, before either load starts; a spotRole of 1 drops
     * the recommend tag in both tag builders.
     */
    var mUserInfo: UserInfoEntity? = null
    private var isFirst: Boolean = false
    private var mAdapter: PromotionTagAdapter? = null
    /**
     * Sent with the detail id in the promotion status query and passed to the three show-screen
     * routes; it is separate from detailType.
     */
    var infoType: Int = 6
    /**
     * Stays null until a detail response arrives, and the tag click handler ignores taps while it
     * is null.
     */
    private var mPromotionInfo: PromotionInfo? = null
    /**
     * Reused for every rebuild: it is cleared first, then filled and handed to the tag adapter.
     */
    private var mTagStatusList: ArrayList<PurchasePromoStatus> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.activity_coor_manage_shop_detail
    }

    override fun initContentView() {
        super.initContentView()
        // detailType is a base-class field; setting it after super.initContentView means this
        // value wins over anything assigned there.
        detailType = 8
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because the next line reads this.intent; without it
        // the old shop id would be reloaded.
        intent?.let { setIntent(it) }
        // A missing extra becomes an empty id, which is still sent to both queries.
        detailId = this.intent.getStringExtra("BUNDLE_COOR_SHOP_ID") ?: ""
        getCoorShopDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)

        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = ""
            it.leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as Activity?)?.onBackPressed()
                }
            }
        }
        findViewById<TitleBar>(R.id.titleBar)?.rightImageButton?.setImageResource(R.mipmap.btn_store_manage_more)

        mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        // Tag ids 1, 2 and 3 are recommend, top and hot. A purchased tag goes to the renew route
        // with its id, otherwise to the matching show route. For example, tapping the top tag (id
        // 2) when it is not purchased calls navigationPromoTopShow(6, info).
        mAdapter?.setOnItemClickListener { view, i, any ->
            if (mPromotionInfo != null) {
                when (any?.id) {
                    1 -> {
                        if (any?.isPurchaseStatus == true) {
                            ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationPromoRecommendShow(infoType, mPromotionInfo)
                        }
                    }
                    2 -> {
                        if (any?.isPurchaseStatus == true) {
                            ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationPromoTopShow(infoType, mPromotionInfo)
                        }
                    }
                    3 -> {
                        if (any?.isPurchaseStatus == true) {
                            ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                        }
                    }
                }
            }
        }

        setListener()
        // Set before the first detail load so that load builds the banner adapter rather than
        // swapping its data.
        isFirst = true
        detailId = intent.getStringExtra("BUNDLE_COOR_SHOP_ID") ?: ""
        getCoorShopDetail()
        queryPromoStatus()
    }

    private fun queryPromoStatus() {
        lifecycleScope.launch {
            try {
                val map = HashMap<String, Any>().apply {
                    put("infoId", detailId)
                    put("infoType", infoType)
                }
                val response = UserCommApi.queryPromotionStatus(map)
                // An unsuccessful response still shows placeholder tags with zero counts, so the
                // list is never left empty on failure.
                if (!response.isSuccessed) {
                    makeTempTags()
                    return@launch
                }

                // If the response carries no data, the block is skipped and no tags are added, not
                // even placeholders.
                val promoStatus: PromoStatus? = response.get()
                promoStatus?.run {
                    mTagStatusList.clear()
                    // The recommend tag appears only when there is no stored user or the user's
                    // spotRole is not 1, so role-1 users see just the top and hot tags.
                    if (null == mUserInfo || mUserInfo?.spotRole != 1) {
                        val recommendTagList = ArrayList<PurchasePromo>()
                        this.tagRecommend?.forEach {
                            // Each purchased area is copied into a PurchasePromo; a null tag list
                            // from the server yields a tag with an empty list rather than no tag.
                            recommendTagList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                        }
                        // All three tags carry the same milleTimes and clickTimes taken from the
                        // single response.
                        mTagStatusList.add(PurchasePromoStatus(1, "推荐", recommendTagList, this.milleTimes, this.clickTimes))
                    }

                    val topTagList = ArrayList<PurchasePromo>()
                    this.tagChoose?.forEach {
                        topTagList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                    }
                    mTagStatusList.add(PurchasePromoStatus(2, "置顶", topTagList, this.milleTimes, this.clickTimes))

                    val hotTagList = ArrayList<PurchasePromo>()
                    this.tagHot?.forEach {
                        hotTagList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                    }
                    mTagStatusList.add(PurchasePromoStatus(3, "热门", hotTagList, this.milleTimes, this.clickTimes))

                    mAdapter?.addDatas(mTagStatusList)
                }

            } catch (e: Exception) {
                // Any thrown error also falls back to placeholder tags, then shows the wrapped
                // message.
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * Applies the same role rule as the success path, but uses the other constructor with all
     * numeric fields set to zero.
     */
    private fun makeTempTags() {
        mTagStatusList.clear()
        if (null == mUserInfo || mUserInfo?.spotRole != 1) {
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0, 0, 0))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0, 0, 0))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0, 0, 0))
        mAdapter?.addDatas(mTagStatusList)
    }

    private fun setListener() {
        // Registers a second click handler on the back button, after the one set in onBindView.
        findViewById<TitleBar>(R.id.titleBar)?.leftImageButton?.click {
            finish()
        }
        findViewById<TitleBar>(R.id.titleBar)?.rightImageButton?.click {
            initMorePopupWindow(it)
        }
    }

    private fun getCoorShopDetail() {
        lifecycleScope.launch {
            try {
                // Whatever the outcome, the finally block pairs this with showLoadSuccess, so the
                // loading state is cleared even after an error.
                showLoading()
                val map = HashMap<String, Any>().apply {
                    put("businessId", detailId)
                }
                val response = StoreManageCommApi.getCoorShopDetail(map)
                // A null body skips binding, labels, banner and promotion info without any
                // message.
                response.get()?.run {
                    binding.setData(this)
                    // Once this is set, tag taps start navigating.
                    mPromotionInfo = DataFactory.getCoopShopPromotionInfo(this)
                    val labelList = ArrayList<MallLabel>()
                    this.configLabelList?.forEach {
                        labelList.add(MallLabel(it.name))
                    }
                    // Labels are rebuilt only when the list is non-empty, so an empty later
                    // response leaves the previous labels on screen.
                    if (labelList.size > 0) {
                        initRecycler(labelList)
                    }
                    // Copied into base-class fields on every successful load.
                    detailAuditStatus = this.auditStatus
                    detailStatus = this.status
                    // A null image list leaves both the banner and isFirst untouched, so the next
                    // load still takes the build path.
                    this.list?.let {
                        initBannerPager(it, isFirst)
                        isFirst = false
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun initRecycler(dataList: List<MallLabel>) {
        // The flex layout lays labels out in rows and wraps them onto new lines. A new layout
        // manager and adapter are created on each call.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
        }
        val adapter: BaseQuickAdapter<MallLabel, BaseViewHolder> =
                object : BaseQuickAdapter<MallLabel, BaseViewHolder>(R.layout.item_mall_label, dataList.toMutableList()) {
                    override fun convert(holder: BaseViewHolder, item: MallLabel) {
                        val itemNameView = holder.itemView.findViewById<TextView>(R.id.nameView)
                        itemNameView.text = item.label
                    }
                }
        rvLabel.layoutManager = flexboxLayoutManager
        rvLabel.isNestedScrollingEnabled = false
        rvLabel.adapter = adapter
    }

    /**
     * Only the first successful detail load builds the banner adapter, indicator and lifecycle
     * observer; later loads reuse that adapter and just swap its data. isFirst is cleared only
     * after a detail response with an image list, so a failed first load or one without images
     * leaves it true and the next load still builds the adapter.
     */
    private fun initBannerPager(bannerList: List<CoorShopDetailResponse.ListBean>, isFirst: Boolean) {
        if (isFirst) {
            // Each image is loaded with Glide using 30-pixel rounded corners and a 30000 ms
            // timeout into the holder's image view.
            binding.bannerShop.setAdapter(object : BannerImageAdapter<CoorShopDetailResponse.ListBean>(bannerList) {
                override fun onBindView(holder: BannerImageHolder?, data: CoorShopDetailResponse.ListBean?, position: Int, size: Int) {
                    holder?.let { h ->
                        h.itemView?.let { view ->
                            Glide.with(view)
                                    .load(data?.url)
                                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                                    .timeout(30000)
                                    .into(h.imageView)
                        }
                    }
                }
            })
            // The lifecycle observer and indicator are added only on this build path, so they are
            // registered once per adapter.
            bannerShop.addBannerLifecycleObserver(this)
            bannerShop.setIndicator(CircleIndicator(this))
        } else {
            // Later loads reuse the adapter built on the first pass, replacing its data and
            // refreshing the whole banner.
            bannerShop.getAdapter().setDatas(bannerList)
            bannerShop.getAdapter().notifyDataSetChanged()
        }
    }

    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        actionEvent?.run {
            when (this.eventCode) {
                // Only a promotion payment success event is handled; it refreshes the tags but not
                // the shop detail.
                EventConstants.ACTION_PROMOTION_PAY_SUCCESS -> queryPromoStatus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the tag adapter from the list after the base teardown has run.
        mStatusRecyclerView.adapter = null
    }

}

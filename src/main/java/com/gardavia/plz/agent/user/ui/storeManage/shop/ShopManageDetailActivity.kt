/*
 * Shows the management detail of one shop listing: its title, rent, area, floor, labels, publish
 * time, a media banner, and a list of promotion tags whose taps open purchase or renew screens.
 * The shop id comes from the "BUNDLE_SHOP_ID" intent extra, which is read in both onBindView and
 * onNewIntent. Each read launches two independent coroutines, getShopDetail and queryPromoStatus.
 * getShopDetail fills the views and stores the response and a PromotionInfo built from it, which
 * the tag click handler and the "look info" button read later. A payment-success event re-runs
 * only the promotion query.
 */
package com.gardavia.plz.agent.user.ui.storeManage.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.event.EventConstants
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityShopManageDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.MallLabel
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.activity_shop_manage_detail.*
import kotlinx.android.synthetic.main.item_mall_label.view.*
import kotlinx.coroutines.launch

class ShopManageDetailActivity: BaseStoreManageDetailActivity<ActivityShopManageDetailBinding>() {
    private var mAdapter: PromotionTagAdapter? = null
    private var mPromotionInfo: PromotionInfo? = null
    /**
     * Reused for every rebuild: it is cleared before each rebuild, and the same list object is
     * then handed to the adapter through addDatas.
     */
    private var mTagStatusList: ArrayList<PurchasePromoStatus> = ArrayList()
    private var shopDetailResponse: ShopDetailResponse? = null
    /**
     * Set true in onBindView before the first detail request and set false after the first banner
     * setup, so a reload from onNewIntent updates the existing banner adapter instead of creating
     * a new one.
     */
    private var isFirst = false
    /**
     * Fixed at 1; it is sent with the promotion status query and passed to the not-yet-purchased
     * navigation routes, while the renew routes receive the tag id instead.
     */
    private var infoType = 1
    var mUserInfo : UserInfoEntity? = null

    override fun initContentView() {
        super.initContentView()
        detailType = 4
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_shop_manage_detail
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent() on the next line reads the new shop id
        // rather than the one that first started the activity.
        setIntent(intent)
        // A missing extra and a null value both give an empty id, and both requests are still sent
        // with that empty id.
        detailId = if(getIntent().hasExtra("BUNDLE_SHOP_ID")){ getIntent().getStringExtra("BUNDLE_SHOP_ID") ?: "" } else ""
        getShopDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        mUserInfo =  SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        //标题栏设置
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.apply {
            visible()
            centerTextView?.text = ""
            leftImageButton?.click {
                // setListener, called further down, attaches another handler to this same button
                // that calls finish().
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }

        val rightButton = findViewById<TitleBar>(R.id.titleBar)?.rightImageButton
        rightButton?.setImageResource(R.mipmap.btn_store_manage_more)

        // Nested scrolling is turned off, so this list does not dispatch nested scroll events of
        // its own.
        mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        // Taps do nothing until getShopDetailSuccess has set mPromotionInfo. Ids 1, 2 and 3 match
        // the tags built in queryPromoStatus and makeTempTags. A purchased tag goes to the renew
        // route with its id; otherwise each tag opens its own show route with infoType. For
        // example, an unpurchased "置顶" tag (id 2) calls navigationTopPromotion(1, info).
        mAdapter?.setOnItemClickListener { view, position, item ->
            if(mPromotionInfo != null ) {
                when(item?.id){
                    1 -> {
                        if(item.isPurchaseStatus) {
                            ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationPromoRecommendShow(infoType, mPromotionInfo)
                        }
                    }
                    2 -> {
                        if(item.isPurchaseStatus) {
                            ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationTopPromotion(infoType, mPromotionInfo)
                        }
                    }
                    3 -> {
                        if(item.isPurchaseStatus) {
                            ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                        } else {
                            ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                        }
                    }
                }
            }
        }
        setListener()
        // Must be true before getShopDetail runs, so that the first successful load builds the
        // banner adapter.
        isFirst = true
        detailId = if(getIntent().hasExtra("BUNDLE_SHOP_ID")){ getIntent().getStringExtra("BUNDLE_SHOP_ID") ?: "" } else ""

        getShopDetail()
        queryPromoStatus()
    }

    /**
     * 推广状态
     */
    private fun queryPromoStatus() {
        // Runs on lifecycleScope, so the request is cancelled with the activity. Success with
        // non-null data rebuilds the tags, success with null data leaves them as they are, a
        // failed response shows placeholder tags, and an exception shows placeholders plus a
        // toast.
        lifecycleScope.launch {
            try {
                val params = mutableMapOf<String, Any>()
                params["infoId"] = detailId
                params["infoType"] = infoType
                val response = UserCommApi.queryPromotionStatus(params)
                if (response.isSuccessed()) {
                    val data = response.get()
                    if (data != null) {
                        mTagStatusList.clear()
                        // Users with spotRole 1 get no "推荐" tag. A null mUserInfo makes the
                        // comparison true, so the tag is shown in that case.
                        if(mUserInfo?.spotRole != 1){
                            val tagRecommendList = arrayListOf<PurchasePromo>()
                            // Each server entry is copied into a PurchasePromo with four fields. A
                            // null list yields an empty list, but the tag is still added. All
                            // three tags share the same milleTimes and clickTimes from the
                            // response.
                            if (data.tagRecommend != null) {
                                for (i in 0 until data.tagRecommend.size) {
                                    val purchasePromo = data.tagRecommend[i]
                                    tagRecommendList.add(
                                        PurchasePromo(purchasePromo.limitTime, purchasePromo.areaCode, purchasePromo.areaName, purchasePromo.buyDays)
                                    )
                                }
                            }
                            mTagStatusList.add(
                                PurchasePromoStatus(1, "推荐", tagRecommendList, data.milleTimes, data.clickTimes)
                            )
                        }
                        val tagChooseList = arrayListOf<PurchasePromo>()
                        if (data.tagChoose != null) {
                            for (i in 0 until data.tagChoose.size) {
                                val purchasePromo = data.tagChoose[i]
                                tagChooseList.add(
                                    PurchasePromo(purchasePromo.limitTime, purchasePromo.areaCode, purchasePromo.areaName, purchasePromo.buyDays)
                                )
                            }
                        }
                        mTagStatusList.add(
                            PurchasePromoStatus(2, "置顶", tagChooseList, data.milleTimes, data.clickTimes)
                        )
                        val tagHotList = arrayListOf<PurchasePromo>()
                        if (data.tagHot != null) {
                            for (i in 0 until data.tagHot.size) {
                                val purchasePromo = data.tagHot[i]
                                tagHotList.add(
                                    PurchasePromo(purchasePromo.limitTime, purchasePromo.areaCode, purchasePromo.areaName, purchasePromo.buyDays)
                                )
                            }
                        }
                        mTagStatusList.add(
                            PurchasePromoStatus(3, "热门", tagHotList, data.milleTimes, data.clickTimes)
                        )
                        mAdapter?.apply {
                            addDatas(mTagStatusList)
                        }
                    }
                } else {
                    makeTempTags()
                }
            } catch (e: Exception) {
                makeTempTags()
                toast(
                    e.wrap().message
                )
            }
        }
    }

    /**
     * Fallback tag set built with a different PurchasePromoStatus constructor and all-zero values.
     * It follows the same spotRole rule, so it holds the same tags as a successful load.
     */
    private fun makeTempTags() {
        mTagStatusList.clear()
        if(mUserInfo?.spotRole != 1){
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0L, 0L, 0L))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0L, 0L, 0L))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0L, 0L, 0L))
        mAdapter?.apply {
            addDatas(mTagStatusList)
        }
    }

    private fun setListener() {
        val titleBar = findViewById<TitleBar?>(R.id.titleBar)
        titleBar?.leftImageButton?.click {
            finish()
        }
        // The right button opens the "more" popup, anchored to the tapped view.
        titleBar?.rightImageButton?.click {
            initMorePopupWindow(it)
        }

        tvLookInfo.click {
            // Ignored until the detail has loaded. Only auditStatus 2 opens the detail page,
            // passing the id and BUNDLE_CNT_TYPE true; any other status only shows a toast.
            if (shopDetailResponse != null) {
                if (shopDetailResponse?.auditStatus == 2) {
                    ARouter.getInstance()
                        .build("/agent/ui/shop/shopDetail")
                        .withString("BUNDLE_SHOP_ID", shopDetailResponse?.id)
                        .withBoolean("BUNDLE_CNT_TYPE", true)
                        .navigation()
                } else {
                    toast("审核未通过")
                }
            }
        }
        tvBuyVip.click {
            ARouter.getInstance()
                .build("/module_user/meal/shopOfficeMeals")
                .navigation()
        }
    }

    /**
     * showLoading runs before the request, and showLoadSuccess runs in finally, so the loader is
     * dismissed after a success, after null data, or after an exception. Null data skips every
     * view update.
     */
    private fun getShopDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                val params: MutableMap<String, Any> = mutableMapOf()
                // This request keys the id as "storeId", while the promotion query keys it as
                // "infoId".
                params["storeId"] = detailId
                val response = UserCommApi.getShopDetail(params)
                val data = response.get()
                data?.apply {
                    getShopDetailSuccess(data)
                }
            } catch (e: Exception) {
                toast(
                    e.wrap().message
                )
            } finally {
                showLoadSuccess()
            }
        }
    }

    //详情
    fun getShopDetailSuccess(data: ShopDetailResponse) {
        // Setting mPromotionInfo here is what enables the promotion tag clicks.
        mPromotionInfo = DataFactory.getShopPromotionInfo(data)
        shopDetailResponse = data
        //审核状态
        detailAuditStatus = data.auditStatus
        detailStatus = data.status
        tvTitle.text = data.title
        // Rent and area are converted to strings before formatting, then get the "/月起" and "m²"
        // suffixes.
        tvRent.text = AppUtils.calculateMoneyForUnit(data.rentMonth.toString()) + "/月起"
        tvArea.text = AppUtils.decimalFormatArea(data.area.toString()) + "m²"
        tvFloor.text = data.floor
        val labelList = mutableListOf<MallLabel>()
        if (data.configLabelList != null) {
            for (label in data.configLabelList) {
                labelList.add(MallLabel(label.name))
            }
        }
        // The label list is only rebuilt when at least one label exists; an empty or null list
        // leaves rvLabel as it was.
        if (labelList.size > 0) initRecycler(labelList)
        tvIssueTime.text = data.createdTime.toDateString("yyyy-MM-dd HH:mm:ss")

        // A null media list throws here. Because this runs inside getShopDetail's try, it ends in
        // a toast, and isFirst keeps its value, so the next load still builds the banner.
        val bannerList = data.storeMediaModelList!!
        initBannerPager(bannerList, isFirst)
        isFirst = false
    }

    private fun initRecycler(dataList: List<MallLabel>){
        // Lays the labels out in rows that wrap onto new lines as the width fills up.
        val flexLayoutManager = FlexboxLayoutManager(this@ShopManageDetailActivity)
        flexLayoutManager.flexDirection = FlexDirection.ROW //ROW为水平布局，COLUMN为竖直布局
        flexLayoutManager.flexWrap = FlexWrap.WRAP //WRAP为换行，NOWRAP为压缩一行显示
        flexLayoutManager.alignItems = AlignItems.STRETCH  //设置内容的对齐方式
        // A new adapter is created on each call, holding a mutable copy of the labels.
        val labelAdapter = object : BaseQuickAdapter<MallLabel, BaseViewHolder>(R.layout.item_mall_label, dataList.toMutableList()){
            override fun convert(holder: BaseViewHolder, item: MallLabel) {
                holder.itemView.nameView.text = item.label
            }
        }
        rvLabel.layoutManager = flexLayoutManager
        rvLabel.isNestedScrollingEnabled = false
        rvLabel.adapter = labelAdapter
    }

    //banner轮播
    private fun initBannerPager(bannerList: List<ShopDetailResponse.StoreMediaModel>, isFirst: Boolean) {
        // The first call sets an adapter whose images load through Glide with 30px rounded corners
        // and a 30 * 1000 = 30000 ms timeout, and it adds the lifecycle observer and indicator.
        // Later calls only swap data into that adapter.
        if(isFirst) {
            binding.bannerShop.setAdapter(object :
                BannerImageAdapter<ShopDetailResponse.StoreMediaModel>(bannerList) {
                override fun onBindView(holder: BannerImageHolder?, data: ShopDetailResponse.StoreMediaModel?, position: Int, size: Int) {
                    // 图片加载自己实现
                    holder?.itemView?.apply {
                        Glide.with(this)
                            .load(data?.url)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                            .timeout(30 * 1000)
                            .into(holder.imageView)
                    }
                }
            })
            bannerShop.addBannerLifecycleObserver(this)
            bannerShop.setIndicator(CircleIndicator(this))
        } else {
            // Relies on the adapter set by an earlier call made with isFirst true.
            bannerShop.adapter.setDatas(bannerList)
            bannerShop.adapter.notifyDataSetChanged()
        }
    }

    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        when (actionEvent?.eventCode) {
            // After a promotion payment succeeds, only the tag statuses are reloaded; the shop
            // detail is not.
            EventConstants.ACTION_PROMOTION_PAY_SUCCESS -> {
                queryPromoStatus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the promotion adapter from the list when the activity is destroyed.
        mStatusRecyclerView.adapter = null
    }
}

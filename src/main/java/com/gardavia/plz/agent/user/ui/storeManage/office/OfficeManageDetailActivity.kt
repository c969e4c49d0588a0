/*
 * Shows the detail page for one office listing, whose id comes from the "BUNDLE_OFFICE_ID" intent
 * extra, along with the promotion rows that can be bought for it. Two separate coroutines on
 * lifecycleScope fetch data. getOfficeDetail fills the title, prices, label chips and banner, and
 * also builds mPromotionInfo. queryPromoStatus builds the recommend, top and hot rows shown in
 * mStatusRecyclerView. A tap on a row needs mPromotionInfo, so taps do nothing until the detail
 * request has produced it. A new intent reruns both requests, and a promotion-payment event reruns
 * only the status request.
 */
package com.gardavia.plz.agent.user.ui.storeManage.office

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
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
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityOfficeManageDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.MallLabel
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_office_manage_detail.*
import kotlinx.android.synthetic.main.item_mall_label.view.*
import kotlinx.coroutines.launch

class OfficeManageDetailActivity : BaseStoreManageDetailActivity<ActivityOfficeManageDetailBinding>() {
    /**
     * True until the first getOfficeDetailSuccess has run. It tells initBannerPager whether to
     * create the banner adapter or reuse the existing one with new data.
     */
    private var isFirst = false
    private var mAdapter: PromotionTagAdapter? = null
    private var mPromotionInfo: PromotionInfo? = null
    /**
     * Read once in onBindView. A spotRole of 1 removes the "推荐" row, both in queryPromoStatus and
     * in makeTempTags.
     */
    var mUserInfo: UserInfoEntity? = null
    private var officeDetailResponse: OfficeDetailResponse? = null
    /**
     * Shared by queryPromoStatus and makeTempTags. Each of them clears it, rebuilds it and passes
     * it to mAdapter.addDatas.
     */
    private var mTagStatusList = ArrayList<PurchasePromoStatus>()
    /**
     * Sent as infoType in the status query and also passed to the three promotion show screens.
     */
    private var infoType = 3

    override fun initContentView() {
        super.initContentView()
        // Assigned after super.initContentView(), so this value replaces anything the base call
        // left in detailType.
        detailType = 5
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_office_manage_detail
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, this.intent would still return the launch intent, and the old office
        // id would be loaded again below.
        setIntent(intent)
        // A missing or null extra gives an empty id, which is still sent to both requests.
        detailId = if (this.intent.hasExtra("BUNDLE_OFFICE_ID")) this.intent.getStringExtra("BUNDLE_OFFICE_ID") ?: "" else ""
        getOfficeDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        // Loaded before queryPromoStatus is launched, so the spotRole check there sees the stored
        // user.
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        isFirst = true
        detailId = if (intent.hasExtra("BUNDLE_OFFICE_ID")) intent.getStringExtra("BUNDLE_OFFICE_ID") ?: "" else ""
        titleBar?.run {
            visible()
            centerTextView?.text = ""
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }
        titleBar?.rightImageButton?.setImageResource(R.mipmap.btn_store_manage_more)
        mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        // Row id 1, 2 or 3 picks recommend, top or hot. When isPurchaseStatus is true the same id
        // goes to the renewal screen; otherwise the matching show screen opens with infoType. For
        // example, id 2 that is not purchased calls navigationPromoTopShow(3, mPromotionInfo).
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PurchasePromoStatus> {
            override fun onItemClick(view: View, position: Int, item: PurchasePromoStatus?) {
                if (mPromotionInfo == null) {
                    return
                }
                when (item?.id) {
                    1 -> if (item.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoRecommendShow(infoType, mPromotionInfo)
                    }
                    2 -> if (item.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoTopShow(infoType, mPromotionInfo)
                    }
                    3 -> if (item.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                    }
                }
            }
        })

        // Listeners are attached before the requests start. The two requests are independent and
        // may finish in either order.
        setListener()
        getOfficeDetail()
        queryPromoStatus()
    }

    /**
     * An unsuccessful response, or any exception, falls back to placeholder rows through
     * makeTempTags. A successful response with a null body leaves the current rows unchanged.
     */
    private fun queryPromoStatus() {
        lifecycleScope.launch {
            try {
                val parameters = HashMap<String, Any>()
                parameters["infoId"] = detailId
                parameters["infoType"] = infoType
                val response = UserCommApi.queryPromotionStatus(parameters)
                if (!response.isSuccessed()) {
                    makeTempTags()
                    return@launch
                }
                val promoStatus = response.get()
                if (promoStatus != null) {
                    mTagStatusList.clear()
                    // Users with spotRole 1 get two rows (top and hot); everyone else, including
                    // when no user is stored, gets three.
                    if (mUserInfo == null || mUserInfo?.spotRole != 1) {
                        val purchasePromos = ArrayList<PurchasePromo>()
                        if (promoStatus.tagRecommend != null) {
                            for (tagChoose in promoStatus.tagRecommend) {
                                purchasePromos.add(PurchasePromo(tagChoose.limitTime, tagChoose.areaCode, tagChoose.areaName, tagChoose.buyDays))
                            }
                        }
                        // Each row copies its own tag list into PurchasePromo entries, but all
                        // rows share the same milleTimes and clickTimes from the response.
                        mTagStatusList.add(PurchasePromoStatus(1, "推荐", purchasePromos, promoStatus.milleTimes, promoStatus.clickTimes))
                    }
                    val purchasePromos = ArrayList<PurchasePromo>()
                    if (promoStatus.tagChoose != null) {
                        for (tagChoose in promoStatus.tagChoose) {
                            purchasePromos.add(PurchasePromo(tagChoose.limitTime, tagChoose.areaCode, tagChoose.areaName, tagChoose.buyDays))
                        }
                    }
                    mTagStatusList.add(PurchasePromoStatus(2, "置顶", purchasePromos, promoStatus.milleTimes, promoStatus.clickTimes))
                    val list = ArrayList<PurchasePromo>()
                    if (promoStatus.tagHot != null) {
                        for (tagChoose in promoStatus.tagHot) {
                            list.add(PurchasePromo(tagChoose.limitTime, tagChoose.areaCode, tagChoose.areaName, tagChoose.buyDays))
                        }
                    }
                    // The hot row is built from tagHot; a null tagHot gives an empty list rather
                    // than a missing row.
                    mTagStatusList.add(PurchasePromoStatus(3, "热门", list, promoStatus.milleTimes, promoStatus.clickTimes))
                    mAdapter?.addDatas(mTagStatusList)
                }
            } catch (e: Exception) {
                // makeTempTags clears mTagStatusList first, so any rows partly built before the
                // exception are dropped.
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * Builds placeholder rows with zero counts and empty purchase data. It applies the same
     * spotRole rule as the success path, so the number of rows matches the user's role.
     */
    private fun makeTempTags() {
        mTagStatusList.clear()
        if (mUserInfo == null || mUserInfo?.spotRole != 1) {
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0L, 0L, 0L))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0L, 0L, 0L))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0L, 0L, 0L))
        mAdapter?.addDatas(mTagStatusList)
    }

    private fun setListener() {
        titleBar?.leftImageButton?.click { finish() }
        titleBar?.rightImageButton?.click { initMorePopupWindow(it) }
        // Does nothing until detail data has loaded. After that, only an auditStatus of 2 opens
        // the shop detail route; any other status shows a toast instead.
        tvLookInfo.click {
            if (officeDetailResponse != null) {
                if (officeDetailResponse?.auditStatus == 2) {
                    ARouter.getInstance().build("/agent/ui/office/shopDetail").withString("BUNDLE_OFFICE_ID", officeDetailResponse?.id).withBoolean("BUNDLE_CNT_TYPE", true).navigation()
                } else {
                    toast("审核未通过")
                }
            }
        }
        tvBuyVip.click {
            ARouter.getInstance().build("/module_user/meal/shopOfficeMeals").navigation()
        }
    }

    /**
     * Sends detailId as storeId. The finally block ends the loading state whether the request
     * fails, returns null data or succeeds. Null data leaves the previously shown content in
     * place.
     */
    private fun getOfficeDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                val parameters = HashMap<String, Any>()
                parameters["storeId"] = detailId
                val response = UserCommApi.getOfficeDetail(parameters)
                val responseData = response.get()
                if (responseData != null) {
                    getOfficeDetailSuccess(responseData)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

     /**
      * mPromotionInfo is set first, which makes the tag-row taps active. auditStatus and status
      * are copied into the base class fields detailAuditStatus and detailStatus.
      */
     fun getOfficeDetailSuccess(response: OfficeDetailResponse) {
        mPromotionInfo = DataFactory.getOfficePromotionInfo(response)
        officeDetailResponse = response
        detailAuditStatus = response.auditStatus
        detailStatus = response.status
        tvTitle.text = response.title
        tvRent.text = "${AppUtils.formatPrice(response.rentMonth.toString())}元/月起"
        tvArea.text = "${AppUtils.decimalFormatArea(response.area.toString())}m²"
        // The per-square-metre daily price is derived by AppUtils from the monthly rent and the
        // area.
        tvRentDaily.text = "${AppUtils.calculateRentDayNoUnit(response.rentMonth.toString(), response.area.toString())}元/㎡/天"

        val labelDataList = ArrayList<MallLabel>()
        val label = response.label
        if (!label.isNullOrEmpty()) {
            // A label string of "a,b" gives two chips. Parts are not trimmed, so "a, b" gives " b"
            // as the second chip.
            val items = label.split(",")
            for (item in items) {
                labelDataList.add(MallLabel(item))
            }
        }
        // When there are no labels the label list is not rebuilt, so on a reload any earlier chips
        // stay on screen.
        if (labelDataList.size > 0) {
            initRecycler(labelDataList)
        }
        tvIssueTime.text = response.createdTime.toDateString("yyyy-MM-dd HH:mm:ss")
        // If storeMediaModelList is null the !! throws. getOfficeDetail's catch turns that into a
        // toast, and in that case isFirst stays true.
        initBannerPager(response.storeMediaModelList!!, isFirst)
        isFirst = false
    }

    private fun initRecycler(dataList: List<MallLabel>) {
        // 需要瀑布式布局的话可以选择FlexboxLayoutManager
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        // 设置主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        // 设置是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        // 设置第 各个行中 子元素 交叉轴的对齐方式
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        // A new adapter is built on every call. This local mAdapter is separate from the
        // promotion-row mAdapter field.
        val mAdapter = object : BaseQuickAdapter<MallLabel, BaseViewHolder>(R.layout.item_mall_label, dataList.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: MallLabel) {
                holder.itemView.run {
                    nameView.text = item.label
                }
            }
        }
        rvLabel.layoutManager = flexboxLayoutManager
        rvLabel.isNestedScrollingEnabled = false
        rvLabel.adapter = mAdapter
    }

    /**
     * On the first call this creates the banner adapter, binds the banner to the activity
     * lifecycle and adds the dot indicator. Later calls only replace the data in the existing
     * adapter.
     */
    private fun initBannerPager(bannerList: List<OfficeDetailResponse.StoreMediaModel>, isFirst: Boolean) {
        if (isFirst) {
            binding.bannerOffice.setAdapter(object : BannerImageAdapter<OfficeDetailResponse.StoreMediaModel>(bannerList) {
                override fun onBindView(holder: BannerImageHolder?, data: OfficeDetailResponse.StoreMediaModel?, position: Int, size: Int) {
                    holder?.itemView?.run {
                        Glide.with(this)
                            .load(data?.url)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                            .timeout(30 * 1000)
                            .into(holder.imageView)
                    }
                }
            })
            bannerOffice.addBannerLifecycleObserver(this)
            bannerOffice.setIndicator(CircleIndicator(this))
        } else {
            // Depends on the first branch having already set the adapter during an earlier call.
            bannerOffice.adapter.setDatas(bannerList)
            bannerOffice.adapter.notifyDataSetChanged()
        }
    }

    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        when (actionEvent?.eventCode) {
            // After a promotion payment, the status rows are fetched again so they show the new
            // purchase state.
            EventConstants.ACTION_PROMOTION_PAY_SUCCESS -> queryPromoStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the row adapter from the RecyclerView when the activity is destroyed.
        mStatusRecyclerView.adapter = null
    }
}

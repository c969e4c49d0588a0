/*
 * Shows the detail of one mall listing, whose id comes from the BUNDLE_MALL_ID extra, and a list
 * of promotion rows for it. On bind, and again on each new intent, two coroutine requests run side
 * by side in lifecycleScope. getMallDetail fills the text fields, the label grid and the banner,
 * and stores mPromotionInfo. queryPromoStatus builds the promotion rows, and their clicks open
 * renew or show screens using that mPromotionInfo. The isFirst flag makes the banner adapter get
 * built on the first successful detail load and only have its data swapped afterwards. A
 * promotion-payment-success event re-runs the status query.
 */
package com.gardavia.plz.agent.user.ui.storeManage.mall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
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
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.MallDetailResponse
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityMallManageDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.MallLabel
import com.gardavia.plz.agent.user.entity.storeManage.PromoStatus
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_mall_manage_detail.*
import kotlinx.coroutines.launch

class MallManageDetailActivity
    : BaseStoreManageDetailActivity<ActivityMallManageDetailBinding>() {

    var mUserInfo: UserInfoEntity? = null
    // Sent as infoType in the status query and passed to the top and hot show screens.
    var infoType = 2

    private var mallDetailResponse: MallDetailResponse? = null

    private var mTagStatusList = ArrayList<PurchasePromoStatus>()

    private var mPromotionInfo: PromotionInfo? = null

    // Set to true before the first detail request and cleared after the first successful one. If
    // that first load fails, the next success still builds the banner adapter.
    private var isFirst: Boolean = false

    private var mAdapter: PromotionTagAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_mall_manage_detail
    }

    override fun initContentView() {
        super.initContentView()
        detailType = 1
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so this.intent below reads the new extras. Without it the
        // previous mall id would be reloaded.
        setIntent(intent)
        // A missing or null extra leaves an empty id, which is still sent to both requests.
        detailId = if (this.intent.hasExtra("BUNDLE_MALL_ID")) {
            this.intent.getStringExtra("BUNDLE_MALL_ID") ?: ""
        } else {
            ""
        }
        getMallDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        titleBar?.visible()
        titleBar?.centerTextView?.text = ""
        titleBar?.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        titleBar?.rightImageButton?.setImageResource(R.mipmap.btn_store_manage_more)
        setListener()
        // Must be set before getMallDetail so that its success path creates the banner adapter
        // instead of updating one that does not exist.
        isFirst = true
        detailId = if (intent.hasExtra("BUNDLE_MALL_ID")) {
            intent.getStringExtra("BUNDLE_MALL_ID") ?: ""
        } else {
            ""
        }
        mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        // The row id picks the promotion kind (1 推荐, 2 置顶, 3 热门), and isPurchaseStatus picks the
        // renew screen over the show screen. Row 1's show screen gets a fixed 2, while rows 2 and
        // 3 pass infoType.
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PurchasePromoStatus> {
            override fun onItemClick(view: View?, position: Int, data: PurchasePromoStatus?) {
                // Clicks do nothing until getMallDetailSuccess has set mPromotionInfo, because the
                // status list can arrive before the detail.
                mPromotionInfo?.let {
                    when (data?.id) {
                        1 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                            }else{
                                ARouterUtils.navigationPromoRecommendShow(2, mPromotionInfo)
                            }
                        }
                        2 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                            }else{
                                ARouterUtils.navigationPromoTopShow(infoType, mPromotionInfo)
                            }
                        }
                        3 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                            }else{
                                ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                            }
                        }
                    }
                }

            }
        })
        getMallDetail()
        queryPromoStatus()
    }

    // Builds the promotion rows from the server. A response without success, or any exception,
    // falls back to makeTempTags. A successful response with an empty body leaves the list as it
    // was.
    private fun queryPromoStatus() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["infoId"] = detailId
                params["infoType"] = infoType
                val response = UserCommApi.queryPromotionStatus(params)
                if (response.isSuccessed) {
                    response.get<PromoStatus>()?.let { responseEntity ->
                        mTagStatusList.clear()
                        // The 推荐 row is added whenever spotRole is not 1, and that includes the
                        // case where mUserInfo is null.
                        if (mUserInfo?.spotRole != 1) {
                            var recommendArray = ArrayList<PurchasePromo>()
                            responseEntity.tagRecommend?.forEach {
                                recommendArray.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                            }
                            // Every row gets the same milleTimes and clickTimes from the response.
                            // Only the purchase list differs between rows.
                            mTagStatusList.add(PurchasePromoStatus(1, "推荐", recommendArray, responseEntity.milleTimes, responseEntity.clickTimes))
                        }

                        var topArray = ArrayList<PurchasePromo>()
                        responseEntity.tagChoose?.forEach {
                            topArray.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                        }
                        mTagStatusList.add(PurchasePromoStatus(2, "置顶", topArray, responseEntity.milleTimes, responseEntity.clickTimes))

                        var hotArray = ArrayList<PurchasePromo>()
                        responseEntity.tagHot?.forEach {
                            hotArray.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                        }
                        mTagStatusList.add(PurchasePromoStatus(3, "热门", hotArray, responseEntity.milleTimes, responseEntity.clickTimes))
                        mAdapter?.addDatas(mTagStatusList)
                    }

                }else{
                    makeTempTags()
                }
            } catch (e: Exception) {
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }

    // Fills the list with the same row set as a successful query, but with every count zero, so
    // the user still sees rows to tap after a failure.
    private fun makeTempTags(){
        mTagStatusList.clear()
        if (mUserInfo?.spotRole != 1) {
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0, 0, 0))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0, 0, 0))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0, 0, 0))
        mAdapter?.addDatas(mTagStatusList)
    }

    private fun setListener() {
        titleBar?.leftImageButton?.click {
            finish()
        }
        titleBar?.rightImageButton?.click {
            initMorePopupWindow(it)
        }
        // Does nothing before the detail has loaded. It opens the public detail page only when
        // auditStatus is 2 and shows a toast for any other value.
        tvLookInfo.click {
            if (mallDetailResponse != null) {
                if (mallDetailResponse?.auditStatus == 2) {
                    ARouter.getInstance().build("/agent/ui/mall/mallDetail")
                        .withString("BUNDLE_MALL_ID", mallDetailResponse?.id)
                        .withBoolean("BUNDLE_CNT_TYPE", true)
                        .navigation()
                } else {
                    toast("审核未通过")
                }
            }
        }
    }

    /**
     * 门店详情
     */
    private fun getMallDetail() {
        // The loading state is shown before the request, and the finally block clears it even when
        // the request throws.
        lifecycleScope.launch {
            try {
                showLoading()
                val params = HashMap<String, Any>()
                params["storeId"] = detailId
                val response = UserCommApi.getMallDetail(params)
                // An empty body skips getMallDetailSuccess, so the screen keeps whatever it showed
                // before.
                response.get<MallDetailResponse>()?.let { getMallDetailSuccess(it) }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    // Stores the response and the promotion info derived from it, then fills the views. For
    // example, rentMonth 3000 and area 85 display as "3000元/月起" and "85m²".
    fun getMallDetailSuccess(response: MallDetailResponse) {
        mPromotionInfo = DataFactory.getMallPromotionInfo(response)
        mallDetailResponse = response
        detailStatus = response.status
        tvTitle.text = response.title
        tvRent.text = "${response.rentMonth}元/月起"
        tvArea.text = "${response.area}m²"
        // A businessType other than 1 or 2 leaves tvOpen showing its previous text.
        when (response.businessType) {
            1 -> {
                tvOpen.text = "在招"
            }
            2 -> {
                tvOpen.text = "预招"
            }
        }
        //标签
        val labelList = ArrayList<MallLabel>()
        response.configLabelList?.filterNotNull()?.forEach {
            labelList.add(MallLabel(it.name))
        }
        // The label grid is only rebuilt when at least one non-null label exists. An empty list
        // leaves the earlier labels in place.
        if (labelList.size > 0) {
            initRecycler(labelList)
        }
        tvIssueTime.text = response.createdTime.toDateString("yyyy-MM-dd HH:mm:ss")
        // isFirst is read here, before being cleared, so only the first successful load creates
        // the banner adapter.
        initBannerPager(response.storeMediaModelList!!.filterNotNull(), isFirst)
        isFirst = false
    }

    private fun initRecycler(dataList: List<MallLabel>) {
        // A wrapping row layout lets labels of different widths flow onto new lines instead of
        // scrolling sideways.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        // A fresh adapter is made on each call over a mutable copy of the labels.
        val labelAdapter = object : BaseQuickAdapter<MallLabel, BaseViewHolder>(
            R.layout.item_mall_label, dataList.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: MallLabel) {
                holder.itemView.findViewById<TextView>(R.id.nameView).text = item.label
            }
        }
        rvLabel.layoutManager = manager
        rvLabel.isNestedScrollingEnabled = false
        rvLabel.adapter = labelAdapter
    }

    private fun initBannerPager(bannerList: List<MallDetailResponse.StoreMediaModel>, isFirst: Boolean) {
        // The first call installs an adapter that loads each media url through Glide, with
        // 30-pixel rounded corners and a 30000 ms timeout. It also ties the banner to the activity
        // lifecycle and adds a circle indicator.
        if (isFirst) {
            binding.bannerMall.setAdapter(object : BannerImageAdapter<MallDetailResponse.StoreMediaModel>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?, data: MallDetailResponse.StoreMediaModel?, position: Int, size: Int
                ) {
                    holder?.itemView?.apply {
                        Glide.with(this)
                            .load(data?.url)
                            .apply(
                                RequestOptions.bitmapTransform(RoundedCorners(30))
                            )
                            .timeout(30000)
                            .into(holder.imageView)
                    }
                }
            })
            bannerMall.addBannerLifecycleObserver(this)
            bannerMall.setIndicator(CircleIndicator(this))
        } else {
            // Later calls reuse the existing adapter and swap its data, which avoids adding
            // another lifecycle observer or indicator.
            bannerMall.adapter.setDatas(bannerList)
            bannerMall.adapter.notifyDataSetChanged()
        }
    }

    // After a promotion purchase succeeds elsewhere, only the status rows are reloaded, not the
    // mall detail.
    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        if (actionEvent?.getEventCode() == EventConstants.ACTION_PROMOTION_PAY_SUCCESS) {
            queryPromoStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the status list once the activity is destroyed.
        mStatusRecyclerView.adapter = null
    }
}

/*
 * Shows one cooperation skill record, whose id comes from the intent extra "BUNDLE_COOR_SKILL_ID",
 * together with a list of promotion tags for that record. On first bind and on each new intent,
 * the id is stored in detailId and two coroutines start on lifecycleScope. getCoorSKillDetail
 * fills the binding, the banner, mPromotionInfo and the inherited detail status fields.
 * queryPromoStatus rebuilds mTagStatusList for the tag adapter. Tag clicks depend on
 * mPromotionInfo from the detail load, and a promotion payment success event reruns only the
 * status query.
 */
package com.gardavia.plz.agent.user.ui.storeManage.coor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse.ListBean
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityCoorManageSkillDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_coor_manage_skill_detail.*
import kotlinx.coroutines.launch

class CoorManageSkillDetailActivity : BaseStoreManageDetailActivity<ActivityCoorManageSkillDetailBinding>() {
    /**
     * Read once in onBindView, before the first status query. When it is null, or spotRole is
     * anything other than 1, the recommend tag (id 1) is built; when spotRole is 1 that tag is
     * left out.
     */
    var mUserInfo: UserInfoEntity? = null

    /**
     * Built from the detail response. It stays null until a detail load succeeds, and the tag
     * click listener ignores every click while it is null.
     */
    private var mPromotionInfo: PromotionInfo? = null

    private var mAdapter: PromotionTagAdapter? = null


    /**
     * A single list that is reused on every load; it is cleared before each rebuild so tags from
     * an earlier load do not pile up.
     */
    private var mTagStatusList = arrayListOf<PurchasePromoStatus>()

    /**
     * Sent as infoType in the status query and passed to the non-purchased navigation calls, so
     * both sides use the same value.
     */
    private var infoType = 6

    override fun initImmersionBar() {
        super.initImmersionBar()
        //状态栏透明和间距处理
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun initContentView() {
        super.initContentView()
        detailType = 7
    }


    override fun getLayout(): Int {
        return R.layout.activity_coor_manage_skill_detail
    }

    /**
     * Reloads both the detail and the promotion status when the activity receives a new intent,
     * using the id from that intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the this.intent reads below see the new extras; without it
        // the previous record's id would be reloaded.
        intent?.let { setIntent(it) }
        // A missing extra leaves detailId empty, and both requests are still sent with that empty
        // id.
        detailId = if (this.intent.hasExtra("BUNDLE_COOR_SKILL_ID")) {
            this.intent.getStringExtra("BUNDLE_COOR_SKILL_ID").orEmpty()
        } else ""
        getCoorSKillDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        titleBar?.apply {
            visible()
            centerTextView?.text = ""
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }
        titleBar?.leftImageButton?.run {
            setImageResource(R.mipmap.btn_white_back)
        }
        titleBar?.rightImageButton?.run {
            setImageResource(R.mipmap.btn_white_more)
        }
        mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        // Clicks go by tag id and purchase state. For example, id 2 with isPurchaseStatus false
        // calls navigationPromoTopShow(6, info), while id 2 with isPurchaseStatus true calls
        // navigationPromoToRenew(2, info). Null data and ids other than 1 to 3 do nothing.
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PurchasePromoStatus> {
            override fun onItemClick(view: View?, position: Int, data: PurchasePromoStatus?) {
                if (mPromotionInfo != null) {
                    when (data?.id) {
                        1 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                            } else {
                                ARouterUtils.navigationPromoRecommendShow(infoType, mPromotionInfo)
                            }
                        }
                        2 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                            } else {
                                ARouterUtils.navigationPromoTopShow(infoType, mPromotionInfo)
                            }
                        }
                        3 -> {
                            if (data.isPurchaseStatus) {
                                ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                            } else {
                                ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                            }
                        }
                    }
                }
            }
        })
        setListener()

        // Set before the first detail load so that initBannerPager creates the banner adapter
        // instead of updating one.
        isFirst = true

        detailId = if (this.intent.hasExtra("BUNDLE_COOR_SKILL_ID")) {
            this.intent.getStringExtra("BUNDLE_COOR_SKILL_ID").orEmpty()
        } else ""
        getCoorSKillDetail()
        queryPromoStatus()
    }

    /**
     * Asks for the promotion status of detailId and turns each returned tag list into
     * PurchasePromo entries grouped under ids 1, 2 and 3.
     */
    private fun queryPromoStatus() {
        lifecycleScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                map["infoId"] = detailId
                map["infoType"] = infoType
                val response = UserCommApi.queryPromotionStatus(map)
                if (response.isSuccessed()) {
                    response.get()?.let { entity ->
                        mTagStatusList.clear()
                        // Same role rule as makeTempTags, so the recommend tag is either in both
                        // the real list and the placeholder list or in neither.
                        if (mUserInfo == null || mUserInfo?.spotRole != 1) {
                            val recommendList = arrayListOf<PurchasePromo>()
                            entity.tagRecommend?.forEach { tag ->
                                recommendList.add(tag.let {
                                    PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays)
                                })
                            }
                            // Every tag built here gets the same milleTimes and clickTimes from
                            // the response.
                            mTagStatusList.add(PurchasePromoStatus(1, "推荐", recommendList, entity.milleTimes, entity.clickTimes))
                        }
                        //置顶
                        val topList = arrayListOf<PurchasePromo>()
                        entity.tagChoose?.forEach { tag ->
                            topList.add(tag.let {
                                PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays)
                            })
                        }
                        mTagStatusList.add(PurchasePromoStatus(2, "置顶", topList, entity.milleTimes, entity.clickTimes))
                        //热门
                        val hotList = arrayListOf<PurchasePromo>()
                        entity.tagHot?.forEach { tag ->
                            hotList.add(tag.let {
                                PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays)
                            })
                        }
                        mTagStatusList.add(PurchasePromoStatus(3, "热门", hotList, entity.milleTimes, entity.clickTimes))
                        mAdapter?.addDatas(mTagStatusList)
                    }
                } else {
                    // An unsuccessful response shows placeholder tags. A successful response with
                    // a null body changes nothing.
                    makeTempTags()
                }
            } catch (e: Exception) {
                // A thrown exception also falls back to placeholder tags, and its wrapped message
                // is shown as a toast.
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * Builds zero-valued tags with the same ids and role rule as queryPromoStatus, so the tag list
     * is not left empty when the query fails.
     */
    private fun makeTempTags() {
        mTagStatusList.clear()
        if (mUserInfo == null || mUserInfo?.spotRole != 1) {
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0, 0, 0L))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0, 0, 0L))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0, 0, 0L))
        mAdapter?.addDatas(mTagStatusList)
    }

    private fun setListener() {
        titleBar?.leftImageButton?.click {
            finish()
        }
        titleBar?.rightImageButton?.click {
            initMorePopupWindow(it)
        }
    }

    /**
     * 获取合作技能详情
     */
    private fun getCoorSKillDetail() {
        lifecycleScope.launch {
            try {
                // The loading view is always closed in finally, whether the request succeeds or
                // throws.
                showLoading()
                val map = hashMapOf<String, String>(
                        "businessId" to detailId
                )
                val response = StoreManageCommApi.getCoorSkillDetail(map)
                // A null body leaves the binding, the banner and mPromotionInfo as they were.
                response.get()?.apply {
                    binding.data = this
                    mPromotionInfo = DataFactory.getCoopSkillPromotionInfo(this)
                    detailAuditStatus = this.auditStatus
                    detailStatus = this.status
                    // When the image list is null, the banner is not touched and isFirst stays
                    // true, so a later load still creates the adapter.
                    this.list?.apply {
                        initBannerPager(this, isFirst)
                        // Cleared only once the adapter is built; after a failed first load, or
                        // one without images, the next load still creates the adapter.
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

    /**
     * Defaults to false and is set to true in onBindView. Once a load with images has run, it
     * stays false, even after a new intent.
     */
    private var isFirst = false

    //初始化轮播图
    private fun initBannerPager(bannerList: List<ListBean>, isFirst: Boolean) {
        // This parameter hides the field of the same name, so the value passed in by the caller
        // decides the branch.
        if (isFirst) {
            binding.bannerSkill.apply {
                setAdapter(object : BannerImageAdapter<ListBean>(bannerList) {
                    override fun onBindView(holder: BannerImageHolder?, data: ListBean?, position: Int, size: Int) {

                        holder?.itemView?.let {
                            // The 30 passed to RoundedCorners is a corner radius in pixels, and
                            // timeout is in milliseconds. Glide is bound to the item view, so the
                            // load follows that view's lifecycle.
                            Glide.with(it).load(data?.url).apply(RequestOptions.bitmapTransform(RoundedCorners(30))).timeout(30000).into(holder.imageView)
                        }


                    }
                })
            }.addBannerLifecycleObserver(this)
                    .setIndicator(CircleIndicator(this))
        } else {
            // Reuses the adapter created on the first load: it swaps in the new images and redraws
            // the banner.
            bannerSkill.adapter.setDatas(bannerList)
            bannerSkill.adapter.notifyDataSetChanged()
        }
    }


    override fun onEventDispose(action: ActionEvent<Any>?) {
        action?.let {
            // Only the payment success event is handled. It refreshes the tag statuses but does
            // not reload the detail.
            if (it.eventCode == EventConstants.ACTION_PROMOTION_PAY_SUCCESS) {
                queryPromoStatus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the tag adapter from the RecyclerView when the activity is destroyed.
        mStatusRecyclerView.adapter = null
    }
}

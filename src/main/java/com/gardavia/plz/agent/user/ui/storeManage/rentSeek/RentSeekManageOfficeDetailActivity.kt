/*
 * Shows and manages one rent-seek office listing. It reads the listing id from the intent, then
 * starts two separate coroutines: one loads the rent-seek detail into the data binding, and the
 * other loads the promotion tag rows into PromotionTagAdapter. The detail load fills
 * mPromotionInfo, and the tag click handler needs that value before it opens any renewal or show
 * page. A new intent runs both loads again. A promotion payment event reruns only the tag load.
 * Each tag load rebuilds mTagStatusList, either from the server response or from zero-count
 * fallback rows.
 */
package com.gardavia.plz.agent.user.ui.storeManage.rentSeek

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityRentManageOfficeDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import kotlinx.coroutines.launch

/**
 * 求租写字楼详情管理：求租资料、推广标签（推荐/置顶/热门）及更多操作（编辑、上下架）。
 * Opened with the extra BUNDLE_RENT_SEEK_ID.
 */
class RentSeekManageOfficeDetailActivity : BaseStoreManageDetailActivity<ActivityRentManageOfficeDetailBinding>() {
    /**
     * Logged-in user, read in onBindView before the first tag query. Its spotRole decides whether
     * the recommend row is built. A null user counts as not role 1, so the row is kept.
     */
    var mUserInfo: UserInfoEntity? = null

    /**
     * Built from the loaded detail by DataFactory.getRentPromotionInfo and passed to every renewal
     * and show page. It stays null until the detail request returns a body.
     */
    private var mPromotionInfo: PromotionInfo? = null

    /**
     * Created in onBindView before either load starts and detached in onDestroy. The ?. calls make
     * the tag loads skip the adapter when it is null.
     */
    private var mAdapter: PromotionTagAdapter? = null

    /**
     * Working list of tag rows. Each query or fallback clears it before adding, so repeated loads
     * do not stack duplicate rows in it.
     */
    private var mTagStatusList = arrayListOf<PurchasePromoStatus>()

    /**
     * Rent-seek listings use infoType 4 for the promotion status query and the show pages.
     */
    private var infoType = 4

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun initContentView() {
        super.initContentView()
        // Assigned after the super call, so this value overwrites anything the base call writes to
        // detailType.
        detailType = STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_OFFICE
    }

    override fun getLayout(): Int {
        return R.layout.activity_rent_manage_office_detail
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, this.intent below would still return the first intent and reload the
        // old listing.
        intent?.let { setIntent(it) }
        // A missing extra becomes an empty id instead of null, and both requests below still run
        // with it.
        detailId = this.intent.getStringExtra("BUNDLE_RENT_SEEK_ID").orEmpty()
        getRentSeekDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        binding.titleBar.apply {
            visible()
            centerTextView?.text = ""
            leftImageButton?.click(RentSeekManageOfficeDetailBackClickListener())
            rightImageButton?.setImageResource(R.mipmap.btn_store_manage_more)
            rightImageButton?.click {
                initMorePopupWindow(it)
            }
        }
        binding.tvBuyVip.click(RentSeekManageOfficeDetailNavigateListener)
        binding.mStatusRecyclerView.layoutManager = LinearLayoutManager(this)
        // Turned off so the list takes no nested scrolling of its own.
        binding.mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        binding.mStatusRecyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PurchasePromoStatus> {
            override fun onItemClick(view: View?, position: Int, data: PurchasePromoStatus?) {
                // Nothing opens before the detail has filled mPromotionInfo. A bought tag opens
                // its renewal page (tag id 1, 2 or 3), otherwise the tag's show page.
                if (mPromotionInfo == null) return
                // Null data or an id outside 1 to 3 matches no branch, so nothing opens. Renewal
                // pages receive the tag id, while show pages receive infoType 4.
                when (data?.id) {
                    1 -> if (data.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(1, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoRecommendShow(infoType, mPromotionInfo)
                    }
                    2 -> if (data.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(2, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoTopShow(infoType, mPromotionInfo)
                    }
                    3 -> if (data.isPurchaseStatus) {
                        ARouterUtils.navigationPromoToRenew(3, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationPromoHotShow(infoType, mPromotionInfo)
                    }
                }
            }
        })

        // mUserInfo is set above before this first query, because queryPromoStatus reads spotRole
        // while building the rows.
        detailId = intent.getStringExtra("BUNDLE_RENT_SEEK_ID").orEmpty()
        getRentSeekDetail()
        queryPromoStatus()
    }

    private fun queryPromoStatus() {
        lifecycleScope.launch {
            try {
                // Example: a listing id "42" sends {infoId: "42", infoType: 4}.
                val map = hashMapOf<String, Any>("infoId" to detailId, "infoType" to infoType)
                val response = UserCommApi.queryPromotionStatus(map)
                // A failed response falls back to the zero-count rows. A successful response with
                // no body changes nothing, so the current rows stay as they were.
                if (response.isSuccessed()) {
                    response.get()?.let { entity ->
                        mTagStatusList.clear()
                        // Spot role 1 gets no recommend tag, as on the other detail screens.
                        if (mUserInfo == null || mUserInfo?.spotRole != 1) {
                            val recommendList = arrayListOf<PurchasePromo>()
                            // Each server entry is copied into a PurchasePromo built from its
                            // limit time, area code, area name and buy days. A null list gives an
                            // empty one.
                            entity.tagRecommend?.forEach {
                                recommendList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                            }
                            // Every row gets the same milleTimes and clickTimes from the one
                            // response.
                            mTagStatusList.add(PurchasePromoStatus(1, "推荐", recommendList, entity.milleTimes, entity.clickTimes))
                        }
                        val topList = arrayListOf<PurchasePromo>()
                        entity.tagChoose?.forEach {
                            topList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                        }
                        mTagStatusList.add(PurchasePromoStatus(2, "置顶", topList, entity.milleTimes, entity.clickTimes))
                        val hotList = arrayListOf<PurchasePromo>()
                        entity.tagHot?.forEach {
                            hotList.add(PurchasePromo(it.limitTime, it.areaCode, it.areaName, it.buyDays))
                        }
                        mTagStatusList.add(PurchasePromoStatus(3, "热门", hotList, entity.milleTimes, entity.clickTimes))
                        // Rows are handed over in the order recommend, top, hot. For spotRole 1,
                        // only top (id 2) and hot (id 3) are passed.
                        mAdapter?.addDatas(mTagStatusList)
                    }
                } else {
                    makeTempTags()
                }
            } catch (e: Exception) {
                // Any thrown exception, such as a network failure, also shows the fallback rows
                // and then toasts the wrapped message.
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * Unbought tags with zero counts, shown when the status query fails.
     */
    private fun makeTempTags() {
        mTagStatusList.clear()
        // Same role rule as queryPromoStatus, so both paths give the same row set: three rows, or
        // two for spotRole 1.
        if (mUserInfo == null || mUserInfo?.spotRole != 1) {
            mTagStatusList.add(PurchasePromoStatus(1, "推荐", 0, 0, 0, 0L))
        }
        mTagStatusList.add(PurchasePromoStatus(2, "置顶", 0, 0, 0, 0L))
        mTagStatusList.add(PurchasePromoStatus(3, "热门", 0, 0, 0, 0L))
        mAdapter?.addDatas(mTagStatusList)
    }

    /**
     * 获取求租详情
     */
    private fun getRentSeekDetail() {
        lifecycleScope.launch {
            try {
                // Loading starts before the request and ends in finally, so it is cleared after
                // success, a null body or an exception.
                showLoading()
                // The detail request keys the id as seekRentId, while the tag query uses infoId.
                val map = hashMapOf<String, Any>("seekRentId" to detailId)
                val response = StoreManageCommApi.getRentSeekDetail(map)
                // With a null body nothing is bound and mPromotionInfo keeps its old value, which
                // is null on the first load, so tag taps do nothing.
                response.get()?.apply {
                    binding.data = this
                    mPromotionInfo = DataFactory.getRentPromotionInfo(this)
                    // detailAuditStatus and detailStatus are inherited fields, refreshed from
                    // every loaded detail.
                    detailAuditStatus = this.auditStatus
                    detailStatus = this.status
                    // The as? String cast passes null instead of throwing when avatar holds a
                    // value of another type.
                    binding.ivAvatar.load(this@RentSeekManageOfficeDetailActivity, avatar as? String, R.mipmap.img_m_user, R.mipmap.img_m_user, isCircle = true)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Event 101 (a promotion was paid) reloads the promotion tags.
     */
    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        if (actionEvent?.eventCode == EventConstants.ACTION_PROMOTION_PAY_SUCCESS) {
            queryPromoStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the RecyclerView no longer holds it once the screen is
        // destroyed.
        binding.mStatusRecyclerView.adapter = null
    }
}

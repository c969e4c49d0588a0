/*
 * Shows the detail screen for one franchise listing, identified by the BUNDLE_JOIN_ID extra, and
 * lets the user buy or renew three promotion tags for it. onBindView, or onNewIntent when the
 * activity is reused, reads the id into detailId and then starts two independent coroutines.
 * getJoinDetail fills the header views and builds mPromotionInfo, while queryPromoStatus builds
 * the tag rows in mTagStatusList and hands them to PromotionTagAdapter. A tap on a tag row uses
 * mPromotionInfo to navigate, and a payment-success event re-runs queryPromoStatus to refresh the
 * rows.
 */
package com.gardavia.plz.agent.user.ui.storeManage.join

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gardavia.plz.agent.common.event.EventConstants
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
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.config.DataFactory
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.storeManage.PromotionTagAdapter
import com.gardavia.plz.agent.user.databinding.ActivityJoinManageDetailBinding
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.storeManage.BaseStoreManageDetailActivity
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_join_manage_detail.*
import kotlinx.coroutines.launch

/**
 * @desc 招商详情
 */
class JoinManageDetailActivity : BaseStoreManageDetailActivity<ActivityJoinManageDetailBinding>() {

    /**
     * Adapter for the tag rows. It is created in onBindView, and every use is null-safe.
     */
    private var mAdapter: PromotionTagAdapter? = null
    /**
     * Built from the detail response in getJoinDetailSuccess. It stays null until that load
     * succeeds, so tag taps before then do nothing.
     */
    private var mPromotionInfo: PromotionInfo? = null
    /**
     * Logged-in user, read once in onBindView. A spotRole of 1 removes the recommend row from both
     * row builders.
     */
    var mUserInfo: UserInfoEntity? = null

    /**
     * Sent as infoType in the status query and passed to each purchase navigation.
     */
    var infoType  : Int = 5

    /**
     * Shared row list. It is cleared before each rebuild and then passed to the adapter.
     */
    private var mTagStatusList = ArrayList<PurchasePromoStatus>()

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white , R.id.titleBar , true)
    }

    override fun initContentView() {
        super.initContentView()
        // Sets the base class's detailType field for this screen.
        detailType = 6
    }

    override fun getLayout(): Int = R.layout.activity_join_manage_detail

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the getIntent() calls below read the new extra and not the
        // one the activity was first started with.
        setIntent(intent)
        // A missing or null extra yields an empty string, which is then sent as both brandId and
        // infoId.
        detailId = if (getIntent().hasExtra("BUNDLE_JOIN_ID"))
            getIntent().getStringExtra("BUNDLE_JOIN_ID") ?: "" else ""
        // Reloads both the detail and the tag rows for the new id.
        getJoinDetail()
        queryPromoStatus()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)


        mUserInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)

        detailId = if (intent.hasExtra("BUNDLE_JOIN_ID"))
            intent.getStringExtra("BUNDLE_JOIN_ID") ?: "" else ""

        // Clears the title text. setListener later registers another click handler on the same
        // left button.
        findViewById<TitleBar>(R.id.titleBar)?.let { titleBar->
            titleBar.visible()
            titleBar.centerTextView?.text = ""
            titleBar.leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
        }

        findViewById<TitleBar>(R.id.titleBar)?.rightImageButton?.apply {
            setImageResource(R.mipmap.btn_store_manage_more)
        }

        mStatusRecyclerView.layoutManager =
            LinearLayoutManager(this)
        // Disables the list's own nested scrolling so its scroll is not dispatched to a
        // nested-scrolling parent.
        mStatusRecyclerView.isNestedScrollingEnabled = false
        mAdapter = PromotionTagAdapter(this)
        mStatusRecyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<PurchasePromoStatus> {
            override fun onItemClick(view: View?, position: Int, t: PurchasePromoStatus?) {

                // No navigation happens until the detail has loaded and mPromotionInfo exists.
                mPromotionInfo?.let { detail->
                    when (t?.id) {
                        1 -> {
                            //推荐
                            if (t.isPurchaseStatus) { //已购买
                                ARouterUtils.navigationPromoToRenew(
                                    1,
                                    detail
                                )
                            } else {
                                ARouterUtils.navigationPromoRecommendShow(
                                    infoType,
                                    detail
                                )
                            }
                        }
                        2 -> { //置顶
                            if (t.isPurchaseStatus) { //已购买
                                ARouterUtils.navigationPromoToRenew(
                                    2,
                                    detail
                                )
                            } else {
                                ARouterUtils.navigationPromoTopShow(
                                    infoType,
                                    detail
                                )
                            }
                        }
                        3 -> { //热门
                            if (t.isPurchaseStatus) { //已购买
                                ARouterUtils.navigationPromoToRenew(
                                    3, detail
                                )
                            } else {
                                ARouterUtils.navigationJoinHotPromotion(
                                    infoType,
                                    detail
                                )
                            }
                        }
                    }
                }

            }
        })
        // Listeners are set before the two loads start. The loads run concurrently, so either one
        // may finish first.
        setListener()
        getJoinDetail()
        queryPromoStatus()
    }

    /**
     * Queries the promotion state of this listing by infoId and infoType and rebuilds the tag rows
     * from it.
     */
    private fun queryPromoStatus(){
        lifecycleScope.launch {
            try {

                val map = HashMap<String , Any>()
                map["infoId"] = detailId
                map["infoType"] = infoType
                val response = UserCommApi.queryPromotionStatus(map)
                // A failed response falls back to placeholder rows. A successful response with a
                // null body leaves the rows as they were.
                if(response.isSuccessed){
                    val status = response.get()
                    status?.let { promoStatus->
                        mTagStatusList.clear()

                        // The recommend row appears only when there is no stored user or spotRole
                        // is not 1. With spotRole 1 the list holds two rows (ids 2 and 3), and
                        // otherwise it holds three.
                        if(mUserInfo == null || mUserInfo?.spotRole != 1) {
                            //推荐
                            val recommendList =  ArrayList<PurchasePromo>()
                            promoStatus.tagRecommend?.let {list->
                                list.forEach {
                                    // Each recommend area entry from the response is copied into a
                                    // PurchasePromo with its limitTime, areaCode, areaName and
                                    // buyDays.
                                    recommendList.add(PurchasePromo(it.limitTime,it.areaCode,it.areaName,it.buyDays))
                                }
                            }
                            // All three rows carry the same milleTimes and clickTimes from the
                            // response, not per-tag figures.
                            mTagStatusList.add(
                                PurchasePromoStatus(1,"推荐",recommendList,promoStatus.milleTimes,promoStatus.clickTimes)
                            )
                        }

                        //置顶
                        val chooseList =  ArrayList<PurchasePromo>()
                        promoStatus.tagChoose?.let {list->
                            list.forEach {
                                // Same per-area conversion as the recommend row, applied to the
                                // top tag's entries.
                                chooseList.add(PurchasePromo(it.limitTime,it.areaCode,it.areaName,it.buyDays))
                            }
                        }
                        mTagStatusList.add(
                            PurchasePromoStatus(2,"置顶",chooseList,promoStatus.milleTimes,promoStatus.clickTimes)
                        )
                        //热门
                        val hotList =  ArrayList<PurchasePromo>()
                        promoStatus.tagHot?.let {list->
                            list.forEach {
                                // Same per-area conversion, applied to the hot tag's entries.
                                hotList.add(PurchasePromo(it.limitTime,it.areaCode,it.areaName,it.buyDays))
                            }
                        }
                        mTagStatusList.add(
                            PurchasePromoStatus(3,"热门",hotList,promoStatus.milleTimes,promoStatus.clickTimes)
                        )

                        // Passes the shared list to the adapter once all rows are built.
                        mAdapter?.addDatas(mTagStatusList)
                    }
                } else makeTempTags()

            }catch (e : Exception){
                // Any exception, whether from the network or from parsing, also produces
                // placeholder rows, and the wrapped message is shown as a toast.
                makeTempTags()
                toast(e.wrap().message)
            }
        }
    }


    /**
     * Builds zero-valued rows using the same ids and the same role rule as queryPromoStatus, so
     * taps still route to the purchase pages once the detail has loaded.
     */
    private fun makeTempTags(){
        mTagStatusList.clear()

        if(mUserInfo == null || mUserInfo?.spotRole != 1)
            mTagStatusList.add(PurchasePromoStatus(1,"推荐",0,0L,0L,0L))

        mTagStatusList.add(PurchasePromoStatus(2,"置顶",0,0L,0L,0L))
        mTagStatusList.add(PurchasePromoStatus(3,"热门",0,0L,0L,0L))

        mAdapter?.addDatas(mTagStatusList)
    }


    /**
     * The left title button finishes the activity, and the right one opens the base class's
     * more-actions popup anchored to that button.
     */
    private fun setListener() {

        findViewById<TitleBar>(R.id.titleBar)?.let { titleBar->
            titleBar.leftImageButton?.click {
                finish()
            }
        }

        findViewById<TitleBar>(R.id.titleBar)?.rightImageButton?.click {
            initMorePopupWindow(it)
        }

    }

    /**
     * Shows a loading state for the detail request. The finally block always ends the loading
     * state, even after an error or a null result. A null body updates no views.
     */
    private fun getJoinDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                val map = HashMap<String,String>()
                // The same detailId is sent here under the key brandId, while the status query
                // sends it as infoId.
                map["brandId"] = detailId
                UserCommApi.getJoinDetail(map).get()?.let {
                    getJoinDetailSuccess(it)
                }
            } catch (e : Exception){
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    fun getJoinDetailSuccess(response : JoinDetailResponse) {
        // Builds the info object that the tag taps pass along to the purchase and renew pages.
        mPromotionInfo =  DataFactory.getJoinPromotionInfo(response , true)
        // Audit status and status are kept in base class fields rather than shown here.
        detailAuditStatus = response.auditStatus
        detailStatus = response.status

        // Investment and franchise fee go through AppUtils.calculateMoneyForUnit, and the area is
        // formatted and suffixed with m².
        tvInvest.text = "${AppUtils.calculateMoneyForUnit(response.investment.toString())}"
        tvInitialFee.text = "${AppUtils.calculateMoneyForUnit(response.franchiseFee.toString())}"
        tvIndustry.text = response.industryName
        tvArea.text = "${AppUtils.decimalFormatArea(response.area.toString())}m²"

        // The region comes from the stored user's address, not from the listing response. With no
        // stored user the view keeps its layout text.
        SharedPreferenceManager.getInstance().getUserInfo(currentActivity)?.let {
            tvRegion.text = "${it.userAddress?.provinceName}${it.userAddress?.cityName}"
        }

        // A null createdTime sets the text to null.
        tvIssueTime.text = response.createdTime?.toDateString("yyyy-MM-dd HH:mm:ss")

        val options = RequestOptions()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .transform(CircleCrop())

        // The same cover is loaded twice, once circle-cropped into the logo view and once blurred
        // with radius 30 into the header background.
        Glide.with(this)
            .load(response.getCover())
            .apply(options)
            .into(ivLogo)

        val optionsBg = RequestOptions().centerCrop().dontAnimate().transform(BlurTransformation(30))
        Glide.with(this)
            .load(response.getCover())
            .apply(optionsBg)
            .into(ivHeadBg)

        // For example, a list of 4 images shows "产品图4张", and a null list shows "产品图\n0张" with a
        // line break.
        response.list?.let {
            tvProImages.text = "产品图${it.size}张"
        } ?: let {
            tvProImages.text = "产品图\n0张"
        }

    }

    /**
     * Only the payment-success event is handled, and it refreshes the tag rows. All other events
     * are ignored.
     */
    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        actionEvent?.apply {
            when(eventCode){
                EventConstants.ACTION_PROMOTION_PAY_SUCCESS -> queryPromoStatus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the list when the activity is destroyed.
        mStatusRecyclerView.adapter = null
    }



}

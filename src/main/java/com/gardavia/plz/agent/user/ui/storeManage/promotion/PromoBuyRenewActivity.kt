/*
 * Shows the renewal screen for one promotion, with index choosing between recommended, top and hot
 * promotion. onBindView reads index and mPromotionInfo, so both must be set before it runs; the
 * injector in the companion file fills them from the intent. It sets labels for the chosen kind,
 * wires the renew button and starts an async status query whose reply fills the title, view count
 * and expiry countdown. The renew button picks a purchase page by index, then by infoType,
 * seekType or cooperationType, and passes the same PromotionInfo on. setPromotionRenew and
 * onDestroy share one countdown timer and each cancels it.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.TimeUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.PromoStatus
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch

/**
 * 各种推广续费
 */
class PromoBuyRenewActivity : BaseActivity() {

    /**
     * When this stays null, queryPromoStatus returns at once and every renew branch navigates
     * nowhere, since each one only acts inside a null-safe check.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo? = null  // 推广信息

    /**
     * Any value other than 1 or 2, such as 0 or 3, takes the hot branch in onBindView,
     * goPromotionRenew and setPromotionRenew alike; 1 is kept when the intent has no extra.
     */
    @JvmField
    var index = 1  // 推广类型 1-推荐推广 2-置顶推广 其他-热门推广

    /**
     * At most one timer runs at a time, because a new one is created only after the old one is
     * cancelled.
     */
    private var countDownTimer: PromoCountDownTimer? = null

    override fun getLayout(): Int = R.layout.activity_promo_buy_renew

    override fun initImmersionBar() {
        // Clears any bar settings already applied to this activity, so the chain below starts from
        // defaults.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // Assigned exactly once in each branch of the when below, so it can stay a val.
        val title: String
        when (index) {
            1 -> {
                title = "推荐推广"
                findViewById<TextView>(R.id.tvShopPromoStatus).text = "首页推荐展示中"
                findViewById<TextView>(R.id.tvPromoType).text = "精准推荐"
            }
            2 -> {
                title = "置顶推广"
                findViewById<TextView>(R.id.tvShopPromoStatus).text = "列表置顶推广中"
                findViewById<TextView>(R.id.tvPromoType).text = "列表置顶"
            }
            else -> {
                title = "热门推广"
                findViewById<TextView>(R.id.tvShopPromoStatus).text = "热门推广展示中"
                findViewById<TextView>(R.id.tvPromoType).text = "热门推广"
            }
        }

        findViewById<TitleBar>(R.id.titleBar).apply {
            visible()
            centerTextView?.text = title
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click { finish() }
        }

        setListener()
        // Runs in the background; until it answers, the title, count and time views keep their
        // layout text.
        queryPromoStatus()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvRenewGo).click {
            goPromotionRenew()
        }
    }

    // 续费
    private fun goPromotionRenew() {
        when(index) {
            1 -> {
                // 推荐续费
                goToRecommendPromo()
            }
            2 -> {
                // 置顶续费
                goToTopPromo()
            }
            else -> {
                // 热门续费
                goToHotPromo()
            }
        }
    }


    /**
     * 跳转热门推广
     */
    private fun goToHotPromo() {
        // The !! is only reached when infoType equals 5, so it cannot be null there; for other
        // types a null mPromotionInfo skips navigation.
        if (mPromotionInfo?.infoType == 5) {
            ARouterUtils.navigationJoinHotPromotion(mPromotionInfo?.infoType!!, mPromotionInfo)
        } else {
            mPromotionInfo?.let {
                ARouterUtils.navigationHotPromotion(it.infoType, mPromotionInfo)
            }
        }
    }

    /**
     * 跳转置顶推广
     */
    private fun goToTopPromo() {
        // Checked in order: type 4 first, then type 6, and every other type, including null, goes
        // to the general top page.
        when {
            (mPromotionInfo?.infoType == 4) -> {   // 房源
                // Only seekType 1 selects the shop page; any other value, including null, selects
                // the office page.
                if (mPromotionInfo?.seekType == 1) {
                    ARouterUtils.navigationRentShopTopPromotion(mPromotionInfo?.infoType!!, mPromotionInfo)
                } else {
                    ARouterUtils.navigationRentOfficeTopPromotion(mPromotionInfo?.infoType!!, mPromotionInfo)
                }
            }
            (mPromotionInfo?.infoType == 6) -> {   // 合伙创业
                // cooperationType 3 gets its own capital page; other cooperation types share the
                // general top page with the else branch.
                if (mPromotionInfo?.cooperationType == 3) {
                    ARouterUtils.navigationCoopCapitalTopPromotion(mPromotionInfo?.infoType!!, mPromotionInfo)
                } else {
                    mPromotionInfo?.let {
                        ARouterUtils.navigationTopPromotion(it.infoType, mPromotionInfo)
                    }
                }
            }
            else -> {
                mPromotionInfo?.let {
                    ARouterUtils.navigationTopPromotion(it.infoType, mPromotionInfo)
                }
            }
        }
    }

    /**
     * 跳转首页推荐推广
     */
    private fun goToRecommendPromo() {
        when {
            (mPromotionInfo?.infoType == 4) -> {   // 房源
                if (mPromotionInfo?.seekType == 1) {
                    // Route paths are written inline here, but the extra keys match those the
                    // target pages read: BUNDLE_INFO_TYPE and BUNDLE_PROMOTION_INFO.
                    ARouter.getInstance().build("/module_user/promotion/promoRentShopRecommend")
                        .withInt("BUNDLE_INFO_TYPE", mPromotionInfo?.infoType!!)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/module_user/promotion/promoRentOfficeRecommend")
                        .withInt("BUNDLE_INFO_TYPE", mPromotionInfo?.infoType!!)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                }
            }
            (mPromotionInfo?.infoType == 6) -> {   // 合伙创业
                if (mPromotionInfo?.cooperationType == 3) {
                    ARouter.getInstance().build("/module_user/promotion/promoCoopCapitalRecommend")
                        .withInt("BUNDLE_INFO_TYPE", mPromotionInfo?.infoType!!)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                } else {
                    mPromotionInfo?.let {
                        ARouterUtils.navigationRecommendPromotion(it.infoType, mPromotionInfo)
                    }
                }
            }
            else -> {
                mPromotionInfo?.let {
                    ARouterUtils.navigationRecommendPromotion(it.infoType, mPromotionInfo)
                }
            }
        }
    }

    /**
     * 推广状态信息
     */
    private fun queryPromoStatus() {
        // Without promotion info there is no id or type to query, so the page keeps its layout
        // text.
        if (mPromotionInfo == null) {
            return
        }

        lifecycleScope.launch {
            try {
                // Only non-null fields are added, so a promotion with neither id nor infoType
                // sends an empty map.
                val params = HashMap<String, Any>()
                mPromotionInfo?.id?.let {
                    params["infoId"] = it
                }
                mPromotionInfo?.infoType?.let {
                    params["infoType"] = it
                }

                val response = UserCommApi.queryPromotionStatus(params)
                // A failed reply is dropped without a message, unlike a thrown exception, which is
                // toasted below.
                if (!response.isSuccessed()) return@launch

                // A success with an empty body also leaves the views unchanged.
                response.get()?.let {
                    setPromotionRenew(it)
                }

            } catch (e: Exception) {
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 设置推广续费数据
     */
    private fun setPromotionRenew(promoStatus: PromoStatus) {
        findViewById<TextView>(R.id.tvPromoTitle).text = mPromotionInfo?.title
        // For example, milleTimes 120 shows "120人".
        findViewById<TextView>(R.id.tvPromoShowNums).text = "${promoStatus.milleTimes}人"

        // Cancels the timer from any earlier reply before a new one is made, so two timers never
        // write to tvPromoTimes.
        countDownTimer?.cancel()
        // Counts down the seconds left (limitTime) of this page's promotion type, in the first
        // area bought; with none bought it shows 00:00:00 at once.
        val tags = when (index) { 1 -> promoStatus.tagRecommend; 2 -> promoStatus.tagChoose; else -> promoStatus.tagHot }
        // limitTime is in seconds and is turned into milliseconds, ticking once a second;
        // limitTime 90 gives 90000 ms, so the display counts down from about 90 seconds.
        countDownTimer = PromoCountDownTimer((tags?.firstOrNull()?.limitTime ?: 0L) * 1000, 1000)
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to this activity's views after it is
        // destroyed.
        countDownTimer?.cancel()
    }


    // 推广过期倒计时
    inner class PromoCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // With a zero duration this runs almost at once, so a promotion with no bought area
            // shows 00:00:00.
            findViewById<TextView>(R.id.tvPromoTimes).text = "00:00:00"
        }

        override fun onTick(millisUntilFinished: Long) {
            // millisUntilFinished is formatted by TimeUtils.formatTime and refreshed about once
            // per second.
            findViewById<TextView>(R.id.tvPromoTimes).text = TimeUtils.formatTime(millisUntilFinished)
        }
    }

}

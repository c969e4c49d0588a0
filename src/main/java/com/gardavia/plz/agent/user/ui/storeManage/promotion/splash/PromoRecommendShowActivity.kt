/*
 * Shows the recommend-promotion intro screen and sends the user to the matching purchase route.
 * The companion injector fills infoType and mPromotionInfo from the Intent extras BUNDLE_INFO_TYPE
 * and BUNDLE_PROMOTION_INFO. Each of the three open buttons calls naviGoPromotion, which picks a
 * route from infoType together with the promotion's seekType or cooperationType.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.splash

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.user.R
import kotlinx.android.synthetic.main.activity_promo_recommend_show.*

class PromoRecommendShowActivity : BaseActivity() {
    // Category code read from BUNDLE_INFO_TYPE. It stays 0 when the extra is absent, which sends
    // naviGoPromotion to its else branch.
    @JvmField var infoType = 0

    // May be null when no parcelable extra was passed. It is forwarded unchanged, so every route
    // receives the same object, null included.
    @JvmField var mPromotionInfo: PromotionInfo? = null

    override fun getLayout(): Int {
        return R.layout.activity_promo_recommend_show
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "推荐推广"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton?.click { finish() }
        }
        // The ?. keeps this log from throwing when no promotion info arrived; the title then
        // prints as null.
        Log.i("TAG", "promotionInfoShow infoType：$infoType" +
                                         "mPromotionInfo：${mPromotionInfo?.title}")

        tvGoOpenOne.click {
            naviGoPromotion()
        }

        tvGoOpenTwo.click {
            naviGoPromotion()
        }

        tvStartOpen.click {
            naviGoPromotion()
        }
    }

    private fun naviGoPromotion() {
        // Example: infoType 4 with seekType 1 goes to the shop route, and any other seekType, or
        // null info, goes to the office route. infoType 6 with cooperationType 3 goes to the
        // capital route. Every other case, 0 included, uses
        // ARouterUtils.navigationRecommendPromotion.
        when (infoType) {
            4 -> {
                if (mPromotionInfo?.seekType == 1) {
                    // The direct routes pass the same two extras that the injector reads.
                    ARouter.getInstance().build("/module_user/promotion/promoRentShopRecommend")
                        .withInt("BUNDLE_INFO_TYPE", infoType)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/module_user/promotion/promoRentOfficeRecommend")
                        .withInt("BUNDLE_INFO_TYPE", infoType)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                }
            }
            6 -> {
                if (mPromotionInfo?.cooperationType == 3) {
                    ARouter.getInstance().build("/module_user/promotion/promoCoopCapitalRecommend")
                        .withInt("BUNDLE_INFO_TYPE", infoType)
                        .withParcelable("BUNDLE_PROMOTION_INFO", mPromotionInfo)
                        .navigation()
                } else {
                    ARouterUtils.navigationRecommendPromotion(infoType, mPromotionInfo)
                }
            }
            else -> {
                ARouterUtils.navigationRecommendPromotion(infoType, mPromotionInfo)
            }
        }
    }
}

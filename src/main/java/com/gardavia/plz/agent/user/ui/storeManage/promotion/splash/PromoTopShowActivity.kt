/*
 * Shows the top-promotion intro screen and sends the user to the matching top-promotion purchase
 * route. The companion injector fills infoType and mPromotionInfo from the Intent extras. Each of
 * the three open buttons calls naviTopPromotion, which chooses an ARouterUtils route from infoType
 * and the promotion's seekType or cooperationType.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.splash

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.user.R
import kotlinx.android.synthetic.main.activity_promo_top_show.*

class PromoTopShowActivity : BaseActivity() {

    @JvmField var mPromotionInfo: PromotionInfo? = null

    // Defaults to 1, not 0 as on the recommend screen. A launch without BUNDLE_INFO_TYPE therefore
    // lands in the else branch with type 1.
    @JvmField var infoType: Int = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_promo_top_show

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "置顶推广"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton?.click { finish() }
        }

        tvGoOpenOne.click {
            naviTopPromotion()
        }

        tvGoOpenTwo.click {
            naviTopPromotion()
        }

        tv_start_open.click {
            naviTopPromotion()
        }
    }

    private fun naviTopPromotion() {
        // Unlike the recommend screen, a tap does nothing when no promotion info was passed.
        if (mPromotionInfo != null) {
            // Example: type 4 with seekType 1 picks the shop route, and any other seekType picks
            // the office route. Type 6 with cooperationType 3 picks the capital route. All other
            // types use navigationTopPromotion.
            when(infoType) {
                4 -> {
                    if (mPromotionInfo?.seekType == 1) {
                        ARouterUtils.navigationRentShopTopPromotion(infoType, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationRentOfficeTopPromotion(infoType, mPromotionInfo)
                    }
                }
                6 -> {
                    if (mPromotionInfo?.cooperationType == 3) {
                        ARouterUtils.navigationCoopCapitalTopPromotion(infoType, mPromotionInfo)
                    } else {
                        ARouterUtils.navigationTopPromotion(infoType, mPromotionInfo)
                    }
                }
                else -> {
                    ARouterUtils.navigationTopPromotion(infoType, mPromotionInfo)
                }
            }
        }
    }
}

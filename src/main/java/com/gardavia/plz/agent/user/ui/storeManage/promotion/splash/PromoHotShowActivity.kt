/*
 * Intro screen for hot promotion, showing a title bar and three buttons. The title bar's back
 * button closes the screen. All three buttons call goHotPromotion, which opens the join page or
 * the regular hot-promotion page depending on infoType. Both fields are filled from intent extras
 * by the generated injector before they are read.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.splash

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.user.R

/**
 * Description:热门推广介绍页
 */
class PromoHotShowActivity : BaseActivity() {
    @JvmField
    @Autowired(name = "BUNDLE_INFO_TYPE")
    var infoType:Int = 1 //来源，加入活动 5
    @JvmField
    @Autowired(name = "BUNDLE_PROMOTION_INFO")
    var mPromotionInfo: PromotionInfo? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }


    override fun getLayout(): Int = R.layout.activity_promo_hot_show

    override fun onBindView(savedInstanceState: Bundle?) {

        // The lookup is null-safe, so a layout without this title bar is skipped.
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "热门推广"
            leftImageButton?.click {
                if (it.context is Activity) {
                    val activity = if (it.context is Activity) it.context as Activity? else null
                    activity?.onBackPressed()
                }
            }
            leftImageButton?.click { finish() }
        }
        findViewById<TextView>(R.id.tvGoOpenOne).click {
            goHotPromotion()
        }
        findViewById<TextView>(R.id.tvGoOpenTwo).click {
            goHotPromotion()
        }
        findViewById<TextView>(R.id.tvStartOpen).click {
            goHotPromotion()
        }

    }

    private fun goHotPromotion() {
        if (null != mPromotionInfo) {
            // For example, infoType 5 opens the join page, while 1 or any other value opens the
            // regular page, and both receive the same promotion.
            if (infoType == 5) { //加入活动
                ARouterUtils.navigationJoinHotPromotion(infoType, mPromotionInfo!!)
            } else {
                ARouterUtils.navigationHotPromotion(infoType, mPromotionInfo!!)
            }
        }
    }
}

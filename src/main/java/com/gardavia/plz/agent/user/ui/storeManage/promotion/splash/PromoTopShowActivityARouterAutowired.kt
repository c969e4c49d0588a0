/*
 * Copies the launching Intent's extras into a PromoTopShowActivity. The cast with as means any
 * other target throws ClassCastException.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.splash

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<Activity>$$ARouter$$Autowired"
class `PromoTopShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PromoTopShowActivity
        // A missing BUNDLE_INFO_TYPE keeps the field's default of 1. A missing
        // BUNDLE_PROMOTION_INFO sets mPromotionInfo to null, which makes the screen's buttons do
        // nothing.
        substitute.infoType = substitute.intent.getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
        substitute.mPromotionInfo = substitute.intent.getParcelableExtra("BUNDLE_PROMOTION_INFO")
    }
}

/*
 * Reads the four extras that PayPromotionActivity needs from its launching intent and writes them
 * onto the activity's fields.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo

/** Fills the PayPromotionActivity fields from its intent extras. */
class `PayPromotionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a PayPromotionActivity.
        val substitute = target as PayPromotionActivity
        // The int reads pass the field's current value as the default, so a missing key leaves 0.
        // The string and parcelable reads give null when the key is absent.
        substitute.infoType = substitute.intent.getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
        substitute.mPromoPayInfo = substitute.intent.getParcelableExtra<PromoPayInfo>("PROMOTION_PAY_INFO")
        substitute.mPrice = substitute.intent.getStringExtra("PROMOTION_PAY_PRICE")
        substitute.promoIndex = substitute.intent.getIntExtra("BUNDLE_PROMOTION_INDEX", substitute.promoIndex)
    }
}

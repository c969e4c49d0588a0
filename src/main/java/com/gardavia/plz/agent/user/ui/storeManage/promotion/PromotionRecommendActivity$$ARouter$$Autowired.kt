/*
 * Copies launch extras into a PromotionRecommendActivity: inject receives the activity, reads an
 * integer listing type and a parcelable PromotionInfo from its intent, and stores them in the
 * activity's public fields.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo

class `PromotionRecommendActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as PromotionRecommendActivity
        // When BUNDLE_INFO_TYPE is absent, the activity's current value, 1 by default, is kept.
        target.infoType = target.intent.getIntExtra("BUNDLE_INFO_TYPE", target.infoType)
        target.mPromotionInfo = target.intent.getParcelableExtra<PromotionInfo>("BUNDLE_PROMOTION_INFO")
    }
}

/*
 * Fills PromotionCoorCapitalRecommendActivity's fields from its launch intent. infoType keeps its
 * current value when the extra is missing, and mPromotionInfo becomes null.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PromotionCoorCapitalRecommendActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws when target is not this activity.
    val substitute: PromotionCoorCapitalRecommendActivity = target as PromotionCoorCapitalRecommendActivity
    substitute.infoType = substitute.getIntent().getIntExtra("BUNDLE_INFO_TYPE",
        substitute.infoType)
    substitute.mPromotionInfo = substitute.getIntent().getParcelableExtra("BUNDLE_PROMOTION_INFO")
  }
}

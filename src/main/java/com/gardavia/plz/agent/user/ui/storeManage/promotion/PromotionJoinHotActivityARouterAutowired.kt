/*
 * Fills a PromotionJoinHotActivity's fields from its launching intent. infoType comes from the
 * BUNDLE_INFO_TYPE int extra and keeps its current value when that extra is missing.
 * mPromotionInfo comes from the BUNDLE_PROMOTION_INFO parcelable and is null when that extra is
 * missing.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PromotionJoinHotActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // This cast throws if target is null or is another type.
    val substitute = target as PromotionJoinHotActivity
    substitute.infoType = substitute.intent.getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
    substitute.mPromotionInfo = substitute.intent.getParcelableExtra("BUNDLE_PROMOTION_INFO")
  }
}

/*
 * Copies the launching intent's extras into a PromotionRentSeekShopRecommendActivity.
 * "BUNDLE_INFO_TYPE" goes into infoType, which keeps its current value when the extra is absent.
 * The parcelable "BUNDLE_PROMOTION_INFO" goes into mPromotionInfo, which becomes null when absent.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo

class `PromotionRentSeekShopRecommendActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The target must be that activity, or the cast throws ClassCastException.
     */
    override fun inject(target: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: PromotionRentSeekShopRecommendActivity =
                target as PromotionRentSeekShopRecommendActivity
        substitute.infoType = substitute.intent.getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
        substitute.mPromotionInfo = substitute.intent.getParcelableExtra<PromotionInfo>("BUNDLE_PROMOTION_INFO")
    }
}

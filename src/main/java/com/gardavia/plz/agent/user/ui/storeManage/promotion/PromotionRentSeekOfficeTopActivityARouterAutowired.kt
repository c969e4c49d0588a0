/*
 * Copies the launch intent's extras into the activity's public fields when ARouter injects it.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `PromotionRentSeekOfficeTopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PromotionRentSeekOfficeTopActivity
        // Keeps the field's current value, 4 unless already changed, when the extra is missing.
        substitute.infoType = substitute.intent.getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
        // mPromotionInfo is left null when the extra is absent.
        substitute.mPromotionInfo = substitute.intent.getParcelableExtra("BUNDLE_PROMOTION_INFO")
    }
}

/*
 * Fills a PromotionTopActivity's fields from its intent extras when the router injects that
 * activity. It reads the activity's intent, so it needs the activity's intent to be set.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo

class `PromotionTopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PromotionTopActivity
        // If BUNDLE_INFO_TYPE is missing, infoType keeps its current value, because that value is
        // passed as the default.
        substitute.infoType = substitute.getIntent().getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType);
        // If BUNDLE_PROMOTION_INFO is missing, this sets mPromotionInfo to null and replaces any
        // value it held before.
        substitute.mPromotionInfo = substitute.getIntent().getParcelableExtra<PromotionInfo>("BUNDLE_PROMOTION_INFO")
    }
}

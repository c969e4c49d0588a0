/*
 * Copies the launch intent's extras into a PromoBuyRenewActivity's fields when inject is called
 * with that activity.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo

class `PromoBuyRenewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Any object that is not a PromoBuyRenewActivity makes this cast throw ClassCastException.
        val substitute = `object` as PromoBuyRenewActivity
        // A missing extra keeps the field's current value, which is 1 by default.
        substitute.index = substitute.intent.getIntExtra(
            "BUNDLE_PROMOTION_INDEX",
            substitute.index
        )
        // A missing extra yields null, which replaces any value the field already held.
        substitute.mPromotionInfo = substitute.intent.getParcelableExtra<PromotionInfo>("BUNDLE_PROMOTION_INFO")
    }
}

/*
 * Copies intent extras into a PromoHotShowActivity's fields when inject is called with that
 * activity.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.splash

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo

/**
 * Description:This is an ARouter injector, don't edit it!
 */
public class `PromoHotShowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing anything other than a PromoHotShowActivity throws a ClassCastException here.
        val substitute: PromoHotShowActivity = target as PromoHotShowActivity
        // Falls back to the field's current value when the extra is absent.
        substitute.infoType = substitute.getIntent().getIntExtra("BUNDLE_INFO_TYPE", substitute.infoType)
        // Overwrites the field with null if the extra is missing.
        substitute.mPromotionInfo = substitute.getIntent().getParcelableExtra<PromotionInfo>("BUNDLE_PROMOTION_INFO")
    }
}

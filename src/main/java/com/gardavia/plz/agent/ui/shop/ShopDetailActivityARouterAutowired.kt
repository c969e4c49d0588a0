/*
 * Copies the launching intent's BUNDLE_CNT_TYPE boolean extra into ShopDetailActivity's cntType,
 * keeping the current value as default when the extra is absent.
 */
package com.gardavia.plz.agent.ui.shop

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives any other type.
        val targetActivity: ShopDetailActivity = target as ShopDetailActivity
        targetActivity.cntType = targetActivity.intent.getBooleanExtra("BUNDLE_CNT_TYPE", targetActivity.cntType)
    }
}

/*
 * Copies the "BUNDLE_CNT_TYPE" boolean extra from the launching intent into a MallDetailActivity's
 * cntType. When the extra is absent, the field keeps its current value.
 */
package com.gardavia.plz.agent.ui.mall

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException for any target that is not a MallDetailActivity.
        val substitute = target as MallDetailActivity
        substitute.cntType = substitute.intent.getBooleanExtra("BUNDLE_CNT_TYPE", substitute.cntType)
    }
}

/*
 * ARouter injector: inject casts its target to OfficeDetailActivity and sets cntType from the
 * BUNDLE_CNT_TYPE boolean intent extra. If the extra is absent, cntType keeps its current value,
 * and any other target type throws ClassCastException.
 */
package com.gardavia.plz.agent.ui.office

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter IOC automatic parameter assignment.
 */
class `OfficeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OfficeDetailActivity

        substitute.cntType = substitute.getIntent().getBooleanExtra("BUNDLE_CNT_TYPE", substitute.cntType)
    }
}

/*
 * Fills AgentInfoActivity's agentId from the launching intent's "BUNDLE_AGENT_ID" string extra
 * when ARouter injection runs, after first looking up the serialization service.
 */
package com.gardavia.plz.agent.ui.mall

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgentInfoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as AgentInfoActivity).apply {
            // Android's getStringExtra yields null here when the extra is absent.
            this.agentId = target.intent.getStringExtra("BUNDLE_AGENT_ID")
        }
    }

}

/*
 * Copies intent extras into GroupUserPersonalActivity's public fields on ARouter injection: two
 * strings and a serialized GroupUserEntity. The target must be that activity, or the cast throws.
 */
package com.gardavia.plz.agent.user.ui.group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity

class `GroupUserPersonalActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GroupUserPersonalActivity

        substitute.userId = substitute.intent.getStringExtra("BUNDLE_USER_ID")

        substitute.companyName = substitute.intent.getStringExtra("BUNDLE_GROUP_NAME")

        // An absent extra gives null; a differently typed serialized value throws
        // ClassCastException.
        substitute.mGroupUserInfo = substitute.intent.getSerializableExtra("BUNDLE_GROUP_USER_INFO") as GroupUserEntity?
    }
}

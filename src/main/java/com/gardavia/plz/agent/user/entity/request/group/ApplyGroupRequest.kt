package com.gardavia.plz.agent.user.entity.request.group

import java.io.Serializable

/**
 * Application for a group (app/group/apply): the group's level and type, and its basic data
 * (name, credit code, business licence path).
 */
class ApplyGroupRequest : Serializable {
    var group: GroupBean? = GroupBean()
    var groupBasic: GroupBasicBean? = null

    class GroupBean : Serializable {
        var level: Int? = null
        var type: Int? = null
    }

    class GroupBasicBean : Serializable {
        var name: String? = null
        var creditCode: String? = null
        var businessLicense: String? = null
    }
}

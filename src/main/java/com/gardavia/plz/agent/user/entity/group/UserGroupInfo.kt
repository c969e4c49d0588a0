package com.gardavia.plz.agent.user.entity.group

/**
 * The group (department) the user belongs to and the user's role name in it.
 */
class UserGroupInfo {
    var groupId: String? = null
    var groupName: String? = null
    var roleName: String? = null
}

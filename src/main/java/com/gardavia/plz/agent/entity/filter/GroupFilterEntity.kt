/*
 * Mutable record pairing group, department and user ids with their names plus role ids; numbers
 * start at zero, names empty, unselected.
 */
package com.gardavia.plz.agent.entity.filter

class GroupFilterEntity {
    var groupId: Int = 0
    var deptId: Int = 0
    var userId: Int = 0
    var groupName: String = ""
    var deptName: String = ""
    var userName: String = ""
    var roleIds: List<Int> = mutableListOf()
    var isSelected: Boolean = false
}

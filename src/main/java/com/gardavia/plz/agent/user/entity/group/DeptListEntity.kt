/*
 * Immutable group entry that formats its member count for display.
 */
package com.gardavia.plz.agent.user.entity.group

data class DeptListEntity(
    val groupName: String,
    val groupType: Int,
    val id: String,
    val parentGroupId: String,
    val groupUserCnt:Int
) {
    /**
     * Appends the 人 counter word, so 5 becomes "5人".
     */
    fun getGroupUserCntStr() : String {
        return "${groupUserCnt}人"
    }
}

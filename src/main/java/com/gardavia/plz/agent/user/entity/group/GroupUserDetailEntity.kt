/*
 * Immutable member detail holding statistics as strings, a numeric role code and a nullable list
 * of nullable hourly chart points.
 */
package com.gardavia.plz.agent.user.entity.group

data class GroupUserDetailEntity(
    val Company : String,
    val Consumption : String,
    val GroupName : String,
    val HouseClickTimes : String,
    val HouseShowTimes : String,
    val IMCounts : String,
    val Name : String,
    val RecentlyLogin : String,
    val Release : String,
    val Role: Int,
    val chart: List<Chart?>?
) {
    fun getRoleStr() : String  {
        // Codes 1, 2 and 3 map to fixed labels; any other code, such as 0, yields "--".
        return when(Role) {
            1 -> {
                "公司负责人"
            }
            2 -> {
                "部门负责人"
            }
            3 -> {
                "经纪人"
            }
            else -> {
                "--"
            }
        }
    }
    data class Chart(
        /**
         * Count : 0
         * Hour : 00
         */

        val Count: String,
        val Hour: String
    )
}

/*
 * Holds store statistics as a list of Count totals and an optional, possibly null, list of hourly
 * Chart points.
 */
package com.gardavia.plz.agent.user.entity.storeManage

data class StoreManageChartEntity(
    val count:List<Count>,
    val list:List<Chart>?
){
    data class Count(
        var showTimes:String?=null,
        var consumption:String?=null,
        var clickTimes:String?=null
    )

    data class Chart(
        val Hour:String?=null,
        val count:String?=null
    )
}

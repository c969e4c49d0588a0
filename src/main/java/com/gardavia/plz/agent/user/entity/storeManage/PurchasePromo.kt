/*
 * Holds a promotion's time limit, area code and name, and purchase days.
 */
package com.gardavia.plz.agent.user.entity.storeManage

data class PurchasePromo(
        val limitTime: Long,
        val areaCode: String,
        val areaName: String,
        val buyDays: Long
)

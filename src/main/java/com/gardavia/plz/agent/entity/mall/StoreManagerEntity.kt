/*
 * Holds one store manager record: spot contact details, commission amount and unit, status, and
 * add and delete audit fields.
 */
package com.gardavia.plz.agent.entity.mall

import java.io.Serializable

/**
 * Every field has a default, so partial data still builds an instance. Because it is Serializable,
 * each added property must be a serializable type too.
 */
data class StoreManagerEntity(
    val addBy: String? = null,
    val addTime: String? = null,
    val commissionAmt: Double = 0.0,
    val commissionUnit: String? = null,
    val delBy: String? = null,
    val delTime: String? = null,
    val remark: String? = null,
    val spotAddress: String? = null,
    val spotId: Int = 0,
    val spotName: String? = null,
    val spotTel: String? = null,
    val spotAvatar: String? = null,
    val status: Int = 0,
    val storeId: String? = null,
    val userId: String? = null
) : Serializable

/*
 * Describes a bank by name, number, id and sort order, each nullable.
 */
package com.gardavia.plz.agent.user.entity.wallet

data class BankTypeEntity(
        val bankName: String? = "",
        val bankNo: String? = "",
        val id: Int? =  0,
        val sortNum: Int? = 0
)

/*
 * Describes a commission with its voucher pictures; the amount and rent arrive as strings and are
 * read as doubles.
 */
package com.gardavia.plz.agent.user.entity.report

data class CommissionPicInfoEntity(
    val commissionAmt: String? = null,
    val commissionDesc: String? = null,
    val commissionType: Int = 0,
    val rentMonth: String? = null,
    val acctNo: String? = null,
    val picList: List<VoucherEntity>
) {
    val doubleRentMonth: Double
        get() = rentMonth?.toDouble() ?: 0.0

    val doubleCommissionAmt: Double
        get() = commissionAmt?.toDouble() ?: 0.0
}

/*
 * Holds one record's values as a Kotlin data class, which generates equals, hashCode, copy and
 * toString from the constructor fields. Every parameter has a default, so an instance can be built
 * with no arguments. Missing text fields become null, except reportTime, updatedTime and
 * validDate, which default to an empty string. Numeric fields default to zero. The entries of
 * infoHistory use the nested class below.
 */
package com.gardavia.plz.agent.user.entity.report

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization. clientTelno is the only
 * var here, so it alone can be reassigned after construction.
 */
data class ReportDetailEntity(
    val agentUserId: String? = null,
    val agentUserName: String? = null,
    val agentUserTel: String? = null,
    val clientId: String? = null,
    val clientName: String? = null,
    var clientTelno: String? = null,
    val commissionActTime: String? = null,
    val commissionAmt: String? = null,
    val commissionBankId: Int = 0,
    val commissionDesc: String? = null,
    val commissionStatus: String? = null,
    val commissionType: Int = 0,
    val createdBy: String? = null,
    val createdTime: String? = null,
    val dealAmt: String? = null,
    val dealStatus: String? = null,
    val dealTime: String? = null,
    val infoHistory: List<InfoHistory>? = null,
    val reportContent: String? = null,
    val reportStatus: Int = 0,
    val reportTime: String = "",
    val scanCodeUrl: String? = null,
    val scanDate: String? = null,
    val scanUserId: String? = null,
    val spotId: Int = 0,
    val spotName: String? = null,
    val spotTel: String? = null,
    val spotUserId: String? = null,
    val status: Int = 0,
    val storeId: String? = null,
    val storeTitle: String? = null,
    val takelookId: Int = 0,
    val updatedBy: String? = null,
    val updatedTime: String = "",
    val validDate: String = ""
) : Serializable {
    /**
     * Each history entry also defaults every field, and agentUserName is its only mutable
     * property.
     */
    data class InfoHistory(
        val commandType: Int = 0,
        val sortNum: Int = 0,
        val roleType: Int = 0,
        var agentUserName: String? = null,
        val clientName: String? = null,
        val desc: String? = null,
        val spotName: String? = null,
        val spotTel: String? = null,
        val storeTitle: String? = null,
        val time: String? = null,
        val status: Int = 0,
        val createdTime: String? = null,
        val validDate: String? = null,
        val agentCompanyName: String? = null,
        val agentUserTel: String? = null
    ) : BaseReportLogEntity()
}

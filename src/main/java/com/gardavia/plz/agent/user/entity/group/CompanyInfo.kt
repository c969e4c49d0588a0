/*
 * Immutable record of a company, its contact person, and its application and audit details.
 */
package com.gardavia.plz.agent.user.entity.group

/**
 * Every field has a default, so all arguments are optional.
 */
data class CompanyInfo(
    val applyTime: String = "",
    val auditTime: String = "",
    val auditUserId: String? = null,
    val companyDesc: String? = null,
    val companyName: String? = null,
    val companyNameEn: String? = null,
    val contactName: String? = null,
    val contactSex: Int = 0,
    val contactTel: String? = null,
    val id: String? = null,
    val remark: String? = null,
    val status: Int = 0
)

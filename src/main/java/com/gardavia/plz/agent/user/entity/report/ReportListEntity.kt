/*
 * A serializable record of one client report that carries agent, client, commission, deal and
 * on-site staff fields, and derives display text from them. Each derived property is a getter, so
 * it is rebuilt from the current field values on every read. One status code maps to two label
 * sets, one for on-site staff and one for consultants.
 */
package com.gardavia.plz.agent.user.entity.report

import com.zenletor.core.ext.toDateString
import java.io.Serializable

/**
 * The derived properties below never read the fields typed Any.
 */
data class ReportListEntity(
    val agentUserId: String,
    val agentUserName: String,
    var agentUserTel: String, //代理人电话
    val clientId: String, //客源编号
    val clientName: String, //客户名称
    var clientTelno: String, //客户手机号
    val commissionActTime: Any,
    val commissionAmt: Any,
    val commissionBankId: Any,
    val commissionDesc: Any,
    val commissionStatus: Int,
    val commissionType: Any,
    val createdBy: String,
    val createdTime: String,
    val dealAmt: Any,
    val dealStatus: Any,
    val dealTime: Any,
    val reportContent: String,  //备注
    val reportStatus: Int, //报备状态
    val reportTime: String,
    val scanCodeUrl: Any,
    val scanDate: Any,
    val scanUserId: Any,
    val spotId: Int,
    val spotUserId: String,
    val spotName: String,
    val spotTel: String,
    val storeTitle: String,
    val status: Int, //成交确认状态
    val storeId: String,
    val takelookId: Int, //带看编号
    val updatedBy: String,
    val updatedTime: String,
    val validDate: String
) : Serializable {
    /**
     * 时间
     */
    val createdTimeStr
        get() = createdTime.toDateString()

    /**
     * Since agentUserTel is a var, this label follows any later reassignment.
     */
    val agentUserTelStr
        get() = "电话：$agentUserTel"

    /**
     * 驻场
     */
    val spotNameStr
        get() = "姓名：$spotName"

    val spotTelStr
        get() = "电话：$spotTel"

    /**
     * Status codes outside 1 to 8 produce an empty label in both mappings.
     */
    val takeLookIdStr
        get() = takelookId.toString()

    /**
     * 驻场的状态
     */
    val stationingStatusStr
        get() = when (status) {
            1 -> "去接待"
            2 -> "发起带看"
            3 -> "发起成交"
            4 -> "已成交"
            5 -> "核对中"
            6 -> "结算中"
            // Codes 7 and 8 both show the settled label.
            7, 8 -> "已结算"
            else -> ""
        }

    /**
     * 顾问的状态
     */
    val consultantStatusStr
        get() = when (status) {
            1 -> "未接待"
            2 -> "去带看"
            3 -> "去成交"
            // For status 4, commissionStatus refines the label: for example, 1 gives the checking
            // label shown for status 5, and any value other than 0, 1 or 4 falls back to the
            // deal-closed label.
            4 -> when (commissionStatus) {
                0 -> "已成交"
                1 -> "核对中"
                4 -> "已结算"
                else -> "已成交"
            }
            5 -> "核对中"
            6 -> "结算中"
            7, 8 -> "已结算"
            else -> ""
        }
}

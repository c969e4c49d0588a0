/*
 * Immutable record of agent, client and store names plus takelookId.
 */
package com.gardavia.plz.agent.user.entity.report

data class ScanQrCodeEntity(
    val agentUserName: String,
    val agentUserTel: String,
    val clientName: String,
    val storeTitile: String,
    val takelookId: String
)

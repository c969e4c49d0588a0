/*
 * Holds one deposit record of the wallet flow as a data class that extends WalletFlowResponse.
 * Unlike the consume record, every field is required and none has a default.
 */
package com.gardavia.plz.agent.user.entity.wallet

import com.gardavia.plz.agent.user.entity.response.WalletFlowResponse

/**
 * desc: 用户押金
 */
data class UserDepositEntity(
        val depositAmt: Double,
        val depositBalance: Double,
        val depositId: Int,
        val depositMethod: Int,
        val depositNo: String,
        val depositTime: Long,
        val depositType: Int,
        val payAttach: String,
        val payUserAcct: String,
        val payUserName: String,
        val remark: String,
        val status: Int,
        val userId: String
) : WalletFlowResponse() {
    /**
     * Always returns the deposit constant, whatever depositType or status hold.
     */
    override fun getItemType(): Int {
        return WalletFlowResponse.WALLET_FLOW_DEPOSIT
    }
}

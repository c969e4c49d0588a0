/*
 * Base for wallet flow list items, with the codes for its two transaction types.
 */
package com.gardavia.plz.agent.user.entity.response

import com.zenletor.core.recycler.entity.MultiItemEntity

/**
 * 交易类型(1:充值，2:消费)
 */
abstract class WalletFlowResponse : MultiItemEntity {
    companion object {

        const val WALLET_FLOW_DEPOSIT: Int = 1
        const val WALLET_FLOW_CONSUME: Int = 2
    }
}

/*
 * Holds one consumption record of the user's wallet flow as a data class that extends
 * WalletFlowResponse. Every field has a default (an empty string, zero or null), so an instance
 * can be built even when some values are absent. The overridden item type marks each instance as
 * the consume kind, which lets a mixed list of WalletFlowResponse items tell it apart.
 */
package com.gardavia.plz.agent.user.entity.wallet

import com.gardavia.plz.agent.user.entity.response.WalletFlowResponse

/**
 * desc: 用户消费
 */
data class UserConsumeEntity(
        val adBeginDate: String = "",
        val adEndDate: String = "",
        val buyPrice: Int = 0,
        val createdTime: String = "",
        val days: Int = 0,
        val discount: String?=null,
        val goodsId: String?=null,
        /**
         * 动销宝
         * 动销标+购买金额
         * 招租宝/推荐宝
         * 推荐宝+购买金额
         * 注册
         * 注册实操码  暂无购买金额
         */
        val goodsName: String?=null,
        val goodsSubType: Int?=null,
        val goodsType: Int = 0,
        val goodsUrl: String?=null,
        val groupHead: String?=null,
        val id: Int = 0,
        val infoId: String?=null,
        val infoType: Int?=null,
        val payDate: String = "",
        val payType: Int = 0,
        val payBalance: Double = 0.0,
        val prepayNo: String?=null,
        val salePrice: Int = 0,
        val source: Int = 0,
        val status: Int = 0,
        val treeNodeNum: String?=null,
        val updatedTime: String = "",
        val userId: String?=null,
        val remark: String?=null
) : WalletFlowResponse() {
    /**
     * Returns a fixed constant whatever the field values hold, including status or goodsType, so
     * every instance of this class maps to the consume kind.
     */
    override fun getItemType(): Int {
        return WalletFlowResponse.WALLET_FLOW_CONSUME
    }
}

/*
 * Describes one goods entry: its ID and name, image URL, type and subtype codes, several prices, a
 * discount, a duration in days, a status, and who created or last updated it and when. Every field
 * has a default, so an entry can be built from any subset. isSelected is the only mutable field.
 */
package com.gardavia.plz.agent.user.entity.storeManage

data class GoodsInfoEntity(val createdBy: String? = null,
                           val createdTime: Long = 0,
                           val days: Int = 0,
                           val discount: String? = null,
                           val goodsId: String? = null,
                           val goodsName: String? = null,
                           val goodsPrice: Double = 0.0,
                           val goodsSubType: Int = 0,
                           val goodsType: Int = 0,
                           val goodsUrl: String? = null,
                           val salePrice: Double = 0.0,
                           val status: Int = 0,
                           val updatedBy: String? = null,
                           val updatedTime: Long = 0,
                           val vipPrice: Double = 0.0,
                           var isSelected: Boolean = false)

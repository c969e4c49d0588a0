/*
 * Holds one promotional goods record. Prices and discount are kept as strings and times as longs,
 * and an isChoosed flag marks the record as selected in list screens.
 */
package com.gardavia.plz.agent.common.entity.common

class PromoGoods {

    var createdBy: String? = null
    var createdTime: Long = 0
    var days: Int = 0
    var discount: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsPrice: String? = null
    var goodsSubType: Int = 0
    var goodsType: Int = 0
    var goodsUrl: String? = null
    var salePrice: String? = null
    var status: Int = 0
    var updatedBy: String? = null
    var updatedTime: Long = 0
    var vipPrice: String? = null
    var isChoosed: Boolean = false
}

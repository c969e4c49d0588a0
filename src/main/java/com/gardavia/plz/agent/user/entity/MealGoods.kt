package com.gardavia.plz.agent.user.entity

/**
 * A shop/office package on sale (querySuitGoodsInfo). goodsType 7 is the shop package and 8 the
 * office package; isChoosed marks the one picked in the list.
 */
class MealGoods {
    var goodsId: String? = null
    var goodsName: String? = null
    /** 原价 */
    var goodsPrice: Double = 0.0
    /** 售价 */
    var salePrice: Double = 0.0
    var goodsType: Int? = null
    var isChoosed: Boolean = false
}

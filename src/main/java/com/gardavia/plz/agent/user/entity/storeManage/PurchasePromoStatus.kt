package com.gardavia.plz.agent.user.entity.storeManage

/**
 * One promotion tag row of a listing detail (推荐/置顶/热门): the purchased areas, and the show and
 * click counts. A row is purchased when it holds at least one area.
 */
class PurchasePromoStatus(
    val id: Int,
    val tagName: String,
    val purchasePromoList: List<PurchasePromo>,
    val milleTimes: Long,
    val clickTimes: Long
) {
    var isPurchaseStatus: Boolean = purchasePromoList.isNotEmpty()

    var limitTime: Long = 0

    /**
     * A row with no area list, e.g. a placeholder after a failed query: purchaseStatus 0 is not
     * purchased.
     */
    constructor(id: Int, tagName: String, purchaseStatus: Int, limitTime: Long, milleTimes: Long, clickTimes: Long) :
            this(id, tagName, emptyList(), milleTimes, clickTimes) {
        this.isPurchaseStatus = purchaseStatus != 0
        this.limitTime = limitTime
    }
}

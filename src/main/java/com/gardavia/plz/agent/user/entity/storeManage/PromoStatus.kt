package com.gardavia.plz.agent.user.entity.storeManage

/**
 * Promotion status of one listing (paybuy/app/ad/queryInfoAdStatus): shows and clicks so far, and
 * the purchased recommend/top/hot tags, one entry per bought area.
 */
class PromoStatus {
    var milleTimes: Long = 0
    var clickTimes: Long = 0
    val tagRecommend: List<PromoTag>? = null
    val tagChoose: List<PromoTag>? = null
    val tagHot: List<PromoTag>? = null

    /**
     * A purchased promotion in one area: when it ends and how many days were bought.
     */
    class PromoTag {
        var limitTime: Long = 0
        var areaCode: String = ""
        var areaName: String = ""
        var buyDays: Long = 0
    }
}

/*
 * Carries per-category counts, each zero by default, plus one derived sum.
 */
package com.gardavia.plz.agent.user.entity.response

data class StoreManageCountResponse(
    val countSeekRent: Int = 0,
    val countShop: Int = 0,
    val countStore: Int = 0,
    val countBusiness: Int = 0,
    val countOffice: Int = 0,
    val countBrand: Int = 0
) {
    /**
     * Sums countStore and countOffice, so 3 and 2 give 5.
     */
    val countShopAndOffice: Int
        get() = countStore + countOffice
}

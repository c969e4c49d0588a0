/*
 * Response row for a cooperation capital listing, typed for a store-management list and formatted
 * for display as budget and county-name strings.
 */
package com.gardavia.plz.agent.user.entity.response

import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList

data class CoorCapitalManageResponse(
        /**
         * 标题
         */
        val title: String = "",
        /**
         * 合作方式
         */
        val cooperationType: Int = 0,
        /**
         * 合作要求
         */
        val cooperationRequirements: String = "",
        /**
         * 资金预算
         */
        val fundBudget: Double = 0.0,
        /**
         * 区县列表
         */
        val countyList: ArrayList<CountyModel>?
) : BaseStoreManageList() {
    override fun getItemType(): Int {
        // The inherited status 9 selects the recycle-bin item type; any other value selects the
        // regular one.
        return if (status == 9) BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL
    }
    /**
     * Uses Double's default text, so a budget of 1500.0 shows as "1500.0元".
     */
    fun getFundBudgetStr(): String {
        return "${fundBudget}元"
    }

    /**
     * 多个区县,以逗号分割
     */
    fun getCountyListStr(): String {
        // A null or empty list gives ""; otherwise names A and B give "A,B".
        return if (countyList == null || countyList.isNullOrEmpty()) "" else {
            countyList.joinToString(",") { it.countyName }
        }
    }

    /**
     * Only countyName is read by this class.
     */
    data class CountyModel(
            val countyId: Int,
            val countyName: String,
            val id: Int,
            val seekRentId: String)
}

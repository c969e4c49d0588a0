/*
 * Holds one cooperation listing from a store-management list and turns its raw fields into display
 * values. getItemType combines the inherited status with cooperationType to pick a row type. The
 * other getters format area, rent, funds, the cover media and comma-joined name lists. Each getter
 * reads only fields of this object, so they can be called in any order. Most text getters return
 * an empty string, and getVideoVisibility returns View.GONE, when their source field is null or
 * empty.
 */
package com.gardavia.plz.agent.user.entity.response

import android.view.View
import com.gardavia.plz.agent.common.entity.user.ConfigLabel
import com.gardavia.plz.agent.common.entity.user.CoopSkill
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList

data class CoorShopManageResponse(
        val address: String = "",
        val area: Double = 0.0,
        val rentMonth: Double = 0.00,
        val cooperation_type: Int = 0,
        val storeVideo: String? ="",
        val title: String = "",
        val list: MutableList<StoreMediaModel>? = mutableListOf(),
        var cityCode:String? = null,
        var regionId:String? = null,
        var fundDemand: String? = null,//招商资金金额
        var fundBudget: String? = null,//可承受的投资预算
        var configLabelList: List<ConfigLabel>? = null,
        var createdTime: Long = 0,
        //合作需求
        val cooperationRequirements:String? = null,//内容
        //合作模式
        val cooperationType: Int = 0,
        //可合作区域
        val countyList: List<CoorSkillManageResponse.County>? = null,
        //技术列表
        val technoligyList: List<CoorSkillManageResponse.TechnoligyList>? = null,
        val userName: String? = null,
        val avatar: String? = null,
        val mobile: String? = null,
        val userId: String? = null,
        var technologyNameList: List<CoopSkill>? = null,
        var cooperationShare: String? = null
) : BaseStoreManageList() {
    /**
     * Status 9 selects the recycle-bin variant of each type. cooperationType 1 maps to shop, 2 to
     * skill, and any other value, including the default 0, maps to capital. Only cooperationType
     * is read here, never cooperation_type.
     */
    override fun getItemType(): Int {
        return if (status == 9) when (cooperationType) {
            1 -> BaseStoreManageList.STORE_MANAGE_COOR_SHOP_RECYCLE_BIN
            2 -> BaseStoreManageList.STORE_MANAGE_COOR_SKILL_RECYCLE_BIN
            else -> BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL_RECYCLE_BIN
        } else when (cooperationType) {
            1 -> BaseStoreManageList.STORE_MANAGE_COOR_SHOP
            2 -> BaseStoreManageList.STORE_MANAGE_COOR_SKILL
            else -> BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL
        }
    }

    fun getVideoVisibility(): Int {
        return if (storeVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getAreaStr(): String {
        return AppUtils.formatPrice(area.toString()) + "㎡"
    }

    /**
     * Divides monthly rent by area to get a price per square metre. The area <= 0 guard avoids
     * dividing by zero, which would give Infinity or NaN. For example, rentMonth 3000.0 over area
     * 100.0 passes "30.0" to formatPrice.
     */
    fun getRentDailyStr(): String {
        return if (area <= 0) "" else AppUtils.formatPrice((rentMonth / area).toString()) + "元/m²起"
    }

    /**
     * Prefers the video URL. Without one it falls back to the url of the first media item, or to
     * "" when there are no media items.
     */
    fun getCover(): String? {
        return if (storeVideo.isNullOrEmpty()) {
            if (!list.isNullOrEmpty()) list[0].url else ""
        } else {
            storeVideo
        }
    }

    fun getFundDemandStr(): String {
        return AppUtils.calculateMoneyForUnit(fundDemand)
    }

    fun getUserNameStr(): String {
        return if (!userName.isNullOrEmpty()) "姓名：$userName" else ""
    }

    /**
     * Joins techName values with commas and adds no trailing separator, so three entries become
     * "a,b,c". A null or empty list gives "".
     */
    fun getSkillStr(): String {
        return if (!technoligyList.isNullOrEmpty()) {
            val skillName = StringBuilder()
            for (index in technoligyList.indices) {
                skillName.append(technoligyList[index].techName)
                if (index < technoligyList.size - 1) skillName.append(",")
            }
            return skillName.toString()
        } else ""
    }

    fun getFundBudgetStr(): String {
        return AppUtils.calculateMoneyForUnit(fundBudget)
    }

    /**
     * Builds the same comma join as getSkillStr, over countyName, so two counties give "x,y".
     */
    fun getCountyListStr(): String {
        return if (!countyList.isNullOrEmpty()) {
            val countyName = StringBuilder()
            for (index in countyList.indices) {
                countyName.append(countyList[index].countyName)
                if (index < countyList.size - 1) countyName.append(",")
            }
            return countyName.toString()
        } else ""
    }

    /**
     * Of these fields, this class reads only url, in getCover.
     */
    data class StoreMediaModel(
            val attachSize: Any,
            val auditDate: Any,
            val auditRemark: Any,
            val auditUserId: Any,
            val id: Int,
            val isQuote: Any,
            val mediaNo: Any,
            val mediaType: Int,
            val remark: Any,
            val status: Any,
            val storeId: String,
            val uploadDate: Any,
            val url: String,
            val vedioTime: Any
    )

}

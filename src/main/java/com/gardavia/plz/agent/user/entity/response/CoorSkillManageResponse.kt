/*
 * Holds one cooperation listing shown as a list row and turns its fields into display text.
 * getItemType picks the row type from the inherited status, and the getters return empty strings
 * when a name, list or attachment is missing.
 */
package com.gardavia.plz.agent.user.entity.response

import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList

data class CoorSkillManageResponse(
    val cooperationRequirements: String,
    val cooperationType: Int,
    val countyList: List<County>,
    val technoligyList: List<TechnoligyList>?,
    val createdTime: Long,
    val fundDemand: Double,
    val list: List<ListBean>?,
    val title: String,
    val userName: String?,
    val avatar: String,
    val mobile: String,
    val userId: String

) : BaseStoreManageList() {
    data class County(
        val businessId: String,
        val countyId: Int,
        val countyName: String,
        val id: Int
    )

    data class ListBean(
        val attachSize: Any,
        val auditDate: Any,
        val auditRemark: Any,
        val auditUserId: Any,
        val businessId: String,
        val id: Int,
        val isQuote: Any,
        val mediaNo: Any,
        val mediaType: Int,
        val remark: Any,
        val status: Any,
        val uploadDate: Any,
        val url: String,
        val vedioTime: Any
    )

    /**
     * A status of 9 selects the recycle-bin row type; every other value gives the normal
     * cooperation row type.
     */
    override fun getItemType(): Int {
        return  if (status == 9) BaseStoreManageList.STORE_MANAGE_COOR_SKILL_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_COOR_SKILL
    }

    fun getFundDemandStr(): String {
        // The Double uses its default string form, so 1500.0 shows as 1500.0元, not 1500元.
        return  "$fundDemand" + "元"
    }

    fun getUserNameStr(): String {
        // A null or empty name gives an empty string, so no bare label is shown.
        return if (!userName.isNullOrEmpty()) "姓名：$userName" else ""
    }

    fun getSkillStr(): String {
        // Tech names are joined with commas, so entries A and B give A,B; a null or empty list
        // yields an empty string.
        return if (!technoligyList.isNullOrEmpty()) {
            technoligyList?.joinToString(",") {
                it.techName
            } ?: ""
        } else ""
    }

    fun getCover(): String {
        // The first attachment's url is the cover; indexing is safe because the emptiness check
        // runs first on this val.
        return if (!list.isNullOrEmpty()) list[0].url else ""
    }

    data class TechnoligyList(
        val techId: Int = 0,
        val techName: String = "",
        val commKey: String = ""
    )
}

/*
 * Serializable data model for a detail response about a cooperation listing, with nested types for
 * counties, media entries and technology names. Most fields are read-only values; the helper
 * methods at the end turn a few of them into display strings for the fund demand, the joined
 * technology names, a cover URL and the creation time.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import com.zenletor.core.ext.toDateString
import com.gardavia.plz.agent.common.util.AppUtils
import java.io.Serializable

/**
 * @description 达人详情
 */
data class CoorSkillDetailResponse(
    val adType: Any,
    val address: Any,
    val appType: Int,
    val area: Any,
    val auditDate: Long,
    val auditStatus: Int,
    val auditUserId: Any,
    val avatar: String,
    val businessIds: Any,
    val businessStatus: Any,
    @JvmField val cityCode: String,
    val configLabelList: List<Any>,
    val cooperationRequirements: Any,
    @JvmField val cooperationShare: String,
    val cooperationType: Int,
    val countyList: List<County>,
    @JvmField val createdTime: Long,
    val floorHeight: Any,
    val fundBudget: Any,
    @JvmField val fundDemand: Double,
    val hardwareMatchIds: List<Any>,
    val hardwareMatchList: List<Any>,
    @JvmField val id: String,
    val idPhotoList: List<Any>,
    val introduceMyself: Any,
    val investmentFormat: Any,
    val investmentList: List<Any>,
    val investmentNameList: List<Any>,
    val labels: List<Any>,
    val latitude: Any,
    @JvmField val list: List<ListBean>?,
    val longitude: Any,
    val mobile: String,
    val myDemand: Any,
    val pictureMyself: Any,
    val publishSource: Any,
    val realNameAuthentication: Int,
    @JvmField val regionId: String? = null,
    val resources: Any,
    val skillsDesc: String,
    val skillsMyself: Any,
    val source: Any,
    val status: Int,
    val storeDetail: Any,
    val storeLicense: Any,
    val storePicture: Any,
    val storeType: Any,
    @JvmField val storeVideo: String,
    val suitableSperationList: List<Any>,
    val suitables: List<Any>,
    val syncDate: Any,
    val syncStatus: Any,
    @JvmField val technoligyList: List<TechnologyName>?,
    @JvmField val technologyNameList: ArrayList<TechnologyName>?,
    @JvmField val title: String,
    val updatedTime: Long,
    val userId: String,
    val userName: String,
    val videoAuthentication: Int
) : Serializable {

    // Element type of countyList.
    data class County(
        val businessId: String,
        val countyId: Int,
        val countyName: String,
        @JvmField val id: Int
    ) : Serializable

    // Element type of the media list; getCover reads only the url of the first entry.
    data class ListBean(
        val attachSize: Any,
        val auditDate: Any,
        val auditRemark: Any,
        val auditUserId: Any,
        val businessId: String,
        @JvmField val id: Int,
        val isQuote: Any,
        val mediaNo: Any,
        val mediaType: Int,
        val remark: Any,
        val status: Any,
        val uploadDate: Any,
        @JvmField val url: String,
        val vedioTime: Any
    ) : Serializable

    // Element type shared by technoligyList and technologyNameList; only technologyNameList is
    // read by the helpers here.
    data class TechnologyName(
        val commKey: String,
        val techId: Int,
        @JvmField val techName: String
    ) : Serializable


    // Passes the Double's string form to AppUtils.formatPrice and appends the 元 suffix, so 1500.0
    // goes in as "1500.0".
    fun getFundDemandStr() =AppUtils.formatPrice("$fundDemand")+"元"

    // Returns "" when technologyNameList is null or empty; otherwise the techName values joined
    // with commas, so names A and B give "A,B".
    fun getTechnologyNameListStr(): String {
        var technologyName = ""

        if (technologyNameList?.isNotEmpty() == true) {
            technologyName  = technologyNameList.joinToString(",") { it.techName }
        }
        return technologyName
    }



    // Returns "" for a null or empty list; isNullOrEmpty lets list[0] compile without a null
    // check.
    fun getCover() = if (list.isNullOrEmpty()) "" else list[0].url


    // Formats createdTime with the toDateString extension and the fixed pattern yyyy-MM-dd
    // HH:mm:ss.
    fun getCreatedTimeStr() = this.createdTime.toDateString("yyyy-MM-dd HH:mm:ss")
}

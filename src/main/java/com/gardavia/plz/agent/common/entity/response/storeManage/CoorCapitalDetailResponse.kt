/*
 * Holds one cooperation listing's detail record as a Serializable data class and adds read-only
 * display strings built from its raw fields. The budget gets a formatted price with a yuan suffix,
 * the counties become one comma-joined text, and the creation timestamp becomes a date-time
 * pattern. The nested county and suitable-operation types describe the elements of the two typed
 * lists.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import com.zenletor.core.ext.toDateString
import com.gardavia.plz.agent.common.util.AppUtils
import java.io.Serializable

data class CoorCapitalDetailResponse(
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
    @JvmField val cooperationRequirements: String,
    val cooperationShare: Any,
    val cooperationType: Int,
    @JvmField val countyList: List<CountyModel>?,
    @JvmField val createdTime: Long,
    val floorHeight: Any,
    @JvmField val fundBudget: Double,
    val fundDemand: Any,
    val hardwareMatchIds: List<Any>,
    val hardwareMatchList: List<Any>,
    @JvmField val id: String,
    val idPhotoList: List<Any>,
    val introduceMyself: String,
    val investmentFormat: Any,
    val investmentList: List<Any>,
    val investmentNameList: List<Any>,
    val labels: List<Any>,
    val latitude: Any,
    val list: List<Any>,
    val longitude: Any,
    val mobile: String,
    val myDemand: Any,
    val pictureMyself: Any,
    val publishSource: Int,
    val realNameAuthentication: Int,
    @JvmField val regionId: String? = null,
    val resources: String,
    val skillsDesc: Any,
    val skillsMyself: Any,
    val source: Any,
    val status: Int,
    val storeDetail: Any,
    val storeLicense: Any,
    val storePicture: Any,
    val storeType: Any,
    val storeVideo: Any,
    val suitableSperationList: List<SuitableSperationList>?,
    val suitables: List<Any>,
    val syncDate: Any,
    val syncStatus: Any,
    val technoligyList: List<Any>,
    val technologyNameList: List<Any>,
    @JvmField val title: String,
    val updatedTime: Long,
    val userId: String,
    @JvmField val userName: String,
    val videoAuthentication: Int
) : Serializable {

    // The Double is first turned into text, so 5000.0 goes to AppUtils.formatPrice as "5000.0",
    // and "元" is appended to whatever it returns.
    val fundBudgetStr: String
        get() = "${AppUtils.formatPrice(fundBudget.toString())}元"

    val countyListStr: String
        get() {
            // A null or empty countyList gives an empty string. Otherwise counties named A and B
            // give "A,B".
            return if (!countyList.isNullOrEmpty()) {
                countyList.joinToString(",") { it.countyName }
            } else {
                ""
            }
        }

    // The raw createdTime Long goes straight to toDateString with a seconds-level pattern. No unit
    // conversion happens here.
    val createdTimeStr: String
        get() = createdTime.toDateString("yyyy-MM-dd HH:mm:ss")

    // Only countyName is read by the shown code, in countyListStr.
    data class CountyModel(
        val countyId: Int,
        @JvmField val countyName: String,
        @JvmField val id: Int,
        val seekRentId: String
    ) : Serializable

    // Despite its plural name, each instance is one element of suitableSperationList.
    data class SuitableSperationList(
        @JvmField val id: Int,
        val orderNum: Any,
        val suitableOperation: String
    ) : Serializable

}

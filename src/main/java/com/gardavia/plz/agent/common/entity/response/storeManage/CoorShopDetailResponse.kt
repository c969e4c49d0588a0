/*
 * Holds a shop detail record, plus computed getters that turn raw area, fund demand, floor height
 * and update time into display text. The nested label, media and suitable-operation classes
 * describe its list entries. Every class implements Serializable, so the whole object can be
 * passed in serialized form.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import com.zenletor.core.ext.toDateString
import com.gardavia.plz.agent.common.util.AppUtils
import java.io.Serializable

data class CoorShopDetailResponse(
    val adType: Any,
    @JvmField val address: String,
    val appType: Int,
    @JvmField val area: String,  //门店面积（平米）
    val auditDate: Long,
    val auditStatus: Int,  //审核状态
    val auditUserId: Any,
    val avatar: String,
    val businessIds: Any,
    val businessStatus: Any,
    @JvmField val cityCode: String,
    @JvmField val configLabelList: List<ConfigLabel>?,
    val cooperationRequirements: Any,
    val cooperationShare: Any,
    val cooperationType: Int,
    val countyList: List<Any>,
    @JvmField val createdTime: Long,
    val floorHeight: String,
    @JvmField val fundBudget: Any,
    @JvmField val fundDemand: Double,   //资金需求额（元）
    val hardwareMatchIds: List<Any>,
    val hardwareMatchList: List<Any>,
    @JvmField val id: String,
    val idPhotoList: List<ListBean>,
    val introduceMyself: Any,
    val investmentFormat: Any,
    val investmentList: List<Any>,
    val investmentNameList: List<Any>,
    val labels: List<Any>,
    val latitude: Double,
    @JvmField val list: List<ListBean>?,
    val longitude: Double,
    val mobile: String,
    val myDemand: String,
    val pictureMyself: Any,
    val publishSource: Any,
    val realNameAuthentication: Int,
    @JvmField val regionId: Long,
    val streetId: Long,
    val resources: Any,
    val skillsDesc: Any,
    val skillsMyself: Any,
    val source: Any,
    val status: Int,
    val storeDetail: Any,
    val storeLicense: Any,
    val storePicture: Any,
    val storeType: Int,
    @JvmField val storeVideo: String?,
    val suitableSperationList: List<SuitableSperation>,
    val suitables: List<Any>,
    val syncDate: Long,
    val syncStatus: Int,
    val technoligyList: List<Any>,
    val technologyNameList: List<Any>,
    @JvmField val title: String,
    val updatedTime: Long,
    val userId: String,
    val userName: String,
    val videoAuthentication: Int  //是否视频认证
) : Serializable {

    // The area string passes through AppUtils.formatPrice before the square-metre unit is
    // appended, so the digits shown follow that formatter rather than the raw string.
    val areaStr: String
        get() {
            return "${AppUtils.formatPrice(area)}㎡"
        }

    // The Double is first turned into its Kotlin string form, so 5000.0 reaches formatPrice as
    // "5000.0". The per-month yuan unit is appended afterwards.
    val fundDemandStr: String
        get() {
            return "${AppUtils.formatPrice(fundDemand.toString())}元/月"
        }

    // Unlike area, the height string is used as is, so "3.5" becomes "3.5m" with no formatting.
    val floorHeightStr: String
        get() {
            return "${floorHeight}m"
        }

    // Formats the update timestamp through toDateString with a fixed 24-hour pattern that includes
    // seconds.
    val updatedTimeStr: String
        get() {
            return updatedTime.toDateString("yyyy-MM-dd HH:mm:ss")
        }

    // One configured label; only id, name and regionId are exposed as Java fields.
    data class ConfigLabel(
        @JvmField val id: Int,
        val infoType: Any,
        val level: Any,
        @JvmField val name: String,
        val orderNum: Any,
        val pid: Any,
        @JvmField val regionId: Any
    ) : Serializable

    // One media entry, used by both the list and idPhotoList fields; id and url are its
    // Java-visible fields.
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

    // One entry of suitableSperationList; only id is exposed as a Java field.
    data class SuitableSperation(
        @JvmField val id: Int,
        val orderNum: Any,
        val suitableOperation: String
    ) : Serializable
}

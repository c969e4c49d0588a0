/*
 * Holds one office listing's full detail as an immutable, Serializable data class, with nested
 * value types for its structured fields. Two helpers read storeVideo and urls to decide whether a
 * video exists and which media string to show as the cover. Neither helper changes state, so they
 * can be called in any order.
 */
package com.gardavia.plz.agent.entity.office

import android.text.TextUtils
import com.gardavia.plz.agent.common.entity.response.LabelValue
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import java.io.Serializable

data class OfficeDetailEntity(
    val adAreas: List<AdArea>,
    val address: String,
    val appType: Int,
    val area: String,
    val auditDate: String,
    val auditStatus: Int,
    val auditUserId: String,
    val barChart: List<BarChart>,
    val businessStatus: Int,
    val businessType: Int,
    val cityCode: String,
    val commissionAmt: Int,
    val commissionUnit: Int,
    val content: String,
    val createdTime: String,
    val decorateSubsidy: Int,
    val depositMonth: Int,
    val developers: String,
    val facadeType: Int,
    val faceWidth: Double,
    val floor: String,
    val floorHeight: String,
    val freeRentMonth: Int,
    val goDeep: Double,
    val groupHead: String,
    val hardwareMatchs: List<LabelValue>,
    val id: String,
    val idPhotoes: List<Any>,
    val infoType: Int,
    val isTransferFee: Int,
    val label: String,
    val labels: List<Any>,
    val latitude: Double,
    val leasMode: Int,
    val location: List<Double>,
    val longitude: Double,
    val officeName: String,
    val officeType: String,
    val operators: String,
    val paymentMethod: Int,
    val paymentMonth: Int,
    val propertyFee: String,
    val propertyInfo: PropertyInfo,
    val publishSource: Int,
    val regionId: String,
    val registType: Int,
    val rentDay: String,
    val rentMonth: String,
    val rentMonthTo: Int,
    val source: Int,
    val splitType: Int,
    val status: Int,
    val storeNature: Int,
    val storeType: StoreType,
    val storeVideo: String,
    val streetId: String,
    val suitables: List<Any>,
    val syncDate: String,
    val syncStatus: Int,
    val systemAdSetTotalScore: Long,
    val tagInfo: TagInfo,
    val title: String,
    val totalArea: String,
    val totalFloor: String,
    val transferFee: Int,
    val treeNodeNum: Int,
    val updatedTime: String,
    val urls: List<MediaUrlModel>,
    val userId: String,
    val userInfo: UserInfo,
    val workNumber: String
) : Serializable {
    // True only when storeVideo is non-null and has at least one character; a blank string such as
    // " " still counts as a video.
    fun isHasVideo() = !TextUtils.isEmpty(storeVideo) && storeVideo != ""
    // The video if there is one, otherwise the first media URL, otherwise empty.
    fun getCover(): String {
        // Example: when storeVideo is "" and the first entry of urls has a null url, the result is
        // "" through orEmpty; when storeVideo is "" and urls is empty, the result is also "", so
        // callers never get null.
        return if (storeVideo.isEmpty()) (if (urls.isNotEmpty()) urls[0].url.orEmpty() else "") else storeVideo
    }
    // Element type of adAreas, an Int id paired with its display value.
    data class AdArea(
        val id: Int,
        val value: String
    )

    // Element type of barChart; value is kept as a String, not a number.
    data class BarChart(
        val name: String,
        val value: String
    )

    data class HardwareMatch(
        val id: Int,
        val value: String
    )

    // Type of propertyInfo, pairing an Int id with a storeId string.
    data class PropertyInfo(
        val id: Int,
        val storeId: String
    )

    // Type of storeType, an Int id with its display value.
    data class StoreType(
        val id: Int,
        val value: String
    )

    // Type of tagInfo; each of its three tags is an Int field.
    data class TagInfo(
        val tagChoose: Int,
        val tagHot: Int,
        val tagRecommend: Int
    )

    data class Url(
        val mediaType: Int,
        val url: String
    )

    // Type of userInfo; the status and sex fields are Int codes, and birthDay is a String.
    data class UserInfo(
        val age: Int,
        val avatar: String,
        val birthDay: String,
        val companyRealNameStatus: Int,
        val mobile: String,
        val nickName: String,
        val realNameStatus: Int,
        val sex: Int,
        val userId: String,
        val userType: Int,
        val videoRealNameStatus: Int
    )
}

/*
 * Holds one shop listing's detail record as an immutable, Serializable data class, with nested
 * value types for its labels, property link, store type, suitability entries, tag flags and user
 * info. Two helpers pick what to display: isHasVideo reports whether a video is present, and
 * getCover chooses the URL to show as the cover.
 */
package com.gardavia.plz.agent.entity.shop

import android.text.TextUtils
import com.gardavia.plz.agent.common.entity.response.LabelValue
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import com.gardavia.plz.agent.entity.mall.IndustryChart
import java.io.Serializable

data class ShopDetailEntity(
    val adAreas: List<Any>,
    val address: String,
    val appType: Int,
    val area: String,
    val auditDate: String,
    val auditStatus: Int,
    val auditUserId: String,
    val barChart: List<IndustryChart>,
    val businessStatus: Int,
    val businessType: Int,
    val cityCode: String,
    val commissionAmt: Int,
    val commissionUnit: Int,
    val content: String,
    val createdTime: String,
    val decorateSubsidy: Int,
    val depositMonth: Int,
    val facadeType: Int,
    val faceWidth: String,
    val floor: String,
    val floorHeight: String,
    val freeRentMonth: Int,
    val goDeep: String,
    val groupHead: String,
    val hardwareMatchs: List<LabelValue>,
    val id: String,
    val idPhotoes: List<Any>,
    val infoType: Int,
    val isTransferFee: Int,
    val labels: List<Label>,
    val latitude: Double,
    val leasMode: Int,
    val location: List<Double>,
    val longitude: Double,
    val officeType: Int,
    val paymentMethod: Int,
    val paymentMonth: Int,
    val propertyFee: Int,
    val propertyInfo: PropertyInfo,
    val publishSource: Int,
    val regionId: String,
    val registType: Int,
    val rentDay: String,
    val rentMonth: String,
    val source: Int,
    val splitType: Int,
    val status: Int,
    val storeNature: Int,
    val storeType: StoreType,
    val storeVideo: String? = null,
    val streetId: String,
    val suitables: List<Suitable>,
    val syncDate: String,
    val syncStatus: Int,
    val systemAdSetTotalScore: Long,
    val tagInfo: TagInfo,
    val title: String,
    val totalArea: Int,
    val totalFloor: Int,
    val transferFee: String,
    val treeNodeNum: Int,
    val updatedTime: String,
    val urls: MutableList<MediaUrlModel>? = null,
    val userId: String,
    val userInfo: UserInfo,
    val workNumber: Int
) : Serializable {
    // True only when storeVideo is non-null and has at least one character, so null or "" gives
    // false. This matches the test in getCover, so a true result means getCover returns the video.
    fun isHasVideo() = !TextUtils.isEmpty(storeVideo) && storeVideo != ""

    // The video URL if there is one, otherwise the first media URL (or "" if there is none)
    fun getCover() = if(storeVideo.isNullOrEmpty()){
        // A null urls list falls through the elvis to "", just as an empty list does.
        urls?.let { list ->
            if(list.isNotEmpty()){
                // Only the first entry is used, whatever else the list holds; for two entries A
                // and B the cover is A's url.
                list[0].url
            } else{
                ""
            }
        } ?: ""
    } else{
        // The non-null assertion cannot throw here, because this branch is only reached after
        // isNullOrEmpty returned false, and storeVideo is a val that cannot change in between.
        storeVideo!!
    }

    // A pair of an id and its display text; StoreType and Suitable below have the same shape.
    data class Label(
        val id: Int,
        val value: String
    )

    data class PropertyInfo(
        val id: Int,
        val storeId: String
    )

    data class StoreType(
        val id: Int,
        val value: String
    )

    data class Suitable(
        val id: Int,
        val value: String
    )

    // Three integer flags kept as given; no helper in this class reads them.
    data class TagInfo(
        val tagChoose: Int,
        val tagHot: Int,
        val tagRecommend: Int
    )

    data class Url(
        val mediaType: Int,
        val url: String
    )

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

    data class HardwareMatch(
        val id: Int,
        val value: String
    )
}

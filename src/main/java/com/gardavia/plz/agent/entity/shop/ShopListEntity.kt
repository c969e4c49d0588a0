/*
 * Holds one shop listing as returned by the shop list request: address and coordinates, size, rent
 * and fee terms, audit and sync state, media, tags and the owner's profile, most codes kept as raw
 * Ints. Nested data classes give the lists and sub-objects their element types, and isHasVideo is
 * the only computed member, reading storeVideo alone.
 */
package com.gardavia.plz.agent.entity.shop

import android.text.TextUtils
import com.gardavia.plz.agent.common.entity.response.MediaUrlModel
import java.io.Serializable

/**
 * 门店列表返回数据实体
 */

data class ShopListEntity(
        val adAreas: List<AdArea>,
        val address: String,
        val appType: Int,
        val area: String,
        val auditDate: String,
        val auditStatus: Int,
        val auditUserId: String,
        val businessStatus: Int,
        val businessType: Int,
        val cityCode: String,
        val commissionAmt: Int,
        val commissionUnit: Int,
        val content: String,
        val createdTime: String,
        val decorateSubsidy: Int,
        val depositMonth: Int,
        val distance: Int,
        val facadeType: Int,
        val faceWidth: Double,
        val floor: String,
        val floorHeight: Double,
        val freeRentMonth: Int,
        val goDeep: Double,
        val hardwareMatchs: List<HardwareMatch>,
        val historicalFormat: String,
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
        val storeType: Int,
        val storeVideo: String,
        val streetId: String,
        val suitables: List<Suitable>,
        val syncDate: String,
        val syncStatus: Int,
        val systemAdSetTotalScore: Long,
        val tagInfo: TagInfo,
        val title: String,
        val totalArea: Double,
        val totalFloor: Int,
        val transferFee: String,
        val treeNodeNum: Int,
        val updatedTime: String,
        val urls: List<MediaUrlModel>,
        val userId: String,
        val userInfo: UserInfo,
        val workNumber: Int
) : Serializable {

    // True only when storeVideo has at least one character: "" gives false, while " " gives true
    // because whitespace is not trimmed. TextUtils.isEmpty also treats null as empty, so a null
    // that reaches this non-null field at runtime reads as no video.
    fun isHasVideo(): Boolean = !TextUtils.isEmpty(storeVideo) && storeVideo != ""

    // Id/value pair used by adAreas; HardwareMatch, Label and Suitable share this shape but stay
    // separate types, so each list keeps its own element type.
    data class AdArea(
            val id: Int,
            val value: String
    )

    data class HardwareMatch(
            val id: Int,
            val value: String
    )

    data class Label(
            val id: Int,
            val value: String
    )

    // Ties a property id to the storeId it belongs to.
    data class PropertyInfo(
            val id: Int,
            val storeId: String
    )

    data class Suitable(
            val id: Int,
            val value: String
    )

    // Three Int flags for the listing's tags; no meaning for their values is mapped here.
    data class TagInfo(
            val tagChoose: Int,
            val tagHot: Int,
            val tagRecommend: Int
    )

    // Profile of the user in userInfo; sex, userType and the three real-name status fields stay
    // raw Int codes.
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

    // Pairs a media type code with its url.
    data class Url(
            val mediaType: Int,
            val url: String
    )
}

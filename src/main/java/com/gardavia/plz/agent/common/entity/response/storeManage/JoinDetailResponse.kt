/*
 * Holds the detail fields of a join listing as a Serializable data class, with nested ListBean
 * media entries, and derives one cover url from them. Fields marked @JvmField are exposed to Java
 * as public fields instead of getters. Many fields are typed Any, so callers must cast them
 * themselves. getCover reads only brandPicture, brandVideo and list, and never returns null.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import android.text.TextUtils
import java.io.Serializable

data class JoinDetailResponse(
    val adType: Any,
    val address: Any,
    val appType: Int,
    @JvmField val area: Double,
    val auditDate: Long,
    val auditLabelContent: Any,
    val auditLabelType: Any,
    val auditStatus: Int,
    val auditUserId: Any,
    val avatar: Any,
    val brandCountyList: List<Any>,
    val brandIds: Any,
    @JvmField val brandName: String,
    @JvmField val brandPicture: String?,
    @JvmField val brandVideo: String?,
    @JvmField val cityCode: String,
    val companyBackground: String,
    val configLabelList: List<Any>,
    @JvmField val createdTime: Long,
    val facadeType: Any,
    val franchiseFee: Double,
    val hardwareMatchIds: List<Any>,
    val hardwareMatchList: List<Any>,
    @JvmField val id: String,
    val industryId: Int,
    @JvmField val industryName: String,
    @JvmField val investment: Double,
    val joinBrandLabelList: List<Any>,
    val labels: List<Any>,
    val latitude: Any,
    @JvmField val list: List<ListBean>?,
    val longitude: Any,
    val managementIdea: String,
    val managementList: List<Any>,
    val managementModel: Any,
    val mobile: String,
    val projectAdvantages: String,
    val publishSource: Int,
    @JvmField val regionId: String? = null,
    val remark: Any,
    val serviceContent: String,
    @JvmField val shopNumber: Int,
    @JvmField val siteRequirement: String,
    val source: Any,
    val status: Int,
    val syncDate: Any,
    val syncStatus: Any,
    @JvmField val title: String,
    val typeNameList: List<Any>,
    val updatedTime: Any,
    val userId: String,
    val userName: String,
    val workNumber: Any
): Serializable {

    // Prefers the brand picture, then the brand video, then the first media item's url.
    fun getCover(): String {

        // TextUtils.isEmpty treats null and zero length alike, so a null or empty picture falls
        // through to the video check.
        if (!TextUtils.isEmpty(brandPicture)) {
            // brandPicture is non-null here, so toString yields the string itself rather than
            // "null".
            return brandPicture.toString()
        }

        if (!TextUtils.isEmpty(brandVideo) && brandVideo != "") {
            return brandVideo.toString()
        }

        // A null list skips this step, and mediaType is not checked, so the first entry wins
        // whether it is an image or a video.
        list?.let { list->
            if (list.isNotEmpty()){
                return list[0].url
            }
        }
        // Falls back to an empty string rather than null, for example when picture and video are
        // empty and list is null or empty.
        return ""
    }

    // Each ListBean is one media entry, and being Serializable keeps the outer class serializable
    // when list is filled.
    data class ListBean(
        val attachSize: Any,
        val auditDate: Any,
        val auditRemark: Any,
        val auditUserId: Any,
        val brandId: String,
        @JvmField val id: Int,
        val isQuote: Any,
        val mediaNo: Any,
        val mediaType: Int,
        val remark: Any,
        val status: Any,
        val uploadDate: Any,
        @JvmField val url: String,
        val vedioTime: Any
    ): Serializable
}

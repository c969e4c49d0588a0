/*
 * Holds the mutable fields of a publish request as a Kotlin data class extending
 * BasePublishRequest, so callers can fill it in step by step and pass it on as one object. Every
 * property has a non-null default, so an instance built with no arguments already has zeros, empty
 * strings and empty lists in place.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.publish.entity.TypeNameInfo

data class CreateJoinRequest(
    var source: Int = 2,
    var appType: Int = 4,
    var publishSource: Int = 2,
    var id: String = "",
    var title: String = "",
    var brandName: String = "",
    var cityCode: Long = 0L,
    var industryId: Int = 0,
    var industryName: String = "",
    var shopNumber: Int = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var franchiseFee: Double = 0.0,
    var investment: Double = 0.0,
    var projectAdvantages: String = "",
    var serviceContent: String = "",
    var managementIdea: String = "",
    var companyBackground: String = "",
    var brandPicture: String = "",
    var brandVideo: String = "",
    var regionId: Int = 0,
    var address: String = "",
    var siteRequirement: String = "",
    var area: Double = 0.0,
    var labelIds: MutableList<Int> = mutableListOf(),
    var list: ArrayList<UrlsBean> = ArrayList(),
    var managementList: ArrayList<Int> = ArrayList(),
    var typeNameList: ArrayList<TypeNameInfo> = ArrayList(),
    @Expose var isAddBasic: Boolean = false,
    @Expose var isAddPicture: Boolean = false,
    @Expose var isAddBackground: Boolean = false,
    @Expose var isAddVideo: Boolean = false
):BasePublishRequest()

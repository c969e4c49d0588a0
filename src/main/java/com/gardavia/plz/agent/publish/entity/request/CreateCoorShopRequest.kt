/*
 * Holds the form data for publishing a shop cooperation listing as a mutable data class built on
 * BasePublishRequest. Every value has a default, so a request can start empty and be filled in
 * field by field.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import java.util.ArrayList

data class CreateCoorShopRequest(
    var source: Int = 2,
    var appType: Int = 4,
    var publishSource: Int = 2,
    var id: String = "",
    var infoType: Int = 0,
    //标题
    var title: String = "",
    //区域id
    var regionId: Long = 0L,
    //街道id
    var streetId: Long = 0L,
    //城市id
    var cityCode: Long = 0L,
    //经纬度
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var address: String = "",
    //面积
    var area: Double = 0.0,
    //层高
    var floorHeight: Double = 0.0,
    //需求资金
    var fundDemand: Double = 0.0,
    //我的需求
    var myDemand: String = "",
    //店铺类型
    var storeType: Int = 0,
    //店铺视频
    var storeVideo: String = "",
    //合作类型
    var cooperationType: Int = 0,
    //营业执照图片
    var idPhotoList: ArrayList<UrlsBean> = arrayListOf(),
    //证照图片集合
    var list: ArrayList<UrlsBean> = arrayListOf(),
    //资源标签
    var labels: ArrayList<Int> = arrayListOf(),
    //适合做
    var suitables : ArrayList<Int> = arrayListOf(),
    //现有硬件条件
    var hardwareMatchIds: ArrayList<Int> = arrayListOf(),
    @Expose
    var isAddBasic: Boolean = false,
    @Expose
    var isAddPicture: Boolean = false,
    @Expose
    var isAddLicence: Boolean = false,

    @Expose
    var isAddCerts: Boolean = false,
    @Expose
    var isAddVideoLicence: Boolean = false,
    @Expose
    var isAddVideo: Boolean = false

) : BasePublishRequest()

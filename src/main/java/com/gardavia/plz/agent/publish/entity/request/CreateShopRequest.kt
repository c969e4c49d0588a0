/*
 * Holds the form data the agent app sends when publishing a new shop listing or editing an
 * existing one, on top of the fields inherited from BasePublishRequest. Every property is mutable
 * with a default, so a form can fill it in step by step. Selections are kept twice: the id lists
 * (suitables, hardwareMatchIds, labelIds) sit beside full objects (suitableSperationList,
 * hardwareMatchList, configLabelList) used to redisplay those choices when editing. The two lists
 * of each pair must be kept in step by the caller. The nested classes are Serializable so they can
 * travel with the request.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 商铺发布 bean
 */
data class CreateShopRequest(
        var source: Int = 2,
        var appType: Int = 4,//4 店长端
        var publishSource: Int = 2,//1, 分享推送状态，2-除分享推送外的其他状态
        var id: String = "",//房源id，发布时为空，编辑房源时，修改的房源id
        var infoType: Int = 0,
        var title: String = "",//标题
        var regionId: Long = 0,//0区县id
        var streetId: Long = 0,//0街道id
        var cityCode: Long = 0,//0 城市id
        var longitude: Double = 0.0,//0经度
        var latitude: Double = 0.0,//0纬度
        var address: String = "",//0地址
        //业态，0-非万达可转，1-普通商铺，2-购物中心，3-商业街，4-临街商铺，5-写字楼，6-公寓, 7住宅，8 工厂，9 土拍
        var storeType: Int = 0,
        //2 个人 公司，1-个人，2-公司
        var storeNature: Int = 0,
        var storeVideo: String = "",//商铺视频链接
        //营业状态 //0 -不限 1-营业 2-停业 3-装修 4 空铺
        var businessStatus: Int = 0,
        var leasMode: Int = 0,//出租类型，1整租，2大小分租，3隔断分租
        var area: Double = 0.0,//面积
        var faceWidth: Double = 0.0,//面宽
        var floorHeight: Double = 0.0,//------- 层高
        var goDeep: Double = 0.0,//进深
        var floor: String = "",// 楼层
        var rentMonth: Double = 0.0,// 月租
        var rentDay: Double = 0.0,// 天租
        var freeRentMonth: Int = 0,//免租月份
        var depositMonth: Int = -1,//押金数量
        var paymentMonth: Int = -1,//付款方式，半年，年
        @JvmField
        var isTransferFee: Int = 0,//转让费，是否有 0=有 1 面议 2=无
        @JvmField
        var transferFee: Double = 0.0,//转让费价格0
        var historicalFormat: String = "",//历史业态
        var suitables: ArrayList<Int> = arrayListOf(),//适合经营行业
        var suitableSperationList: ArrayList<SuitableSperationList> = arrayListOf(),//适合经营行业,回显需要
        var hardwareMatchIds: ArrayList<Int> = arrayListOf(),//硬件配套
        var hardwareMatchList: List<HardwareMatchList> = arrayListOf(),//硬件配套,回显需要
        var labelIds: ArrayList<Int> = arrayListOf(),//标签
        var configLabelList: List<ConfigLabelList> = arrayListOf(),//标签 //存起来，编辑的时候回显用
        var content: String = "",//描述
        @Expose
        var isAddBasic: Boolean = false,
        @Expose
        var isAddPicture: Boolean = false,
        @Expose
        var isAddLicence: Boolean = false,
        @Expose
        var isAddVideo: Boolean = false
) : BasePublishRequest() {

    // All three parameters have defaults, so Kotlin also generates a no-argument constructor for
    // this class.
    data class SuitableSperationList(
            val id: Int = 0,
            val suitableOperation: String = "",
            val orderNum: Int = 0
    ) : Serializable

    // No parameter has a default, so every value must be supplied when the object is built.
    data class HardwareMatchList(
            val icon: String,
            val id: Int,
            val name: String,
            val orderNum: Int
    ) : Serializable

    // Every field is a var with a default, so an empty instance can be created and filled in field
    // by field.
    data class PropertyInfoModel(
            //建筑年限
            var buidingDate: String = "",
            var createdTime: String = "",
            //购物中心公司
            var developers: String = "",
            var electricFee: Double = 0.0,
            var gasFee: Double = 0.0,
            var id: Int = 0,
            var lotPercent: String = "",
            var operators: String = "",
            var parkingLotNumber: Int = 0,
            var propertyFee: Double = 0.0,
            var shopNumber: Int = 0,
            var storeId: String = "",
            var waterFee: Double = 0.0
    ) : Serializable

    // infoType, level, pid and regionId are typed Any, so they hold whatever type the deserializer
    // produces and must be checked or cast before use.
    data class ConfigLabelList(
            val id: Int,
            val infoType: Any,
            val level: Any,
            val name: String,
            val orderNum: Int,
            val pid: Any,
            val regionId: Any
    ) : Serializable
}

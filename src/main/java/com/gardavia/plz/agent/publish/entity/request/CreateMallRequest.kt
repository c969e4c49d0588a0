/*
 * Holds the fields of a shop-rental listing that is submitted for publishing, as one mutable data
 * class extending BasePublishRequest. Each field has a default, so an empty request can be built
 * and filled in step by step. Sizes, floors and monthly rent are nullable strings, while daily
 * rent and fees are numbers. Property details sit in one nested PropertyInfoModel that is kept as
 * a val, so edits change its var fields in place. The four trailing flags record which sections
 * were edited and carry the Gson Expose mark. isTransferFee and transferFee are plain JVM fields
 * rather than accessors.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 提交商铺出租信息实体类
 */
data class CreateMallRequest(
    var source: Int = 2,
    var appType: Int = 4,
    var publishSource: Int = 2,
    var id: String = "",
    var infoType: Int = 0,
    var title: String = "",
    var regionId: Long = 0,
    var streetId: Long = 0,
    var cityCode: Long = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var address: String = "",
    var storeType: Int = 0,
    var storeNature: Int = 0,
    var storeVideo: String = "",
    var businessStatus: Int = 0,
    var leasMode: Int = 0,
    var area: String? = null,
    var totalArea: String? = null,
    var faceWidth: String? = null,
    var floorHeight: String? = null,
    var goDeep: String? = null,
    var floor: String? = null,
    var totalFloor: String? = null,
    var rentMonth: String? = null,
    var rentMonthTo: String? = null,
    var rentDay: Double = 0.0,
    var freeRentMonth: Int = 0,
    var depositMonth: Int = 0,
    var paymentMonth: Int = 0,
    @JvmField
    var isTransferFee: Int = 0,
    @JvmField
    var transferFee: Long = 0,
    var historicalFormat: String = "",
    var suitables: List<Int> = arrayListOf(),
    var hardwareMatchIds: List<Int> = arrayListOf(),
    var content: String = "",
    var labelIds: ArrayList<Int> = arrayListOf(),
    var configLabelList: List<ConfigLabelList> = arrayListOf(),
    var businessType: Int = 0,
    var decorateSubsidy: Double = 0.0,
    var businessDate: String = "",
    var settledWelfare: String = "",
    var commissionAmt: Double = 0.0,
    var commissionUnit: Int = 0,
    val propertyInfoModel: PropertyInfoModel = PropertyInfoModel(),

    /**
     * 是否编辑过基础信息
     */
    @Expose
    var isAddBasic: Boolean = false,

    /**
     * 是否编辑过图片
     */
    @Expose
    var isAddPicture: Boolean = false,

    /**
     * 是否编辑过证件
     */
    @Expose
    var isAddLicence: Boolean = false,

    /**
     * 是否编辑过视频
     */
    @Expose
    var isAddVideo: Boolean = false
) : BasePublishRequest(){

    // One configured label attached to the listing. infoType, level, pid and regionId are typed
    // Any, so they take whatever value is put in them. No field has a default, so every one must
    // be given when it is built in Kotlin.
    data class ConfigLabelList(
        val id: Int,
        val infoType: Any,
        val level: Any,
        val name: String,
        val orderNum: Int,
        val pid: Any,
        val regionId: Any
    ) : Serializable


    // Property facts for the building that holds the shop. Every field has a default, so it can be
    // built with no arguments; fees start at 0.0 and counts at 0.
    data class PropertyInfoModel(
        /**
         * 建筑日期
         */
        var buidingDate: String = "",

        var createdTime: String = "",

        /**
         * 开发商
         */
        var developers: String = "",

        /**
         * 电费
         */
        var electricFee: Double = 0.0,

        /**
         * 燃气费
         */
        var gasFee: Double = 0.0,

        var id: Int = 0,

        /**
         * 地块比例
         */
        var lotPercent: String = "",

        /**
         * 运营商
         */
        var operators: String = "",

        /**
         * 停车场车位数
         */
        var parkingLotNumber: Int = 0,

        /**
         * 物业费
         */
        var propertyFee: Double = 0.0,

        /**
         * 商铺数量
         */
        var shopNumber: Int = 0,

        var storeId: String = "",

        /**
         * 水费
         */
        var waterFee: Double = 0.0
    ): Serializable
}

/*
 * Holds one shop's detail record as an immutable data class, with nested data classes for its
 * configuration entry, labels, hardware items, property info, media and suitable operations. Every
 * class here implements Serializable, so the whole object tree can go through Java serialization.
 * That only succeeds if each value it reaches is itself serializable at runtime, including
 * whatever objects sit in the Any-typed fields and lists; otherwise writing throws
 * NotSerializableException. Properties marked @JvmField appear to Java callers as public fields
 * rather than getters.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import java.io.Serializable

/**
 * Generated equals, hashCode and copy cover every constructor property, so two responses are equal
 * only when all of them match; Any-typed values compare through their own equals. Only
 * configLabelList, labelIds, storeIdphotoListModel, storeMediaModelList and storeVideo are
 * nullable, so readers must treat null there separately from an empty list or string.
 */
data class ShopDetailResponse(
        val adType: Any,
        @JvmField val address: String,
        val appType: Int,
        @JvmField val area: Double,                           //商铺面积
        val auditDate: Any,
        val auditStatus: Int,
        val auditUserId: Any,
        val avatar: Any,
        val businessDate: Any,
        val businessStatus: Int,
        val businessType: Any,
        @JvmField val cityCode: String,
        val commissionAmt: Any,
        val commissionUnit: Any,
        val configCfgDataModel: ConfigCfgDataModel,
        @JvmField val configLabelList: List<ConfigLabel>?,
        val content: String,
        @JvmField val createdTime: Long,
        val decorateSubsidy: Any,
        val depositMonth: Int,
        val developers: Any,
        val facadeType: Any,
        val faceWidth: Double,                          //门面宽
        val floor: String,
        val floorHeight: Double,
        val freeRentMonth: Int,
        val goDeep: Double,                             //进深
        val groupHead: Any,
        val hardwareMatchIds: List<Any>,
        val hardwareMatchList: List<HardwareMatch>,
        val historicalFormat: String,               //商铺历史业务信息
        @JvmField val id: String,
        val infoType: Int,
        val isTransferFee: Int,
        val label: Any,
        val labelIds: List<Any>?,
        val labelName: String,                          //标签名称
        val latitude: Double,
        val leasMode: Int,
        val longitude: Double,
        val mobile: String,
        val officeName: Any,
        val officeType: Any,
        val operators: Any,
        val paymentMonth: Int,
        val propertyFee: Any,
        val propertyInfoModel: PropertyInfoModel,
        val publishSource: Int,
        @JvmField val regionId: Long,
        val streetId: Long,
        val registType: Any,
        val rentDay: Any,
        @JvmField val rentMonth: Double,                      //月租金
        val settledWelfare: Any,
        val source: Any,
        val splitType: Any,
        val status: Int,
        val storeIdphotoListModel: List<StoreMediaModel>?,
        val storeIds: Any,
        val storeLicense: Any,
        @JvmField val storeMediaModelList: List<StoreMediaModel>?,
        val storeNature: Int,
        val storePicture: Any,
        val storeType: Int,
        @JvmField val storeVideo: String?,
        val suitableSperationList: List<SuitableSperation>,
        val suitables: List<Any>,
        val syncDate: Any,
        val syncStatus: Any,
        @JvmField val title: String,
        val totalArea: Any,
        val totalFloor: Any,
        val transferFee: Double,
        val treeNodeNum: Any,
        val updatedTime: Any,
        val userId: String,
        val userName: String,
        val workNumber: Any
) : Serializable{
        // Every property is typed Any, including the id, name and url exposed as fields, so
        // callers must check or convert the runtime type before using them as numbers or strings.
        data class ConfigCfgDataModel(
                val cfgId: Any,
                val cmId: Any,
                val content: Any,
                @JvmField val id: Any,
                val level: Any,
                @JvmField val name: Any,
                val pid: Any,
                val remarks: Any,
                val sort: Any,
                @JvmField val url: Any
        ) : Serializable

        // Here id is an Int and name a String, while regionId stays Any, unlike the outer class's
        // Long regionId; code comparing the two must convert first.
        data class ConfigLabel(
                @JvmField val id: Int,
                val infoType: Any,
                val level: Any,
                @JvmField val name: String,
                val orderNum: Any,
                val pid: Any,
                @JvmField val regionId: Any
        ) : Serializable

        // Only id and name are Java fields; icon and orderNum are still read through getters.
        data class HardwareMatch(
                val icon: String,
                @JvmField val id: Int,
                @JvmField val name: String,
                val orderNum: Int
        ) : Serializable

        // storeId is a String, the same type as the outer id, while the fee, count and date values
        // are all Any and carry no type guarantee.
        data class PropertyInfoModel(
                val buidingDate: Any,
                @JvmField val createdTime: Any,
                val developers: Any,
                val electricFee: Any,
                val gasFee: Any,
                @JvmField val id: Int,
                val lotPercent: Any,
                val operators: Any,
                val parkingLotNumber: Any,
                val propertyFee: Any,
                val shopNumber: Any,
                val storeId: String,
                val waterFee: Any
        ) : Serializable

        // The same type backs both storeIdphotoListModel and storeMediaModelList, so mediaType, an
        // Int, and url, a non-null String, are the typed values available for telling entries
        // apart and loading them.
        data class StoreMediaModel(
                val attachSize: Any,
                val auditDate: Any,
                val auditRemark: Any,
                val auditUserId: Any,
                @JvmField val id: Int,
                val isQuote: Any,
                val mediaNo: Any,
                val mediaType: Int,
                val remark: Any,
                val status: Any,
                val storeId: String,
                val uploadDate: Any,
                @JvmField val url: String,
                val vedioTime: Any
        ) : Serializable

        // Only id is a Java field; suitableOperation is a non-null String read through its getter.
        data class SuitableSperation(
                @JvmField val id: Int,
                val orderNum: Any,
                val suitableOperation: String
        ) : Serializable
}

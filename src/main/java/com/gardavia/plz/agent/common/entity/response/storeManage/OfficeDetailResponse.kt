/*
 * Holds one listing's detail record as an immutable data class, with four nested data classes for
 * hardware items, property info, a config entry and media entries. Every class implements
 * Serializable, so the whole object graph can go through Java serialization. Fields marked
 * @JvmField are read from Java as public fields, not through getters.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import java.io.Serializable

/**
 * The generated equals, hashCode and copy cover all constructor parameters, so two instances are
 * equal only when every field, including each list and each Any value, is equal. Java
 * serialization of an instance also writes the runtime object in each Any-typed field, so it
 * throws NotSerializableException if any of those objects is not Serializable. Only label,
 * storeIdphotoListModel, storeMediaModelList and storeVideo are declared nullable; Java callers
 * reading those four through their getter or field must check for null.
 */
data class OfficeDetailResponse(
        val adType: Any,
        @JvmField val address: String,
        val appType: Int,
        @JvmField val area: Double,
        val auditDate: Any,
        val auditStatus: Int,
        val auditUserId: Any,
        val avatar: Any,
        val businessDate: Any,
        val businessStatus: Any,
        val businessType: Any,
        @JvmField val cityCode: String,
        val commissionAmt: Any,
        val commissionUnit: Any,
        val configCfgDataModel: ConfigCfgDataModel,
        val configLabelList: List<Any>,
        val content: String,
        @JvmField val createdTime: Long,
        val decorateSubsidy: Any,
        val depositMonth: Int,
        val developers: String,
        val facadeType: Int,
        val faceWidth: Any,
        val floor: String,
        val floorHeight: Double,
        val freeRentMonth: Int,
        val goDeep: Any,
        val groupHead: Any,
        val hardwareMatchIds: List<Any>,
        val hardwareMatchList: List<HardwareMatch>,
        val historicalFormat: Any,
        @JvmField val id: String,
        val infoType: Int,
        val isTransferFee: Any,
        val label: String?,
        val labelIds: List<Any>,
        val labelName: String,
        val latitude: Double,
        val leasMode: Any,
        val longitude: Double,
        val mobile: String,
        val officeName: Any,
        val officeType: Any,
        val operators: String,
        val paymentMonth: Int,
        val propertyFee: Double,
        val propertyInfoModel: PropertyInfoModel,
        val publishSource: Int,
        @JvmField val regionId: Long,
        val streetId: Long,
        val registType: Int,
        val rentDay: Double,
        @JvmField val rentMonth: Double,
        val settledWelfare: Any,
        val source: Any,
        val splitType: Int,
        val status: Int,
        val storeIdphotoListModel: List<StoreMediaModel>?,
        val storeIds: Any,
        val storeLicense: Any,
        @JvmField val storeMediaModelList: List<StoreMediaModel>?,
        val storeNature: Any,
        val storePicture: Any,
        val storeType: Int,
        @JvmField val storeVideo: String?,
        val suitableSperationList: List<Any>,
        val suitables: List<Any>,
        val syncDate: Any,
        val syncStatus: Any,
        @JvmField val title: String,
        val totalArea: Any,
        val totalFloor: Int,
        val transferFee: Any,
        val treeNodeNum: Any,
        val updatedTime: Any,
        val userId: String,
        val userName: String,
        val workNumber: Int
) : Serializable {
      // Implements Serializable because hardwareMatchList carries these inside the outer object; a
      // non-serializable element would make serializing the outer object fail.
      data class HardwareMatch(
              val icon: String,
              @JvmField val id: Int,
              val name: String,
              val orderNum: Any
      ):Serializable

      // Only id and storeId have concrete types here; every other value is Any, so callers must
      // check or cast them before using them.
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
      ):Serializable

      // The id and url fields are @JvmField even though their type is Any, so Java code reads them
      // as Object and must cast them itself.
      data class ConfigCfgDataModel(
              val cfgId: Any,
              val cmId: Any,
              val content: Any,
              @JvmField val id: Any,
              val level: Any,
              val name: Any,
              val pid: Any,
              val remarks: Any,
              val sort: Any,
              @JvmField val url: Any
      ):Serializable

      // Shared by storeIdphotoListModel and storeMediaModelList, so both lists carry entries with
      // the same fields.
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
      ):Serializable
}

/*
 * Holds the detail record of a rental listing and turns selected fields into display strings. Area
 * and rent go through AppUtils.formatPrice and get a unit suffix, the district and
 * suitable-operation lists are joined with commas, the transfer-fee code becomes a label, and the
 * creation time is formatted as a date. The class and its three nested types implement
 * Serializable, so the whole record, nested lists included, can be serialized; each nested type
 * must stay Serializable for that to keep working.
 */
package com.gardavia.plz.agent.common.entity.response.storeManage

import com.zenletor.core.ext.toDateString
import com.gardavia.plz.agent.common.util.AppUtils
import java.io.Serializable

/**
 * 点位详情
 */
data class RentSeekDetailResponse(
        val adType: Any,
        val address: Any,
        val appType: Int,
        @JvmField val area: String,//面积
        val auditDate: Long,
        val auditStatus: Int,
        val auditUserId: Any,
        val avatar: Any,
        val businessStatus: Any,
        @JvmField val cityCode: String,
        val configLabelList: List<Any>,
        val contactName: String,
        val contactSex: Any,
        val contactTelno: String,//电话号
        val content: String,//备注
        @JvmField val countyModelList: List<CountyModel>?,//商业区
        @JvmField val createdTime: Long,
        val depositMonth: Any,
        val developers: Any,
        val facadeType: Any,
        val faceWidth: Any,
        val floor: String,//楼层
        val floorHeight: Double,
        val freeRentMonth: Any,
        val goDeep: Any,
        val hardwareMatchIds: List<Any>,
        val hardwareMatchList: List<HardwareMatch>,
        val historicalFormat: Any,
        @JvmField val id: String,//id
        @JvmField val isTransferFee: Int,
        val labelName: Any,
        val labels: List<Any>,
        val latitude: Any,
        val leasMode: Any,
        val leaseTerm: Int,//租期
        val list: List<Any>,
        val longitude: Any,
        @JvmField val mobile: String,
        val operators: Any,
        val paymentMonth: Any,
        val propertyFee: Any,
        val publishSource: Int,
        @JvmField val regionId: String? = null,//区域id
        val registType: Any,
        val rentDay: Any,
        @JvmField val rentMonth: String,//租金
        val seekRentIds: Any,
        @JvmField val seekType: Int,
        val settledWelfare: Any,
        val source: Int,
        val status: Int,
        val storeLicense: Any,
        val storeNature: Any,
        val storePicture: Any,
        val storeType: Any,
        val storeVideo: Any,
        @JvmField val suitableSperationList: List<SuitableSperationList>?,
        val suitables: List<Any>,
        val syncDate: Long,
        val syncStatus: Int,
        @JvmField val title: String,//标题
        val totalArea: Any,
        val totalFloor: Any,
        val transferFee: Any,
        val updatedTime: Long,
        val userId: String,
        @JvmField val userName: String,
        @JvmField val workNumber: Int//数量
) : Serializable {

    //面积
    fun getAreaStr(): String {
        // The raw area string is formatted first, then the square-metre unit is appended after the
        // formatted number.
        return "${AppUtils.formatPrice(area)}㎡"
    }

    //租金
    fun getRentMonthStr(): String {
        // The rent string is formatted the same way as the area, then the per-month currency unit
        // is appended.
        return "${AppUtils.formatPrice(rentMonth)}元/月"
    }

    fun getWorkNumberStr(): String {
        // The integer is printed as it is, followed by the count unit, so 3 gives "3个".
        return "${workNumber}个"
    }

    //商业区
    fun getCountyModelListStr(): String {
        // A null list falls back to an empty string, and an empty list also joins to "". Districts
        // named A and B give "A,B".
        return countyModelList?.joinToString(",") { it.countyName } ?: ""
    }

    //适合经营
    fun getSuitableSperationListStr(): String {
        // The isNullOrEmpty check lets the compiler treat the list as non-null below, so
        // joinToString can be called without a safe call.
        if (suitableSperationList.isNullOrEmpty()) {
            return ""
        }
        return suitableSperationList.joinToString(",") { it.suitableOperation }
    }

    fun isTransferFeeStr(): String {
        // Only 1 and 2 have explicit labels. Any other value, such as 0, shows as negotiable.
        return when (isTransferFee) {
            1 -> "接受"
            2 -> "不接受"
            else -> "面议"
        }
    }

    //发布时间
    fun getCreatedTimeStr(): String {
        // The Long timestamp is passed unchanged to toDateString with a second-precision pattern.
        return createdTime.toDateString("yyyy-MM-dd HH:mm:ss")
    }

    data class HardwareMatch(
            val icon: String,
            @JvmField val id: Int,
            val name: String,
            @JvmField val orderNum: Int
    ) : Serializable

    // businessId is the only mutable field in these nested types, and it defaults to null.
    data class CountyModel(
            @JvmField val countyId: Int,
            @JvmField val countyName: String,
            @JvmField val id: Int,
            @JvmField val seekRentId: String,
            @JvmField var businessId: String? = null
    ) : Serializable

    // Every field has a default, so an instance can be created with no arguments.
    data class SuitableSperationList(
            @JvmField val id: Int = 0,
            @JvmField val suitableOperation: String = "",
            @JvmField val orderNum: Int = 0
    ) : Serializable
}

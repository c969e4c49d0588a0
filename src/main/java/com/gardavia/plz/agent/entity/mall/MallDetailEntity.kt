/*
 * Holds one shop listing's detail as Serializable data and turns its raw fields into display text
 * and Android visibility flags through computed getters. Each getter recomputes from the fields on
 * every read, so nothing is cached. The nested UserInfo and PropertyInfo types format their own
 * fields in the same way. Reading areaStr while area is null writes "0" into area, so getters read
 * after it see "0" instead of null.
 */
package com.gardavia.plz.agent.entity.mall

import android.text.TextUtils
import android.view.View
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.util.AgentCommonUtils
import java.io.Serializable

data class MallDetailEntity(

    val address: String? = null,
    val appType: Int = 0,
    /**
     * 面积
     */
    var area: String? = null,
    val auditStatus: Int = 0,
    val businessDate: String? = null,
    val businessType: String? = null,
    val cityCode: String? = null,
    val createdTime: String? = null,
    val decorateSubsidy: String? = null,
    val freeRentMonth: String? = null,
    val historicalFormat: String? = null,
    val id: String?  = null,
    val infoType: Int = 0,
    val location: List<Double>? = null,
    val publishSource: Int = 0,
    val regionId: String? = null,
    val streetId: String? = null,
    /**
     * 日租金
     */
    val rentDay: String? = null,
    /**
     * 月租金
     */
    val rentMonth: String? = null,
    val settledWelfare: String? = null,
    val status: Int = 0,
    val storeVideo: String? = null,
    val syncDate: String? = null,
    val syncStatus: Int = 0,
    val title: String? = null,
    val totalArea: String? = null,
    val totalFloor: String? = null,
    val shopNumber: String? = null,
    val floor: String? = null,
    /**
     * 开发商
     */
    val developers: String? = null,
    /**
     * 运营商
     */
    val operators: String? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val commissionUnit: Int = 0,
    val commissionAmt: Double? = 0.0,
    val urls: ArrayList<UrlsBean>? = null,
    val labels: ArrayList<LabelsBean>? = null,
    val userId:String ?=null,
    val userInfo: UserInfo?=null,
    val propertyInfo: PropertyInfo?=null,
    var barChart:List<IndustryChart>?=null
) : Serializable {

    /**
     * The video takes precedence over images. Without a video the first image URL is used, and
     * with no URLs the result is an empty string.
     */
    val cover:String?
        get() = if (storeVideo.isNullOrEmpty()){ if (urls != null && urls.isNotEmpty()){urls[0].url }else ""}else{storeVideo}

    /**
     * The size check alone guards the index. With two URLs, cover1 is urls[1].url and cover2 is
     * "".
     */
    val cover1:String?
        get() = if (urls != null && urls.isNotEmpty() && urls.size>1){urls[1].url} else ""

    val cover2:String?
        get() = if (urls != null && urls.isNotEmpty() && urls.size>2){urls[2].url} else ""

    /**
     * For example, three URLs give "共3张", and a null or empty list gives "共0张".
     */
    val urlsCount:String
        get() = if (urls != null && urls.isNotEmpty()) "共" + urls.size + "张" else "共0张"

    /**
     * TextUtils.isEmpty already treats null and "" as empty. GONE also removes the view's layout
     * space, not just its drawing.
     */
    val videoVisibility:Int
        get() = if (TextUtils.isEmpty(storeVideo) || storeVideo == "") View.GONE else View.VISIBLE


    val rentMonthStr: String
        get() = if (rentMonth != null && rentMonth.toDouble() > 10000F) {
            AgentCommonUtils.formatDouble(rentMonth.toDouble()/10000F) + "万元/月起"
        }else{"${rentMonth?.let { AgentCommonUtils.formatDouble(it.toDouble()) }}"+"元/月起"}

    /**
     * Daily rent per square metre is monthly rent over 30 days over area. For example, 3000 / 30 /
     * 50 gives 2.0. A null area gives the same text as a null rentMonth.
     */
    val rentDailyStr: String
        get() ="${rentMonth?.let { r -> area?.toDouble()?.let { ToolUtil.formatDoubleTwo(r.toDouble()/30/it) } }}元/m²/日起"

    /**
     * When area is null, this getter assigns "0" to the var field as a side effect, so later reads
     * of area and rentDailyStr use "0".
     */
    val areaStr: String
        get() =if (area !=null){"${AgentCommonUtils.formatDouble(area?.toDouble()!!)}㎡"}else{
            area ="0"
            "${area}㎡"
        }

    /**
     * Unlike areaStr, a null totalArea is formatted from 0.0 and the field is left unchanged.
     */
    val totalAreaStr: String
        get() = if (totalArea !=null){"${AgentCommonUtils.formatDouble(totalArea?.toDouble()!!)}㎡"}else{
            "${AgentCommonUtils.formatDouble("0".toDouble())}㎡"
        }


    val floorStr: String
        get() = if (floor.isNullOrEmpty()) "" else  floor

    val totalFloorStr: String
        get() = "$totalFloor"+"层"


    /**
     * Only the exact string "0" maps to "无". For example, "3" gives "3个月".
     */
    val freeRentMonthStr: String
        get() = if (freeRentMonth=="0") "无" else "$freeRentMonth"+"个月"

    /**
     * Uses the same codes as openStr: "1" and "2" are known values, and anything else, including
     * null, gives "--".
     */
    val businessTypeStr: String
        get() = when (businessType) {
            "1" -> "在招"
            "2" -> "预招"
            else -> "--"
        }

    val openStr: String
        get() = when (businessType) {
            "1" -> "招商中"
            "2" -> "预招商"
            else -> "--"
        }

    /**
     * Visible exactly when businessTypeStr is not "--".
     */
    val businessTypeVisibility: Int
        get() = if (businessType == "1" || businessType == "2") View.VISIBLE else View.GONE

    val decorateSubsidyStr: String
        get() = "$decorateSubsidy"+"元/㎡"


    /**
     * Reads the count from propertyInfo, not from the top-level shopNumber field. A missing
     * propertyInfo and a count of 0 both give "0家".
     */
    val shopNumberStr: String
        get() {
            val shopNumber = propertyInfo?.shopNumber
            return if (shopNumber == null || shopNumber == 0){"0家"}else{"$shopNumber"+"家"}
        }


    /**
     * Unit 1 appends yuan and unit 2 appends a percent sign. Unit 3 truncates through toInt, so
     * 2.7 gives "2个月". Any other unit gives an empty string.
     */
    val commissionStr: String
        get() = when (commissionUnit) {
        1 -> "${commissionAmt?.let { AgentCommonUtils.formatDouble(it) }}"+ '元'
        2 -> "${commissionAmt?.let { AgentCommonUtils.formatDouble(it) }}"+ '%'
        3 -> "${commissionAmt?.toInt()}"+"个月"
        else -> ""
    }

    /**
     * Neither field has a default, so both must be present when an instance is constructed.
     */
    data class LabelsBean(
        val id: Int,
        val value: String
    ) : Serializable


    data class UserInfo(

        val avatar: String? = null,
        val birthDay: String? = null,
        val companyRealNameStatus: Int = 0,
        val mobile: String? = null,
        val nickName: String? = null,
        val realNameStatus: Int = 0,
        val sex: Int = 0,
        val userId: String? = null,
        val userType: Int = 0,
        val videoRealNameStatus: Int = 0
    ):Serializable{
        /**
         * Only userType 0 maps to the broker label. Every other value is shown as a personal user.
         */
        val userTypeStr: String
            get() = if (userType==0) "经纪人" else "个人用户"
    }
    data class PropertyInfo(

        val buidingDate: String? = null,
        val developers: String? = null,
        val electricFee: String? = null,
        val gasFee: String? = null,
        val id: Int= 0,
        val lotPercent: String? = null,
        val operators: String? = null,
        val parkingLotNumber: Int = 0,
        val shopNumber: Int = 0,
        val storeId: String? = null,
        val waterFee: String? = null
    ):Serializable{
        /**
         * isEmpty is true for null, so the !! below is reached only with a non-null value.
         */
        val developersStr: String
            get() = if (TextUtils.isEmpty(developers)) "" else developers!!

        val operatorsStr: String
            get() = if (TextUtils.isEmpty(operators)) "" else operators!!

        val parkingLotNumberStr: String
            get() = "$parkingLotNumber"+"个"


        /**
         * The template renders a null fee as the text "null" before the unit.
         */
        val waterFeeStr: String
            get() = "$waterFee"+"元/吨"


        val gasFeeStr: String
            get() = "$gasFee"+"元/立方米"


        val electricFeeStr: String
            get() = "$electricFee"+"元/度"

    }

}

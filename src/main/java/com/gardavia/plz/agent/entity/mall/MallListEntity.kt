/*
 * Holds one listing's raw fields and turns them into display text and Android visibility constants
 * for a list item. The init block fixes the cover media type once at construction, preferring the
 * store video over the first carousel entry, and getCover follows the same preference to pick the
 * URL. Rent, area and commission text are formatted through AgentCommonUtils, and the rent text
 * branches on infoType. The nested Url, LabelsBean and TagInfo types are Serializable, but the
 * outer class is not.
 */
package com.gardavia.plz.agent.entity.mall

import android.text.TextUtils
import android.view.View
import com.gardavia.plz.agent.util.AgentCommonUtils
import java.io.Serializable

data class MallListEntity
(
    val address: String?,//商场地址
    val appType: Int,
    val area: String?,//最大面积 area
    val auditStatus: Int,
    val businessDate: String?,
    val businessType: Int,//在招状态 businessType  1在招 2预招
    val cityCode: String?,//城市代码
    val createdTime: String?,//创建时间
    val decorateSubsidy: String,//返装修补贴比例（%） decorateSubsidy
    val freeRentMonth: Int,//返租月数 freeRentMonth
    val historicalFormat: String?,
    val id: String?,//id
    val infoType: Int,//信息类型：1 铺位，2 街边商铺
    val location: List<Double>,//经纬度 [经度,纬度]
    val publishSource: Int,//发布来源：1 法人，2 坊间，3 合伙人
    val regionId: Int,
    val rentDay: Double,//单日租金（元/㎡/日）  rentDay  --- 展示用的日租金在本地计算
    val rentMonth: String?,//月租/总价（元/月） rentMonth
    val settledWelfare: String?,//入驻福利
    val status: Int,
    val storeVideo: String?,//商场视频
    val syncDate: String?,
    val syncStatus: Int,
    val title: String?,//标题
    val totalArea: String,//总面积 totalArea
    val adType: Int,
    val userId: String?,
    val urls: List<Url>?,//商铺轮播图
    val labels: ArrayList<LabelsBean>?,//商铺标签
    val tagInfo: TagInfo?,//标签广告
    val commissionUnit: Int = 0, //佣金单位 1(元) 2(%) 3个月
    val commissionAmt: Double? = 0.0, //佣金

    var isSelected: Boolean
){

    // Computed only in init and never changed afterwards, so it matches the storeVideo and urls
    // values given at construction.
    private val coverMediaType: Int

    init {
        if (!storeVideo.isNullOrEmpty()){
            coverMediaType = 1
        } else{
            if (urls.isNullOrEmpty()){
                coverMediaType = 0
            }else{
                // Uses the first carousel entry's own mediaType, so a first entry of type 1
                // reports a video cover even when storeVideo is empty.
                coverMediaType = urls[0].mediaType
            }
        }
    }
    /**
     * 封面图url
     * 有视频展示视频，没有视频展示轮播图
     */
    fun getCover() : String{
        return if (storeVideo.isNullOrEmpty() || storeVideo == ""){
            // Returns an empty string when there is neither a video nor any carousel entry.
            if (urls.isNullOrEmpty()){
                ""
            } else{
                urls[0].url
            }
        } else{
            storeVideo
        }
    }

    /**
     * 判断封面图的媒体类型
     * @return 0无需请求图片，1视频媒体类型，2图片
     */
    fun getCoverMediaType(): Int {
        return coverMediaType
    }

    /**
     * video播放按钮的是否显示，是否有video，
     */
    fun getVideoVisibility() : Int{
        return if (!TextUtils.isEmpty(storeVideo)){
            View.VISIBLE
        } else{
            View.GONE
        }
    }

    /**
     * 租金
     * 这部分是根据infoType 先做处理的
     */
    fun getRentMonthStr() : String  {

        val rentMonthStr : String

        // infoType 1 shows the monthly total; every other infoType shows the per-square-metre day
        // rent instead.
        rentMonthStr = if (infoType == 1){
            val string = if (!TextUtils.isEmpty(rentMonth)){
                val number = rentMonth!!.toDouble()
                // For example, "25000" becomes formatDouble(2.5) plus "万元/月", while "8000" stays
                // in yuan per month.
                if (number >= 10000){
                    (AgentCommonUtils.formatDouble(number / 10000.0)+ "万元/月")
                } else{
                    (rentMonth?.toDouble()?.let { AgentCommonUtils.formatDouble(it) } + "元/月")
                }
            } else{
                (rentMonth?.toDoubleOrNull()?.let { AgentCommonUtils.formatDouble(it) } + "元/月")
            }
            string
        } else{
            getDayRentStr()
        }
        return rentMonthStr
    }

    /**
     * 日租金
     */
    fun getDayRentStr() : String{
        // Derives the day rent from rentMonth and area, not from the rentDay field.
        return AgentCommonUtils.calculateRentDayNoUnit(rentMonth, area) + "元/㎡/日"
    }

    /**
     * 面积
     */
    fun getAreaStr(): String {
        return "面积：" + AgentCommonUtils.decimalFormatArea(area) + "㎡"
    }

    fun getAreaStr01(): String {
        return AgentCommonUtils.decimalFormatArea(area) + "㎡"
    }
    /**
     * 要根据业务类型区分，1是在招，2是预招
     */
    fun getBusinessTypeStr(): String {
        var businessTypeStr = ""

        // Any other value leaves the empty string, and getBusinessTypeVisibility hides the label
        // in that case.
        when(businessType){
            1 -> { businessTypeStr = "在招" }
            2 -> { businessTypeStr = "预招" }
        }
        return businessTypeStr
    }

    fun getBusinessTypeVisibility(): Int {
        return if (businessType == 1 || businessType == 2) View.VISIBLE else View.GONE
    }

    fun getShopTypeVisibility(): Int {
        // Always the opposite of getMallAndOfficeVisibility, so exactly one of the two views
        // shows.
        return if (infoType == 1) View.VISIBLE else View.GONE
    }

    fun getMallAndOfficeVisibility(): Int {
        return if (infoType == 1) View.GONE else View.VISIBLE
    }

    fun getCommissionStr(): String {
        when (commissionUnit) {
            // A null commissionAmt skips formatting, so the text becomes "null元"; the same applies
            // to the next two units.
            1 -> return commissionAmt?.let { AgentCommonUtils.formatDouble(it) }+ "元"
            2 -> return commissionAmt?.let { AgentCommonUtils.formatDouble(it) }+ "%"
            // Truncates to whole months, so 2.7 gives "2个月".
            3 -> return commissionAmt?.toInt()?.let { it.toString() }+ "个" +"月"
        }
        return  ""
    }

    fun getTagVisibility() : Boolean{
        // True when tagChoose or tagHot is 1; tagRecommend alone does not make the tag visible.
        return tagInfo?.tagChoose == 1 || tagInfo?.tagHot == 1
    }

    fun getTagStr() : String{
        return when{
            // tagChoose takes precedence over tagHot. When neither is set, the text still falls
            // back to "推荐", so the shown text depends on getTagVisibility.
            tagInfo != null && tagInfo.tagChoose == 1 ->{
                return "置顶"
            }
            tagInfo?.tagHot == 1 ->{
                return "热门"
            }
            else ->{
                return "推荐"
            }
        }
    }

    data class Url(
        val mediaType: Int,//0无需请求图片，1视频媒体类型，2图片
        val url: String
    ) : Serializable
    data class LabelsBean(
        val id: Int,
        val value: String //标签
    ): Serializable
    data class TagInfo
    (
        val tagChoose: Int,//标签：是否精选 1是
        val tagHot: Int,//标签：是否热门 1是
        val tagRecommend: Int//标签：是否推荐 1是
    ) : Serializable{
        // The order of checks is tagChoose, then tagHot, then tagRecommend, and an empty string
        // results when none equals 1. The tagChoose case here reads "精选", while the outer
        // getTagStr reads "置顶".
        fun getAdType() : String{
            return when{
                tagChoose == 1 ->{
                    return "精选"
                }
                tagHot == 1 ->{
                    return "热门"
                }
                tagRecommend == 1 ->{
                    return "推荐"
                }
                else ->{
                    return ""
                }
            }
        }
    }



}

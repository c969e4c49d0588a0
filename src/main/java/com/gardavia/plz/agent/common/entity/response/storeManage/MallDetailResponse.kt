package com.gardavia.plz.agent.common.entity.response.storeManage

import java.io.Serializable

/**
 * Every nested model also implements Serializable because Java serialization fails with
 * NotSerializableException if any reachable field value is not serializable. Fields typed Any
 * accept anything at compile time, so this is only checked when serialization runs. faceWidth,
 * floorHeight and goDeep default to null, so they are the only parameters a caller may omit.
 */
data class MallDetailResponse(
    val adType: Any,//广告链接类型
    @JvmField val address: String,//地址
    val appType: Int,//app类型
    @JvmField val area: String,//面积
    val auditDate: Any,//审核时间
    val auditStatus: Int,//审核状态
    val auditUserId: Any,//审核人ID
    val avatar: Any,//头像
    val businessDate: String,//营业时间
    val businessStatus: Int,//是否营业中
    val businessType: Int,//商铺业态
    @JvmField val cityCode: String,//城市
    val commissionAmt: String,//佣金金额
    val commissionUnit: Int,//佣金方式
    val configCfgDataModel: ConfigCfgDataModel,
    @JvmField val configLabelList: List<ConfigLabel?>?,
    val content: String,//商铺话术
    @JvmField val createdTime: Long,//创建时间
    val decorateSubsidy: String,//装修补贴描述
    val depositMonth: Int,//租金押金月数
    val developers: Any,//物业开发商
    val facadeType: Any,//门面类型
    val faceWidth: Int? = null,//门面宽度
    val floor: String,//所在楼层
    val floorHeight: Int? = null,//楼面高度
    val freeRentMonth: Int,//免租月份
    val goDeep: Int? = null,//可延续深度
    val groupHead: Any,
    val hardwareMatchIds: List<Any>,//五金配套ID集合
    val hardwareMatchList: List<Any>,//配套显示名称集合
    val historicalFormat: String,//历史铺位描述
    @JvmField val id: String,//id
    val infoType: Int,//信息类型
    val isTransferFee: Int,//转让费是否面议
    val label: Any,//标签id
    val labelIds: List<Any>?,//标签ids
    val labelName: Any,//标签名称
    val latitude: Double,//纬度
    val leasMode: Int,//租赁方式
    val longitude: Double,//经度
    val mobile: String,//手机号
    val officeName: Any,//写字楼名称
    val officeType: Any,
    val operators: Any,//运营商
    val paymentMonth: Int,//付款方式月数
    val propertyFee: Any,//物业费用
    val propertyInfoModel: PropertyInfoModel,
    val publishSource: Int,//发布来源
    @JvmField val regionId: Long,//区域id
    val streetId: Long,//镇街id
    val registType: Any,//核名状态
    val rentDay: Any,//金额
    @JvmField val rentMonth: String,//金额
    val rentMonthTo: String,//金额区间
    val settledWelfare: String,//入驻福利描述
    val source: Any,//来源渠道
    val splitType: Any,//分租类型
    val status: Int,//审核状态
    val storeIdphotoListModel: List<StoreMediaModel>?,
    val storeIds: Any,//编码
    val storeLicense: Any,//营业执照图
    @JvmField val storeMediaModelList: List<StoreMediaModel?>?,
    val storeNature: Int,//商铺性质
    val storePicture: Any,//宣传图
    val storeType: Int,//商铺类型
    @JvmField val storeVideo: String?,//视频
    val suitableSperationList: List<Any?>,
    val suitables: List<Any?>,
    val syncDate: Long,//同步时间
    val syncStatus: Int,//同步状态
    @JvmField val title: String,//标题
    val totalArea: String,//物业总面积
    val totalFloor: String,//总楼层数
    val transferFee: String,//转让费（元）
    val treeNodeNum: Any,
    val updatedTime: Any,//更新时间
    val userId: String,//用户id
    val userName: String,//发布者姓名
    val workNumber: Any,//工号
) : Serializable {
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

    // Used by two lists. storeMediaModelList may be null and may contain null entries, while
    // storeIdphotoListModel may be null but its entries are non-null.
    data class StoreMediaModel(
        val attachSize: Any,
        val auditDate: Any,//审核时间
        val auditRemark: Any,//审核备注
        val auditUserId: Any,//审核用户id
        @JvmField val id: Int,
        val isQuote: Any,
        val mediaNo: Any,//编号
        val mediaType: Int,//媒体类型
        val remark: Any,//备注
        val status: Any,//是否启用
        val storeId: String,//房源ID
        val uploadDate: Any,
        @JvmField val url: String,//文件路径
        val vedioTime: Any,//视频时间
    ) : Serializable

    // propertyFee here is an Int, while the outer propertyFee is typed Any, so the two are not
    // interchangeable without a conversion.
    data class PropertyInfoModel(
        val buidingDate: String,//建设时间
        @JvmField val createdTime: Any,
        val developers: String,//开发商
        val electricFee: Double,//电费
        val gasFee: Double,//天然气费
        @JvmField val id: Int,
        val lotPercent: String,//地块占地百分比
        val operators: String,//运营商
        val parkingLotNumber:Int,//停车位数
        val propertyFee: Int,//物业费
        val shopNumber: Int,//商铺数量
        val storeId: String,
        val waterFee: Double//水费
    ) : Serializable

    // configLabelList is a nullable list of nullable labels, so readers must handle both a missing
    // list and null entries.
    data class ConfigLabel(
        @JvmField val id: Int,
        val infoType: Any,
        val level: Any,
        @JvmField val name: String,//名称
        val orderNum: Int,
        val pid: Any,
        @JvmField val regionId: Any
    ) : Serializable
}

package com.gardavia.plz.agent.publish.entity.request

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 描述 : 创建写字楼
 */
data class CreateOfficeRequest(
    var source: Int = 2,//  来源
    var appType: Int = 4,//  应用类型
    var publishSource: Int = 2, //  发布来源
    var id: String = "",//  房源id
    var infoType: Int = 0,// 信息类型
    var title: String = "", //  标题
    var regionId: Long = 0,//  行政区编号
    var streetId: Long = 0, // 街道（镇）编号
    var cityCode: Long = 0,//  城市编号
    var longitude: Double = 0.0,//  经度
    var latitude: Double = 0.0,//  纬度
    var address: String = "", // 详细地址
    var storeType: Int = 0, // 店铺类型
    var rentMonth: Double = 0.0, //  每月租金
    var rentDay: Double = 0.0, //  每日租金
    var depositMonth: Int = 0, //  押金（月）
    var paymentMonth: Int = 0, //  支付期数（月）
    var freeRentMonth: Int = 0, // 免租期（月）
    var propertyFee: String? = null,//  物业费
    var area: String? = null, //  写字面积
    var floorHeight: String? = null, //  净高
    var totalFloor: Int = 0, //  总楼层
    var floor: String? = null, //  楼层
    var facadeType: Int = 0, //  门面形态
    var registType: Int = 0, //  注册类型
    var splitType: Int = 0, //  拆分类型
    var workNumber: Int = 0, //  固定工位
    var developers: String = "", //  开发商名称
    var operators: String = "", //  运营商名称
    var storeVideo: String = "", //  视频路径
    var hardwareMatchIds: ArrayList<Int> = arrayListOf(), // 配套设施ids
    var hardwareMatchList: List<HardwareMatchList> = arrayListOf(), //  配套设施列表
    var content: String = "", //详情
    var label: String = "",//标签
    //Expose 是gson 在序列或者反序列化的时候是否需要被忽略的注解
    @Expose
    var isAddBasic: Boolean = false,//  是否添加基础信息成功
    @Expose
    var isAddPicture: Boolean = false,// 是否添加图片成功
    @Expose
    var isAddLicence: Boolean = false,//  添加营业执照
    @Expose
    var isAddVideo: Boolean = false//  是否添加视频成功
) : BasePublishRequest() {

    // Each entry of hardwareMatchList. This class does not derive hardwareMatchIds from these
    // entries, so the two lists can disagree unless whoever fills them keeps them in step. It
    // implements Serializable so a list of entries can go through Java serialization. Every field
    // is a non-null val with no default, so each entry must be built complete.
    data class HardwareMatchList(
        val icon: String, // 图标
        val id: Int,// 配套id
        val name: String,// 配套名字
        val orderNum: Int// 序号
    ) : Serializable
}

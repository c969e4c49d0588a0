/*
 * Holds the fields for creating a rent-seeking office post on top of BaseRequest, with a nested
 * type describing one hardware item.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.gardavia.plz.agent.common.entity.request.BaseRequest
import com.gardavia.plz.agent.publish.entity.region.CountyFirst

/**
 * Every field has a default, so an instance can be built with no arguments. source, appType and
 * publishSource start as 2, 4 and 2. hardwareMatchIds and hardwareMatchList are separate lists
 * that this class does not link.
 */
data class CreateRentSeekOfficeRequest(
    var source: Int = 2,
    var appType: Int = 4,
    var publishSource: Int = 2,
    var id: String = "",//Str:求租id
    var seekType: Int = 0,//Int:求租类型
    var cityCode: Long = 0L,//Long:城市code
    var title: String = "",//Str:标题
    var countyModelList: List<CountyFirst> = ArrayList(),//求租区域列表
    var area: Double = 0.0,//Double:求租面积
    var rentMonth: Double = 0.0,//Double:月租金
    var leaseTerm: Int = 0,//Int:租期
    var floor: String = "",//Str:楼层
    var workNumber: Int = 0,//Int:可容纳人数
    var isTransferFee: Int = 0,//Int:是否接受转让费
    var hardwareMatchIds: ArrayList<Int> = ArrayList(),//Int:硬件匹配选中开关列表
    var hardwareMatchList: ArrayList<HardwareMatchList> = ArrayList(),//硬件匹配列表
    var content: String = ""//Str:描述
) : BaseRequest() {

    /**
     * Unlike the outer class, its fields are read-only vals. Data-class equality compares all four
     * fields.
     */
    data class HardwareMatchList(
        val id: Int = 0,//硬件匹配ID
        val name: String = "",//硬件名称
        val icon: String = "",//硬件图标
        val orderNum: Int = 0//排序
    )
}

/*
 * Holds the form data for creating a shop rent-seeking post as a data class extending BaseRequest.
 * Its fields default to fixed markers (source 2, appType 4, publishSource 2) and to empty values.
 * Two nested types describe the entries of its business-type and hardware lists.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.gardavia.plz.agent.common.entity.request.BaseRequest
import com.gardavia.plz.agent.publish.entity.region.CountyFirst

/**
 * Every field has a default, so an instance can be built empty and filled in later. Each id list
 * (suitables, hardwareMatchIds) is stored separately from its matching entry list.
 */
data class CreateRentSeekShopRequest(
        // 来源
        var source: Int = 2,
        // 小程序类型
        var appType: Int = 4,
        // 发布端标识
        var publishSource: Int = 2,
        // 租商id
        var id: String = "",
        // 求租类型
        var seekType: Int = 0,
        // 区域code
        var cityCode: Long = 0,
        // 标题
        var title: String = "",
        // 选择区域
        var countyModelList: MutableList<CountyFirst> = mutableListOf(),
        // 面积
        var area: Double = 0.0,
        // 月租金
        var rentMonth: Double = 0.0,
        // 租期
        var leaseTerm: Int = 0,
        // 楼层
        var floor: String = "",
        // 适合经营
        var suitables: ArrayList<Int> = arrayListOf(),
        // 适合经营列表
        var suitableSperationList: ArrayList<SuitableSperationList> = arrayListOf(),
        // 接受带转让费
        var isTransferFee: Int = 0,
        // 硬件设备
        var hardwareMatchIds: ArrayList<Int> = arrayListOf(),
        var hardwareMatchList: ArrayList<HardwareMatchList> = arrayListOf(),
        // 租商内容
        var content: String = ""
) : BaseRequest() {

    /**
     * One entry of suitableSperationList; its fields are val, so an entry is replaced rather than
     * edited.
     */
    data class SuitableSperationList(
            val id: Int = 0,
            val suitableOperation: String = "",
            val orderNum: Int = 0
    )

    /**
     * One entry of hardwareMatchList, also immutable; orderNum is stored as given and not sorted
     * here.
     */
    data class HardwareMatchList(
            val id: Int = 0,
            val name: String = "",
            val icon: String = "",
            val orderNum: Int = 0)
}

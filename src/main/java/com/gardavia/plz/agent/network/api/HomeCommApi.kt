/*
 * Lets callers request home statistics with plain maps instead of okhttp bodies. Each method turns
 * its body map into a RequestBody with Utils.createRequestBody and passes any query map through
 * untouched. It then awaits the matching HomeApiService call and returns its HttpResponse without
 * checking it, so anything the call throws reaches the caller's coroutine. The object holds no
 * state of its own.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.common.CommonChartDataEntity
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.entity.home.HomeDataEntity
import com.gardavia.plz.agent.entity.home.HomeOtherDataEntity
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity

/**
 * 首页API
 */
object HomeCommApi : CommApi() {

    /**
     * Called at the start of every request rather than kept in a field, so each request uses
     * whatever NetworkHelper.getDefault() returns at that moment.
     */
    private fun getService(): HomeApiService {
        return NetworkHelper.getDefault().create(HomeApiService::class.java)
    }

    /**
     * 获取代理商首页数据
     */
    suspend fun getUserDataDetail(
        body: Map<String, Any>?
    ): HttpResponse<HomeDataEntity> {
        // The body map may be null, yet Utils.createRequestBody has to yield a non-null
        // RequestBody because the service's @Body parameter is non-null.
        return getService().getUserDataDetail(
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 获取经济人首页数据
     */
    suspend fun getGroupDataDetail(
        body: Map<String, Any>?
    ): HttpResponse<HomeDataEntity> {
        return getService().getGroupDataDetail(
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 经济人-数据统计列表
     */
    suspend fun getGroupListChart(
        body: Map<String, Any>?
    ): HttpResponse<CommonChartDataEntity> {
        return getService().getGroupListChart(
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 经济人获取商务或物业顾问 营销去代理商的管理后台的个人营业量
     */
    suspend fun getGroupOtherData(
        body: Map<String, Any>?
    ): HttpResponse<HomeOtherDataEntity> {
        return getService().getGroupOtherData(
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 获取代理商获取商务或物业顾问 营销去经济人的管理后台的个人营业量
     */
    suspend fun getAgentOtherData(
        body: Map<String, Any>?
    ): HttpResponse<HomeOtherDataEntity> {
        return getService().getAgentOtherData(
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 代理商用户统计列表
     */
    suspend fun getChartData(
        params: Map<String, Any?>,
        body: Map<String, Any>?
    ): HttpResponse<StoreManageChartEntity> {
        return getService().getChartData(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 代理商个人用户统计与月数据
     */
    suspend fun getUserDataStatNum(
        params: Map<String, Any?>,
        body: Map<String, Any>?
    ): HttpResponse<HomeDataEntity> {
        // The names differ here: getUserDataStatNum calls the service's getChartDataStatNum, which
        // is the statistics/app/user/cntUserAllDataByParam endpoint.
        return getService().getChartDataStatNum(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 经济人个人统计与月数据
     */
    suspend fun getGroupChartList(
        params: Map<String, Any?>,
        body: Map<String, Any>?
    ): HttpResponse<StoreManageChartEntity> {
        // Calls the V2 service method, and this object offers no other version, so callers always
        // reach queryGroupTypeDataByParam.
        return getService().getGroupChartListV2(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * 经济人个人图表统计
     */
    suspend fun getGroupStatNum(
        params: Map<String, Any?>,
        body: Map<String, Any>?
    ): HttpResponse<HomeDataEntity> {
        // Likewise routed to its V2 counterpart, cntGroupAllDataByParam, which decodes into
        // HomeDataEntity.
        return getService().getGroupDataStatNumV2(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }
}

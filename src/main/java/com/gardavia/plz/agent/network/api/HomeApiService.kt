/*
 * Declares the Retrofit endpoints behind the home statistics data, split into agent paths under
 * statistics/app/agent, group paths under statistics/app/group and user paths under
 * statistics/app/user. Every method is a suspend POST that takes a ready-made okhttp RequestBody,
 * and the last four also take a query map that Retrofit appends to the URL. HomeCommApi builds the
 * bodies and calls these methods. @JvmSuppressWildcards stops Kotlin from emitting wildcard
 * generic types, so Retrofit sees the declared parameter types when it reads them by reflection.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.common.CommonChartDataEntity
import com.gardavia.plz.agent.entity.home.HomeDataEntity
import com.gardavia.plz.agent.entity.home.HomeOtherDataEntity
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 首页API
 */
@JvmSuppressWildcards
interface HomeApiService {
    /**
     * 获取代理商首页数据
     */
    @POST("statistics/app/agent/getUserDataDetail")
    suspend fun getUserDataDetail(
        @Body body: RequestBody
    ): HttpResponse<HomeDataEntity>

    /**
     * 获取经济人首页数据
     */
    @POST("statistics/app/group/getGroupDataDetail")
    suspend fun getGroupDataDetail(
        @Body body: RequestBody
    ): HttpResponse<HomeDataEntity>

    /**
     * 经济人-数据统计列表
     */
    @POST("statistics/app/group/listChart")
    suspend fun getGroupListChart(
        @Body body: RequestBody
    ): HttpResponse<CommonChartDataEntity>


    /**
     * Group counterpart of getAgentOtherData below: it returns the same HomeOtherDataEntity, and
     * only the path prefix differs.
     */
    @POST("statistics/app/group/getOtherData")
    suspend fun getGroupOtherData(
        @Body body: RequestBody
    ): HttpResponse<HomeOtherDataEntity>

    /**
     * 获取代理商获取商务或物业顾问 营销去经济人的管理后台的个人营业量
     */
    @POST("statistics/app/agent/getOtherData")
    suspend fun getAgentOtherData(
        @Body body: RequestBody
    ): HttpResponse<HomeOtherDataEntity>

    /**
     * Retrofit rejects a null value in a QueryMap when it builds the request, so callers must
     * leave out keys that have no value even though the type allows Any?.
     */
    @POST("statistics/app/user/queryUserTypeDataByParam")
    suspend fun getChartData(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<StoreManageChartEntity>

    /**
     * HomeCommApi exposes this as getUserDataStatNum. Unlike getChartData, it decodes into
     * HomeDataEntity, the same type the detail endpoints return.
     */
    @POST("statistics/app/user/cntUserAllDataByParam")
    suspend fun getChartDataStatNum(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<HomeDataEntity>

    /**
     * 经济人个人统计与月数据
     */
    @POST("statistics/app/group/queryGroupTypeDataByParam")
    suspend fun getGroupChartListV2(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<StoreManageChartEntity>

    /**
     * 经济人个人图表统计 V2
     */
    @POST("statistics/app/group/cntGroupAllDataByParam")
    suspend fun getGroupDataStatNumV2(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<HomeDataEntity>
}

package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity
import com.gardavia.plz.agent.entity.mall.MallDetailEntity
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.entity.mall.TipOffItemEntity
import com.gardavia.plz.agent.entity.mall.UserShopInfoEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 商城API
 */
@JvmSuppressWildcards
interface MallApiService {
    /**
     * 搜索
     */
    @POST("es/app/es/searchArticlesByParam")
    suspend fun searchArticlesByParam(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<MallListEntity>>

    /**
     * 搜索 - 推荐列表
     */
    @POST("es/app/es/queryHotSearchList")
    suspend fun queryHotSearchList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<MallListEntity>>

    /**
     * 按id搜索详情
     */
    @POST("es/app/es/searchArticlesById")
    suspend fun searchArticlesById(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<MallDetailEntity>

    /**
     * 推荐客户
     */
    @POST("takelook/app/takelook/enroll")
    suspend fun reportCustomer(@Body body: RequestBody): HttpResponse<Any>

    //筛选用户顾问列表
    @POST("takelook/app/takelook/querySpotManagerForPage")
    suspend fun querySpotManagerForPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<StoreManagerEntity>>


    //投诉提交
    @POST("usercenter/app/complaint/save")
    suspend fun submitTipOff(@Body body: RequestBody): HttpResponse<Any>

    //我的投诉列表
    @POST("usercenter/app/complaint/queryUserComplaintInfoByPage")
    suspend fun queryUserComplaintInfoByPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<TipOffItemEntity>>

    //IM通知投诉结果
    @POST("im/app/im/saveImChatInfo")
    suspend fun saveImChatInfo(
        @Body body: RequestBody
    ): HttpResponse<Any>

    //门店动态
    @POST("takelook/app/spot/querySpotNewsByPage")
    suspend fun querySpotNewsByPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<NewsDynamicEntity>>

    //顾问动态
    @POST("takelook/app/adviser/queryAdviserNewsByPage")
    suspend fun queryAdviserNewsByPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<NewsDynamicEntity>>

    //点赞状态及数量
    @POST("usercenter/user/queryUserShopInfo")
    suspend fun queryUserShopInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<UserShopInfoEntity>

    //代理商发布商铺列表
    @POST("es/app/es/searchArticlesByParam")
    suspend fun searchArticlesForAgentPublishMall(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<AgentPublishMallEntity>>

    //删除顾问动态
    @POST("takelook/app/adviser/deleteAdviserNewsById")
    suspend fun deleteAdviserNewsById(@Body body: RequestBody): HttpResponse<Any>
}

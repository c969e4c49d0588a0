/*
 * Lets mall code call MallApiService with plain maps. Each method builds a RequestBody from the
 * body map with Utils.createRequestBody, forwards the query map unchanged and returns the
 * service's HttpResponse as it is. Body maps here are typed Map<String, Any?>?, so single values
 * may be null, unlike the Map<String, Any>? bodies in HomeCommApi. The calls cover search on es
 * paths, customer reports and news under takelook, and complaints under usercenter.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity
import com.gardavia.plz.agent.entity.mall.MallDetailEntity
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.entity.mall.TipOffItemEntity
import com.gardavia.plz.agent.entity.mall.UserShopInfoEntity

/**
 * 场铺API
 */
object MallCommApi : CommApi() {

    private fun getService(): MallApiService {
        return NetworkHelper.getDefault().create(MallApiService::class.java)
    }

    /**
     * Shares its endpoint with searchArticlesForAgentPublishMall; the two differ only in decoding
     * the list items as MallListEntity.
     */
    suspend fun searchArticlesByParam(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<MallListEntity>> {
        return getService().searchArticlesByParam(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * A separate endpoint, yet it returns the same ListWrap<MallListEntity> shape as
     * searchArticlesByParam.
     */
    suspend fun queryHotSearchList(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<MallListEntity>> {
        return getService().queryHotSearchList(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * Returns one MallDetailEntity rather than a ListWrap. OfficeCommApi calls the same path but
     * decodes it as OfficeDetailEntity.
     */
    suspend fun searchArticlesById(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<MallDetailEntity> {
        return getService().searchArticlesById(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * The payload type is Any, so no entity is decoded from the response. submitTipOff,
     * saveImChatInfo and deleteAdviserNewsById follow the same pattern.
     */
    suspend fun reportCustomer(body: Map<String, Any?>?): HttpResponse<Any> {
        return getService().reportCustomer(
            body = Utils.createRequestBody(body)
        )
    }

    //筛选用户顾问列表
    suspend fun querySpotManagerForPage(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<StoreManagerEntity>> {
        return getService().querySpotManagerForPage(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //投诉提交
    suspend fun submitTipOff(body: Map<String, Any?>?): HttpResponse<Any> {
        return getService().submitTipOff(
            body = Utils.createRequestBody(body)
        )
    }

    //我的投诉列表
    suspend fun queryUserComplaintInfoByPage(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<TipOffItemEntity>> {
        return getService().queryUserComplaintInfoByPage(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //IM通知投诉结果
    suspend fun saveImChatInfo(
        body: Map<String, Any?>?
    ): HttpResponse<Any> {
        // Takes only a body, so no query map reaches the IM endpoint.
        return getService().saveImChatInfo(
            body = Utils.createRequestBody(body)
        )
    }

    //门店动态
    suspend fun querySpotNewsByPage(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<NewsDynamicEntity>> {
        return getService().querySpotNewsByPage(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //顾问动态
    suspend fun queryAdviserNewsByPage(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<NewsDynamicEntity>> {
        return getService().queryAdviserNewsByPage(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //点赞状态及数量
    suspend fun queryUserShopInfo(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<UserShopInfoEntity> {
        // Unlike the complaint calls, this path sits under usercenter/user rather than
        // usercenter/app.
        return getService().queryUserShopInfo(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //代理商发布商铺列表
    suspend fun searchArticlesForAgentPublishMall(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<AgentPublishMallEntity>> {
        // Uses the same es/app/es/searchArticlesByParam path as searchArticlesByParam. The request
        // has the same form, and only the item type, AgentPublishMallEntity, changes.
        return getService().searchArticlesForAgentPublishMall(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    //删除顾问动态
    suspend fun deleteAdviserNewsById(
        body: Map<String, Any?>?
    ): HttpResponse<Any> {
        // Sends only a body, like reportCustomer, and the response payload stays untyped.
        return getService().deleteAdviserNewsById(
            body = Utils.createRequestBody(body)
        )
    }

}

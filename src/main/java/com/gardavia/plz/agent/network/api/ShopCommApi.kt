/*
 * Wraps the two product search endpoints of ShopApiService as suspend functions. Each one turns
 * the body map into a request body through Utils.createRequestBody, passes the query map through
 * unchanged, and returns the HTTP response as is. Every call gets its service from getService
 * first.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.entity.shop.ShopDetailEntity
import com.gardavia.plz.agent.entity.shop.ShopListEntity

object ShopCommApi : CommApi() {

    /**
     * No service is stored in a field; NetworkHelper.default.create is asked for one on each
     * request.
     */
    private fun getService(): ShopApiService {
        return NetworkHelper.default.create(ShopApiService::class.java)
    }

    suspend fun searchArticlesByParam(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<ShopListEntity>> {
        return getService().searchArticlesByParam(params, Utils.createRequestBody(body))
    }

    suspend fun searchArticlesById(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ShopDetailEntity> {
        return getService().searchArticlesById(params, Utils.createRequestBody(body))
    }
}

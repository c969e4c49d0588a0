package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.entity.shop.ShopDetailEntity
import com.gardavia.plz.agent.entity.shop.ShopListEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 商品信息接口
 */
@JvmSuppressWildcards
interface ShopApiService {
    /**
     * 按条件获取商品信息列表
     */
    @POST("es/app/es/searchArticlesByParam")
    suspend fun searchArticlesByParam(@QueryMap params: Map<String, Any>, @Body body: RequestBody): HttpResponse<ListWrap<ShopListEntity>>

    /**
     * 商品详情
     */
    @POST("es/app/es/searchArticlesById")
    suspend fun searchArticlesById(@QueryMap params: Map<String, Any>, @Body body: RequestBody): HttpResponse<ShopDetailEntity>
}

package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.entity.office.OfficeDetailEntity
import com.gardavia.plz.agent.entity.office.OfficeListEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 办公API
 */
@JvmSuppressWildcards
interface OfficeApiService {

    /**
     * 搜索
     */
    @POST("es/app/es/searchArticlesByParam")
    suspend fun searchArticlesByParam(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<OfficeListEntity>>

    /**
     * 按id搜索详情
     */
    @POST("es/app/es/searchArticlesById")
    suspend fun searchArticlesById(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<OfficeDetailEntity>

}

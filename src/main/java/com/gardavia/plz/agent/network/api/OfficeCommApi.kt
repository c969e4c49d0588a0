/*
 * Gives office code the same es search calls as MallCommApi but decodes the results as
 * OfficeListEntity and OfficeDetailEntity. Each method builds the body with
 * Utils.createRequestBody and passes the query map through.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.entity.office.OfficeDetailEntity
import com.gardavia.plz.agent.entity.office.OfficeListEntity

/**
 * 办公API
 */
object OfficeCommApi : CommApi() {

    private fun getService(): OfficeApiService {
        return NetworkHelper.getDefault().create(OfficeApiService::class.java)
    }

    /**
     * Uses the same es/app/es/searchArticlesById path as the mall detail call; only the decoded
     * type, OfficeDetailEntity, differs.
     */
    suspend fun searchArticlesById(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<OfficeDetailEntity> {
        return getService().searchArticlesById(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

    /**
     * Results arrive wrapped in ListWrap, as in the mall search.
     */
    suspend fun searchArticlesByParam(
        params: Map<String, Any?>,
        body: Map<String, Any?>?
    ): HttpResponse<ListWrap<OfficeListEntity>> {
        return getService().searchArticlesByParam(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }

}

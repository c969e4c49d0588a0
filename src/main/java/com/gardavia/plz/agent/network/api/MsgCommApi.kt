/*
 * Wraps the single paged IM-notice endpoint of MsgApiService, converting the body map with
 * Utils.createRequestBody and forwarding the query map unchanged.
 */
package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.entity.msg.NoticeListResponse

/**
 * 消息API
 */
object MsgCommApi : CommApi() {

    private fun getService(): MsgApiService {
        return NetworkHelper.getDefault().create(MsgApiService::class.java)
    }

    /**
     * 分页查询IM通知信息
     */
    suspend fun queryImNoticeForPage(
        params: Map<String, Any?>,
        body: Map<String, Any?>
    ): HttpResponse<ListWrap<NoticeListResponse>> {
        // The body parameter is non-null here, unlike in HomeCommApi, MallCommApi and
        // OfficeCommApi, so callers must always supply a map.
        return getService().queryImNoticeForPage(
            params = params,
            body = Utils.createRequestBody(body)
        )
    }
}

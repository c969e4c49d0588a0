package com.gardavia.plz.agent.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.entity.msg.NoticeListResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 消息API
 */
@JvmSuppressWildcards
interface MsgApiService {

    /**
     * 分页查询IM通知信息
     */
    @POST("im/app/notice/queryImNoticeForPage")
    suspend fun queryImNoticeForPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<NoticeListResponse>>

}

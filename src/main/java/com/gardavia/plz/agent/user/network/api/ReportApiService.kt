/*
 * Declares a Retrofit interface for the takelook/app endpoints plus one call to the third/app file
 * service for batch upload URLs. Every method is a suspend POST whose body is a prebuilt okhttp
 * RequestBody; the three ByPage queries and queryTakeLookPicInfo also take a QueryMap for URL
 * query parameters. Results come wrapped in HttpResponse, with ListWrap around paged lists, except
 * getUploadFileUrls. Several Kotlin method names differ from the paths they post to.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.entity.report.CommissionPicInfoEntity
import com.gardavia.plz.agent.user.entity.report.MyMallEntity
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity
import com.gardavia.plz.agent.user.entity.report.TakeQrCodeInfo
import com.gardavia.plz.agent.user.entity.report.VoucherEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps the QueryMap parameters as plain Map<String, Object> on the JVM, so Retrofit accepts them
 * instead of rejecting a wildcard type.
 */
@JvmSuppressWildcards
interface ReportApiService {

    @POST("takelook/app/adviser/queryAdviserStoreInfoByPage")
    suspend fun queryAdviserStoreInfoByPage(
        @QueryMap params: Map<String, Any>, @Body body: RequestBody
    ): HttpResponse<ListWrap<MyMallEntity>>

    @POST("takelook/app/adviser/openBizAdviser")
    suspend fun openBizAdviser(@Body body: RequestBody): HttpResponse<Any>

    /**
     * Named publishMallNews in Kotlin, yet it posts to the publishAdviserNews path.
     */
    @POST("takelook/app/adviser/publishAdviserNews")
    suspend fun publishMallNews(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/queryEnrollListForSpotManagerByPage")
    suspend fun queryEnrollListForSpotManagerByPage(
        @QueryMap params: Map<String, Any>, @Body body: RequestBody
    ): HttpResponse<ListWrap<ReportListEntity>>

    @POST("takelook/app/takelook/agreeTakeLook")
    suspend fun agreeTakeLook(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/disAgreeTakeLook")
    suspend fun disAgreeTakeLook(@Body body: RequestBody): HttpResponse<Any>

    /**
     * Returns a bare List of VoucherEntity rather than a ListWrap, although it takes query
     * parameters like the paged calls.
     */
    @POST("takelook/app/takelook/queryTakeLookPicInfo")
    suspend fun queryTakeLookPicInfo(
        @QueryMap params: Map<String, Any>, @Body body: RequestBody
    ): HttpResponse<List<VoucherEntity>>

    @POST("takelook/app/takelook/queryDetailInfoByTakeLookId")
    suspend fun queryDetailInfoByTakeLookId(
        @Body body: RequestBody
    ): HttpResponse<ReportDetailEntity>

    @POST("takelook/app/takelook/updateCommissionInfo")
    suspend fun updateCommissionInfo(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/queryCommissionPicInfo")
    suspend fun queryCommissionPicInfo(
        @Body body: RequestBody
    ): HttpResponse<CommissionPicInfoEntity>

    @POST("takelook/app/spot/publishSpotNews")
    suspend fun publishSpotNews(@Body body: RequestBody): HttpResponse<Any>

    /**
     * Yields the same ListWrap<ReportListEntity> shape as queryEnrollListForSpotManagerByPage, so
     * one entity type serves both lists.
     */
    @POST("takelook/app/takelook/queryMyEnrollListByPage")
    suspend fun queryMyEnrollListByPage(
        @QueryMap params: Map<String, Any>, @Body body: RequestBody
    ): HttpResponse<ListWrap<ReportListEntity>>

    /**
     * ackCommissionInfo and disagreeCommissionInfo are separate endpoints, each returning
     * HttpResponse<Any>, so callers get no typed payload beyond the wrapper.
     */
    @POST("takelook/app/takelook/ackCommissionInfo")
    suspend fun ackCommissionInfo(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/disagreeCommissionInfo")
    suspend fun disagreeCommissionInfo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * The station prefix exists only in the Kotlin name; the path itself is ackPayCommissionAmt.
     */
    @POST("takelook/app/takelook/ackPayCommissionAmt")
    suspend fun stationAckPayCommissionAmt(@Body body: RequestBody): HttpResponse<Any>

    /**
     * The path spells Takelook in lowercase while the method says TakeLook; Retrofit sends the
     * path string exactly as written.
     */
    @POST("takelook/app/takelook/uploadTakelookToDeal")
    suspend fun uploadTakeLookToDeal(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/uploadTakelookToNotDeal")
    suspend fun uploadTakeLookToNotDeal(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/uploadTakeLookPicInfo")
    suspend fun uploadTakeLookPicInfo(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/uploadDealPicInfo")
    suspend fun uploadDealPicInfo(@Body body: RequestBody): HttpResponse<Any>

    @POST("takelook/app/takelook/getQrCode")
    suspend fun getTakeLookQrCode(@Body body: RequestBody): HttpResponse<TakeQrCodeInfo>

    @POST("takelook/app/takelook/scanTakeLookQrCode")
    suspend fun scanTakeLookQrCode(@Body body: RequestBody): HttpResponse<ScanQrCodeEntity>

    @POST("takelook/app/takelook/uploadCommissionPicInfo")
    suspend fun uploadCommissionPicInfo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * The only call outside takelook/app and the only one returning PlzListResp instead of
     * HttpResponse; its parameter, though named map, is still a RequestBody.
     */
    @POST("third/app/file/requestSaveUrlBatch")
    suspend fun getUploadFileUrls(@Body map: RequestBody): PlzListResp<UploadUrl>

}

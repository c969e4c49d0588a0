/*
 * Converts plain maps into requests on ReportApiService for report, take-look, commission, news
 * and upload-URL calls. Each public suspend function passes its map argument through
 * Utils.createRequestBody and hands the result, plus a headers map where one is taken, to the
 * ReportApiService method of the same name. It returns whatever that method returns. No state is
 * kept between calls, so the functions can be called in any order from any coroutine.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.user.entity.report.CommissionPicInfoEntity
import com.gardavia.plz.agent.user.entity.report.MyMallEntity
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.ScanQrCodeEntity
import com.gardavia.plz.agent.user.entity.report.TakeQrCodeInfo
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import okhttp3.RequestBody

/**
 * A singleton object, so callers write ReportCommApi.someCall(...) without creating an instance;
 * it extends CommApi but overrides nothing here.
 */
object ReportCommApi : CommApi() {
    /**
     * The service is fetched from NetworkHelper.default again on every call instead of being
     * stored in a field.
     */
    private fun getService() = NetworkHelper.default.create(ReportApiService::class.java)

    /**
     * This is one of four wrappers, along with queryEnrollListForSpotManagerByPage,
     * queryAdviserStoreInfoByPage and queryTakeLookPicInfo, that also take headers. The headers
     * map is forwarded unchanged and only param becomes the request body; with the defaults, both
     * are empty maps.
     */
    suspend fun queryMyEnrollListByPage(
        headers: Map<String, Any> = mapOf(),
        param: Map<String, Any> = mapOf()
    ) = getService().queryMyEnrollListByPage(
        headers, Utils.createRequestBody(param)
    )

    suspend fun queryEnrollListForSpotManagerByPage(
        headers: Map<String, Any> = mapOf(),
        param: Map<String, Any> = mapOf()
    ) = getService().queryEnrollListForSpotManagerByPage(
        headers, Utils.createRequestBody(param)
    )

    suspend fun queryAdviserStoreInfoByPage(
        headers: Map<String, Any> = mapOf(),
        param: Map<String, Any> = mapOf()
    ) = getService().queryAdviserStoreInfoByPage(
        headers, Utils.createRequestBody(param)
    )

    /**
     * With the default empty map, Utils.createRequestBody is still called, so a body is always
     * built and sent even when the caller supplies no fields.
     */
    suspend fun openBizAdviser(
        param: Map<String, Any> = mapOf()
    ) = getService().openBizAdviser(
        Utils.createRequestBody(param)
    )

    suspend fun queryDetailInfoByTakeLookId(
        param: Map<String, Any> = mapOf()
    ) = getService().queryDetailInfoByTakeLookId(
        Utils.createRequestBody(param)
    )

    suspend fun publishSpotNews(
        param: Map<String, Any> = mapOf()
    ) = getService().publishSpotNews(
        Utils.createRequestBody(param)
    )

    suspend fun publishMallNews(
        param: Map<String, Any> = mapOf()
    ) = getService().publishMallNews(
        Utils.createRequestBody(param)
    )

    /**
     * agreeTakeLook and disAgreeTakeLook build their bodies the same way and differ only in the
     * service method they forward to.
     */
    suspend fun agreeTakeLook(
        body: Map<String, Any> = mapOf()
    ) = getService().agreeTakeLook(
        Utils.createRequestBody(body)
    )

    suspend fun disAgreeTakeLook(
        body: Map<String, Any> = mapOf()
    ) = getService().disAgreeTakeLook(
        Utils.createRequestBody(body)
    )

    suspend fun getTakeLookQrCode(
        body: Map<String, Any> = mapOf()
    ) = getService().getTakeLookQrCode(
        Utils.createRequestBody(body)
    )

    /**
     * Unlike every other wrapper here, the body map is typed Map<String, String>, so callers can
     * only put string values into this request.
     */
    suspend fun scanTakeLookQrCode(
        body: Map<String, String> = mapOf()
    ) = getService().scanTakeLookQrCode(
        Utils.createRequestBody(body)
    )

    suspend fun uploadTakeLookPicInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().uploadTakeLookPicInfo(
        Utils.createRequestBody(body)
    )

    /**
     * The headers map goes to the service as its own argument, separate from the body built from
     * param, so values meant as headers must not be placed in param.
     */
    suspend fun queryTakeLookPicInfo(
        headers: Map<String, Any> = mapOf(),
        param: Map<String, Any> = mapOf()
    ) = getService().queryTakeLookPicInfo(
        headers, Utils.createRequestBody(param)
    )

    suspend fun uploadDealPicInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().uploadDealPicInfo(
        Utils.createRequestBody(body)
    )

    suspend fun uploadTakeLookToNotDeal(
        param: Map<String, Any> = mapOf()
    ) = getService().uploadTakeLookToNotDeal(
        Utils.createRequestBody(param)
    )

    suspend fun uploadTakeLookToDeal(
        param: Map<String, Any> = mapOf()
    ) = getService().uploadTakeLookToDeal(
        Utils.createRequestBody(param)
    )

    suspend fun uploadCommissionPicInfo(
        param: Map<String, Any> = mapOf()
    ) = getService().uploadCommissionPicInfo(
        Utils.createRequestBody(param)
    )

    suspend fun queryCommissionPicInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().queryCommissionPicInfo(
        Utils.createRequestBody(body)
    )

    suspend fun updateCommissionInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().updateCommissionInfo(
        Utils.createRequestBody(body)
    )

    suspend fun ackCommissionInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().ackCommissionInfo(
        Utils.createRequestBody(body)
    )

    suspend fun disagreeCommissionInfo(
        body: Map<String, Any> = mapOf()
    ) = getService().disagreeCommissionInfo(
        Utils.createRequestBody(body)
    )

    suspend fun getUploadFileUrls(
        body: Map<String, Any> = mapOf()
    ) = getService().getUploadFileUrls(
        Utils.createRequestBody(body)
    )

    /**
     * This is the only wrapper with no default for param, so callers must always pass a map; it
     * otherwise converts and forwards exactly like the others.
     */
    suspend fun stationAckPayCommissionAmt(param: Map<String, Any>) = getService().stationAckPayCommissionAmt(
        Utils.createRequestBody(param))


}

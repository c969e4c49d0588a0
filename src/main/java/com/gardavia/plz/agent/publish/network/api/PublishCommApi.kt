/*
 * Wraps PublishApiService so callers pass plain maps or BaseRequest objects instead of building
 * request bodies. Each method serialises its input with Utils.createRequestBody and forwards it to
 * the matching Retrofit call. The create methods take an isUpdate flag that picks between the
 * create endpoint and the update endpoint, so one entry point serves both new and edited listings.
 * The object keeps no state of its own beyond what it inherits from CommApi.
 */
package com.gardavia.plz.agent.publish.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.module_base.bean.v2.PlzPageResp
import com.gardavia.module_base.bean.v2.PlzResp
import com.gardavia.plz.agent.common.entity.common.PromoGoods
import com.gardavia.plz.agent.common.entity.request.BaseRequest
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.publish.entity.UserUnPubInfo
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse

object PublishCommApi: CommApi() {

    /**
     * The service is requested from NetworkHelper.default on every call instead of being stored in
     * a field, so each method picks up the client that NetworkHelper holds at that moment.
     */
    private fun getService(): PublishApiService {
        return NetworkHelper.default.create(PublishApiService::class.java)
    }

    suspend fun videoAuth(params: Map<String, Any?>): HttpResponse<Any> {
        return getService().videoAuth(Utils.createRequestBody(params))
    }

     /**
      * The body is built only inside the chosen branch. For example, createShop(req, true) calls
      * updateShop and posts to storeoffice/app/store/updateStore, while createShop(req, false)
      * posts to saveStore.
      */
     suspend fun createShop(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateShop(Utils.createRequestBody(params)) else getService().createShop(Utils.createRequestBody(params))
     }

    suspend fun createOffice(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateOffice(Utils.createRequestBody(params)) else getService().createOffice(Utils.createRequestBody(params))
    }

    suspend fun createMall(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateMall(Utils.createRequestBody(params)) else getService().createMall(Utils.createRequestBody(params))
    }

    /**
     * This wrapper always supplies a body from createRequestBody, even though the service declares
     * it nullable.
     */
    suspend fun createRentSeek(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateRentSeek(Utils.createRequestBody(params)) else getService().createRentSeek(Utils.createRequestBody(params))
    }

    suspend fun createCoorCaptial(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateCoorCaptial(Utils.createRequestBody(params)) else getService().createCoorCaptial(
            Utils.createRequestBody(params)
        )
    }

    suspend fun createJoin(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateJoin(Utils.createRequestBody(params)) else getService().createJoin(Utils.createRequestBody(params))
    }

    suspend fun createCoorShop(params: BaseRequest, isUpdate: Boolean): HttpResponse<PublishSuccessResponse> {
        return if (isUpdate) getService().updateCoorShop(Utils.createRequestBody(params)) else getService().createCoorShop(Utils.createRequestBody(params))
    }

    /**
     * The params map goes through unchanged as query parameters, and only the body map is
     * serialised.
     */
    suspend fun userVideoAuthentication(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<Any> {
        return getService().userVideoAuthentication(params, Utils.createRequestBody(body))
    }

    suspend fun getUploadFileUrls(body: Map<String, Any?>): PlzListResp<UploadUrl> {
        return getService().getUploadFileUrls(Utils.createRequestBody(body))
    }

    /**
     * Both arguments must be HashMap, although the service only needs Map; params is passed
     * straight through as the query map.
     */
    suspend fun queryGoodsList(params: HashMap<String,Any>, body: HashMap<String,Any>): PlzResp<PlzPageResp<PromoGoods>> {
        return getService().queryGoodsList(params, Utils.createRequestBody(body))
    }

    suspend fun getUserUnPubInfoCnt(params: Map<String, Any>): HttpResponse<UserUnPubInfo> {
        return getService().getUserUnPubInfoCnt(Utils.createRequestBody(params))
    }
}

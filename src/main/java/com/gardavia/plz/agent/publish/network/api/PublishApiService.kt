/*
 * Declares the Retrofit endpoints for publishing listings, where every call is a suspending POST
 * whose payload arrives as an already built RequestBody. Each listing kind has a create call and
 * an update call, and the shop, office and mall variants share the same store paths. Two calls
 * also carry a query map next to the body. Most calls return HttpResponse, while the upload URL
 * and goods queries use the PlzListResp and PlzResp wrappers.
 */
package com.gardavia.plz.agent.publish.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.module_base.bean.v2.PlzPageResp
import com.gardavia.module_base.bean.v2.PlzResp
import com.gardavia.plz.agent.common.entity.common.PromoGoods
import com.gardavia.plz.agent.publish.entity.UserUnPubInfo
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PublishApiService {

    @POST("app/user/vedioAuth")
    suspend fun videoAuth(@Body body: RequestBody): HttpResponse<Any>

    /**
     * createShop, createOffice and createMall all post to saveStore, so the server tells them
     * apart by the body content alone; the update trio below shares updateStore in the same way.
     */
    @POST("storeoffice/app/store/saveStore")
    suspend fun createShop(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("storeoffice/app/store/saveStore")
    suspend fun createOffice(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("storeoffice/app/store/saveStore")
    suspend fun createMall(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    /**
     * Unlike its siblings, this call and updateRentSeek accept a nullable body.
     */
    @POST("seekrent/app/seekRent/insertSeekRnet")
    suspend fun createRentSeek(@Body body: RequestBody?): HttpResponse<PublishSuccessResponse>

    /**
     * createCoorCaptial and createCoorShop post to the same insertBusiness path.
     */
    @POST("business/app/business/insertBusiness")
    suspend fun createCoorCaptial(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("brandchain/app/joinBrand/saveJoinBrand")
    suspend fun createJoin(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("business/app/business/insertBusiness")
    suspend fun createCoorShop(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("storeoffice/app/store/updateStore")
    suspend fun updateShop(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("storeoffice/app/store/updateStore")
    suspend fun updateOffice(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("storeoffice/app/store/updateStore")
    suspend fun updateMall(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("seekrent/app/seekRent/updateSeekRnet")
    suspend fun updateRentSeek(@Body body: RequestBody?): HttpResponse<PublishSuccessResponse>

    @POST("business/app/business/updateBusiness")
    suspend fun updateCoorCaptial(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("brandchain/app/joinBrand/updateJoinBrand")
    suspend fun updateJoin(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    @POST("business/app/business/updateBusiness")
    suspend fun updateCoorShop(@Body body: RequestBody): HttpResponse<PublishSuccessResponse>

    /**
     * The params map is sent as URL query parameters, while the body travels separately as the
     * request payload.
     */
    @POST("business/app/userVideoAuthentication/insertVideo")
    suspend fun userVideoAuthentication(@QueryMap params: Map<String, Any>, @Body body: RequestBody): HttpResponse<Any>

    /**
     * The result comes in a PlzListResp list wrapper rather than HttpResponse, so callers read it
     * through a different type.
     */
    @POST("third/app/file/requestSaveUrlBatch")
    suspend fun getUploadFileUrls(@Body map: RequestBody): PlzListResp<UploadUrl>

    @POST("dataconfig/app/goods/queryGoodsInfoByPage")
    suspend fun queryGoodsList(@QueryMap queryMap: Map<String, Any>, @Body map: RequestBody): PlzResp<PlzPageResp<PromoGoods>>

    @POST("usercenter/app/cnt/getUserUnPubInfoCnt")
    suspend fun getUserUnPubInfoCnt(@Body body: RequestBody): HttpResponse<UserUnPubInfo>
}

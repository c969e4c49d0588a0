/*
 * Declares the app's HTTP endpoints for Retrofit as suspend functions, each returning an
 * HttpResponse wrapper around the decoded payload, so callers must run them inside a coroutine.
 * Input travels one of four ways: a RequestBody through @Body, query parameters through @QueryMap,
 * form fields through @FieldMap with @FormUrlEncoded, or file parts through @Multipart. Paths have
 * no leading slash, so they resolve against the base URL of the Retrofit instance that builds this
 * interface. Some methods share one path, such as storeDetail for office, shop and mall, and
 * differ only in the type the reply is decoded into.
 */
package com.gardavia.plz.agent.common.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.common.CommonChartDataEntity
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.entity.response.BannerResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.response.OssTokenResponse
import com.gardavia.plz.agent.common.entity.response.RefreshTokenResponse
import com.gardavia.plz.agent.common.entity.response.UserSigResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.MallDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.RentSeekDetailResponse
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Without this annotation Kotlin would emit wildcard generics for parameter types such as
 * Map<String, Any>, and Retrofit rejects parameter types that contain wildcards when it builds the
 * service.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * The whole filter goes in the caller's RequestBody, and the reply is decoded as a list of
     * ConfigEntity.
     */
    @POST("dataconfig/app/cfg/cfgList")
    suspend fun configList(@Body body: RequestBody?): HttpResponse<List<ConfigEntity>>

    /**
     * The province, city, county and street lookups below all decode into List<OpenedCity>, so one
     * type serves every region level. The keys in the query map are chosen entirely by the caller.
     */
    @GET("dataconfig/app/city/getProvinceList")
    suspend fun getProvinceList(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<List<OpenedCity>>

    /**
     * Same shape as getProvinceList; the caller's query map must carry the identifier this lookup
     * filters on.
     */
    @GET("dataconfig/app/city/getCityListById")
    suspend fun getCityListById(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<List<OpenedCity>>

    /**
     * Takes a query map the same way as getCityListById and returns the same OpenedCity list type.
     */
    @GET("dataconfig/app/city/getCountyListById")
    suspend fun getCountyListById(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<List<OpenedCity>>

    /**
     * Takes a query map the same way as the county lookup and returns the same OpenedCity list
     * type.
     */
    @GET("dataconfig/app/city/getStreetListById")
    suspend fun getStreetListById(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<List<OpenedCity>>

    /**
     * Returns OpenedCity entries in the same shape as the level lookups above, filtered only by
     * the caller's query map.
     */
    @GET("dataconfig/app/city/getOpenCityList")
    suspend fun getOpenCityList(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<List<OpenedCity>>

    /**
     * Unlike the OpenedCity lookups above, this call decodes its reply into a list of
     * AddressEntity, even though it also targets a city.
     */
    @GET("dataconfig/app/city/getOpenCityDetailByCityId")
    suspend fun getOpenCityDetailByCityId(@QueryMap params: Map<String, Any>?): HttpResponse<List<AddressEntity>>

    /**
     * Returns a single UserInfoEntity rather than a list; each map entry is sent as a query
     * parameter on the GET request.
     */
    @GET("user/info")
    suspend fun getUserInfo(
        @QueryMap body: Map<String, Any>?
    ): HttpResponse<UserInfoEntity>

    /**
     * 上传文件
     */
    @Multipart
    @POST("third/app/file/save")
    suspend fun upload(@Part body: List<MultipartBody.Part>): HttpResponse<String>

    /**
     * 查询轮播图表
     */
    @POST("dataconfig/app/banner/queryBannerInfoByPage")
    suspend fun queryBannerInfoByPage(
        @QueryMap params: Map<String, Any>?,
        @Body body: RequestBody?
    ): HttpResponse<ListWrap<BannerResponse>>

    /**
     * 阿里云服务器 - 获取oss token
     */
    @GET("oss/sts")
    suspend fun getOssToken(@QueryMap body: Map<String, Any>?): HttpResponse<OssTokenResponse>

    /**
     * 刷新token
     */
    @FormUrlEncoded
    @POST("user/refreshToken")
    suspend fun refreshToken(@FieldMap body: Map<String, Any?>): HttpResponse<RefreshTokenResponse>

    /**
     * 生成二维码图片
     */
    @POST("third/app/mini/getQRCodeByParam")
    suspend fun getQRCodeByParam(@Body body: RequestBody?): HttpResponse<Any>

    /**
     *找铺 - 出租详情 通过seekRentId tem
     */
    @FormUrlEncoded
    @POST("seekrent/app/seekRent/seekDetial")
    suspend fun getRentSeekDetail(@FieldMap params: Map<String, Any?>): HttpResponse<RentSeekDetailResponse>

    /**
     * 我要入住 - 综合体获取综合体详情
     */
    @FormUrlEncoded
    @POST("storeoffice/app/store/storeDetail")
    suspend fun getOfficeDetail(@FieldMap params: Map<String, Any?>): HttpResponse<OfficeDetailResponse>

    /**
     * 加盟 - 获取加盟详情
     */
    @FormUrlEncoded
    @POST("brandchain/app/joinBrand/brandDetial")
    suspend fun getJoinDetail(@FieldMap params: Map<String,Any?>): HttpResponse<JoinDetailResponse>

    /**
     * 我要入住 - 独栋商业/沿街商铺/铺位获取店铺详情
     */
    @FormUrlEncoded
    @POST("storeoffice/app/store/storeDetail")
    suspend fun getShopDetail(@FieldMap params: Map<String,Any?>): HttpResponse<ShopDetailResponse>

    /**
     * 商场详情
     */
    @FormUrlEncoded
    @POST("storeoffice/app/store/storeDetail")
    suspend fun getMallDetail(@FieldMap params: Map<String,Any?>): HttpResponse<MallDetailResponse>

    /**
     * 招商 - 带铺入资
     */
    @FormUrlEncoded
    @POST("business/app/business/businessDetial")
    suspend fun getCoorShopDetail(@FieldMap params: Map<String,Any?>): HttpResponse<CoorShopDetailResponse>

    /**
     * 招商 - 带技加入
     */
    @FormUrlEncoded
    @POST("business/app/business/businessDetial")
    suspend fun getCoorSkillDetail(@FieldMap params: Map<String,Any?>): HttpResponse<CoorSkillDetailResponse>

    /**
     * 招商 - 带资入资
     */
    @FormUrlEncoded
    @POST("business/app/business/businessDetial")
    suspend fun getCoorCaptialDetail(@FieldMap params: Map<String,Any?>): HttpResponse<CoorCapitalDetailResponse>

    /**
     * 获取图表数据
     */
    @POST("statistics/app/agent/listChart")
    suspend fun getAgentListChart(@Body body: RequestBody): HttpResponse<CommonChartDataEntity>

    /**
     * 获取IM聊天userSig值
     */
    @GET("im/app/im/getUserSig")
    suspend fun getUserSig(@QueryMap params: Map<String,Any?>):HttpResponse<UserSigResponse>
}

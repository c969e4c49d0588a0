/*
 * Declares the HTTP endpoints for managing agent listings, which cover offices, malls, shops,
 * rent-seeking posts, business listings and franchise brands, along with their statistics and a
 * paged goods list. Retrofit turns each suspend function into a POST to the relative path in its
 * annotation, resolved against the base URL of whichever Retrofit instance creates this interface.
 * Paged lists and statistics take query parameters plus a RequestBody. Single-item off-shelf,
 * on-shelf, delete and restore actions send only query parameters, while batch delete and batch
 * restore send only a body. The action calls return HttpResponse<Any>, so their payload is not
 * decoded into a specific type.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.response.StoreManageCountResponse
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface StoreManageApiService {

    //代办商代办商家列表
    @POST("business/app/business/agent/businessList")
    suspend fun getCoorShopManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<CoorShopManageResponse>>

    //代办商代办商家统计
    @POST("statistics/app/statistics/countAll")
    suspend fun getStoreManageCount(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<StoreManageCountResponse>

    //代办商代办品牌列表
    @POST("brandchain/app/brand/agent/selectJoinBrand")
    suspend fun getJoinManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<JoinManageResponse>>

    //代办商代办写字楼列表
    @POST("storeoffice/app/store/agent/storePage")
    suspend fun getOfficeManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<ShopManageResponse>>

    /**
     * This posts to the same storeoffice storePage path as getOfficeManage and getShopManage.
     * Because the path and method are identical, the server can tell these three calls apart only
     * from the params and body the caller supplies. On the client side the only difference is that
     * the reply is decoded as MallManageResponse rather than ShopManageResponse. Callers must
     * therefore send the query values for mall listings here, since the path alone does not choose
     * them.
     */
    @POST("storeoffice/app/store/agent/storePage")
    suspend fun getMallManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<MallManageResponse>>

    //代办商代办商铺列表
    @POST("storeoffice/app/store/agent/storePage")
    suspend fun getShopManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<ShopManageResponse>>

    //代办商代办求租列表
    @POST("seekrent/app/seekRent/agent/selectSeekRent")
    suspend fun getRentSeekManage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<RentSeekManageResponse>>

    //商铺数据接口
    @POST("statistics/app/user/queryUserTypeDataByParam")
    suspend fun getChartData(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<StoreManageChartEntity>

    //商铺数据-数量
    @POST("statistics/app/user/cntUserAllDataByParam")
    suspend fun getChartDataNum(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<StoreManageChartEntity.Count>

    //下架写字楼
    @POST("storeoffice/app/store/offShelf")
    suspend fun storeOffShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //下架W求商
    @POST("seekrent/app/seekRent/offShelf")
    suspend fun rentSeekOffShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //下架招商商家
    @POST("business/app/business/offShelf")
    suspend fun coorOffShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //下架加盟
    @POST("brandchain/app/joinBrand/offShelf")
    suspend fun joinOffShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //上架写字楼
    @POST("storeoffice/app/store/onShelf")
    suspend fun storeOnShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //上架W求商
    @POST("seekrent/app/seekRent/onShelf")
    suspend fun rentSeekOnShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //上架招商商家
    @POST("business/app/business/onShelf")
    suspend fun coorOnShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //上架加盟
    @POST("brandchain/app/joinBrand/onShelf")
    suspend fun joinOnShelf(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //删除写字楼
    @POST("storeoffice/app/store/statusDel")
    suspend fun storeStatusDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //删除W求商
    @POST("seekrent/app/seekRent/statusDel")
    suspend fun rentSeekStatusDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //删除招商商家
    @POST("business/app/business/statusDel")
    suspend fun coorStatusDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //删除加盟
    @POST("brandchain/app/joinBrand/statusdel")
    suspend fun joinStatusDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>


    //删除写字楼
    @POST("storeoffice/app/store/storeDel")
    suspend fun storeDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //删除求租
    @POST("seekrent/app/seekRent/delSeekRent")
    suspend fun rentSeekDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>
    //删除招商
    @POST("business/app/business/businessdel")
    suspend fun coorDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>
    //删除加盟
    @POST("brandchain/app/joinBrand/delJoinBrand")
    suspend fun joinDel(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>


    //恢复写字楼
    @POST("storeoffice/app/store/reductionStore")
    suspend fun storeReduction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //恢复求租
    @POST("seekrent/app/seekRent/reductionSeek")
    suspend fun rentSeekReduction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //恢复招商
    @POST("business/app/business/reductionBussiness")
    suspend fun coorReduction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //恢复加盟
    @POST("brandchain/app/joinBrand/reductionJoin")
    suspend fun joinReduction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

    //批量删除写字楼
    @POST("storeoffice/app/store/statusDels")
    suspend fun storeBatchStatusDel(@Body params: RequestBody): HttpResponse<Any>

    //批量删除求租
    @POST("seekrent/app/seekRent/delStatus")
    suspend fun rentSeekBatchStatusDel(@Body params: RequestBody): HttpResponse<Any>

    //批量删除招商
    @POST("business/app/business/delStatus")
    suspend fun coorBatchStatusDel(@Body params: RequestBody): HttpResponse<Any>

    //批量删除加盟
    @POST("brandchain/app/joinBrand/delStatus")
    suspend fun joinBatchStatusDel(@Body params: RequestBody): HttpResponse<Any>


    //恢复写字楼
    @POST("storeoffice/app/store/batchReductionStore")
    suspend fun storeBatchReduction(@Body params: RequestBody): HttpResponse<Any>


    //恢复求租
    @POST("seekrent/app/seekRent/batchReductionSeek")
    suspend fun rentSeekBatchReduction(@Body params: RequestBody): HttpResponse<Any>

    //恢复招商
    @POST("business/app/business/batchReductionBussiness")
    suspend fun coorBatchReduction(@Body params: RequestBody): HttpResponse<Any>

    //恢复加盟
    @POST("brandchain/app/joinBrand/batchReductionJoin")
    suspend fun joinBatchReduction(@Body params: RequestBody): HttpResponse<Any>

    //商品列表
    @POST("dataconfig/app/goods/queryGoodsInfoByPage")
    suspend fun queryGoodsInfoByPage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<GoodsInfoEntity>>

}

/*
 * Gives callers one suspend function per remote store-management operation, each forwarding its
 * arguments to a StoreManageApiService and returning the HttpResponse unchanged. Query-style calls
 * take two maps: params goes to the service as it is, while body is first turned into a request
 * body by Utils.createRequestBody. Single-item actions pass their one map straight through,
 * whereas the Batch variants send theirs through Utils.createRequestBody instead. No state is kept
 * between calls, and nothing here catches exceptions or inspects a response, so failures reach the
 * caller just as the service produces them.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.response.StoreManageCountResponse
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity

/**
 * As a Kotlin object this is one shared instance, and because it extends CommApi, whatever CommApi
 * provides is reachable through StoreManageCommApi too.
 */
object StoreManageCommApi : CommApi() {

    /**
     * A custom getter rather than an initializer means NetworkHelper.default.create runs on every
     * access, so each call below obtains its service at call time from whatever
     * NetworkHelper.default holds then.
     */
    private val service get() = NetworkHelper.default.create(StoreManageApiService::class.java)

    /**
     * Unlike the list queries below, this yields a single StoreManageCountResponse rather than a
     * ListWrap, though it takes the same params-plus-body pair.
     */
    suspend fun getStoreManageCount(
        params: Map<String, Any>,
        body: Map<String, Any>
    ): HttpResponse<StoreManageCountResponse> =
        service.getStoreManageCount(params, Utils.createRequestBody(body))

    /**
     * From here each list query returns a ListWrap of its own element type; that type must match
     * the service declaration, so changing it here alone will not compile.
     */
    suspend fun getMallManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<MallManageResponse>> {
        return service.getMallManage(params, Utils.createRequestBody(body))
    }

    suspend fun getRentSeekManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<RentSeekManageResponse>> {
        return service.getRentSeekManage(params, Utils.createRequestBody(body))
    }

    suspend fun getShopManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<ShopManageResponse>> {
        return service.getShopManage(params, Utils.createRequestBody(body))
    }

    /**
     * Uses ShopManageResponse as its element type, the same as getShopManage, so a change to that
     * class affects both lists.
     */
    suspend fun getOfficeManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<ShopManageResponse>> {
        return service.getOfficeManage(params, Utils.createRequestBody(body))
    }

    suspend fun getJoinManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<JoinManageResponse>> {
        return service.getJoinManage(params, Utils.createRequestBody(body))
    }

    suspend fun getCoorShopManage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<CoorShopManageResponse>> {
        return service.getCoorShopManage(params, Utils.createRequestBody(body))
    }

    /**
     * 门店管理统计
     */
    suspend fun getChartData(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<StoreManageChartEntity> {
        return service.getChartData(params, Utils.createRequestBody(body))
    }

    /**
     * 门店统计数量
     */
    suspend fun getChartDataNum(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<StoreManageChartEntity.Count> {
        // Takes the same two maps as getChartData but yields only the nested
        // StoreManageChartEntity.Count type.
        return service.getChartDataNum(params, Utils.createRequestBody(body))
    }

    /**
     * Single-item actions take only params and hand that map to the service untouched;
     * HttpResponse<Any> gives callers no typed payload.
     */
    suspend fun storeOnShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeOnShelf(params)
    }

    suspend fun storeOffShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeOffShelf(params)
    }

    suspend fun storeStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeStatusDel(params)
    }

    /**
     * Batch actions convert their map with Utils.createRequestBody, unlike the single-item ones,
     * so moving a key between the two forms changes how it is sent.
     */
    suspend fun storeBatchStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeBatchStatusDel(Utils.createRequestBody(params))
    }

    suspend fun storeReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeReduction(params)
    }

    suspend fun storeBatchReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeBatchReduction(Utils.createRequestBody(params))
    }

    suspend fun storeDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.storeDel(params)
    }

    /**
     * The rent-seek actions repeat this split: plain map for single-item calls, converted body for
     * the Batch ones.
     */
    suspend fun rentSeekOnShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekOnShelf(params)
    }

    suspend fun rentSeekOffShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekOffShelf(params)
    }

    suspend fun rentSeekStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekStatusDel(params)
    }

    suspend fun rentSeekBatchStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekBatchStatusDel(Utils.createRequestBody(params))
    }

    suspend fun rentSeekReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekReduction(params)
    }

    suspend fun rentSeekBatchReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekBatchReduction(Utils.createRequestBody(params))
    }

    suspend fun rentSeekDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.rentSeekDel(params)
    }

    suspend fun joinOnShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinOnShelf(params)
    }

    suspend fun joinOffShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinOffShelf(params)
    }

    suspend fun joinStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinStatusDel(params)
    }

    suspend fun joinBatchStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinBatchStatusDel(Utils.createRequestBody(params))
    }

    suspend fun joinReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinReduction(params)
    }

    suspend fun joinBatchReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinBatchReduction(Utils.createRequestBody(params))
    }

    suspend fun joinDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.joinDel(params)
    }

    /**
     * The coor actions follow it too; coorDel sits before coorReduction, which has no effect
     * because none of these calls depend on one another.
     */
    suspend fun coorOnShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorOnShelf(params)
    }

    suspend fun coorOffShelf(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorOffShelf(params)
    }

    suspend fun coorStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorStatusDel(params)
    }

    suspend fun coorBatchStatusDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorBatchStatusDel(Utils.createRequestBody(params))
    }

    suspend fun coorDel(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorDel(params)
    }

    suspend fun coorReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorReduction(params)
    }

    suspend fun coorBatchReduction(params: Map<String, Any>): HttpResponse<Any> {
        return service.coorBatchReduction(Utils.createRequestBody(params))
    }

    /**
     * Uses the two-map form of the list queries and returns a ListWrap of GoodsInfoEntity.
     */
    suspend fun queryGoodsInfoByPage(params: Map<String, Any>, body: Map<String, Any>): HttpResponse<ListWrap<GoodsInfoEntity>> {
        return service.queryGoodsInfoByPage(params, Utils.createRequestBody(body))
    }
}

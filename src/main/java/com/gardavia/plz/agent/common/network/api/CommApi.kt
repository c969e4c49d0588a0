/*
 * Wraps the app's shared HTTP calls behind one lazily created CommApi object: each suspend method
 * asks the default NetworkHelper for an ApiService and returns the result of that service's method
 * of the same name as it is. Most methods pass the caller's map straight through. configList,
 * queryBannerInfoByPage, getAgentListChart and getQRCodeByParam first turn a map into a request
 * body with Utils.createRequestBody. upload is the only method that builds its own payload, as a
 * multipart list. The singleton is the only state kept between calls, so the methods can be called
 * in any order.
 */
package com.gardavia.plz.agent.common.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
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
import com.gardavia.plz.agent.common.network.util.Utils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

open class CommApi {
    /**
     * Builds the ApiService from NetworkHelper's default instance on every call, with no caching
     * here, so whatever NetworkHelper holds at call time is used.
     */
    private fun getService(): ApiService {
        return NetworkHelper.getDefault().create(ApiService::class.java)
    }

    companion object {
        /**
         * Lazy singleton with double-checked locking: the first read creates a CommApi under the
         * class lock, and later reads return the stored one. Because the setter is private, only
         * this getter ever assigns it, so the value is non-null after the first read despite the
         * nullable type.
         */
        @get:JvmName("instance")
        var instance: CommApi? = null
            get() {
                if (field == null) {
                    synchronized(CommApi::class.java) {
                        // The second check inside the lock stops two threads that both saw null
                        // from each creating its own CommApi.
                        if (field == null) {
                            field = CommApi()
                        }
                    }
                }
                return field
            }
            private set(value) {
                field = value
            }

        /** The same instance, for callers that ask for it in Java style. */
        @JvmStatic
        fun getInstance(): CommApi? = instance
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(param: Map<String, Any>): HttpResponse<UserInfoEntity> {
        return getService().getUserInfo(param)
    }

    /**
     * 刷新token
     */
    suspend fun refreshToken(param: Map<String, Any>): HttpResponse<RefreshTokenResponse> {
        return getService().refreshToken(param)
    }

    /**
     * 获取 userSig
     */
    suspend fun getUserSig(param: Map<String, Any>): HttpResponse<UserSigResponse> {
        return getService().getUserSig(param)
    }

    /**
     * 获取省列表
     */
    suspend fun getProvinceList(map: Map<String, Any>): HttpResponse<List<OpenedCity>> {
        return getService().getProvinceList(map)
    }

    /**
     * 根据省id 获取城市列表
     */
    suspend fun getCityListById(map: Map<String, Any>): HttpResponse<List<OpenedCity>> {
        return getService().getCityListById(map)
    }

    /**
     * 根据城市id 获取区县列表
     */
    suspend fun getCountyListById(map: Map<String, Any>): HttpResponse<List<OpenedCity>> {
        return getService().getCountyListById(map)
    }

    /**
     * 根据区域id  获取街道列表
     */
    suspend fun getStreetListById(map: Map<String, Any>): HttpResponse<List<OpenedCity>> {
        return getService().getStreetListById(map)
    }

    /**
     * 获取已开通城市
     */
    suspend fun getOpenCityList(map: Map<String, Any>): HttpResponse<List<OpenedCity>> {
        return getService().getOpenCityList(map)
    }

    /**
     * 根据城市id获取详情
     */
    suspend fun getOpenCityDetailByCityId(map: Map<String, Any>): HttpResponse<List<AddressEntity>> {
        return getService().getOpenCityDetailByCityId(map)
    }

    /**
     *查询所有app基本配置信息*/
    suspend fun configList(params: Map<String, Any>): HttpResponse<List<ConfigEntity>> {
        // Unlike the lookups above, the config query sends params as a request body built by
        // Utils.createRequestBody, not as a plain map.
        return getService().configList(Utils.createRequestBody(params))
    }

    /**
     *获取上传文件的token
     */
    suspend fun getOssToken(params: Map<String, Any>): HttpResponse<OssTokenResponse> {
        return getService().getOssToken(params)
    }

    /**
     * 上传文件
     */
    suspend fun upload(file: File, fileType: Int): HttpResponse<String> {
        // Builds two form parts, the file and its type, and sends them together in one call.
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        // The file's bytes become the body of the file part, with media type multipart/form-data.
        val formData = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // Starts as the raw name so that, if UTF-8 is reported unsupported, the unencoded name is
        // sent instead.
        var mImg = file.name
        try {
            // URL-encodes the name sent with the part, e.g. my photo.jpg becomes my+photo.jpg, and
            // non-ASCII characters become percent escapes.
            mImg = URLEncoder.encode(file.name, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val photo = MultipartBody.Part.createFormData("file", mImg, formData)
        parts.add(photo)
        // fileType is sent as its decimal text, e.g. 2 becomes the form field fileType=2.
        parts.add(MultipartBody.Part.createFormData("fileType", fileType.toString()))
        return getService().upload(parts)
    }

    /**
     *查询首页轮播图列表*/
    suspend fun queryBannerInfoByPage(
        params: Map<String, Any>,
        body: Map<String, Any>
    ): HttpResponse<ListWrap<BannerResponse>> {
        // params go as a plain map while body is serialised with Utils.createRequestBody, so the
        // two maps travel separately.
        return getService().queryBannerInfoByPage(params, Utils.createRequestBody(body))
    }

    /**
     * 商铺详情
     */
    suspend fun getShopDetail(param: Map<String, Any>): HttpResponse<ShopDetailResponse> {
        return getService().getShopDetail(param)
    }

    /**
     * 写字楼详情
     */
    suspend fun getOfficeDetail(param: Map<String, Any>): HttpResponse<OfficeDetailResponse> {
        return getService().getOfficeDetail(param)
    }

    /**
     * 商业商圈
     */
    suspend fun getMallDetail(param: Map<String, Any>): HttpResponse<MallDetailResponse> {
        return getService().getMallDetail(param)
    }

    /**
     * 求租详情
     */
    suspend fun getRentSeekDetail(param: Map<String, Any>): HttpResponse<RentSeekDetailResponse> {
        return getService().getRentSeekDetail(param)
    }

    /**
     * 招商加盟
     */
    suspend fun getJoinDetail(param: Map<String, Any>): HttpResponse<JoinDetailResponse> {
        return getService().getJoinDetail(param)
    }

    /**
     * 人-找商铺
     */
    suspend fun getCoorShopDetail(param: Map<String, Any>): HttpResponse<CoorShopDetailResponse> {
        return getService().getCoorShopDetail(param)
    }

    /**
     * 人 找悬奖技能
     */
    suspend fun getCoorSkillDetail(param: Map<String, Any>): HttpResponse<CoorSkillDetailResponse> {
        return getService().getCoorSkillDetail(param)
    }

    /**
     * 融资     找资金
     */
    suspend fun getCoorCaptialDetail(param: Map<String, Any>): HttpResponse<CoorCapitalDetailResponse> {
        return getService().getCoorCaptialDetail(param)
    }

    /**
     * 经纪人功能分布图
     */
    suspend fun getAgentListChart(body: Map<String,Any>):HttpResponse<CommonChartDataEntity>{
        // The chart query's map is sent as a request body, not as plain parameters.
        return getService().getAgentListChart(Utils.createRequestBody(body))
    }

    /**
     * 獲取二維碼
     */
    suspend fun getQRCodeByParam(body: Map<String,Any>):HttpResponse<Any>{
        // The payload type is Any, so callers have to inspect or cast the result themselves.
        return getService().getQRCodeByParam(Utils.createRequestBody(body))
    }
}

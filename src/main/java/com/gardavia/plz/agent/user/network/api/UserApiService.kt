/*
 * Declares Retrofit endpoints for account, login, version, upload, group, wallet, certification,
 * payment and address calls, each a suspend function that Retrofit implements at runtime. Every
 * path is relative, so it is resolved against the base URL of the Retrofit instance that creates
 * this interface. Most endpoints take a prebuilt RequestBody through @Body, leaving its encoding
 * to the caller; login instead sends form fields via @FieldMap, the list overload of uploadAvatar
 * sends multipart parts, setPrivacy and queryPromotionStatus are GETs with query maps, and
 * queryShopOfficeMealGoods hands a plain Map to Retrofit's body converter. Results come wrapped in
 * HttpResponse, or PlzListResp for the group and upload-URL lists.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.plz.agent.common.entity.response.AppVersionResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.response.LoginResponse
import com.gardavia.plz.agent.user.entity.MealGoods
import com.gardavia.plz.agent.user.entity.SuitInfo
import com.gardavia.plz.agent.user.entity.group.AgentOtherData
import com.gardavia.plz.agent.user.entity.group.GroupUserDetailEntity
import com.gardavia.plz.agent.user.entity.group.UserGroupInfo
import com.gardavia.plz.agent.user.entity.group.UserStatData
import com.gardavia.plz.agent.user.entity.storeManage.PromoStatus
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity
import com.gardavia.plz.agent.user.entity.wallet.BankTypeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.entity.wallet.UserConsumeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserDepositEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface UserApiService {

    /**
     * Sends params as URL query parameters and body as the raw body of the same POST, so the two
     * travel separately; Retrofit turns each query value into a string with its string converter,
     * by default toString. The same query-plus-body shape recurs in getChartDataStatNum,
     * getGroupUserDetail and the bank, consume, deposit and bank-type queries. The result type is
     * the same StoreManageChartEntity that StoreManageCommApi.getChartData returns.
     */
    @POST("statistics/app/user/queryUserTypeDataByParam")
    suspend fun getUserChartData(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<StoreManageChartEntity>

    /**
     * Takes the same query-plus-body pair as getUserChartData but decodes into UserStatData, so
     * chart data and its totals are two separate requests that callers issue and combine
     * themselves. Because these are suspend methods returning a body type rather than Response,
     * Retrofit throws HttpException for a non-2xx status and an IOException for a network failure
     * instead of returning a value, so callers must catch these around every method here.
     */
    @POST("statistics/app/user/cntUserAllDataByParam")
    suspend fun getChartDataStatNum(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<UserStatData>

    /**
     * 修改密码
     */
    @POST("usercenter/user/modifyPassword")
    suspend fun modifyPassword(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 忘记密码
     */
    @POST("usercenter/user/forgotPassword")
    suspend fun forgetPassword(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 用户登录
     */
    @POST("usercenter/user/mobileLogin")
    suspend fun mobileLogin(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody
    ): HttpResponse<LoginResponse>

    /**
     * 获取验证码
     */
    @POST("usercenter/user/getVerifyCode")
    suspend fun getVerifyCode(@Body params: RequestBody): HttpResponse<Any>

    /**
     * 用户密码登录
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, Any>
    ): HttpResponse<LoginResponse>

    /**
     * 退出登录
     */
    @POST("usercenter/user/logOut")
    suspend fun logout(@Body params: RequestBody): HttpResponse<Any>

    /**
     * 查询当前版本
     */
    @POST("dataconfig/app/version/queryCurrentAppVersion")
    suspend fun queryCurrentAppVersion(@Body body: RequestBody): HttpResponse<AppVersionResponse>

    /**
     * 上传头像
     */
    @POST("usercenter/user/modifyAvatar")
    suspend fun uploadAvatar(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 多文件上传
     */
    @Multipart
    @POST("app/user/uploadAvatar")
    suspend fun uploadAvatar(@Part body: List<MultipartBody.Part>): HttpResponse<Any>

    /**
     * 房源管理套餐费用
     */
    @POST("dataconfig/app/goods/querySuitGoodsInfo")
    suspend fun queryShopOfficeMealGoods(@Body params: Map<String, Any>): HttpResponse<ListWrap<MealGoods>>

    /**
     * 设置隐私
     */
    @GET("app/user/setPrivacy")
    suspend fun setPrivacy(@QueryMap body: Map<String, Any>): HttpResponse<Any>

    /**
     * 商铺营销获取推广状态
     */
    @GET("paybuy/app/ad/queryInfoAdStatus")
    suspend fun queryPromotionStatus(@QueryMap params: Map<String, Any>): HttpResponse<PromoStatus>

    /**
     * 售后反馈
     */
    @POST("usercenter/app/feedback/save")
    suspend fun submitFeedback(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 查询用户会员期限
     */
    @POST("usercenter/user/suit/queryUserCurrentSuitInfo")
    suspend fun getUserCurrentSuitInfo(@Body body: RequestBody): HttpResponse<ListWrap<SuitInfo>>

    /**
     * 注销账号
     */
    @POST("usercenter/user/logOff")
    suspend fun cancellationAccount(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 修改手机号
     */
    @POST("usercenter/user/changeMobile")
    suspend fun changeMobileByCode(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 手机号是否注册
     */
    @POST("usercenter/user/hasRegistered")
    suspend fun hasRegistered(@Body body: RequestBody): HttpResponse<Int>

    /**
     * 代理群发查询群信息
     */
    @GET("usercenter/app/group/getUserGroupInfo")
    suspend fun getUserGroupInfo(): PlzListResp<UserGroupInfo>

    /**
     * 查询子用户（子团队）信息
     */
    @POST("usercenter/app/group/querySubGroupInfoList")
    suspend fun getSubGroupInfo(@Body body: RequestBody): PlzListResp<UserGroupInfo>

    /**
     * 用户代理群查询子用户的数据统计
     */
    @POST("statistics/app/agent/getOtherData")
    suspend fun getAgentOtherData(@Body body: RequestBody): HttpResponse<AgentOtherData>

    /**
     * 用户代理群查询子用户的详情数据
     */
    @POST("statistics/app/agent/getData")
    suspend fun getGroupUserDetail(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<GroupUserDetailEntity>

    /**
     * 群发申请
     */
    @POST("app/group/apply")
    suspend fun applyGroup(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 第三方上传文件
     */
    @POST("third/app/file/requestSaveUrlBatch")
    suspend fun getUploadFileUrls(@Body map: RequestBody): PlzListResp<UploadUrl>

    /**
     * 获取用户的银行卡绑定信息
     */
    @POST("usercenter/app/bank/queryUserBankinfo")
    suspend fun queryUserBankInfo(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<UserBankInfoEntity>>

    /**
     * 保存用户银行卡信息
     */
    @POST("usercenter/app/bank/addUserBanInfo")
    suspend fun addUserBankInfo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 修改银行卡信息
     */
    @POST("usercenter/app/bank/modifyUserBanInfo")
    suspend fun modifyUserBankInfo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 删除用户绑定的银行卡
     */
    @POST("usercenter/app/bank/deleteUserBanInfo")
    suspend fun deleteUserBankInfo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 查询用户消费记录列表
     */
    @POST("usercenter/app/consume/queryUserConsumeDetailByPage")
    suspend fun queryUserConsumeDetailByPage(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<UserConsumeEntity>>

    /**
     * 查询用户保证金记录列表
     */
    @POST("usercenter/app/deposit/queryUserDepositByPage")
    suspend fun queryUserDepositByPage(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<UserDepositEntity>>

    /**
     * 查询银行卡类型
     */
    @POST("usercenter/app/bank/queryBankTypeList")
    suspend fun queryBankTypeList(
        @QueryMap params: Map<String, Any?>?,
        @Body body: RequestBody
    ): HttpResponse<ListWrap<BankTypeEntity>>

    /**
     * 实名认证申请
     */
    @POST("usercenter/app/idcard/applyRealNameAck")
    suspend fun realNameAuth(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 企业认证申请
     */
    @POST("usercenter/app/company/applyCompanyAck")
    suspend fun applyCompanyAck(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 申请售前预支付接口
     */
    @POST("paybuy/app/pay/requestPrepayNo")
    suspend fun requestPrepayNo(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 收货地址保存
     */
    @POST("usercenter/app/address/saveUserAddress")
    suspend fun saveUserAddress(@Body body: RequestBody): HttpResponse<Any>

}

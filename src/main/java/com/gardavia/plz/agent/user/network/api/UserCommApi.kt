/*
 * Exposes user-side network calls (login, account, wallet, group and store data) as suspend
 * functions on one shared object, each forwarding to the same-named or related method of a service
 * obtained from NetworkHelper. Most wrappers first turn their map or request object into a request
 * body with Utils.createRequestBody. A few pass the map through unchanged, and some also forward a
 * separate header map. The object declares no fields of its own, so calls need no set order beyond
 * running inside a coroutine. Results arrive as HttpResponse, or as PlzListResp for the upload-URL
 * and group-info endpoints.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.PlzListResp
import com.zenletor.core.http.UploadUrl
import com.gardavia.plz.agent.common.entity.response.AppVersionResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.response.LoginResponse
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.user.entity.MealGoods
import com.gardavia.plz.agent.user.entity.SuitInfo
import com.gardavia.plz.agent.user.entity.group.AgentOtherData
import com.gardavia.plz.agent.user.entity.group.GroupUserDetailEntity
import com.gardavia.plz.agent.user.entity.group.UserGroupInfo
import com.gardavia.plz.agent.user.entity.group.UserStatData
import com.gardavia.plz.agent.user.entity.request.group.ApplyGroupRequest
import com.gardavia.plz.agent.user.entity.storeManage.PromoStatus
import com.gardavia.plz.agent.user.entity.storeManage.StoreManageChartEntity
import com.gardavia.plz.agent.user.entity.wallet.BankTypeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.entity.wallet.UserConsumeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserDepositEntity

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Singleton subclass of CommApi, so callers reach every endpoint as UserCommApi.method() without
 * building an instance.
 */
object UserCommApi : CommApi() {


    /**
     * Computed on each read: every wrapper call runs NetworkHelper.default.create again instead of
     * reusing a stored instance, so any change to NetworkHelper.default applies to the next
     * request.
     */
    private val service: UserApiService
        get() = NetworkHelper.default.create(UserApiService::class.java)

    /**
     * Unlike mobileLogin, the form map goes to the service as is, with no request-body conversion;
     * only the header map is shared by both login paths.
     */
    suspend fun login(head: Map<String, String>, form: Map<String, Any>): HttpResponse<LoginResponse> {
        return service.login(head, form)
    }

    suspend fun mobileLogin(
            head: Map<String, String>,
            form: Map<String, Any>
    ): HttpResponse<LoginResponse> {
        // Same header map as login, but the form is first turned into a request body, so the two
        // login calls send their fields in different shapes.
        return service.mobileLogin(head, Utils.createRequestBody(form))
    }

    suspend fun logout(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.logout(Utils.createRequestBody(queryMap))
    }

    suspend fun getVerifyCode(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.getVerifyCode(Utils.createRequestBody(queryMap))
    }

    /**
     * The answer is an Int payload inside HttpResponse rather than a boolean, so callers must
     * compare the value themselves.
     */
    suspend fun hasRegistered(queryMap: Map<String, Any>): HttpResponse<Int> {
        return service.hasRegistered(Utils.createRequestBody(queryMap))
    }

    suspend fun forgetPassword(params: Map<String, Any>): HttpResponse<Any> {
        return service.forgetPassword(Utils.createRequestBody(params))
    }

    suspend fun uploadAvatar(imageFile: File): HttpResponse<Any> {
        // Builds a one-element part list because the service method takes a list of multipart
        // parts.
        val parts = ArrayList<MultipartBody.Part>()
        val requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
        // The form field name "file" and the file's own name are what the server receives for this
        // part.
        val part = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)
        parts.add(part)
        return service.uploadAvatar(parts)
    }

    /**
     * Calls the service's uploadAvatar overload that takes a request body, not the multipart one,
     * so it sends map fields instead of file bytes.
     */
    suspend fun updateAvatar(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.uploadAvatar(Utils.createRequestBody(queryMap))
    }

    suspend fun saveUserAddress(params: Map<String, Any>): HttpResponse<Any> {
        return service.saveUserAddress(Utils.createRequestBody(params))
    }

    suspend fun changeMobileByCode(params: Map<String, Any>): HttpResponse<Any> {
        return service.changeMobileByCode(Utils.createRequestBody(params))
    }

    suspend fun cancellationAccount(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.cancellationAccount(Utils.createRequestBody(queryMap))
    }

    suspend fun realNameAuth(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.realNameAuth(Utils.createRequestBody(queryMap))
    }

    /**
     * Takes a typed ApplyGroupRequest rather than a map; Utils.createRequestBody serialises that
     * object the same way it serialises maps elsewhere.
     */
    suspend fun applyGroup(queryMap: ApplyGroupRequest): HttpResponse<Any> {
        return service.applyGroup(Utils.createRequestBody(queryMap))
    }

    suspend fun applyCompanyAck(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.applyCompanyAck(Utils.createRequestBody(queryMap))
    }

    suspend fun modifyPassword(queryMap: Map<String, Any>): HttpResponse<Any> {
        return service.modifyPassword(Utils.createRequestBody(queryMap))
    }

    suspend fun setPrivacy(params: Map<String, Any>): HttpResponse<Any> {
        // Like login, the params map is forwarded unconverted.
        return service.setPrivacy(params)
    }

    suspend fun submitFeedback(params: Map<String, Any>): HttpResponse<Any> {
        return service.submitFeedback(Utils.createRequestBody(params))
    }

    suspend fun queryCurrentAppVersion(params: Map<String, Any>): HttpResponse<AppVersionResponse> {
        return service.queryCurrentAppVersion(Utils.createRequestBody(params))
    }


    /**获取支持银行卡类型列表*/
    suspend fun queryBankTypeList(
            head: Map<String, Any?>?,
            body: Map<String, Any?>
    ): HttpResponse<ListWrap<BankTypeEntity>> {
        // The nullable header map is passed straight through, so a null head goes to the service
        // as null; the same holds for the other head-taking wrappers below.
        return service.queryBankTypeList(head, Utils.createRequestBody(body))
    }

    /**查询用户银行卡信息列表*/
    suspend fun queryUserBankInfo(
            head: Map<String, Any?>?,
            body: HashMap<String, Any>
    ): HttpResponse<ListWrap<UserBankInfoEntity>> {
        return service.queryUserBankInfo(head, Utils.createRequestBody(body))
    }

    /**增加用户银行卡信息*/
    suspend fun addUserBankInfo(body: Map<String, Any?>): HttpResponse<Any> {
        return service.addUserBankInfo(Utils.createRequestBody(body))
    }

    /**修改用户银行卡信息*/
    suspend fun modifyUserBankInfo(body: Map<String, Any?>): HttpResponse<Any> {
        return service.modifyUserBankInfo(Utils.createRequestBody(body))
    }

    /**删除用户银行卡信息*/
    suspend fun deleteUserBankInfo(body: Map<String, Any?>): HttpResponse<Any> {
        return service.deleteUserBankInfo(Utils.createRequestBody(body))
    }
    /**申请预付款订单号*/
    suspend fun requestPrepayNo(body: Map<String, Any?>): HttpResponse<Any> {
        return service.requestPrepayNo(Utils.createRequestBody(body))
    }

    /**查询用户存款储蓄记录*/
    suspend fun queryUserDepositByPage(
            head: Map<String, Any?>?,
            body: Map<String, Any?>
    ): HttpResponse<ListWrap<UserDepositEntity>> {
        return service.queryUserDepositByPage(head, Utils.createRequestBody(body))
    }

    /**查询用户消费明细*/
    suspend fun queryUserConsumeDetailByPage(
            head: Map<String, Any?>?,
            body: Map<String, Any?>
    ): HttpResponse<ListWrap<UserConsumeEntity>> {
        return service.queryUserConsumeDetailByPage(head, Utils.createRequestBody(body))
    }

    /**查询小组详情*/
    suspend fun getGroupUserDetail(
            head: Map<String, Any?>?,
            body: Map<String, Any>
    ): HttpResponse<GroupUserDetailEntity> {
        return service.getGroupUserDetail(head, Utils.createRequestBody(body))
    }

    /**
     * Returns PlzListResp instead of HttpResponse, so callers read the upload URLs from a
     * different wrapper type than the other calls use.
     */
    suspend fun getUploadFileUrls(params: Map<String, Any>): PlzListResp<UploadUrl> {
        return service.getUploadFileUrls(Utils.createRequestBody(params))
    }

    suspend fun queryPromotionStatus(queryMap: Map<String, Any>): HttpResponse<PromoStatus> {
        // Query map forwarded unconverted, as in queryShopOfficeMealGoods.
        return service.queryPromotionStatus(queryMap)
    }

    suspend fun queryShopOfficeMealGoods(queryMap: Map<String, Any>): HttpResponse<ListWrap<MealGoods>> {
        return service.queryShopOfficeMealGoods(queryMap)
    }

    suspend fun getUserDataStatNum(queryMap: Map<String, Any?>?, params: Map<String, Any?>): HttpResponse<UserStatData> {
        // Forwards to the service's getChartDataStatNum, whose name differs from this wrapper's;
        // the nullable query map is passed through as the header argument.
        return service.getChartDataStatNum(queryMap, Utils.createRequestBody(params))
    }

    /**
     * 获取经纪人其他数据
     */
    suspend fun getAgentOtherData(params: Map<String, Any>): HttpResponse<AgentOtherData> {
        return service.getAgentOtherData(Utils.createRequestBody(params))
    }

    suspend fun getUserGroupInfo(): PlzListResp<UserGroupInfo> {
        // The only call that takes no input, and one of the few that return PlzListResp.
        return service.getUserGroupInfo()
    }

    suspend fun getSubGroupInfo(params: Map<String, Any>): PlzListResp<UserGroupInfo> {
        return service.getSubGroupInfo(Utils.createRequestBody(params))
    }

    suspend fun getUserChartData(head: Map<String, Any?>?, params: Map<String, Any?>): HttpResponse<StoreManageChartEntity> {
        return service.getUserChartData(head, Utils.createRequestBody(params))
    }

    suspend fun getUserCurrentSuitInfo(headMap: Map<String, Any>?): HttpResponse<ListWrap<SuitInfo>> {
        // The nullable headMap becomes the request body, not a header, and no separate header
        // argument is sent.
        return service.getUserCurrentSuitInfo(Utils.createRequestBody(headMap))
    }


}

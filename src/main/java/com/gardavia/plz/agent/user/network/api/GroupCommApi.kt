/*
 * Wraps GroupApiService in a singleton so callers pass plain maps instead of okhttp request
 * bodies. Each method obtains a service through getService, turns its body map into a RequestBody
 * with Utils.createRequestBody, and forwards query maps unchanged. The service's HttpResponse is
 * returned as is, and the object adds no fields of its own. No try or catch is present, so
 * failures from the suspend calls reach the caller directly.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.network.util.Utils
import com.gardavia.plz.agent.user.entity.group.CompanyInfo
import com.gardavia.plz.agent.user.entity.group.DeptListEntity
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity

object GroupCommApi : CommApi() {

    /**
     * No instance is kept here; every wrapper method calls NetworkHelper.default.create afresh
     * each time.
     */
    private fun getService(): GroupApiService {
        return NetworkHelper.default.create(GroupApiService::class.java)
    }

    suspend fun querySubGroupInfoList(
        params: Map<String, Any>, body: Map<String, Any>
    ): HttpResponse<List<DeptListEntity>> {
        // Query params go into the URL while body is serialized separately, so the two maps are
        // independent and may hold different keys.
        return getService().querySubGroupInfoList(params, Utils.createRequestBody(body))
    }

    suspend fun setDefaultGroup(body: Map<String, Any>): HttpResponse<Any> {
        return getService().setDefaultGroup(Utils.createRequestBody(body))
    }

    suspend fun queryGroupCompanyInfo(body: Map<String, Any>): HttpResponse<CompanyInfo> {
        return getService().queryGroupCompanyInfo(Utils.createRequestBody(body))
    }

    suspend fun updateGroupCompanyInfo(body: Map<String, Any>): HttpResponse<Any> {
        return getService().updateGroupCompanyInfo(Utils.createRequestBody(body))
    }

    suspend fun queryGroupUserForPage(
        params: Map<String, Any>, body: Map<String, Any>
    ): HttpResponse<ListWrap<GroupUserEntity>> {
        return getService().queryGroupUserForPage(params, Utils.createRequestBody(body))
    }

    /**
     * Unlike its siblings, nothing is converted: params pass straight through to the GET request
     * as query parameters.
     */
    suspend fun findUserByMobile(
        params: Map<String, Any>
    ): HttpResponse<ListWrap<SearchGroupUserEntity>> {
        return getService().findUserByMobile(params)
    }

    suspend fun addUser(body: Map<String, Any>): HttpResponse<Any> {
        return getService().addUser(Utils.createRequestBody(body))
    }

    suspend fun delUser(body: Map<String, Any>): HttpResponse<Any> {
        return getService().delUser(Utils.createRequestBody(body))
    }

    suspend fun addDep(body: Map<String, Any>): HttpResponse<DeptListEntity> {
        return getService().addDep(Utils.createRequestBody(body))
    }
}

/*
 * Declares a Retrofit interface for the usercenter group and groupuser endpoints, each a suspend
 * function whose reply comes wrapped in HttpResponse. Eight of the nine calls send a prebuilt
 * okhttp RequestBody; querySubGroupInfoList and queryGroupUserForPage also take a QueryMap whose
 * entries become URL query parameters. Callers must serialize bodies themselves before calling.
 */
package com.gardavia.plz.agent.user.network.api

import com.zenletor.core.http.HttpResponse
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.entity.group.CompanyInfo
import com.gardavia.plz.agent.user.entity.group.DeptListEntity
import com.gardavia.plz.agent.user.entity.group.GroupUserEntity
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin would give the Map<String, Any> parameters wildcard generic types in their
 * JVM signatures, which Retrofit rejects for parameter types.
 */
@JvmSuppressWildcards
interface GroupApiService {

    @POST("usercenter/app/group/querySubGroupInfoList")
    suspend fun querySubGroupInfoList(@QueryMap params: Map<String, Any>, @Body body: RequestBody):
            HttpResponse<List<DeptListEntity>>

    @POST("usercenter/app/groupuser/setDefaultGroup")
    suspend fun setDefaultGroup(@Body body: RequestBody): HttpResponse<Any>

    @POST("usercenter/app/group/queryGroupCompanyInfo")
    suspend fun queryGroupCompanyInfo(@Body body: RequestBody): HttpResponse<CompanyInfo>

    @POST("usercenter/app/group/updateGroupCompanyInfo")
    suspend fun updateGroupCompanyInfo(@Body body: RequestBody): HttpResponse<Any>

    @POST("usercenter/app/groupuser/queryGroupUserForPage")
    suspend fun queryGroupUserForPage(@QueryMap params: Map<String, Any>, @Body body: RequestBody):
            HttpResponse<ListWrap<GroupUserEntity>>

    /**
     * The only GET here, so every input travels in the query string through the map.
     */
    @GET("usercenter/app/groupuser/findUserByMobile")
    suspend fun findUserByMobile(@QueryMap params: Map<String, Any>): HttpResponse<ListWrap<SearchGroupUserEntity>>

    @POST("usercenter/app/groupuser/addUser")
    suspend fun addUser(@Body body: RequestBody): HttpResponse<Any>

    @POST("usercenter/app/groupuser/delUser")
    suspend fun delUser(@Body body: RequestBody): HttpResponse<Any>

    @POST("usercenter/app/group/addSubGroup")
    suspend fun addDep(@Body body: RequestBody): HttpResponse<DeptListEntity>
}

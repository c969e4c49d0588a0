/*
 * Carries one user profile from a group user search. Every field defaults to null, or 0 for sex,
 * so partial data still builds an object, and Serializable lets it travel whole.
 */
package com.gardavia.plz.agent.user.entity.group

import java.io.Serializable

data class SearchGroupUserEntity (
    /**
     * 用户头像
     */
    val avatar: String? = null,
    /**
     * 所在城市
     */
    val cityName: String? = null,
    /**
     * 电话
     */
    val mobile: String? = null,
    /**
     * 姓名
     */
    val nickName: String? = null,
    /**
     * 所在省份
     */
    val provinceName: String? = null,
    /**
     * 性别
     */
    val sex: Int = 0,
    /**
     * 用户id
     */
    val userId: String? = null,

    ) : Serializable

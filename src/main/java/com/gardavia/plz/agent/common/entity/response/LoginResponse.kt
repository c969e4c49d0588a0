/*
 * Login token data; only refresh_token has no default and must be passed when constructing it in
 * Kotlin.
 */
package com.gardavia.plz.agent.common.entity.response

import java.io.Serializable

data class LoginResponse(
    val access_token: String = "",
    val refresh_token: String,
    val token_type: String = "",
    val expires_in: Int = 0,
    val scope: String = ""
) : Serializable

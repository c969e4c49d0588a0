/*
 * Token data from a refresh call; every field must be supplied.
 */
package com.gardavia.plz.agent.common.entity.response

data class RefreshTokenResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val token_type: String
)

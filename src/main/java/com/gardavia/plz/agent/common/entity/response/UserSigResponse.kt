/*
 * Holds a signature and a user id, both defaulting to empty strings.
 */
package com.gardavia.plz.agent.common.entity.response

data class UserSigResponse(
    val sign: String = "",
    val userId: String = ""
)

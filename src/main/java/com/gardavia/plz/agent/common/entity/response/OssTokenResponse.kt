package com.gardavia.plz.agent.common.entity.response

/**
 * Temporary object-storage credentials (STS) for direct uploads.
 */
class OssTokenResponse(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val expiration: String? = null,
    val bucketName: String? = null,
    val endpoint: String? = null
)

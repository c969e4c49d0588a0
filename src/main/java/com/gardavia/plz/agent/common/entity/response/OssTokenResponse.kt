package com.gardavia.plz.agent.common.entity.response

/**
 * Reply type of ApiService.getOssToken; no screen calls that endpoint or reads the reply (uploads
 * go through the file service's pre-signed addresses).
 */
class OssTokenResponse

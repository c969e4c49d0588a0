package com.gardavia.plz.agent.common.entity.response

/**
 * Envelope of the services that answer with errno/errmsg: errno 0 means success.
 */
class BaseResponse<T>(val errno: Int = -1, val errmsg: String? = null, val data: T? = null)

/*
 * Holds a server response with a status, a message and a typed result; success is judged only from
 * status.
 */
package com.gardavia.module_base.bean.v2

/**
 *
 * @Description:     数据处理
 */
class PlzResp<T> {

    /**
     * status : 1
     * message : null
     * result : null
     */
    var isSuccess: Boolean = false
    var status: String? = null
    var message: String? = null
    var result: T? = null
    /**
     * True only when status is exactly "1"; a null status or any other text, such as "0", gives
     * false.
     */
    fun isSuccessful() = status != null && status == "1"

    fun isStatusSuccess() = status != null && status == "1"

    fun setResult1(results: T) {
        result = results
    }
}

package com.zenletor.core.http

/**
 * 非正确请求码时返回的异常
 * @param code Int?
 */
class ErrorResponse(val code: Int?, message: String? = null) : Exception(message) {

}

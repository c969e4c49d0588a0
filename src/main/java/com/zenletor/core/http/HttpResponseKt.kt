/*
 * Turns an HttpResponse into a suspending result: success resumes the caller with data, while
 * failure goes to ExceptionEngine and is either posted as a TokenOutEvent or thrown as an
 * ErrorResponse.
 */
package com.zenletor.core.http

import com.zenletor.core.common.TokenOutEvent
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.utils.JLog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus

/**
 * 如果正常，调用get方法，data就会再回调中返回
 * @receiver HttpResponse<T>
 * @return T
 */
suspend fun <T> HttpResponse<T>.get(): T {
    return suspendCoroutine {
        if (isSuccessful()) {
            // A null data is only logged, and is still passed on through the unchecked cast.
            if (data == null) {
                JLog.i("data is null, if not T? maybe no callback!")
            }
            @Suppress("UNCHECKED_CAST")
            it.resume(data as T)
        } else {
            val e = ExceptionEngine.processException(ErrorResponse(code, message))
            if (e.isTokenExpire) {
                EventBus.getDefault().post(TokenOutEvent(code, message))
            } else {
                // This throws a new ErrorResponse carrying the response's code and message, not
                // the processed one.
                it.resumeWithException(ErrorResponse(code, message))
            }
        }
    }
}

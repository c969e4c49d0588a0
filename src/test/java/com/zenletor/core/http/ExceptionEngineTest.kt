/*
 * Checks how ExceptionEngine turns thrown failures into a code and a user message. For both
 * statuses tried, 401 and 404, processException gives ErrorType.HTTP_ERROR with a fixed message.
 * It also posts a TokenOutEvent on the default EventBus, but only for 401, while handleException
 * keeps the raw status and posts nothing. Timeout, connection, JSON and other failures each map to
 * a constant on ExceptionEngine. Server errors keep their message. Tests that count events
 * register a Catcher before any call and unregister it in finally.
 */
package com.zenletor.core.http

import com.google.gson.JsonSyntaxException
import com.zenletor.core.common.TokenOutEvent
import com.zenletor.core.http.exception.ErrorType
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.exception.ServerException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** How failures become codes and messages for the user. */
@RunWith(RobolectricTestRunner::class)
class ExceptionEngineTest {

    /**
     * Builds a retrofit HttpException with an empty plain-text body, so only the status code
     * differs between cases.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, ResponseBody.create(MediaType.parse("text/plain"), "")))

    class Catcher {
        var count = 0
        @Subscribe
        fun on(e: TokenOutEvent) {
            count++
        }
    }

    @Test
    fun httpStatusesAllMapToHttpErrorAndOnly401PostsTokenOut() {
        val catcher = Catcher()
        EventBus.getDefault().register(catcher)
        try {
            val unauthorized = ExceptionEngine.processException(http(401))
            assertEquals(ErrorType.HTTP_ERROR, unauthorized.code)
            assertEquals("登录信息已过期，请重新登录", unauthorized.message)
            val notFound = ExceptionEngine.processException(http(404))
            assertEquals(ErrorType.HTTP_ERROR, notFound.code)
            assertEquals("服务器异常，请稍后再试", notFound.message)
            // One event after both the 401 and the 404 calls shows that only the 401 posted.
            assertEquals(1, catcher.count)
            // handleException keeps the raw status and posts nothing.
            assertEquals(404, ExceptionEngine.handleException(http(404)).code)
            assertEquals(1, catcher.count)
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this catcher on the
            // shared default bus.
            EventBus.getDefault().unregister(catcher)
        }
    }

    @Test
    fun networkAndParseFailuresGetTheirOwnCodes() {
        // processException gives CONNECT_ERROR for a timeout, while handleException gives
        // TIME_OUT_ERROR, so the two entry points differ here.
        assertEquals(ExceptionEngine.CONNECT_ERROR, ExceptionEngine.processException(SocketTimeoutException()).code)
        assertEquals("服务器响应超时", ExceptionEngine.processException(SocketTimeoutException()).message)
        assertEquals(ExceptionEngine.TIME_OUT_ERROR, ExceptionEngine.handleException(SocketTimeoutException()).code)
        assertEquals(ExceptionEngine.CONNECT_ERROR, ExceptionEngine.processException(ConnectException()).code)
        assertEquals(ExceptionEngine.ANALYTIC_SERVER_DATA_ERROR, ExceptionEngine.processException(JsonSyntaxException("x")).code)
        // A failure with no mapping of its own falls back to HTTP_ERROR.
        assertEquals(ExceptionEngine.HTTP_ERROR, ExceptionEngine.processException(IllegalStateException()).code)
    }

    @Test
    fun serverErrorsAndServerMessagesPassThrough() {
        val server = ExceptionEngine.processException(ServerException(3001, "余额不足"))
        assertEquals(3001, server.code)
        assertEquals("余额不足", server.message)
        // An ErrorResponse keeps the server's message, but its code 500 becomes UN_KNOWN_ERROR.
        val envelope = ExceptionEngine.processException(ErrorResponse(500, "手机号已注册"))
        assertEquals(ExceptionEngine.UN_KNOWN_ERROR, envelope.code)
        assertEquals("手机号已注册", envelope.message)
    }
}

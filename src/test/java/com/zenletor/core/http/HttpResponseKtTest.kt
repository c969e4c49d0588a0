/*
 * Checks HttpResponse.get on backend envelopes parsed by Gson. Code 200 returns the data field.
 * Other codes throw ErrorResponse with the server's code and message. Code 401 posts a
 * TokenOutEvent carrying that code and leaves the caller suspended. get is called inside
 * runBlocking or a launched coroutine.
 */
package com.zenletor.core.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenletor.core.common.TokenOutEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Unwrapping the backend envelope: data on success, the server's message on error, an event on token expiry. */
@RunWith(RobolectricTestRunner::class)
class HttpResponseKtTest {

    /**
     * The anonymous TypeToken keeps the String type argument, so Gson reads data as a String;
     * envelopes without a data field are parsed too.
     */
    private fun response(json: String): HttpResponse<String> =
        Gson().fromJson(json, object : TypeToken<HttpResponse<String>>() {}.type)

    @Test
    fun successGivesTheData() = runBlocking {
        assertEquals("ok", response("""{"code":200,"message":"","data":"ok"}""").get())
    }

    @Test
    fun errorCodeThrowsWithTheServerMessage() = runBlocking {
        try {
            response("""{"code":500,"message":"手机号已注册"}""").get()
            // Reached only if get returned instead of throwing.
            fail("an error code must throw")
        } catch (e: ErrorResponse) {
            assertEquals(500, e.code)
            assertEquals("手机号已注册", e.message)
        }
    }

    class Catcher {
        val events = mutableListOf<TokenOutEvent>()
        @Subscribe
        fun on(e: TokenOutEvent) {
            events.add(e)
        }
    }

    @Test
    fun tokenExpiryPostsTokenOutAndNeverResumes() {
        val catcher = Catcher()
        EventBus.getDefault().register(catcher)
        try {
            var resumed = false
            // Unconfined with UNDISPATCHED runs the body on the test thread at once until it first
            // suspends, so the checks below see its state right after launch returns.
            val job = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
                response("""{"code":401,"message":"登录已过期"}""").get()
                resumed = true
            }
            // Still active and not resumed means get suspended, neither returning nor throwing.
            assertTrue(job.isActive)
            assertFalse(resumed)
            assertEquals(1, catcher.events.size)
            assertEquals(401, catcher.events[0].code)
            // Cancelling frees the suspended job, which would otherwise stay in GlobalScope after
            // the test.
            job.cancel()
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
    }
}

/*
 * Builds Retrofit service proxies that share one OkHttpClient. A Builder collects the base URL,
 * timeout, cache, an optional ready client and extra interceptors, and the constructor copies
 * them. It creates a client only when none was supplied. create() builds each service interface on
 * its first request and then reuses that proxy. applyDefault() publishes the helper as the
 * process-wide default read by getDefault() and default, so it must run before either is used.
 */
package com.zenletor.core.http

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tech.linjiang.pandora.Pandora

/**
 * 网络请求帮助类
 * @property baseUrl String?
 * @property timeout Long
 * @property okClient OkHttpClient?
 * @property interceptors List<Interceptor>
 */
class NetworkHelper private constructor(builder: Builder) {
    private var baseUrl: String? = builder.baseUrl
    private var timeout = builder.timeout
    private var cache = builder.cache
    private var interceptors = builder.interceptors
    /**
     * This is declared after timeout, cache and interceptors because createClient reads them
     * during construction; a supplied okClient bypasses the logging, Pandora, timeout and proxy
     * setup entirely.
     */
    private var okClient = builder.okClient ?: createClient()
    private val cacheMap = HashMap<String, Any>()

    private fun createClient(): OkHttpClient {
        val log = HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.NONE }

        // One timeout value, in seconds, bounds connect, read, write and the whole call, so the
        // builder default of 30 gives 30 seconds for each.
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(log)
            .addInterceptor(Pandora.get().getInterceptor())
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .callTimeout(timeout, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .apply {
                // Caller interceptors are added after the logging and Pandora ones, so they come
                // later in the chain.
                interceptors.forEach { addInterceptor(it) }
            }
            .build()
    }

    /**
     * A fresh Retrofit is built on each call, so a missing baseUrl fails at the first create(),
     * not when the helper is built.
     */
    private fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl ?: throw NullPointerException("base url is null~"))
        .client(okClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(clz: Class<T>): T {
        // cacheMap belongs to this helper and is keyed by the fully qualified class name.
        val key = clz.name
        // Only the first request for a class builds a proxy, so a second create(Api::class.java)
        // returns the stored instance.
        if (!cacheMap.containsKey(key)) {
            val service = createRetrofit().create(clz) as Any
            cacheMap[key] = service
        }
        @Suppress("UNCHECKED_CAST")
        return cacheMap[key] as T
    }

    fun applyDefault() {
        defaultHelper = this
    }

    /**
     * Builder
     * @property baseUrl String?
     * @property cache Cache
     */
    class Builder {
        var baseUrl: String? = null
        var timeout: Long = 30 //30秒
        var cache: Cache? = null
        var okClient: OkHttpClient? = null
        var interceptors: MutableList<Interceptor> = arrayListOf()

        fun build(): NetworkHelper {
            return NetworkHelper(this)
        }

    }

    companion object {
        private var defaultHelper: NetworkHelper? = null

        /**
         * The block runs on a fresh Builder, so any field it leaves unset keeps the defaults
         * above.
         */
        fun build(block: Builder.() -> Unit = {}): NetworkHelper {
            return Builder().apply(block).build()
        }

        /**
         * This throws NullPointerException until some helper calls applyDefault(), and a later
         * applyDefault() replaces the earlier default.
         */
        @JvmStatic
        fun getDefault(): NetworkHelper = defaultHelper ?: throw NullPointerException("default NetworkHelper is null~")

        /** The same, for callers that read it as a property. */
        @get:JvmName("defaultHelper")
        val default: NetworkHelper get() = getDefault()
    }
}

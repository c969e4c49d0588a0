package com.zenletor.core.http.upload

import com.zenletor.core.utils.JLog
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Uploads a local file with an HTTP PUT to a pre-signed URL. Blocking: call it off the main thread.
 */
object HttpFilePutManager {

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build()
    }

    /**
     * @return the HTTP status of a successful PUT, or -1 when the file is missing or the upload fails
     */
    @JvmStatic
    fun putFileToUrl(url: String, localPath: String?): Int {
        val file = localPath?.let { File(it) }
        if (file == null || !file.isFile) return -1
        val type = if (file.name.contains(".")) MimeTypeUtil.getContentTypeFromExt(MimeTypeUtil.getExtFromFileName(file.name)) else null
        val body = RequestBody.create(MediaType.parse(if (type.isNullOrEmpty()) "application/octet-stream" else type), file)
        return try {
            client.newCall(Request.Builder().url(url).put(body).build()).execute().use {
                if (it.isSuccessful) it.code() else -1
            }
        } catch (e: Exception) {
            JLog.e(e.toString())
            -1
        }
    }
}

package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.OssTokenResponse
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.publish.adapter.PublishGridImageAdapter
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenletor.core.http.get
import com.zenletor.core.http.upload.MimeTypeUtil
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Base of the picture upload screens: keeps the picture list shown by photoAdapter, picks
 * pictures from the gallery (picks replace the earlier picks that are not uploaded yet, so only
 * uploaded pictures count against maxSelectNum) and uploads them straight to object storage with
 * temporary (STS) credentials in getOssToken.
 */
abstract class CommonPubUploadActivity : CommonBaseActivity(), PublishGridImageAdapter.OnItemDeleteListener {

    companion object {
        private const val REQ_CHOOSE_PICTURE = 0x3d

        /** Message of the upload handler: one file is stored, obj is a UrlsBean with fileName and url. */
        const val MSG_UPLOAD_SUCCESS = 17

        /** Message of the upload handler: an upload failed. */
        const val MSG_UPLOAD_FAILED = 34

        private val httpClient by lazy {
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build()
        }
    }

    /** Every picture on the screen, uploaded ones and new picks alike. */
    var photoList: ArrayList<UrlsBean> = arrayListOf()

    lateinit var photoAdapter: PublishGridImageAdapter

    /** Most pictures the screen takes. */
    var maxSelectNum = 9

    /** How many pictures the gallery may return, see setCanMaxSelectNum. */
    private var canMaxSelectNum = maxSelectNum

    /** The current picks, handed back to the gallery so it shows them as chosen. */
    private val localMediaList = mutableListOf<LocalMedia>()

    /** Runs the uploads of getOssToken; a screen may set its own pool before uploading. */
    var executorService: ExecutorService? = null

    /** Set once a failure has been shown, so one save shows at most one failure toast. */
    var isShowFailedToast = false

    /** The same flag as isShowFailedToast, under the name some screens use. */
    var showFailedToast: Boolean
        get() = isShowFailedToast
        @JvmName("setShowFailedToastFlag")
        set(value) {
            isShowFailedToast = value
        }

    /** Opens the gallery for the pictures still allowed. */
    val onAddPicClickListener = object : PublishGridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            initSelector(canMaxSelectNum, REQ_CHOOSE_PICTURE, localMediaList)
        }
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        canMaxSelectNum = maxSelectNum
    }

    /**
     * How many pictures the gallery may return, e.g. maxSelectNum minus the pictures restored
     * from the request.
     */
    fun setCanMaxSelectNum(canMaxSelectNum: Int) {
        this.canMaxSelectNum = if (canMaxSelectNum < 0) 0 else canMaxSelectNum
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != REQ_CHOOSE_PICTURE) {
            return
        }
        val selectList = PictureSelector.obtainMultipleResult(data) ?: return
        // The gallery returns the whole new selection, so the earlier picks that are not
        // uploaded yet make way for it; uploaded pictures stay where they are.
        photoList.removeAll { !it.isUpload }
        localMediaList.clear()
        localMediaList.addAll(selectList)
        selectList.forEach {
            photoList.add(AppUtils.localMediaToUrlsBean(it, 1))
        }
        photoAdapter.notifyDataSetChanged()
    }

    /**
     * Called by the grid before the picture at position leaves photoList: an uploaded picture
     * frees one more pick, a new pick leaves the gallery selection.
     */
    override fun onItemChange(size: Int, position: Int) {
        if (position !in photoList.indices) return
        val urlsBean = photoList[position]
        if (urlsBean.isUpload) {
            canMaxSelectNum += 1
        } else {
            localMediaList.firstOrNull { PictureSelectorUtils.getPicturePath(it) == urlsBean.localPath }
                ?.let { localMediaList.remove(it) }
        }
    }

    /**
     * Fetches temporary object-storage credentials and uploads every picture of list that is not
     * uploaded yet. Each stored file is posted to handler as MSG_UPLOAD_SUCCESS with a UrlsBean
     * carrying its fileName and url, each failure as MSG_UPLOAD_FAILED. When nothing is left to
     * upload, one MSG_UPLOAD_SUCCESS without a bean is posted, so the screen can finish.
     */
    fun getOssToken(list: List<UrlsBean>, handler: Handler) {
        val pending = list.filter { !it.isUpload }
        if (pending.isEmpty()) {
            handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, null))
            return
        }
        lifecycleScope.launch {
            val token: OssTokenResponse? = try {
                PublishCommApi.getOssToken(emptyMap()).get()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (token == null || token.bucketName.isNullOrEmpty() || token.endpoint.isNullOrEmpty()) {
                handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_FAILED))
                return@launch
            }
            val pool = executorService ?: Executors.newFixedThreadPool(4).also { executorService = it }
            pending.forEach { bean ->
                pool.execute {
                    val url = putToOss(token, bean)
                    if (url != null) {
                        val result = UrlsBean()
                        result.fileName = bean.fileName
                        result.url = url
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, result))
                    } else {
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_FAILED))
                    }
                }
            }
        }
    }

    /**
     * PUTs one local file into the bucket, signed with the STS key (OSS header signature).
     * Blocking; returns the picture url, or null when the file is missing or the store refuses it.
     */
    private fun putToOss(token: OssTokenResponse, bean: UrlsBean): String? {
        val file = bean.localPath?.let { File(it) }
        if (file == null || !file.isFile) return null
        return try {
            val endpoint = token.endpoint!!.substringAfter("://").trimEnd('/')
            val scheme = if (token.endpoint.startsWith("http://")) "http" else "https"
            val objectKey = "app/" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()) + "/" +
                UUID.randomUUID().toString().replace("-", "") + "_" + file.name
            val contentType = MimeTypeUtil.getContentTypeFromExt(MimeTypeUtil.getExtFromFileName(file.name))
                .takeUnless { it.isNullOrEmpty() } ?: "application/octet-stream"
            val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date())
            val securityToken = token.securityToken.orEmpty()
            val canonical = StringBuilder().append("PUT\n\n").append(contentType).append('\n').append(date).append('\n')
            if (securityToken.isNotEmpty()) canonical.append("x-oss-security-token:").append(securityToken).append('\n')
            canonical.append('/').append(token.bucketName).append('/').append(objectKey)
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(token.accessKeySecret.orEmpty().toByteArray(Charsets.UTF_8), "HmacSHA1"))
            val signature = Base64.encodeToString(mac.doFinal(canonical.toString().toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            val objectUrl = "$scheme://${token.bucketName}.$endpoint/$objectKey"
            val request = Request.Builder()
                .url(objectUrl)
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Date", date)
                .header("Authorization", "OSS ${token.accessKeyId}:$signature")
                .apply { if (securityToken.isNotEmpty()) header("x-oss-security-token", securityToken) }
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) AppUtils.splitUrl(objectUrl) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

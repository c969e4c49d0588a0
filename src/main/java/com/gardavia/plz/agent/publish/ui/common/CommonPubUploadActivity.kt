package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.publish.adapter.PublishGridImageAdapter
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Base of the picture upload screens: keeps the picture list shown by photoAdapter, picks
 * pictures from the gallery (picks replace the earlier picks that are not uploaded yet, so only
 * uploaded pictures count against maxSelectNum) and uploads them to the file service's pre-signed
 * addresses in getOssToken.
 */
abstract class CommonPubUploadActivity : CommonBaseActivity(), PublishGridImageAdapter.OnItemDeleteListener {

    companion object {
        private const val REQ_CHOOSE_PICTURE = 0x3d

        /** Message of the upload handler: one file is stored, obj is a UrlsBean with fileName and url. */
        const val MSG_UPLOAD_SUCCESS = 17

        /** Message of the upload handler: an upload failed. */
        const val MSG_UPLOAD_FAILED = 34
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

    /**
     * UploadCoorPictureActivity's own flag for the same purpose; a field, as a setter would clash
     * with isShowFailedToast's.
     */
    @JvmField
    var showFailedToast = false

    /** Opens the gallery for the pictures still allowed. */
    val onAddPicClickListener = object : PublishGridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            initSelector(canMaxSelectNum, REQ_CHOOSE_PICTURE, localMediaList)
        }
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        canMaxSelectNum = maxSelectNum
    }

    override fun onDestroy() {
        super.onDestroy()
        executorService?.shutdown()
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
        // uploaded yet make way for it; uploaded pictures stay where they are, and one that comes
        // back in the selection (same local path) is not added again.
        photoList.removeAll { !it.isUpload }
        localMediaList.clear()
        localMediaList.addAll(selectList)
        selectList.forEach {
            val picked = AppUtils.localMediaToUrlsBean(it, 1)
            if (photoList.none { p -> p.localPath == picked.localPath }) photoList.add(picked)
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
     * Asks the file service for a pre-signed address per picture of list that is not uploaded yet
     * and PUTs each file there. Each stored file is posted to handler as MSG_UPLOAD_SUCCESS with a
     * UrlsBean carrying its fileName and url, each failure as MSG_UPLOAD_FAILED. When nothing is
     * left to upload, one MSG_UPLOAD_SUCCESS without a bean is posted, so the screen can finish.
     */
    fun getOssToken(list: List<UrlsBean>, handler: Handler) {
        val pending = list.filter { !it.isUpload }
        if (pending.isEmpty()) {
            handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, null))
            return
        }
        val params: MutableMap<String, Any?> = HashMap()
        params["list"] = pending.map { UploadFileBean(it.fileName, 1) }
        lifecycleScope.launch {
            val resp = try {
                PublishCommApi.getUploadFileUrls(params)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (resp == null || !resp.isSuccessful) {
                handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_FAILED))
                return@launch
            }
            val pool = executorService ?: Executors.newFixedThreadPool(4).also { executorService = it }
            resp.result?.forEach { uploadUrl ->
                val bean = pending.firstOrNull { it.fileName == uploadUrl?.fileName } ?: return@forEach
                val url = uploadUrl?.uploadUrl ?: return@forEach
                pool.execute {
                    if (HttpFilePutManager.putFileToUrl(url, bean.localPath) != -1) {
                        val result = UrlsBean()
                        result.fileName = bean.fileName
                        result.url = AppUtils.splitUrl(url)
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, result))
                    } else {
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_FAILED))
                    }
                }
            }
        }
    }
}

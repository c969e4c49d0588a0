/*
 * Lets the user pick shop or personal photos for a publish request, requires at least three, and
 * uploads any not yet uploaded before returning the request to the caller. onBindView builds a
 * three-column grid over photoList and seeds it from the incoming request's storeMediaModelList.
 * On save, doSave either returns at once when every photo is already uploaded, or asks the server
 * for upload URLs. uploadFilePutToUrl then PUTs each file on a background thread and marks it
 * uploaded on the UI thread. Whichever upload completes the set calls doUploadSuccess, and
 * showFailedToast limits per-file failure toasts within one save.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PublishGridImageAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.Serializable

/**
 * 描述：上传图片
 */
class UploadCoorPictureActivity : CommonPubUploadActivity() {

    /**
     * Read from and written back under the same extra key, BUNDLE_REQUEST_DATA; if the launching
     * intent lacks it, this stays null and the result carries a null extra.
     */
    private var basePublishRequest: BasePublishRequest? = null
    /**
     * Written only by getUploadFileUrls, which doSave calls with 1.
     */
    private var upLoadType = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_coor_shop_pic

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        // For picture types 1 and 2, a second click handler calling onBackPressed is attached to
        // this same button further down.
        findViewById<TitleBar>(R.id.titleBar)?.getLeftImageButton()?.click {
            finish()
        }
        setListener()
        // Three photos per row.
        val manager = GridLayoutManager(this@UploadCoorPictureActivity, 3)
        photoAdapter = PublishGridImageAdapter(this@UploadCoorPictureActivity, onAddPicClickListener)
        photoAdapter.setCoverMode(false)
        photoAdapter.setList(photoList)
        photoAdapter.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.rvPic).apply {
            layoutManager = manager
            isNestedScrollingEnabled = false
            adapter = photoAdapter
        }
        photoAdapter.setOnItemDeleteListener(this)

        // Must run before photoList is seeded below, since the preloaded photos come from this
        // request.
        basePublishRequest = intentExtra<BasePublishRequest>("BUNDLE_REQUEST_DATA")
        // A missing key yields 1, so shop photos is the default; any value other than 1 or 2
        // leaves the title text unset.
        val pictureType = intentExtra<Int>("BUNDLE_COOR_PICTURE_TYPE", 1) ?: 1
        if (pictureType == 1) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                getCenterTextView()?.text = "商铺照片"
                getLeftImageButton()?.click {
                    if (it.context is Activity){
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
        } else if (pictureType == 2) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                getCenterTextView()?.text = "个人照片"
                getLeftImageButton()?.click {
                    if (it.context is Activity){
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
        }
        basePublishRequest?.let {
            it.storeMediaModelList?.let {
                photoList.addAll(it)
            }
        }
        // Limits further picks to the free slots, e.g. a maximum of 9 with 4 preloaded photos
        // allows 5 more.
        setCanMaxSelectNum(maxSelectNum - photoList.size)
    }

    // 按类型从intent取值，没有该key或取不到时返回默认值
    private inline fun <reified T> intentExtra(key: String, defaultValue: T? = null): T? {
        // A missing key returns defaultValue without touching the typed getters; for primitive
        // types the same default is also passed to the getter.
        if (!intent.hasExtra(key)) return defaultValue
        val clazz = T::class.java
        // The first matching branch wins, so order decides the getter: a type that is both
        // Parcelable and Serializable is read as Parcelable, and a String request matches the
        // CharSequence branch first; unlisted types throw IllegalArgumentException.
        val value: Any? = when {
            Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, defaultValue as? Boolean ?: false)
            Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, defaultValue as? Byte ?: 0.toByte())
            Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, defaultValue as? Char ?: 0.toChar())
            Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra(key, defaultValue as? Short ?: 0.toShort())
            Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra(key, defaultValue as? Int ?: 0)
            Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra(key, defaultValue as? Long ?: 0L)
            Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra(key, defaultValue as? Float ?: 0f)
            Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, defaultValue as? Double ?: 0.0)
            Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
            CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
            String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
            Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
            Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra(key)
            IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
            CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
            BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
            else -> throw IllegalArgumentException("$key-> type <T> :${clazz.simpleName} not support")
        }
        // A null result or one of another type falls back to defaultValue rather than failing the
        // cast.
        return value as? T ?: defaultValue
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSave).click {
            doSave()
        }
    }

    private fun doSave() {
        // Three photos is the minimum; fewer only shows a toast and nothing is uploaded.
        if (photoList.size < 3){
            toast("请上传至少3张照片")
            return
        }

        if (photoList.size<=0)return
        showLoading()
        var isAllUploaded = true
        // Cleared on each save so the first per-file failure of this attempt can toast again.
        showFailedToast = false
        photoList.apply {
            forEach {
                if (!it.isUpload) {
                    isAllUploaded = false
                }
            }
        }
        // When every photo already carries isUpload, no network call is made and the result is
        // returned at once.
        if (isAllUploaded) {
            doUploadSuccess()
            return
        }
        getUploadFileUrls(photoList, 1)
    }

    //获取上传的url
    private fun getUploadFileUrls(localMediaList: List<UrlsBean>, urlType: Int) {
        upLoadType = urlType
        // Only photos not yet uploaded are sent, each as its file name paired with 1.
        val fileList = mutableListOf<UploadFileBean>().apply {
            localMediaList.forEach {
                if (!it.isUpload) {
                    add(UploadFileBean(it.fileName, 1))
                }
            }
        }

        val params: MutableMap<String, Any?> = HashMap()
        params["list"] = fileList

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        this@UploadCoorPictureActivity.lifecycleScope.launch{
            // A thrown exception ends the loading state, shows the wrapped message and stops; no
            // PUT is started.
            val resp = try {
                PublishCommApi.getUploadFileUrls(params)
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
                return@launch
            }
            if (resp.isSuccessful) {
                resp.result?.let {
                    // Pairs each returned URL with local photos by fileName, skipping uploaded
                    // ones; two local photos with the same name would each get a PUT to the same
                    // URL.
                    it.forEach { uploadUrl ->
                        localMediaList.forEach { localMedia ->
                            if (uploadUrl?.fileName == localMedia.fileName && !localMedia.isUpload) {
                                uploadFilePutToUrl(uploadUrl!!.uploadUrl, localMedia)
                            }
                        }
                    }
                }
            } else {
                showLoadFailed()
                toast("文件上传失败")
                showFailedToast = true
            }
        }
    }

    //图片上传
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: UrlsBean) {
        // A null URL starts no PUT, so that photo stays not uploaded and the success check below
        // never completes for it.
        uploadUrl?.let {
            doAsync {
                // Runs off the main thread; a return code of -1 counts as failure and any other
                // value as success.
                val code = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
                if (code != -1) {
                    // State changes and the count happen on the UI thread, so concurrent PUT
                    // callbacks update photoList one after another.
                    uiThread {
                        // url changes only when splitUrl gives a non-null value; otherwise the
                        // photo keeps its previous url.
                        AppUtils.splitUrl(uploadUrl)?.let { url ->
                            selectUpload.url = url
                        }
                        selectUpload.isUpload = true
                        var mUploadSucNum = 0
                        // Recounts the whole list after each upload. For example, with 5 photos of
                        // which 3 were uploaded earlier, the first of the two new PUTs brings the
                        // count to 4 and only the second reaches 5 and finishes.
                        photoList.forEach { m ->
                            if (m.isUpload) {
                                mUploadSucNum += 1
                            }
                        }
                        if (mUploadSucNum == photoList.size) {
                            showLoadFailed()
                            toast("文件上传成功")
                            doUploadSuccess()
                        }
                    }
                } else {
                    uiThread {
                        // Only the first per-file failure after a save toasts; later failures in
                        // the same attempt stay silent.
                        if (!showFailedToast) {
                            showLoadFailed()
                            toast("文件上传失败")
                            showFailedToast = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the current photoList into the request and returns it as the result, with RESULT_OK,
     * before closing the screen.
     */
    fun doUploadSuccess(){
        showLoadSuccess()
        basePublishRequest?.let {
            it.storeMediaModelList = photoList
        }
        // Puts the result into the launching intent itself and returns that intent, under the same
        // key it was read from.
        setResult(Activity.RESULT_OK,intent.putExtra("BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
        finish()
    }
}

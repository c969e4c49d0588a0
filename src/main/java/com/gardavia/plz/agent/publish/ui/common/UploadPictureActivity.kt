/*
 * Lets the user arrange the photos of a publish request in a grid, uploads them, and returns the
 * updated request to the caller. onBindView reads the request from the "BUNDLE_REQUEST_DATA"
 * extra, preloads its storeMediaModelList into the inherited photoList, and sets up a draggable
 * grid adapter. The commit button starts a fresh four-thread pool and passes photoList and
 * uploadHandler to getOssToken, so upload outcomes come back as messages on uploadHandler. When
 * every photo is flagged as uploaded, the handler writes photoList back into the request, returns
 * it with RESULT_OK under the same key and finishes; a failure stops the pool and shows one toast
 * per attempt.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PublishGridImageAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.util.ItemDragCallback
import java.io.Serializable
import java.util.concurrent.Executors
import android.widget.TextView

/**
 * 上传图片 页面
 */
@Deprecated(message = "UploadPictureActivity")
class UploadPictureActivity : CommonPubUploadActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    // 请求数据
    private var basePublishRequest: BasePublishRequest? = null

    // 图片上传进度及结果
    private val uploadHandler: Handler = object : Handler() {
        // Handler() without a looper binds to the looper of the thread that creates it, which here
        // is the thread constructing the activity, so the UI calls below run there. A what of 17
        // reports one uploaded file as a UrlsBean, and a what of 34 reports a failure.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 17) {
                // obj may be null; then no photo is updated, but the progress text is still
                // refreshed below.
                val ossSuccessJson = msg.obj as UrlsBean?
                ossSuccessJson?.let { result ->
                    photoList.find {
                        it.fileName == result.fileName
                    }?.let {
                        it.url = result.url
                        it.isUpload = true
                    }
                }

                val uploadSucCount = photoList.count {
                    it.isUpload
                }
                // Progress is recomputed from the isUpload flags rather than counted from
                // messages, so a repeated success for one file cannot overshoot. For example, 5
                // photos with 3 flagged shows "(3/5)", and completion waits until all 5 are
                // flagged.
                val isSuc = uploadSucCount == photoList.size
                setWaitingDialogMsg("图片保存中(${uploadSucCount}/${photoList.size})...")
                // 图片全部上传成功
                if (isSuc) {
                    // Remaining upload work is stopped before the result is built; the request
                    // goes back under the same extra key it arrived with.
                    executorService?.shutdownNow()
                    closeWaitingDialog()
                    toast("文件上传成功")

                    basePublishRequest?.storeMediaModelList = photoList
                    setResult(
                        Activity.RESULT_OK,
                        intent.putExtra(
                            "BUNDLE_REQUEST_DATA",
                            basePublishRequest as Serializable?
                        )
                    )
                    finish()
                }
            } else if (msg.what == 34) {
                // Several parallel uploads can each report a failure. The flag lets only the first
                // failure of a commit stop the pool and show the toast; setListener clears it
                // before the next attempt.
                if (!isShowFailedToast) {
                    executorService?.shutdownNow()
                    closeWaitingDialog()
                    toast("文件上传失败")

                    isShowFailedToast = true
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_upload_picture
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        // Shows the title bar with its caption and wires its left button to leave the screen.
        findViewById<TitleBar>(R.id.titleBar)?.let { toolbar ->
            toolbar.visible()
            toolbar.centerTextView?.text = "编辑图片"

            toolbar.leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            toolbar.leftImageButton.click {
                finish()
            }
        }
        setListener()

        val gridLayoutManager = GridLayoutManager(this@UploadPictureActivity, 3)
        // Position 0 takes all three columns and every other item takes one, so items 1 to 3 share
        // the second row and items 4 to 6 the third.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    3
                } else {
                    1
                }
            }
        }

        photoAdapter = PublishGridImageAdapter(this, onAddPicClickListener)
        photoAdapter.setList(photoList)
        photoAdapter.setSelectMax(maxSelectNum)
        // ItemTouchHelper routes touch gestures on the grid to ItemDragCallback, which is given
        // the same adapter that the RecyclerView uses below.
        val helper = ItemTouchHelper(ItemDragCallback(photoAdapter))
        helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = photoAdapter
        photoAdapter.setOnItemDeleteListener(this)

        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            // The branches are checked in order, asking which type BasePublishRequest is
            // assignable to, and the extra is read with the matching getter. The first match wins,
            // so Parcelable is tried before Serializable. Each result is cast with as?, so an
            // extra of a different type leaves the request null. A request type that matches no
            // branch throws IllegalArgumentException.
            basePublishRequest = when {
                Boolean::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getBooleanExtra(
                        "BUNDLE_REQUEST_DATA",
                        false
                    ) as? BasePublishRequest
                }
                Byte::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getByteExtra(
                        "BUNDLE_REQUEST_DATA",
                        0.toByte()
                    ) as? BasePublishRequest
                }
                Char::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getCharExtra(
                        "BUNDLE_REQUEST_DATA",
                        0.toChar()
                    ) as? BasePublishRequest
                }
                Short::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getShortExtra(
                        "BUNDLE_REQUEST_DATA",
                        0.toShort()
                    ) as? BasePublishRequest
                }
                Int::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getIntExtra(
                        "BUNDLE_REQUEST_DATA",
                        0
                    ) as? BasePublishRequest
                }
                Long::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getLongExtra(
                        "BUNDLE_REQUEST_DATA",
                        0
                    ) as? BasePublishRequest
                }
                Float::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getFloatExtra(
                        "BUNDLE_REQUEST_DATA",
                        0f
                    ) as? BasePublishRequest
                }
                Double::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getDoubleExtra(
                        "BUNDLE_REQUEST_DATA",
                        0.0
                    ) as? BasePublishRequest
                }
                Bundle::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getBundleExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                CharSequence::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getCharSequenceExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                String::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getStringExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                Parcelable::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getParcelableExtra<Parcelable>(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                Serializable::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getSerializableExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                IntArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getIntArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                LongArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getLongArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                FloatArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getFloatArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                DoubleArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getDoubleArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                CharArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getCharArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                ShortArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getShortArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                BooleanArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getBooleanArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                ByteArray::class.java.isAssignableFrom(BasePublishRequest::class.java) -> {
                    this@UploadPictureActivity.intent.getByteArrayExtra(
                        "BUNDLE_REQUEST_DATA"
                    ) as? BasePublishRequest
                }
                else -> throw IllegalArgumentException("BUNDLE_REQUEST_DATA-> type <T> :${BasePublishRequest::class.java.simpleName} not support")
            }
        }

        // Without a request nothing is preloaded, and photoList and the selection quota stay as
        // they are.
        if (basePublishRequest != null) {
            basePublishRequest?.storeMediaModelList?.let { photoList.addAll(it) }
            // The remaining quota is the maximum minus the preloaded photos: with a maximum of 9
            // and 4 preloaded, 5 more can be picked.
            setCanMaxSelectNum(maxSelectNum - photoList.size)
            // The adapter was set up before the preload, so it is refreshed here to show the added
            // items.
            photoAdapter.notifyDataSetChanged()
        }
    }

    private fun setListener() {
        findViewById<TextView>(R.id.commitView).click {
            // A commit needs at least three photos; with fewer, a toast is shown and no upload
            // starts.
            if (photoList.size < 3) {
                toast("请至少上传3张照片")
                return@click
            }

            showWaitingDialog("图片保存中(0/${photoList.size})...", true)
            // A pool left from an earlier commit is shut down and dropped, so every commit runs on
            // a new pool of four threads.
            if (executorService != null) {
                executorService?.shutdownNow()
                executorService = null
            }
            executorService = Executors.newFixedThreadPool(4)
            // Clearing the flag lets a failure in this attempt stop the pool and show its toast
            // again.
            isShowFailedToast = false
            // uploadHandler is handed over only here, and its 17 and 34 messages drive the
            // progress text, the result and the failure handling above.
            getOssToken(photoList, uploadHandler)
        }
    }
}

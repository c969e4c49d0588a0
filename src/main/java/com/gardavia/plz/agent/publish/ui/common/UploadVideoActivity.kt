/*
 * Lets the user pick or record one video, uploads it, and then either submits it for video
 * identity verification or returns it to the caller inside the publish request. The launching
 * intent supplies the request and a video type. The type picks the title, the hint text, whether
 * the camera opens directly, and which branch runs after upload. Each selection result fills two
 * parallel lists, localMediaList and urlsBeans, and the adapter is given urlsBeans. Saving asks
 * the server for an upload URL for each file name, PUTs each file on a background thread, then
 * updates the bean and finishes on the main thread.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.widget.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PubMallPicAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import kotlinx.coroutines.launch

/**
 * Implements the adapter's OnItemDeleteListener; it is registered in onBindView and handled in
 * onItemChange.
 */
class UploadVideoActivity : CommonBaseActivity(), PubMallPicAdapter.OnItemDeleteListener {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_upload_video

    companion object {
        /**
         * One request code serves both the camera path and the gallery picker, so onActivityResult
         * handles both results the same way.
         */
        const val REQ_CHOOSE_VIDEO = 66
    }

    /**
     * Mirrors the picked media in the picker's own type. It is handed to initSelector as the
     * current selection and is cleared and refilled together with urlsBeans.
     */
    private var localMediaList: MutableList<LocalMedia>? = null
    private lateinit var photoAdapter: PubMallPicAdapter
    /**
     * Backing list given to the grid adapter and the set of files sent on save; after upload, each
     * entry gets its remote url and isUpload flag.
     */
    var urlsBeans: ArrayList<UrlsBean>? = null
    /**
     * Request received from the caller; on a non-licence upload its storeMediaModelList is
     * replaced with urlsBeans and it is returned as the activity result.
     */
    var basePublishRequest: BasePublishRequest? = null

    /**
     * Drives the title, the hint, the picker mode and what happens after the upload finishes.
     */
    var videoType: Int = CommonAppConstant.PUB_VIDEO_TYPE_SHOP;

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)
            ?.apply {
                leftImageButton?.click {
                    finish()
                }
            }
        setListener()
        // Both lists are created before the adapter receives urlsBeans, so the !! below cannot
        // fail.
        this.urlsBeans = ArrayList()
        localMediaList = ArrayList()
        val manager = GridLayoutManager(this@UploadVideoActivity, 3)
        photoAdapter = PubMallPicAdapter(this, onAddPicClickListener1)
        photoAdapter.setList(this.urlsBeans!!)
        photoAdapter.setSelectMax(1) //最多一张
        val rvVideo = findViewById<RecyclerView>(R.id.rvVideo)
        rvVideo.layoutManager = manager
        rvVideo.isNestedScrollingEnabled = false
        rvVideo.adapter = photoAdapter
        photoAdapter.setOnItemDeleteListener(this)

        // the request arrives as a Parcelable or Serializable extra; a missing or foreign value keeps the default
        var request = BasePublishRequest()
        // The branch is chosen from BasePublishRequest's class alone. Parcelable is tried before
        // Serializable, and a class implementing neither throws before any extra is read.
        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            val extra: Any? = when {
                Parcelable::class.java.isAssignableFrom(BasePublishRequest::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(BasePublishRequest::class.java) ->
                    intent.getSerializableExtra("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException("BUNDLE_REQUEST_DATA-> type <T> :${BasePublishRequest::class.java.simpleName} not support")
            }
            (extra as? BasePublishRequest)?.let { request = it }
        }
        basePublishRequest = request

        // the video type is read back as a boxed (Serializable) Int
        var type = CommonAppConstant.PUB_VIDEO_TYPE_SHOP
        // A missing extra, or one that is not an Int, leaves the shop type in place.
        if (intent.hasExtra("BUNDLE_VIDEO_TYPE")) {
            (intent.getSerializableExtra("BUNDLE_VIDEO_TYPE") as? Int)?.let { type = it }
        }
        videoType = type

        // Each known type sets its own title and hint; a value matching none of these constants
        // keeps whatever the layout defines.
        if (videoType == CommonAppConstant.PUB_VIDEO_TYPE_SHOP) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = "商铺视频"
                leftImageButton?.click {
                    if(it.context is Activity){
                        it.context?.let { (it as? Activity)?.onBackPressed() }
                    }
                }
            }
            findViewById<TextView>(R.id.tvVideoType).text = "拍摄您商铺的视频,让您的商铺关注度更高"

        }else if (videoType == CommonAppConstant.PUB_VIDEO_TYPE_MALL) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = "商场视频"
                leftImageButton?.click {
                    if(it.context is Activity){
                        it.context?.let { (it as? Activity)?.onBackPressed() }
                    }
                }
            }
            findViewById<TextView>(R.id.tvVideoType).text = "拍摄您商场的视频,让您的商场关注度更高"
        }else if (videoType == CommonAppConstant.PUB_VIDEO_TYPE_OFFICE) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = "写字楼视频"
                leftImageButton?.click {
                    if(it.context is Activity){
                        it.context?.let { (it as? Activity)?.onBackPressed() }
                    }
                }
            }
            findViewById<TextView>(R.id.tvVideoType).text = "拍摄您写字楼的视频,让您的写字楼关注度更高"
        }else if (videoType == CommonAppConstant.PUB_VIDEO_TYPE_JOIN) {
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = "品牌视频"
                leftImageButton?.click {
                    if(it.context is Activity){
                        it.context?.let { (it as? Activity)?.onBackPressed() }
                    }
                }
            }
            findViewById<TextView>(R.id.tvVideoType).text = "拍摄您品牌的视频,让您的品牌关注度更高"
        }else if (videoType == CommonAppConstant.PUB_VIDEO_TYPE_LICENCE){
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = "视频认证"
                leftImageButton?.click {
                    if(it.context is Activity){
                        it.context?.let { (it as? Activity)?.onBackPressed() }
                    }
                }
            }
            findViewById<TextView>(R.id.tvVideoType).text = "将您的脸部对准摄像头5-20s"
        }

        // This handler is registered after the type-specific handlers above, on the same button.
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            leftImageButton?.click {
                finish()
            }
        }

        // Media already held by the incoming request are appended to urlsBeans, so a save without
        // a new pick uploads them too; a new pick clears them.
        basePublishRequest?.storeMediaModelList?.let { this.urlsBeans?.addAll(it) }
    }

    /**
     * The licence type opens the camera straight into video recording. Every other type goes
     * through initSelector with a limit of one and the current selection.
     */
    private val onAddPicClickListener1 = object : PubMallPicAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            if(videoType == CommonAppConstant.PUB_VIDEO_TYPE_LICENCE) {
                PictureSelector.create(this@UploadVideoActivity)
                    .openCamera(PictureMimeType.ofVideo())
                    .forResult(REQ_CHOOSE_VIDEO)
            } else {
                initSelector(1, PictureMimeType.ofVideo(), REQ_CHOOSE_VIDEO, localMediaList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves both lists untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CHOOSE_VIDEO) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Both lists are cleared first, so a new pick replaces the earlier video instead
                // of being appended to it.
                this.urlsBeans?.clear()
                this.localMediaList?.clear()
                this.localMediaList?.addAll(selectList)
                for (selectLocalMedia in selectList) {
                    val bean = AppUtils.localMediaToUrlsBean(selectLocalMedia, 1)
                    // Media that localMediaToUrlsBean cannot convert are dropped, so
                    // localMediaList may hold more items than urlsBeans.
                    if (bean != null)
                        this.urlsBeans?.add(bean)
                }
                photoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Wires the save button, which is the only entry point of the upload chain.
     */
    @SuppressLint("CheckResult")
    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSave).click {
            doSave()
        }
    }

    private fun doSave() {
        // A null or empty list shows a prompt instead of starting an upload. The loading view
        // opened here is closed by the success or failure paths further down.
        if (urlsBeans != null && urlsBeans!!.size > 0) {
            showLoading("上传中...")
            urlsBeans?.let { getUploadFileUrls(it) } //上传文件
        } else
            this@UploadVideoActivity.toast("请上传视频")
    }

    //获取上传地址url
    private fun getUploadFileUrls(localMediaList: List<UrlsBean>) {
        // Creates one UploadFileBean per selected file, keyed by its file name, so the server's
        // answers can be matched back by name.
        val list: MutableList<UploadFileBean> = ArrayList()
        for (localMedia in localMediaList) {
            val uploadFileBean = UploadFileBean(localMedia.fileName, 3)
            list.add(uploadFileBean)
        }
        val params: MutableMap<String, Any> = HashMap()
        params["list"] = list

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it returns.
        lifecycleScope.launch {
            try {
            val resp = PublishCommApi.getUploadFileUrls(params)
            if (resp.isSuccessful()) {
                // Each returned entry is paired with every local bean that has the same fileName,
                // and each pair starts its own PUT; an entry that matches no bean starts nothing.
                resp.result?.forEach { u ->
                    localMediaList.forEach {
                        if (u?.fileName == it.fileName) {
                            //开始上传
                            uploadFilePutToUrl(u!!.uploadUrl, it)
                        }
                    }
                }
            } else {
                showLoadFailed()
                this@UploadVideoActivity.toast("文件上传失败")
            }
            } catch (e: Exception) {
                showLoadFailed()
                this@UploadVideoActivity.toast(e.wrap().message)
            }
        }
    }

    //真正上传文件
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: UrlsBean) {
        // With no upload URL, nothing is sent and no message is shown.
        if (uploadUrl != null) {
            doAsync {
                // The PUT blocks, so it runs on doAsync's background thread; a return value of -1
                // is the failure signal checked below.
                val resMediaPut = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
                if (resMediaPut != -1) {
                    uiThread {
                        // The bean's new url is derived from the upload URL by splitVideoUrl. If
                        // that returns null, the bean is not updated and neither the licence
                        // submit nor the result below runs.
                        val  thumbnailUrl = AppUtils.splitVideoUrl(uploadUrl)
                        thumbnailUrl?.let {
                            selectUpload.url = it //上传成功后替换
                            selectUpload.isUpload = true //设置已上传状态
                            closeWaitingDialog()
                            // Licence uploads submit the new url for verification instead of
                            // returning a result; without stored user info, nothing is submitted.
                            if(videoType == CommonAppConstant.PUB_VIDEO_TYPE_LICENCE){
                                //提交视频认证结果
                                SharedPreferenceManager.getInstance().getUserInfo(this@UploadVideoActivity)?.let {

                                    lifecycleScope.launch {
                                        try {
                                            // Reads urlsBeans[0], which is the bean just updated
                                            // when only one video is selected.
                                            val resp = PublishCommApi.userVideoAuthentication(emptyMap(), mapOf("videoUrl" to urlsBeans!![0].url.orEmpty()))
                                            if(resp.isSuccessful()){
                                                // showLoadSuccess closes the loading view on every
                                                // outcome in this block, including failure.
                                                showLoadSuccess()
                                                // The cached user info is marked and saved back as
                                                // JSON, and RefreshUserInfoEvent tells subscribers
                                                // to reload it.
                                                it.videoRealNameStatus = 1
                                                SharedPreferenceManager.getInstance().saveUserInfo( this@UploadVideoActivity, Gson().toJson(it))
                                                EventBus.getDefault().post(RefreshUserInfoEvent())
                                                this@UploadVideoActivity.toast("提交成功，等待审核")
                                                finish()
                                            } else {
                                                showLoadSuccess()
                                                this@UploadVideoActivity.toast("视频认证失败")
                                            }
                                        } catch (e: Exception) {
                                            showLoadSuccess()
                                            this@UploadVideoActivity.toast(e.wrap().message)
                                        }
                                    }
                                }
                                // Leaves the thumbnailUrl block, so the publish-result code below
                                // is skipped for licence uploads.
                                return@let
                            }
                            showLoadSuccess()
                            this@UploadVideoActivity.toast("文件上传成功")
                            //设置返回数据
                            basePublishRequest?.storeMediaModelList?.clear()
                            urlsBeans?.let { basePublishRequest?.storeMediaModelList?.addAll(it) }
                            // The launching intent is reused as the result intent, with the
                            // updated request put under the same key it was read from.
                            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
                            finish()
                        }
                    }
                } else {
                    // Failure is reported on the main thread with a message that depends on
                    // videoType.
                    uiThread {
                        showLoadSuccess()
                        if(videoType == CommonAppConstant.PUB_VIDEO_TYPE_LICENCE)
                            this@UploadVideoActivity.toast("视频认证失败")
                        else
                            this@UploadVideoActivity.toast("文件上传失败")
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter when a grid item is deleted. The position indexes urlsBeans, and for
     * an entry not yet uploaded, the same index is removed from localMediaList. This keeps the
     * picker's preselection in line with the grid.
     */
    override fun onItemChange(size: Int, position: Int) {
        val urlsBean = urlsBeans!![position]
        if (!urlsBean.isUpload) //没有上传过的才计算
            localMediaList?.removeAt(position)
    }
}

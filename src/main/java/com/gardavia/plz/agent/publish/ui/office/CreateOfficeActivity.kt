/*
 * Collects an office listing in three parts, basic info, pictures and video, and submits it as a
 * new listing or as an edit of an existing one. Each part is edited in a child screen started for
 * a result. The returned object is stored in createOfficeRequest, pictureRequest or videoRequest,
 * and the media lists are merged into createOfficeRequest by reloadUrlsBean. A non-empty officeId
 * means edit mode: the stored detail is loaded and spread over the three request objects.
 * resetAddBtn must run after any change to those objects so that the row labels match their add
 * flags.
 */
package com.gardavia.plz.agent.publish.ui.office

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.storeManage.OfficeDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadShopPhotoActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import kotlinx.android.synthetic.main.activity_create_office.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

class CreateOfficeActivity : PublishBaseActivity() {

    /**
     * createOfficeRequest is the payload that doPublish sends. The picture and video requests only
     * carry media lists for the child screens, and reloadUrlsBean copies them into
     * createOfficeRequest.
     */
    private var createOfficeRequest: CreateOfficeRequest? = null // 写字楼发布参数
    private var pictureRequest: BasePublishRequest? = null       // 图片参数
    private var videoRequest: BasePublishRequest? = null         // 视频参数
    /**
     * Empty means a new listing. Non-empty means an edit, which is sent to createOffice as
     * officeId.isNotEmpty(). It is reset to empty when the user chooses to publish again.
     */
    private var officeId: String = ""                   // 写字楼ID

    companion object {
        /**
         * These request codes tell onActivityResult which child screen returned, so it can pick
         * the request object to replace.
         */
        private const val REQ_REQUEST_BASIC_DATA = 34
        private const val REQ_REQUEST_PICTURE_DATA = 35
        private const val REQ_REQUEST_VIDEO_DATA = 36
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 37

        /**
         * 初始化请求参数
         */
        fun initRequestData(): CreateOfficeRequest {
            // Unselected options are -1. Both lists start empty rather than null, so later add and
            // clear calls through ?. act on them instead of being skipped.
            val requestData = CreateOfficeRequest()
            // 未选择的项默认设为 -1
            requestData.let {
                it.depositMonth = -1    // 押金月数
                it.paymentMonth = -1    // 付款月数
                it.freeRentMonth = -1   // 免租月数
                it.registType = -1      // 注册类型
                it.splitType = -1       // 拆分状态

                // 图片列表
                it.storeMediaModelList = ArrayList()
                // 证件列表
                it.storeIdphotoListModel = ArrayList()
            }
            return requestData
        }
    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_create_office
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.let {
            it.visible()
            it.centerTextView?.text = "发布写字楼"
            it.leftImageButton?.click { view ->
                (view.context as? Activity)?.onBackPressed()
            }
            it.leftImageButton.click { back() }
        }

        // 初始化界面
        setListener()

        // 初始化数据
        officeId = if (intent.hasExtra("BUNDLE_OFFICE_ID")) {
            // If the extra is missing or null, officeId becomes "", which selects create mode
            // below.
            intent.getStringExtra("BUNDLE_OFFICE_ID") .orEmpty()
        } else {
            ""
        }

        // In edit mode the three request objects are set later by getOfficeDetailSuccess, once the
        // detail request finishes.
        if (officeId.isNotEmpty()) {
            // 获取写字楼详情
            getOfficeDetail()
        } else {
            // 初始化参数
            createOfficeRequest = initRequestData()
            pictureRequest = initVideoPictureRequestData()
            videoRequest = initVideoPictureRequestData()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled child screen changes nothing and does not mark the form as modified.
        if (resultCode != Activity.RESULT_OK) return

        // 数据已修改，退出时需要提示
        isShowExitPop = true


        when (requestCode) {
            REQ_REQUEST_BASIC_DATA -> {
                // The basic-info screen returns a whole request object, which replaces the current
                // one, including the isAddBasic flag that resetAddBtn and doPublish read.
                createOfficeRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateOfficeRequest
                resetAddBtn()
            }
            REQ_REQUEST_PICTURE_DATA -> {
                pictureRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                // Merging runs before resetAddBtn so that createOfficeRequest already holds the
                // new media when the labels are redrawn.
                reloadUrlsBean()
                // Any OK result from the picture screen marks pictures as added, whatever the list
                // size.
                createOfficeRequest?.isAddPicture = true
                resetAddBtn()
            }
            REQ_REQUEST_VIDEO_DATA -> {
                videoRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                reloadUrlsBean()
                // The video flag follows the list content instead: if the user removes the only
                // video, the flag turns false and the row shows the upload label again.
                createOfficeRequest?.isAddVideo = videoRequest?.storeMediaModelList?.isNotEmpty() == true
                resetAddBtn()
            }
            REQ_REQUEST_PUBLISH_SUCCESS -> {
                // A missing flag defaults to true, so it is treated as publishing another listing.
                val isAgainPublish = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
                if (isAgainPublish) {       // 再次添加
                    // 初始化请求参数
                    officeId = ""
                    // Publishing again discards every edit and returns to create mode with fresh,
                    // empty requests.
                    createOfficeRequest = initRequestData()
                    pictureRequest = initVideoPictureRequestData()
                    videoRequest = initVideoPictureRequestData()
                    // 重置按钮状态
                    resetAddBtn()
                }
                else {
                    finish()
                }
            }
        }
    }

    /**
     * 界面点击事件
     */
    private fun setListener() {
        // Each row passes its current request object as a serializable extra, and the child
        // returns the edited object under the same key.
        llBasicView.click {
            // 1、跳转写字楼基本信息填写
            startActivityForResult<OfficeBasicV2Activity>(REQ_REQUEST_BASIC_DATA, Pair("BUNDLE_REQUEST_DATA", createOfficeRequest))
        }
        llPictureView.click {
            // 2、跳转图片上传页
            startActivityForResult<UploadShopPhotoActivity>(REQ_REQUEST_PICTURE_DATA, Pair("BUNDLE_REQUEST_DATA", pictureRequest))
        }
        // The video screen also receives the office video type constant next to the media list.
        llVideoView.click {
            // 3、跳转视频上传页
            startActivityForResult<UploadVideoActivity>(REQ_REQUEST_VIDEO_DATA, Pair("BUNDLE_REQUEST_DATA", videoRequest), Pair("BUNDLE_VIDEO_TYPE", CommonAppConstant.PUB_VIDEO_TYPE_OFFICE))
        }
        tvPublish.click {
            // 4、发布
            doPublish()
        }
    }

    /**
     * 发布
     */
    private fun doPublish() {
        // 出租基本信息必须要填写
        if (createOfficeRequest?.isAddBasic != true) {
            // Basic info is checked before pictures. Video is optional and is never checked before
            // publishing.
            toast("请填写基本信息")
            return
        }

        if (createOfficeRequest!!.isAddPicture == false) {
            toast("请上传写字楼照片")
            return
        }

        lifecycleScope.launch {
            try {
                showLoading()
                // The second argument is true in edit mode.
                val response = PublishCommApi.createOffice(createOfficeRequest!!, officeId.isNotEmpty())
                if (response.isSuccessful) {

                    // An edit passes its own ID to the success screen. A new listing passes the
                    // storeId returned by the server.
                    if (officeId.isNotEmpty()) {
                        // 编辑发布，使用已有的ID
                        startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS, Pair("BUNDLE_OFFICE_ID", officeId))
                    } else {
                        // 发布成功，获取写字楼id
                        val resultBean = response.data as PublishSuccessResponse?
                        val storeId = resultBean?.storeId
                        if (!TextUtils.isEmpty(storeId)) {
                            startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS,  Pair("BUNDLE_OFFICE_ID", storeId.orEmpty()))
                        } else {
                            // Loading is cleared here because the return skips the showLoadSuccess
                            // call at the end of the block.
                            showLoadSuccess()
                            toast("发布失败，请重试")
                            return@launch
                        }
                    }
                } else {
                    toast("发布失败，请重试")
                }

                // This is reached after navigating to the success screen and also after an
                // unsuccessful response.
                showLoadSuccess()
            } catch (exception: Exception) {
                // Any exception thrown in the block, network or otherwise, shows the failed state
                // and a toast with the wrapped message.
                showLoadFailed()
                toast(exception.wrap().message)
            }
        }
    }


    /**
     * 购买套餐dialog
     */
    private fun showMealDialog() {
        // The callback receives the dialog and a flag. When the flag is false, the app navigates
        // to the meal purchase route. The dialog is dismissed in both cases.
        val mMealDialog = PublishBuyMealDialog(this, R.style.dialog) { dialog, isOtherPublish ->
            if (isOtherPublish) {
                //其他类型发布
                dialog?.dismiss()
            } else {
                ARouter.getInstance().build("/module_publish/meal/mealBuy").navigation()
                dialog?.dismiss()
            }
        }
        mMealDialog.show()
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoEntity {
        // Returns the stored user info, read through the current activity.
        return SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
    }

    /**
     * 获取写字楼详情
     */
    private fun getOfficeDetail() {
        lifecycleScope.launch {
            try {
                showLoading("获取详情中...", false)
                val requestMap = hashMapOf(Pair("storeId", officeId))
                val response = PublishCommApi.getOfficeDetail(requestMap)
                // If this returns null, nothing is applied and the request objects keep their
                // previous values.
                val responseData = response.get()
                responseData?.let {
                    getOfficeDetailSuccess(it)
                }
                showLoadSuccess()
            } catch (exception: Exception) {
                showLoadFailed()
                toast(exception.wrap().message)
            }
        }
    }

    /**
     * 反显写字楼详情
     */
    private fun getOfficeDetailSuccess(response: OfficeDetailResponse) {
        // 请求成功，重置状态
        showLoadSuccess()

        // 1、获取写字楼详情
        createOfficeRequest = Gson().fromJson(response.toJson(), CreateOfficeRequest::class.java)
        // The detail is serialized and parsed again as a request, so every field whose name
        // matches is copied. If parsing gives null, the request falls back to the defaults.
        if (createOfficeRequest == null)  {
            createOfficeRequest = initRequestData()
        } else {
            // 处理硬件配套
            createOfficeRequest!!.hardwareMatchList!!.forEach {
                // Hardware ids are rebuilt from the hardware objects in the detail and appended to
                // whatever id list the parse produced.
                createOfficeRequest?.hardwareMatchIds?.add(it.id)
            }
        }
        // 初始化图片参数
        pictureRequest = initVideoPictureRequestData()
        // 初始化视频参数
        videoRequest = initVideoPictureRequestData()

        // 设置基本信息状态不为空
        createOfficeRequest?.isAddBasic = true

        // 2、处理图片信息
        // 图片列表
        response.storeMediaModelList?.forEach {
            // 图片信息
            val urlsBean = UrlsBean()
            // Images from the server are flagged as uploaded, keeping their URL and media type.
            urlsBean.url = it.url
            urlsBean.mediaType = it.mediaType
            urlsBean.isUpload = true

            pictureRequest?.storeMediaModelList?.add(urlsBean)
        }

        // 3、处理视频信息
        if (!TextUtils.isEmpty(response.storeVideo)) {
            // 视频信息
            val urlsBean = UrlsBean()
            urlsBean.isUpload = true
            // The single video URL becomes a one-element list, matching the list format that the
            // video screen edits.
            urlsBean.url = response.storeVideo!!

            // 添加
            videoRequest?.storeMediaModelList?.add(urlsBean)
        }

        // 设置更新状态
        if (pictureRequest!!.storeMediaModelList!!.size > 0) {
            // The flags are only ever set to true here. Empty media leaves them at whatever the
            // parse produced.
            createOfficeRequest?.isAddPicture = true
        }
        // Example: a detail with one storeVideo gives a list size of 1, so isAddVideo becomes true
        // and the video row shows "已上传".
        if (videoRequest!!.storeMediaModelList!!.size > 0) {
            createOfficeRequest?.isAddVideo = true
        }

        // 重置按钮
        resetAddBtn()
    }

    /**
     * 刷新图片对象
     */
    private fun reloadUrlsBean() {
        // 先清空之前的图片
        createOfficeRequest?.storeMediaModelList?.clear()
        // Certificate photos are kept as they were.
        val idPhotos = createOfficeRequest?.storeIdphotoListModel?.toList()
        // The certificate entries are copied, the list is cleared, and the copy is added back, so
        // the list ends with the same entries in the same order.
        createOfficeRequest?.storeIdphotoListModel?.clear()
        idPhotos?.let { createOfficeRequest?.storeIdphotoListModel?.addAll(it) }
        // The media list is replaced completely by the picture list, so images removed in the
        // picture screen are also dropped from the payload.
        pictureRequest?.storeMediaModelList?.let {
            createOfficeRequest?.storeMediaModelList?.addAll(it)
        }

        // 视频单独处理下
        if (videoRequest!!.storeMediaModelList!!.size > 0) {
            createOfficeRequest?.let {
                // Only the first video entry is sent. A null URL is stored as "".
                it.storeVideo = videoRequest!!.storeMediaModelList!![0].url ?: ""
            }
        } else {
            // With no video left, storeVideo is cleared, so an edit drops the old video.
            createOfficeRequest?.storeVideo = ""
        }
    }

    /**
     * 初始化视频图片参数
     */
    private fun initVideoPictureRequestData(): BasePublishRequest {
        // The media list starts empty so callers can add to it at once.
        val request = BasePublishRequest()
        request.storeMediaModelList = ArrayList()
        return request
    }

    /**
     * 重置按钮状态
     */
    private fun resetAddBtn() {
        // Each of the three rows has two looks: added, with a white background and colored text,
        // or not added, with a drawable background and white text. The look depends only on the
        // matching flag in createOfficeRequest.
        if (createOfficeRequest!!.isAddBasic == true) {      // 已添加
            tvAddBasicInfo.text = "已添加"
            tvAddBasicInfo.setTextColor(color(R.color.e17212))
            tvAddBasicInfo.setBackgroundColor(color(R.color.white))
        } else {
            tvAddBasicInfo.text = "添加"
            tvAddBasicInfo.setTextColor(color(R.color.white))
            tvAddBasicInfo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if (createOfficeRequest!!.isAddPicture == true) {    // 已添加
            tvAddPicture.text = "已添加"
            tvAddPicture.setTextColor(color(R.color.e17212))
            tvAddPicture.setBackgroundColor(color(R.color.white))
        } else {
            tvAddPicture.text = "添加"
            tvAddPicture.setTextColor(color(R.color.white))
            tvAddPicture.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        // The video row uses different labels from the other two rows, an upload wording rather
        // than an add wording.
        if (createOfficeRequest!!.isAddVideo == true) {      // 已上传
            tvAddVideo.text = "已上传"
            tvAddVideo.setTextColor(color(R.color.e17212))
            tvAddVideo.setBackgroundColor(color(R.color.white))
        } else {
            tvAddVideo.text = "去上传"
            tvAddVideo.setTextColor(color(R.color.white))
            tvAddVideo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
    }
}

/*
 * Lets the user build and submit a mall listing from four parts: basic info, pictures, video and
 * licence, each edited in its own child screen. Each row launches a child activity with the
 * current part object. onActivityResult takes back the edited copy, merges its media into
 * createMallRequest through reloadUrlsBean, sets the matching isAdd flag and repaints the row
 * badges with resetAddBtn. A non-empty BUNDLE_MALL_ID extra switches the screen to update mode and
 * loads the existing mall first. doPublish checks the flags and the user's free publish count,
 * posts the request, and opens the success screen, whose result either resets the form or finishes
 * the activity.
 */
package com.gardavia.plz.agent.publish.ui.mall

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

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
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.storeManage.MallDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadLicenceActivity
import com.gardavia.plz.agent.publish.ui.common.UploadMallJoinPictureActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity

import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivityForResult

class CreateMallActivity : PublishBaseActivity() {

    /**
     * An empty string means a new mall. A non-empty id means an existing one is being edited, and
     * it is passed to the success screen after publishing.
     */
    private var mallId: String? = null
    /**
     * Aggregate request sent on publish. Its isAdd flags drive resetAddBtn and doPublish, and its
     * media lists are rebuilt from the three part requests below.
     */
    private var createMallRequest: CreateMallRequest? = null
    /**
     * Per-part state handed to and returned from the upload screens. Only their lists are copied
     * into createMallRequest.
     */
    private var pictureRequest: BasePublishRequest? = null
    private var videoRequest: BasePublishRequest? = null
    private var licenceRequest: BasePublishRequest? = null
    /**
     * Passed to createMall to choose between creating and updating.
     */
    private var isUpdate: Boolean = false

    companion object {
        /**
         * Request codes for the child screens. They must stay distinct because onActivityResult
         * dispatches on them.
         */
        private const val REQ_REQUEST_BASIC_DATA = 0x41
        private const val REQ_REQUEST_PICTURE_DATA = 0x42
        private const val REQ_REQUEST_VIDEO_DATA = 0x43
        private const val REQ_REQUEST_LICENCE_DATA = 0x44
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 0x45

        /**
         * Builds a fresh request for a new mall, with -1 in freeRentMonth and businessType and
         * empty lists. The empty lists let later add and addAll calls made through ?. take effect
         * instead of being skipped on null.
         */
        fun initRequestData(): CreateMallRequest {
            val createMallRequest = CreateMallRequest()
            createMallRequest.freeRentMonth = -1
            createMallRequest.businessType = -1
            createMallRequest.storeMediaModelList = ArrayList()
            createMallRequest.storeIdphotoListModel = ArrayList()
            createMallRequest.labelIds = ArrayList()
            return createMallRequest
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_create_mall
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "发布商场"
            leftImageButton?.click {
                if(it.context is Activity){
                    (it.context as Activity?)?.onBackPressed()
                }
            }

            leftImageButton.click {
                back()
            }

        }

        setListener()

        // A missing extra and a null extra both become "", so mallId is non-null afterwards and
        // the !! below holds.
        mallId = if (intent.hasExtra("BUNDLE_MALL_ID")) {
            intent.getStringExtra("BUNDLE_MALL_ID") ?: ""
        } else ""

        // In update mode the request objects are only built once getMallDetail returns. Until then
        // they stay null.
        if (mallId!!.isNotEmpty()) {
            isUpdate = true
            getMallDetail()
        } else {
            isUpdate = false

            createMallRequest = initRequestData()
            pictureRequest = initVideoPictureRequestData()
            videoRequest = initVideoPictureRequestData()
            licenceRequest = initVideoPictureRequestData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored, so no state changes and the exit prompt flag keeps its
        // value.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Any accepted result marks the form as edited. isShowExitPop comes from
        // PublishBaseActivity.
        isShowExitPop = true
        when (requestCode) {
            REQ_REQUEST_BASIC_DATA -> {
                // The child screen returns a whole replacement object, so everything it sends
                // back, including its isAdd flags, replaces the current basic data.
                createMallRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateMallRequest
                resetAddBtn()
            }

            REQ_REQUEST_PICTURE_DATA -> {
                pictureRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                // Media lists are rebuilt from all three part requests before the flag is set, so
                // createMallRequest mirrors the latest parts.
                reloadUrlsBean()
                createMallRequest?.isAddPicture = true
                resetAddBtn()
            }

            REQ_REQUEST_VIDEO_DATA -> {
                videoRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                reloadUrlsBean()
                createMallRequest?.isAddVideo = true
                resetAddBtn()
            }

            REQ_REQUEST_LICENCE_DATA -> {
                licenceRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                reloadUrlsBean()
                createMallRequest?.isAddLicence = true
                resetAddBtn()
            }

            REQ_REQUEST_PUBLISH_SUCCESS -> {
                // When the extra is absent the default is true, which takes the reset branch.
                val isReLoad = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
                if (isReLoad) {
                    // Returns to create mode with fresh requests, so the next publish creates a
                    // new mall rather than updating the previous one.
                    mallId = ""
                    isUpdate = false
                    createMallRequest = initRequestData()
                    pictureRequest = initVideoPictureRequestData()
                    videoRequest = initVideoPictureRequestData()
                    resetAddBtn()
                } else {
                    finish()
                }
            }
        }
    }

    private fun setListener() {
        // Each row passes its current object as a Serializable extra. The child screen returns its
        // result under the same key, which onActivityResult reads.
        findViewById<LinearLayout>(R.id.llBasicView).click {
            startActivityForResult<MallBasicV2Activity>(REQ_REQUEST_BASIC_DATA, "BUNDLE_REQUEST_DATA" to createMallRequest)
        }

        findViewById<LinearLayout>(R.id.llPictureView).click {
            startActivityForResult<UploadMallJoinPictureActivity>(REQ_REQUEST_PICTURE_DATA, "BUNDLE_REQUEST_DATA" to pictureRequest)
        }

        findViewById<LinearLayout>(R.id.llLicenceView).click {
            startActivityForResult<UploadLicenceActivity>(REQ_REQUEST_LICENCE_DATA, "BUNDLE_REQUEST_DATA" to licenceRequest)
        }

        findViewById<LinearLayout>(R.id.llVideoView).click {
            // The video screen also receives the mall video type constant alongside its request.
            startActivityForResult<UploadVideoActivity>(REQ_REQUEST_VIDEO_DATA, "BUNDLE_REQUEST_DATA" to videoRequest,
                "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_MALL)
        }

        findViewById<TextView>(R.id.tvPublish).click {
            doPublish()
        }
    }

    /**
     * Both lists start empty so that reloadUrlsBean and getMallDetailSuccess can add to them and
     * take their sizes without null checks failing.
     */
    private fun initVideoPictureRequestData(): BasePublishRequest {
        val basePublishRequest = BasePublishRequest()
        basePublishRequest.storeMediaModelList = ArrayList()
        basePublishRequest.storeIdphotoListModel = ArrayList()
        return basePublishRequest
    }

    /**
     * Clears and refills rather than appending, so returning from a child screen several times
     * does not duplicate entries. Pictures fill storeMediaModelList, licence photos fill
     * storeIdphotoListModel, and only the first video's URL is kept as storeVideo. Example: 3
     * pictures, 1 licence photo and 2 videos give lists of sizes 3 and 1, with storeVideo set to
     * the first video's url.
     */
    private fun reloadUrlsBean() {
        createMallRequest?.storeMediaModelList?.clear()
        createMallRequest?.storeIdphotoListModel?.clear()
        pictureRequest?.storeMediaModelList?.run {
            createMallRequest?.storeMediaModelList?.addAll(pictureRequest!!.storeMediaModelList!!)
        }
        licenceRequest?.storeIdphotoListModel?.run {
            createMallRequest?.storeIdphotoListModel?.addAll(licenceRequest!!.storeIdphotoListModel!!)
        }
        // When the video list is empty, storeVideo keeps whatever value it already had.
        if (videoRequest?.storeMediaModelList!!.size > 0)
            createMallRequest?.storeVideo = videoRequest?.storeMediaModelList?.get(0)?.url.toString()

    }

    /**
     * Loads an existing mall for editing. The finally block clears the loading indicator whether
     * the call succeeds, throws or returns null.
     */
    private fun getMallDetail() {
        lifecycleScope.launch {
            try {
                showLoading("获取详情中...")
                val reqHashMap = HashMap<String, Any>()
                // If mallId is null, the map is sent without a storeId entry.
                mallId?.let {
                    reqHashMap["storeId"] = it
                }

                // A null result ends the coroutine without a message. The finally block still
                // hides the loading view.
                val mallDetail = PublishCommApi.getMallDetail(reqHashMap).get() ?: return@launch

                getMallDetailSuccess(mallDetail)

            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun doPublish() {
        // Checks run in order: basic, pictures, video. The first missing one shows a toast and
        // stops. The licence is not checked here. A missing createMallRequest counts as missing
        // basic info.
        if (createMallRequest?.isAddBasic != true) {
            toast("请填写基本信息")
            return
        }

        if (!createMallRequest!!.isAddPicture!!) {
            toast("请上传商场照片")
            return
        }

        if (!createMallRequest!!.isAddVideo!!) {
            toast("请上传商场视频")
            return
        }


        // Zero or negative free publishes open the purchase dialog instead of publishing, after
        // the content checks above have passed.
        if (getUserInfo().freePublishNum <= 0) {
            showMealDialog()
            return
        }

        lifecycleScope.launch {
            try {
                showLoading()
                // 去后台修改 发布
                val mallResponse = PublishCommApi.createMall(createMallRequest!!, isUpdate)

                if (mallResponse.isSuccessful) {
                    // When editing, the known mallId goes to the success screen and the response
                    // body is not read.
                    if (mallId != null && mallId!!.isNotEmpty()) {
                        startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_MALL_ID" to mallId)
                        showLoadSuccess()
                        return@launch
                    }

                    // For a new mall the server-issued storeId is required. A null or empty one is
                    // reported as a failure and the success screen is not opened.
                    val publishResponse: PublishSuccessResponse? = mallResponse.data

                    val storeId = publishResponse?.storeId
                    if (TextUtils.isEmpty(storeId)) {
                        showLoadFailed()
                        toast("发布失败，请重试")
                        return@launch
                    }

                    startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_MALL_ID" to storeId)
                    showLoadSuccess()

                } else {
                    showLoadFailed()
                    toast(mallResponse.message)
                }

            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * Cancel only dismisses the dialog. The other choice opens the meal purchase route through
     * ARouter and then dismisses.
     */
    private fun showMealDialog() {
        val publishBuyMealDialog = PublishBuyMealDialog(this, R.style.dialog, object : PublishBuyMealDialog.OnMealBacklListener {
            override fun onMealBack(dialog: Dialog?, isCancel: Boolean) {
                if (isCancel) {
                    dialog?.dismiss()
                } else {
                    ARouter.getInstance().build("/module_publish/meal/mealBuy").navigation()
                    dialog?.dismiss()
                }
            }
        })
        publishBuyMealDialog.show()
    }

    fun getUserInfo(): UserInfoEntity {
        // The as cast throws if the stored value is null or of another type.
        return SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
    }

    private fun getMallDetailSuccess(mallDetail: MallDetailResponse) {
        // Converts the detail into a request by serialising it to JSON and parsing it back. Fields
        // with matching names carry over, and the rest keep CreateMallRequest's defaults.
        createMallRequest = Gson().fromJson(mallDetail.toJson(), CreateMallRequest::class.java)
        if (createMallRequest == null) {
            createMallRequest = initRequestData()
        } else {
            // Label ids are derived from configLabelList. Any ids already parsed into labelIds
            // stay, and these are appended after them.
            createMallRequest!!.configLabelList!!.forEach {
                createMallRequest?.labelIds?.add(it.id)
            }
        }

        // The part requests are rebuilt from the detail. Each entry is flagged isUpload = true,
        // and the single storeVideo URL becomes a one-entry video list.
        pictureRequest = initVideoPictureRequestData()
        videoRequest = initVideoPictureRequestData()
        licenceRequest = initVideoPictureRequestData()

        mallDetail.storeMediaModelList?.forEach {
            val urlsBean = UrlsBean()
            urlsBean.url = it!!.url
            urlsBean.mediaType = it.mediaType
            urlsBean.isUpload = true
            pictureRequest?.storeMediaModelList?.add(urlsBean)
        }
        if (!TextUtils.isEmpty(mallDetail.storeVideo)) {
            val urlsBean = UrlsBean()
            urlsBean.isUpload = true
            mallDetail.storeVideo?.run {
                urlsBean.url = this
            }

            videoRequest?.storeMediaModelList?.add(urlsBean)
        }

        mallDetail.storeIdphotoListModel?.forEach {
            val urlsBean = UrlsBean()
            urlsBean.url = it!!.url
            urlsBean.mediaType = it.mediaType
            urlsBean.isUpload = true
            licenceRequest?.storeIdphotoListModel?.add(urlsBean)
        }

        // A loaded mall always counts as having basic info. The other flags are set only when the
        // matching list is non-empty, so a mall with no video leaves isAddVideo as parsed.
        createMallRequest?.isAddBasic = true

        if (pictureRequest?.storeMediaModelList!!.size > 0)
            createMallRequest?.isAddPicture = true

        if (licenceRequest?.storeIdphotoListModel!!.size > 0)
            createMallRequest?.isAddLicence = true

        if (videoRequest?.storeMediaModelList!!.size > 0)
            createMallRequest?.isAddVideo = true

        // reloadUrlsBean is not called here, so createMallRequest keeps the media fields parsed
        // from the detail JSON until a child screen returns.
        resetAddBtn()
    }

    /**
     * Repaints the four row badges from the isAdd flags. An added part shows e17212 text on white;
     * otherwise white text on bg_grd_basic_10. Each flag is dereferenced with !!, so this must run
     * only after createMallRequest exists and its flags are non-null.
     */
    private fun resetAddBtn() {
        if ( createMallRequest?.isAddBasic!!) {
            findViewById<TextView>(R.id.tvAddBasicInfo).text = "已添加"
            findViewById<TextView>(R.id.tvAddBasicInfo).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddBasicInfo).setBackgroundColor(color(R.color.white))
        } else {
            findViewById<TextView>(R.id.tvAddBasicInfo).text = "添加"
            findViewById<TextView>(R.id.tvAddBasicInfo).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddBasicInfo).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if ( createMallRequest?.isAddPicture!!) {
            findViewById<TextView>(R.id.tvAddPicture).text = "已添加"
            findViewById<TextView>(R.id.tvAddPicture).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddPicture).setBackgroundColor(color(R.color.white))
        } else {
            findViewById<TextView>(R.id.tvAddPicture).text = "添加"
            findViewById<TextView>(R.id.tvAddPicture).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddPicture).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if ( createMallRequest?.isAddVideo!!) {
            findViewById<TextView>(R.id.tvAddVideo).text = "已添加"
            findViewById<TextView>(R.id.tvAddVideo).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddVideo).setBackgroundColor(color(R.color.white))
        } else {
            findViewById<TextView>(R.id.tvAddVideo).text = "添加"
            findViewById<TextView>(R.id.tvAddVideo).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddVideo).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

         if (createMallRequest?.isAddLicence!!) {
            findViewById<TextView>(R.id.tvAddLicense).text = "已添加"
            findViewById<TextView>(R.id.tvAddLicense).setTextColor(color( R.color.e17212))
            findViewById<TextView>(R.id.tvAddLicense).setBackgroundColor(color(R.color.white))
        } else {
            findViewById<TextView>(R.id.tvAddLicense).text = "添加"
            findViewById<TextView>(R.id.tvAddLicense).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddLicense).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
    }

}

/*
 * Collects a brand promotion listing across several sub-screens and publishes it, either as a new
 * listing or as an edit of an existing one. onBindView picks the mode from BUNDLE_JOIN_ID: edit
 * mode loads the stored listing through getJoinDetail, and create mode starts from empty requests.
 * Each row opens a sub-activity for result and passes it the current request. onActivityResult
 * stores the returned copy and calls resetAddBtn to redraw the row labels. doPublish checks the
 * completion flags and the free publish quota, calls the API, and then opens the success screen,
 * whose answer either resets the form or finishes the activity.
 */
package com.gardavia.plz.agent.publish.ui.join

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.storeManage.JoinDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateJoinRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.JoinPicActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import kotlinx.android.synthetic.main.activity_create_join.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/****
 * 加盟推广入口
 */
class CreateJoinActivity : PublishBaseActivity() {

    /**
     * Request codes let onActivityResult tell which sub-screen returned data.
     */
    companion object {
        private const val REQ_REQUEST_BASIC_DATA = 0X51
        private const val REQ_REQUEST_PICTURE_DATA = 0X52
        private const val REQ_REQUEST_VIDEO_DATA = 0X53
        private const val REQ_REQUEST_COURSE_DATA = 0X54
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 0X55

        /**
         * Builds an empty listing with new media and management lists and empty brand picture and
         * background strings; used for create mode and after "publish again".
         */
        fun initRequestData(): CreateJoinRequest {
            val joinRequest = CreateJoinRequest()
            joinRequest.list = ArrayList()
            joinRequest.managementList = ArrayList()
            joinRequest.brandPicture = ""
            joinRequest.companyBackground = ""
            return joinRequest
        }
    }


    /**
     * The three requests are null in edit mode until getJoinDetail completes, and they are
     * replaced whole by each sub-screen result.
     */
    private var createJoinRequest: CreateJoinRequest? = null
    private var pictureRequest: BasePublishRequest? = null
    private var videoRequest: BasePublishRequest? = null
    /**
     * An empty joinId means create mode; any other value is the brandId of the listing being
     * edited and makes the API call an edit.
     */
    private var joinId = ""


    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_create_join
    }

    override fun onBindView(savedInstanceState: Bundle?) {


        //标题相关
        titleBar?.apply {
            visible()
            centerTextView?.text = "品牌推广"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        titleBar?.leftImageButton?.click {
            back()
        }


        setListener()

        joinId = if (intent.hasExtra("BUNDLE_JOIN_ID")) {
            intent.getStringExtra("BUNDLE_JOIN_ID") ?: ""
        } else {
            ""
        }

        // Edit mode fills the requests asynchronously, so they stay null until the detail request
        // succeeds.
        if (joinId.isNotEmpty()) {
            getJoinDetail()
        } else {
            createJoinRequest = initRequestData()
            pictureRequest = initVideoPictureRequestData()
            videoRequest = initVideoPictureRequestData()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled sub-screens leave every held request unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // This is set before the branch, so every accepted request code sets it, including the
        // publish-success result.
        isShowExitPop = true
        when (requestCode) {
            REQ_REQUEST_BASIC_DATA -> {
                // The basic and company screens hand back the whole CreateJoinRequest, so their
                // completion flags arrive with the replaced object.
                createJoinRequest =
                    data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateJoinRequest//基本信息回调
                resetAddBtn()
            }
            REQ_REQUEST_COURSE_DATA -> {
                createJoinRequest =
                    data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateJoinRequest//公司背景回调
                resetAddBtn()
            }
            REQ_REQUEST_PICTURE_DATA -> {
                //照片信息回调
                pictureRequest =
                    data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                // The flat media list is rebuilt from the returned pictures. Types 0x01, 0x02 and
                // 0x03 are kept, and any other type is dropped. Each 0x01 item overwrites
                // brandPicture, so the last one wins. Example: [1:a, 2:b, 1:c, 4:d] gives list [a,
                // b, c] and brandPicture c.
                createJoinRequest?.list?.clear()
                for (item in pictureRequest?.storeMediaModelList!!) {
                    when (item.mediaType) {
                        0x01 -> {
                            createJoinRequest?.list?.add(item)
                            createJoinRequest?.brandPicture = item.url ?: ""
                        }
                        0x02,0x03 -> {
                            createJoinRequest?.list?.add(item)
                        }

                    }

                }

                // The picture flag is set on any returned result, whatever the number of items.
                createJoinRequest?.isAddPicture = true
                resetAddBtn()
            }
            REQ_REQUEST_VIDEO_DATA -> {//视频信息回调
                videoRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                // Only the first returned media entry is used, as the brand video URL.
                createJoinRequest?.brandVideo = videoRequest?.storeMediaModelList?.get(0)?.url!!
                createJoinRequest?.isAddVideo = true
                resetAddBtn()
            }
            REQ_REQUEST_PUBLISH_SUCCESS -> {
                //是否用继续发布
                val isAgainPublish = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
                if (isAgainPublish) {
                    joinId = ""
                    createJoinRequest = initRequestData()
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
        // Each row sends its current request to the sub-screen, which returns the edited copy
        // under the same BUNDLE_REQUEST_DATA key.
        llBasicView.click {
            startActivityForResult<JoinBasicV2Activity>(
                REQ_REQUEST_BASIC_DATA,
                "BUNDLE_REQUEST_DATA" to createJoinRequest
            )
        }

        llCompanyView.click {
            startActivityForResult<JoinCompanyBackActivity>(
                REQ_REQUEST_COURSE_DATA,
                "BUNDLE_REQUEST_DATA" to createJoinRequest
            )
        }

        llVideoView.click {
            startActivityForResult<UploadVideoActivity>(
                REQ_REQUEST_VIDEO_DATA,
                "BUNDLE_REQUEST_DATA" to videoRequest,
                "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_JOIN
            )
        }

        llPictureView.click {
            startActivityForResult<JoinPicActivity>(
                REQ_REQUEST_PICTURE_DATA,
                "BUNDLE_REQUEST_DATA" to pictureRequest
            )
        }


        tvPublish.click {
            doPublish()
        }
    }


    /**
     * Checks run in order: basic info, then pictures, then company background. The background
     * check tests the text itself, not isAddBackground, and no video is required.
     */
    private fun doPublish() {


        if (createJoinRequest?.isAddBasic != true) {
            toast("请填写基本信息")
            return
        }

        if (!createJoinRequest!!.isAddPicture) {
            toast("请上传品牌照片")
            return
        }

        if (TextUtils.isEmpty(createJoinRequest!!.companyBackground)) {
            toast("请填写公司背景")
            return
        }

        // With no free publishes left, the purchase dialog is shown instead of calling the API.
        if (userInfo.freePublishNum <= 0) {
            showMealDialog()
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val isEdit = joinId.isNotEmpty()
                    val result = PublishCommApi.createJoin(createJoinRequest!!, isEdit)


                    if (result.isSuccessful) {
                        // This local shadows the field. In edit mode it keeps the existing id, and
                        // in create mode it takes the brandId returned by the server, which may be
                        // null.
                        val joinId: String?
                        if (this@CreateJoinActivity.joinId.isNotEmpty()) {
                            joinId = this@CreateJoinActivity.joinId
                            startActivityForResult<PublishSuccessActivity>(
                                REQ_REQUEST_PUBLISH_SUCCESS,
                                "BUNDLE_JOIN_ID" to joinId
                            )
                        } else {
                            val data = result.data as PublishSuccessResponse?
                            joinId = data?.brandId
                            startActivityForResult<PublishSuccessActivity>(
                                REQ_REQUEST_PUBLISH_SUCCESS,
                                "BUNDLE_JOIN_ID" to joinId
                            )
                        }

                    } else {
                        toast("发布失败，请重试")
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    // Runs after success, a failed result or an exception, so the loading state
                    // always ends.
                    showLoadSuccess()
                }
            }

        }
    }


    /**
     * Cancel only dismisses the dialog. The other choice routes to the meal purchase screen and
     * then dismisses.
     */
    private fun showMealDialog() {
        val publishDialog = PublishBuyMealDialog(this, R.style.dialog,
            PublishBuyMealDialog.OnMealBacklListener { dialog, isCancel ->
                if (isCancel) {
                    dialog?.dismiss()
                } else {
                    ARouter.getInstance().build("/module_publish/meal/mealBuy")
                        .navigation()
                    dialog?.dismiss()
                }
            })
        publishDialog.show()
    }

    /**
     * The user info is read again from shared preferences on every access, so doPublish sees the
     * current free publish count.
     */
    val userInfo: UserInfoEntity
        get() = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity


    /**
     * Fetches the listing by brandId. A null body leaves the requests untouched, and errors are
     * shown as a toast.
     */
    private fun getJoinDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                val data = hashMapOf("brandId" to joinId)

                val result = PublishCommApi.getJoinDetail(data)
                val joinResponse = result.get() as JoinDetailResponse?
                if (joinResponse != null) {
                    getJoinDetailSuccess(joinResponse)
                }

            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }


    /**
     * Creates an empty media request with storeIdphotoListModel set to a new list.
     */
    private fun initVideoPictureRequestData(): BasePublishRequest {
        val request = BasePublishRequest()
        request.storeIdphotoListModel = ArrayList()
        request.storeIdphotoListModel = ArrayList()
        return request
    }


    /**
     * The detail is copied into a request by a JSON round trip, so only fields whose names match
     * carry over. A null result falls back to an empty request.
     */
    private fun getJoinDetailSuccess(response: JoinDetailResponse) {
        createJoinRequest = Gson().fromJson(response.toJson(), CreateJoinRequest::class.java)
            ?: initRequestData()
        pictureRequest = initVideoPictureRequestData()
        videoRequest = initVideoPictureRequestData()

        // An existing listing already has its basic info, so that row counts as done.
        createJoinRequest?.isAddBasic = true


        // The background row counts as done only when the stored text is non-empty.
        if (!TextUtils.isEmpty(response.companyBackground)) {
            createJoinRequest?.isAddBackground = true
        }


        val picList = arrayListOf<UrlsBean>()
        val videoList = arrayListOf<UrlsBean>()

        // Stored media are marked isUpload = true so the picture screen treats them as already
        // uploaded.
        if (response.list != null) {
            for (urlsBean in response.list) {
                val bean = UrlsBean()
                bean.url = urlsBean.url
                bean.mediaType = urlsBean.mediaType
                bean.isUpload = true
                picList.add(bean)
            }
        }

        pictureRequest?.storeMediaModelList?.addAll(picList)

        // The picture flag is set here only with at least seven items. With six items this line
        // leaves the flag as the JSON copy produced it.
        if (picList.size >= 7) {//加盟照片
            createJoinRequest?.isAddPicture = true
        }

        // The video request holds at most one entry, of mediaType 1, carrying the stored
        // brandVideo URL.
        videoRequest?.storeMediaModelList?.clear()
        if (!TextUtils.isEmpty(response.brandVideo)) {
            val bean = UrlsBean()
            bean.mediaType = 1
            if (response.brandVideo != null) {
                bean.url = response.brandVideo
            }
            bean.isUpload = true
            videoList.add(bean)
            videoRequest?.storeMediaModelList?.addAll(videoList)
        }

        if (videoList.size > 0) {
            createJoinRequest?.isAddVideo = true//上传视频
        }


        resetAddBtn()
    }


    /**
     * Redraws the four row labels from createJoinRequest's flags, so it needs that request to be
     * set first. A done row shows "已添加" (or "已上传" for video) in the e17212 colour on white. An
     * unfinished row shows "添加" (or "去上传") in white on the bg_grd_basic_10 drawable.
     */
    private fun resetAddBtn() {
        if (createJoinRequest?.isAddBasic!!) {
            tvAddBasicInfo.text = "已添加"
            tvAddBasicInfo.setTextColor(color(R.color.e17212))
            tvAddBasicInfo.setBackgroundColor(color(R.color.white))
        } else {
            tvAddBasicInfo.text = "添加"
            tvAddBasicInfo.setTextColor(color(R.color.white))
            tvAddBasicInfo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }


        if (createJoinRequest?.isAddPicture!!) {
            tvAddPicture.text = "已添加"
            tvAddPicture.setTextColor(color(R.color.e17212))
            tvAddPicture.setBackgroundColor(color(R.color.white))
        } else {
            tvAddPicture.text = "添加"
            tvAddPicture.setTextColor(color(R.color.white))
            tvAddPicture.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if (createJoinRequest?.isAddBackground!!) {
            tvAddCompanyBackground.text = "已添加"
            tvAddCompanyBackground.setTextColor(color(R.color.e17212))
            tvAddCompanyBackground.setBackgroundColor(color(R.color.white))
        } else {
            tvAddCompanyBackground.text = "添加"
            tvAddCompanyBackground.setTextColor(color(R.color.white))
            tvAddCompanyBackground.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }




        if (createJoinRequest?.isAddVideo!!) {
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

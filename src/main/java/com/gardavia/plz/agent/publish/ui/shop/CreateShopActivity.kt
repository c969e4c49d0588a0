/*
 * Runs the screen that creates a new shop listing or edits an existing one. It keeps four request
 * objects: one for basic data and one each for photos, licences and video. Tapping a section opens
 * a sub-activity with that request, and the edited copy comes back in onActivityResult.
 * reloadUrlsBean then merges the media lists into createShopRequest, and resetAddBtn redraws the
 * four "added" labels from its isAdd flags. When a shop id extra is present, the shop's details
 * are loaded and turned into the four requests. Publishing needs the basic and photo flags, sends
 * createShopRequest, and opens a success screen whose result either starts a fresh listing or
 * closes this one.
 */
package com.gardavia.plz.agent.publish.ui.shop

import android.app.Activity
import android.app.Dialog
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
import com.gardavia.plz.agent.common.entity.response.storeManage.ShopDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadLicenceActivity
import com.gardavia.plz.agent.publish.ui.common.UploadShopPhotoActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import kotlinx.android.synthetic.main.activity_create_shop.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivityForResult

/**
 *
 * 创建商铺页面
 */
class CreateShopActivity : PublishBaseActivity() {

    /**
     * createShopRequest is the payload sent on publish, and the other three hold per-screen state
     * for the sub-activities, which reloadUrlsBean copies into it. All four stay null until
     * onBindView or getShopDetailSuccess assigns them.
     */
    private var createShopRequest: CreateShopRequest? = null
    private var pictureRequest: BasePublishRequest? = null
    private var licenceRequest: BasePublishRequest? = null
    private var videoRequest: BasePublishRequest? = null
    //商铺ID如果存在，就是编辑商铺
    private var shopId: String = ""
    //用户信息
    val userInfo: UserInfoEntity
        get() {
            // Read from shared preferences on every access, not cached.
            return SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
        }

    override fun getLayout(): Int {
        return R.layout.activity_create_shop
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            this.visible()
            this.centerTextView?.text = "发布商铺"
            this.leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            this.leftImageButton.click { back() }
        }

        setListener()
        // An empty shopId means create mode, and a non-empty one means edit mode; doPublish and
        // the success screen both branch on this.
        shopId = ""
        if (intent.hasExtra("BUNDLE_SHOP_ID")) {
            shopId = intent.getStringExtra("BUNDLE_SHOP_ID") ?: ""
        }
        if (shopId.isNotEmpty()) {
            // In edit mode the four requests are assigned only when the detail response arrives,
            // in getShopDetailSuccess.
            getShopDetail()
        } else {
            createShopRequest = initRequestData()
            pictureRequest = initVideoPictureRequestData()
            licenceRequest = initVideoPictureRequestData()
            videoRequest = initVideoPictureRequestData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed sub-screen leaves every request and label unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Set for every OK result, before the request code is checked, including the
        // publish-success result.
        isShowExitPop = true
        if (requestCode == CreateShopActivity.REQ_REQUEST_BASIC_DATA) {
            createShopRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateShopRequest//基础数据
            this.resetAddBtn()
        } else if (requestCode == CreateShopActivity.REQ_REQUEST_PICTURE_DATA) {
            // reloadUrlsBean must run after the field is replaced, so createShopRequest carries
            // the new photo list. The picture and licence flags are set to true whatever the list
            // holds.
            pictureRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest//上传图片
            reloadUrlsBean()
            createShopRequest?.isAddPicture = true
            this.resetAddBtn()
        } else if (requestCode == CreateShopActivity.REQ_REQUEST_LICENCE_DATA) {
            licenceRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest//上传营业执照
            reloadUrlsBean()
            createShopRequest?.isAddLicence = true
            this.resetAddBtn()
        } else if (requestCode == CreateShopActivity.REQ_REQUEST_VIDEO_DATA) {
            videoRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest//上传视频
            reloadUrlsBean()
            // Unlike photos and licences, the video flag follows the list content. For example, if
            // the only video is removed, the list is empty, the flag becomes false and the label
            // returns to "添加".
            createShopRequest?.isAddVideo = videoRequest?.storeMediaModelList?.isNotEmpty() == true
            this.resetAddBtn()
        } else if (requestCode == CreateShopActivity.REQ_REQUEST_PUBLISH_SUCCESS) {
            // The extra defaults to true, so a result without it is treated as "publish again".
            val isPublishAgain = data?.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)!!
            if (isPublishAgain) {
                // Clearing shopId switches back to create mode, so the next publish creates a new
                // shop rather than editing the previous one.
                shopId = ""
                createShopRequest = initRequestData()
                pictureRequest = initVideoPictureRequestData()
                licenceRequest = initVideoPictureRequestData()
                videoRequest = initVideoPictureRequestData()
                this.resetAddBtn()
            } else {
                finish()
            }
        }
    }

    private fun setListener() {
        //基本信息
        llBasicView.click {
            // Each section passes its current request, so the sub-screen opens with the data
            // already entered. The result returns under the matching request code.
            AnkoInternals.internalStartActivityForResult(this@CreateShopActivity, ShopBasicV2Activity::class.java, CreateShopActivity.REQ_REQUEST_BASIC_DATA,
                    arrayOf("BUNDLE_REQUEST_DATA" to createShopRequest))
        }
        //上传图片
        llPictureView.click {
            AnkoInternals.internalStartActivityForResult(this@CreateShopActivity, UploadShopPhotoActivity::class.java, CreateShopActivity.REQ_REQUEST_PICTURE_DATA,
                    arrayOf("BUNDLE_REQUEST_DATA" to pictureRequest))
        }
        //上传营业执照
        llLicenceView.click {
            AnkoInternals.internalStartActivityForResult(this@CreateShopActivity, UploadLicenceActivity::class.java, CreateShopActivity.REQ_REQUEST_LICENCE_DATA,
                    arrayOf("BUNDLE_REQUEST_DATA" to licenceRequest))
        }
        //上传视频
        llVideoView.click {
            // The video screen also gets a type constant marking the upload as belonging to a
            // shop.
            AnkoInternals.internalStartActivityForResult(this@CreateShopActivity, UploadVideoActivity::class.java, CreateShopActivity.REQ_REQUEST_VIDEO_DATA,
                    arrayOf("BUNDLE_REQUEST_DATA" to videoRequest,
                    "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_SHOP))
        }
        //发布
        tvPublish.click {
            doPublish()
        }
    }

    /**
     * 发布商铺
     */
    private fun doPublish() {
        // Basic info and photos are required before publishing, while licence and video are
        // optional. A missing createShopRequest counts as missing basic info.
        if (createShopRequest?.isAddBasic != true) {
            toast("请填写基本信息")
            return
        }
        // The !! holds because the previous check passes only when createShopRequest exists.
        if (!createShopRequest?.isAddPicture!!) {
            toast("请上传商铺照片")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                // The second argument is true only in edit mode, so one call serves both creating
                // and editing.
                val response = PublishCommApi.createShop(createShopRequest!!, shopId.isNotEmpty())
                if (response.isSuccessful) {
                    if (shopId.isNotEmpty()) {
                        // In edit mode the known id is forwarded. In create mode the id comes from
                        // the response's storeId.
                        startActivityForResult<PublishSuccessActivity>(CreateShopActivity.REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_SHOP_ID" to shopId)
                    } else {
                        // This local shadows the field, so the shopId field stays empty after a
                        // create.
                        val shopId = response.data?.storeId
                        // A null or empty storeId counts as a failure: the loading state is
                        // cleared and the coroutine ends without opening the success screen.
                        if (TextUtils.isEmpty(shopId)) {
                            toast("发布失败，请重试")
                            showLoadSuccess()
                            return@launch
                        }
                        startActivityForResult<PublishSuccessActivity>(CreateShopActivity.REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_SHOP_ID" to shopId)
                    }

                } else {
                    toast("发布失败，请重试")
                }
                // This is also reached when the response is not successful, after a message is
                // shown.
                showLoadSuccess()
            } catch (ex: Exception) {
                // Exceptions show the load-failed state, not the success state used for a rejected
                // response.
                showLoadFailed()
                toast(ex.wrap().message)
            }
        }
    }

    /**
     * 弹出购买套餐
     */
    private fun showMealDialog() {
        // Cancelling only dismisses the dialog. Confirming navigates to the meal-purchase route
        // through ARouter, then dismisses.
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

    /**
     * 商铺详情
     */
    private fun getShopDetail() {
        lifecycleScope.launch {
            try {
                showLoading("获取详情中...", false)
                // The detail endpoint takes the shop id under the key storeId.
                val map = HashMap<String, String>()
                map["storeId"] = shopId
                val response = PublishCommApi.getShopDetail(map)
                // If the response yields no body, getShopDetailSuccess is skipped and the requests
                // stay null. The finally block clears the loading state on every path.
                response.get<ShopDetailResponse>()?.let { getShopDetailSuccess(it) }
            } catch (ex: Exception) {
                toast(ex.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 获取商铺详情成功
     *
     * @param result 商铺详情
     */
    private fun getShopDetailSuccess(result: ShopDetailResponse) {

        // A JSON round trip through Gson copies every field whose name matches from the detail
        // response into a new CreateShopRequest.
        createShopRequest = Gson().fromJson(result.toJson(), CreateShopRequest::class.java)
        if (createShopRequest == null) {
            createShopRequest = initRequestData()
        } else {
            //处理标签、硬装匹配、适合业态
            // 标签
            for (tag: ShopDetailResponse.ConfigLabel in result.configLabelList!!) {
                createShopRequest?.labelIds?.add(tag.id)
            }
            //硬装匹配
            for (emHardware in result.hardwareMatchList) {
                createShopRequest?.hardwareMatchIds?.add(emHardware.id)
            }
            //适合业态
            for (emFormatState in result.suitableSperationList) {
                createShopRequest?.suitables?.add(emFormatState.id)
            }
        }

        // The media requests are rebuilt empty and then filled from the detail, so nothing from an
        // earlier load remains.
        pictureRequest = initVideoPictureRequestData()
        licenceRequest = initVideoPictureRequestData()
        videoRequest = initVideoPictureRequestData()

        // An existing shop is treated as having complete basic info.
        createShopRequest?.isAddBasic = true//基础信息
        if (result.storeMediaModelList != null) {
            for (model in result.storeMediaModelList) {//商铺照片
                // Each stored photo becomes a UrlsBean with isUpload set to true, carrying its url
                // and media type.
                val urlsBean = UrlsBean()
                    urlsBean.url = model.url
                    urlsBean.mediaType = model.mediaType
                    urlsBean.isUpload = true
                pictureRequest?.storeMediaModelList?.add(urlsBean)
            }
        }

        // The single storeVideo url becomes a one-item video list, matching reloadUrlsBean, which
        // reads back only the first item.
        if (!TextUtils.isEmpty(result.storeVideo)) {//商铺视频
            val urlsBean = UrlsBean()
            urlsBean.isUpload = true
            urlsBean.url = result.storeVideo!!
            videoRequest?.storeMediaModelList?.add(urlsBean)
        }

        if (result.storeIdphotoListModel != null) {
            for (model in result.storeIdphotoListModel) {//商铺证照
                val urlsBean = UrlsBean()
                    urlsBean.url = model.url
                    urlsBean.mediaType = model.mediaType
                    urlsBean.isUpload = true
                licenceRequest?.storeIdphotoListModel?.add(urlsBean)
            }
        }
        // The size checks rely on initVideoPictureRequestData having created the lists. These
        // flags are only ever set to true here, never cleared.
        if (pictureRequest?.storeMediaModelList?.size!! > 0) {
            createShopRequest?.isAddPicture = true
        }
        if (licenceRequest?.storeIdphotoListModel?.size!! > 0) {
            createShopRequest?.isAddLicence = true
        }
        if (videoRequest?.storeMediaModelList?.size!! > 0) {
            createShopRequest?.isAddVideo = true
        }
        this.resetAddBtn()
    }

    /**
     * 初始化图片视频基本请求数据
     */
    private fun initVideoPictureRequestData(): BasePublishRequest {
        // Both lists start empty, not null, so later add calls and size!! checks work whichever
        // list a screen uses.
        val request = BasePublishRequest()
        request.storeMediaModelList = mutableListOf()
        request.storeIdphotoListModel = mutableListOf()
        return request
    }

    /**
     * 刷新数据
     */
    private fun reloadUrlsBean() {
        // Clearing before copying replaces the lists rather than appending. For example, two
        // photos followed by one chosen photo leaves one in createShopRequest, not three.
        createShopRequest?.storeMediaModelList?.clear()
        createShopRequest?.storeIdphotoListModel?.clear()
        pictureRequest?.storeMediaModelList?.let { createShopRequest?.storeMediaModelList?.addAll(it) }
        licenceRequest?.storeIdphotoListModel?.let { createShopRequest?.storeIdphotoListModel?.addAll(it) }
        // Only the first video's url becomes storeVideo. If the video list is empty, storeVideo
        // is cleared. videoRequest and its list must already be set, which every init
        // path does.
        if (videoRequest?.storeMediaModelList?.size!! > 0) {
            // For example, with videos [a, b], storeVideo becomes a's url, or an empty string if
            // that url is null.
            createShopRequest?.storeVideo = videoRequest?.storeMediaModelList!![0].url ?: ""
        } else {
            createShopRequest?.storeVideo = ""
        }
    }

    /**
     * 重置添加按钮
     */
    private fun resetAddBtn() {

        // The !! requires createShopRequest to be set, which every caller ensures first. All four
        // sections follow one pattern: a true flag shows "已添加" in color e17212 on white, and a
        // false flag shows "添加" in white on the bg_grd_basic_10 drawable.
        if (createShopRequest?.isAddBasic!!) {//是否添加了基本信息
            tvAddBasicInfo.text = "已添加"
            tvAddBasicInfo.setTextColor(color(R.color.e17212))
            tvAddBasicInfo.setBackgroundColor(color(R.color.white))
        } else {
            tvAddBasicInfo.text = "添加"
            tvAddBasicInfo.setTextColor(color(R.color.white))
            tvAddBasicInfo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if (createShopRequest?.isAddPicture!!) {//是否添加了照片
            tvAddPicture.text = "已添加"
            tvAddPicture.setTextColor(color(R.color.e17212))
            tvAddPicture.setBackgroundColor(color(R.color.white))
        } else {
            tvAddPicture.text = "添加"
            tvAddPicture.setTextColor(color(R.color.white))
            tvAddPicture.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createShopRequest?.isAddLicence!!) {//是否添加了证照
            tvAddLicense.text = "已添加"
            tvAddLicense.setTextColor(color(R.color.e17212))
            tvAddLicense.setBackgroundColor(color(R.color.white))
        } else {
            tvAddLicense.text = "添加"
            tvAddLicense.setTextColor(color(R.color.white))
            tvAddLicense.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createShopRequest?.isAddVideo!!) {//是否添加了视频
            tvAddVideo.text = "已添加"
            tvAddVideo.setTextColor(color(R.color.e17212))
            tvAddVideo.setBackgroundColor(color(R.color.white))
        } else {
            tvAddVideo.text = "添加"
            tvAddVideo.setTextColor(color(R.color.white))
            tvAddVideo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
    }

    companion object {

        /**
         * Used for a fresh create, for "publish again", and as the fallback when the JSON
         * conversion yields null. Four numeric fields start at -1, two start at 0, and both media
         * lists start empty.
         */
        fun initRequestData(): CreateShopRequest {
            val request = CreateShopRequest()//基础请求
            request.depositMonth = -1
            request.paymentMonth = -1
            request.isTransferFee = -1
            request.freeRentMonth = -1
            request.businessStatus = 0
            request.leasMode = 0
            request.storeMediaModelList = mutableListOf()
            request.storeIdphotoListModel = mutableListOf()
            return request
        }

        /**
         * Each code is distinct, so onActivityResult can route every result to the request it
         * updates.
         */
        const val REQ_REQUEST_BASIC_DATA = 0x22
        const val REQ_REQUEST_PICTURE_DATA = 0x23
        const val REQ_REQUEST_LICENCE_DATA = 0x24
        const val REQ_REQUEST_VIDEO_DATA = 0x25
        const val REQ_REQUEST_PUBLISH_SUCCESS = 0x26
    }
}

/*
 * Gathers the parts of a shop listing, which are basic data, photos, a video, licence images and
 * real-name status, by opening a sub-screen for each and keeping what each one returns, then
 * submits the whole listing. The main request object holds the isAdd* flags that both gate
 * doPublish and drive the labels that resetAddBtn redraws. The separate picture, video and licence
 * holders keep media lists, and reloadUrlsBean copies those lists into the main request. When a
 * shop id arrives in the intent, the server's detail is loaded and mapped into these objects
 * first; otherwise they start empty. After a successful publish, the success screen decides
 * whether the form resets for another shop or closes.
 */
package com.gardavia.plz.agent.publish.ui.coor.shop

import android.app.Activity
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
import com.gardavia.plz.agent.common.entity.request.BaseRequest
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorShopDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateCoorShopRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadCoorPictureActivity
import com.gardavia.plz.agent.publish.ui.common.UploadLicenceActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import com.gardavia.plz.agent.user.ui.RealNameAuthActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class CreateCoorShopActivity : PublishBaseActivity() {
    /**
     * An empty value means a new shop. A non-empty value is sent to createCoorShop as the edit
     * flag and passed on to the success screen.
     */
    private var coorShopId = ""
    /**
     * Read in onBindView and read again after the real-name screens return. resetAddBtn
     * dereferences it with !!, so it must be set before resetAddBtn runs.
     */
    private var userInfoEntity: UserInfoEntity? = null
    /**
     * The main payload. Its isAdd* flags gate doPublish and drive resetAddBtn. It stays null until
     * onBindView or the detail load fills it.
     */
    private var createCoorShopRequest: CreateCoorShopRequest? = null
    /**
     * Per-screen media holders. Each is sent out as BUNDLE_REQUEST_DATA and replaced by whatever
     * that screen returns.
     */
    private var pictureRequest: BasePublishRequest? = null
    private var videoRequest: BasePublishRequest? = null
    private var licenceRequest: BasePublishRequest? = null
    private var videoLicenceRequest: BasePublishRequest? = null
    companion object {
        /**
         * The request codes are distinct so that onActivityResult can tell which sub-screen
         * answered.
         */
        private const val REQ_REQUEST_BASIC_DATA = 97
        private const val REQ_REQUEST_PICTURE_DATA = 98
        private const val REQ_REQUEST_VIDEO_DATA = 99
        private const val REQ_REQUEST_CERTS_DATA = 100
        private const val REQ_REQUEST_LICENCE_DATA = 101
        private const val REQ_REQUEST_VIDEO_LICENCE_DATA = 102
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 103

        /**
         * Gives both media lists fresh empty lists, so a new form starts with empty lists instead
         * of null ones.
         */
        fun initRequestData() :CreateCoorShopRequest{
            val data = CreateCoorShopRequest()
            data.storeMediaModelList = ArrayList()
            data.storeIdphotoListModel = ArrayList()
            return data
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_create_coor_shop
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        val toolbar = findViewById<TitleBar>(R.id.titleBar)
        toolbar?.visible()
        toolbar?.centerTextView?.text = "我有商铺"
        toolbar?.leftImageButton?.click {
            (it.context as? Activity)?.onBackPressed()
        }
        // replaces the default back handling set above
        toolbar?.leftImageButton?.click {
            back()
        }


        // Loaded before either branch below, because both branches reach resetAddBtn, which uses
        // !! on this value.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
        if (intent.hasExtra("BUNDLE_COOR_SHOP_ID")){
            coorShopId = intent.getStringExtra("BUNDLE_COOR_SHOP_ID") ?: ""
        }
        setListener()

        // In edit mode the detail loads asynchronously, and the request fields stay null until
        // getCoorShopDetailSuccess fills them.
        if (coorShopId.isNotEmpty()){
            getCoorShopDetail()
        }else{
            // In new mode every holder starts empty, so every label shows its "not added" state,
            // except the certification rows, which resetAddBtn sets from the profile.
            createCoorShopRequest = initRequestData()
            pictureRequest = initVideoPictureRequestData()
            videoRequest = initVideoPictureRequestData()
            licenceRequest = initVideoPictureRequestData()
            videoLicenceRequest = initVideoPictureRequestData()
            resetAddBtn()
        }

    }

    /**
     * Each row opens a sub-screen for a result and hands it the current holder, so the user
     * continues from the stored state. The reply arrives in onActivityResult under the matching
     * request code.
     */
    private fun setListener(){
        findViewById<LinearLayout>(R.id.llBasicView).click {
            AnkoInternals.internalStartActivityForResult(this, CoorShopBasicV2Activity::class.java, REQ_REQUEST_BASIC_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to createCoorShopRequest))
        }
        findViewById<LinearLayout>(R.id.llPictureView).click {
            AnkoInternals.internalStartActivityForResult(this, UploadCoorPictureActivity::class.java, REQ_REQUEST_PICTURE_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to pictureRequest, "BUNDLE_COOR_PICTURE_TYPE" to 1))
        }
        findViewById<LinearLayout>(R.id.llVideoView).click {
            AnkoInternals.internalStartActivityForResult(this, UploadVideoActivity::class.java, REQ_REQUEST_VIDEO_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to videoRequest, "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_SHOP))
        }
        findViewById<LinearLayout>(R.id.llRenzhengView).click {
            // The real-name screen gets no data. On return, the profile is read again instead of
            // taking a result payload.
            AnkoInternals.internalStartActivityForResult(this, RealNameAuthActivity::class.java, REQ_REQUEST_CERTS_DATA,
                emptyArray())
        }
        findViewById<LinearLayout>(R.id.llLicenceView).click {
            AnkoInternals.internalStartActivityForResult(this, UploadLicenceActivity::class.java, REQ_REQUEST_LICENCE_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to licenceRequest))
        }
        findViewById<LinearLayout>(R.id.llVideoRenzhenView).click {
            // The video verification row stays locked until isAddCerts is true, which resetAddBtn
            // sets when realNameStatus is 1 or 2.
            if (createCoorShopRequest?.isAddCerts != true){
                toast("请先实名认证")
                return@click
            }
            AnkoInternals.internalStartActivityForResult(this, UploadVideoActivity::class.java, REQ_REQUEST_VIDEO_LICENCE_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to videoLicenceRequest, "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_LICENCE))
        }
        findViewById<TextView>(R.id.tvPublish).click {
            doPublish()
        }
    }

    /**
     * Checks run in a fixed order: basic, picture, video, certs. The first missing one stops the
     * publish with a toast. isAddLicence and isAddVideoLicence are not checked here. The remaining
     * free publish count then decides between the purchase dialog and the actual submit.
     */
    private fun doPublish(){
        if (createCoorShopRequest?.isAddBasic != true){
            toast("请填写基本信息")
            return
        }
        if (!createCoorShopRequest!!.isAddPicture){
            toast("请上传商铺照片")
            return
        }
        if (!createCoorShopRequest!!.isAddVideo){
            toast("请上传商铺视频")
            return
        }
        if (!createCoorShopRequest!!.isAddCerts){
            toast("请实名认证")
            return
        }
        // Reads the profile fresh through getUserInfo rather than using the cached userInfoEntity.
        // A count of zero or below opens the purchase dialog instead of submitting.
        if (getUserInfo().freePublishNum <= 0){
            showMealDialog()
        }else{
            lifecycleScope.launch {
                try {
                    showLoading()
                    // The second argument is true when an existing shop is being edited.
                    val response = PublishCommApi.createCoorShop(createCoorShopRequest!! as BaseRequest, coorShopId.isNotEmpty())
                    if (response.isSuccessful) {
                        // When editing, the success screen gets the existing id. For a new shop it
                        // gets businessId from the response body, which is null if the body is
                        // missing.
                        if (coorShopId.isNotEmpty()) {
                            AnkoInternals.internalStartActivityForResult(this@CreateCoorShopActivity, PublishSuccessActivity::class.java,
                                REQ_REQUEST_PUBLISH_SUCCESS, arrayOf("BUNDLE_COOR_SHOP_ID" to coorShopId))
                        } else {
                            val responseData = response.data as PublishSuccessResponse?
                            val businessId = responseData?.businessId
                            AnkoInternals.internalStartActivityForResult(this@CreateCoorShopActivity, PublishSuccessActivity::class.java,
                                REQ_REQUEST_PUBLISH_SUCCESS, arrayOf("BUNDLE_COOR_SHOP_ID" to businessId))
                        }
                    } else {
                        toast("发布失败，请重试")
                    }
                }catch (e : Exception){
                    toast(e.wrap().message)
                }finally {
                    showLoadSuccess()
                }
            }
        }
    }

    private fun showMealDialog(){
        // Cancel only dismisses the dialog. Confirm opens the meal purchase route through ARouter
        // and then dismisses.
        PublishBuyMealDialog(this, R.style.dialog) { dialog, isCancel ->
            if (isCancel){
                dialog?.dismiss()
            }else{
                ARouter.getInstance().build("/module_publish/meal/mealBuy").navigation()
                dialog?.dismiss()
            }
        }.show()
    }

    fun getUserInfo(): UserInfoEntity {
        // Reads the stored profile on each call. The !! throws if no user is stored.
        return SharedPreferenceManager.getInstance().getUserInfo(currentActivity)!!
    }

    private fun getCoorShopDetail(){
        lifecycleScope.launch {
            try {
                showLoading("获取详情中...")
                val param = HashMap<String, Any>()
                param["businessId"] = coorShopId
                val response = PublishCommApi.getCoorShopDetail(param)
                // A null result skips the mapping, so the request fields keep their earlier
                // values.
                val data : CoorShopDetailResponse? = response.get()
                data?.let {
                    getCoorShopDetailSuccess(it)
                }
                showLoadSuccess()
            }catch (e : Exception){
                toast(e.wrap().message)
            }finally {
                showLoadSuccess()
            }
        }
    }

    private fun getCoorShopDetailSuccess(response: CoorShopDetailResponse){
        // Copies the detail into a request by round-tripping through JSON, so fields with matching
        // names carry over. If Gson yields null, an empty request is used instead.
        createCoorShopRequest = Gson().fromJson(response.toJson(), CreateCoorShopRequest::class.java)
        if (createCoorShopRequest == null){
            createCoorShopRequest = initRequestData()
        }else{
            // Label and suitable objects are reduced to their ids. Both source lists must be
            // non-null here, or the !! throws. Ids are appended only if labels and suitables exist
            // after deserialization.
            response.configLabelList!!.forEach {
                createCoorShopRequest?.labels?.add(it.id)
            }
            response.suitableSperationList!!.forEach {
                createCoorShopRequest?.suitables?.add(it.id)
            }
        }
        // The three holders are rebuilt empty before being filled from the response, so a repeated
        // load does not stack duplicate entries.
        pictureRequest = initVideoPictureRequestData()
        licenceRequest = initVideoPictureRequestData()
        videoRequest = initVideoPictureRequestData()
        // Any loaded shop counts as having basic info.
        createCoorShopRequest!!.isAddBasic = true
        response.list?.forEach {
            val urlsBean = UrlsBean()
            urlsBean.url = it.url
            urlsBean.mediaType = it.mediaType
            urlsBean.isUpload = true
            pictureRequest?.storeMediaModelList?.add(urlsBean)
        }
        response.idPhotoList.forEach {
            val urlsBean = UrlsBean()
            urlsBean.url = it.url
            urlsBean.mediaType = it.mediaType
            urlsBean.isUpload = true
            licenceRequest?.storeIdphotoListModel?.add(urlsBean)
        }

        // The single video URL becomes a one-item list with mediaType 1, marked isUpload like the
        // photos above.
        if (!TextUtils.isEmpty(response.storeVideo)){
            val urlsBean = UrlsBean()
            urlsBean.url = response.storeVideo!!
            urlsBean.mediaType = 1
            urlsBean.isUpload = true
            videoRequest?.storeMediaModelList?.add(urlsBean)
        }

        // Each flag is set only when its list has entries. For example, a detail with three photos
        // and no video sets isAddPicture but leaves isAddVideo false, so doPublish stops at the
        // video check.
        if (pictureRequest!!.storeMediaModelList.size > 0){
            createCoorShopRequest!!.isAddPicture = true
        }
        if (licenceRequest!!.storeIdphotoListModel.size > 0){
            createCoorShopRequest!!.isAddLicence = true
        }
        if (videoRequest!!.storeMediaModelList.size > 0){
            createCoorShopRequest!!.isAddVideo = true
        }
        resetAddBtn()
    }

    private fun initVideoPictureRequestData() : BasePublishRequest{
        val data = BasePublishRequest()
        data.storeMediaModelList = ArrayList()
        data.storeIdphotoListModel = ArrayList()
        return data
    }

    /**
     * Clears before copying, so repeated returns from a sub-screen replace the lists instead of
     * appending to them. Only the first video entry's URL becomes storeVideo. An empty video list
     * leaves storeVideo unchanged.
     */
    private fun reloadUrlsBean(){
        createCoorShopRequest!!.list.clear()
        createCoorShopRequest!!.idPhotoList.clear()

        createCoorShopRequest!!.list.addAll(pictureRequest!!.storeMediaModelList)
        createCoorShopRequest!!.idPhotoList.addAll(licenceRequest!!.storeIdphotoListModel)

        if (videoRequest?.storeMediaModelList?.isNotEmpty()!!) {
            createCoorShopRequest!!.storeVideo = videoRequest?.storeMediaModelList?.get(0)?.url!!
        }
    }

    private fun resetAddBtn(){
        // Status 1 or 2 sets the certification flags. Flags are only ever set true here and never
        // cleared, so a flag already true in the request stays true.
        if (userInfoEntity!!.realNameStatus == 1){
            createCoorShopRequest!!.isAddCerts = true
        }else if (userInfoEntity!!.realNameStatus == 2){
            createCoorShopRequest!!.isAddCerts = true
        }
        if (userInfoEntity!!.videoRealNameStatus == 1){
            createCoorShopRequest!!.isAddVideoLicence = true
        }else if (userInfoEntity!!.videoRealNameStatus == 2){
            createCoorShopRequest!!.isAddVideoLicence = true
        }

        // Each row follows the same pattern: when added, the label reads "已添加" in the e17212
        // colour on white; otherwise it reads "添加" in white on the bg_grd_basic_10 drawable.
        if (createCoorShopRequest!!.isAddBasic){
            findViewById<TextView>(R.id.tvAddBasicInfo).text = "已添加"
            findViewById<TextView>(R.id.tvAddBasicInfo).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddBasicInfo).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddBasicInfo).text = "添加"
            findViewById<TextView>(R.id.tvAddBasicInfo).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddBasicInfo).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createCoorShopRequest!!.isAddPicture){
            findViewById<TextView>(R.id.tvAddPicture).text = "已添加"
            findViewById<TextView>(R.id.tvAddPicture).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddPicture).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddPicture).text = "添加"
            findViewById<TextView>(R.id.tvAddPicture).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddPicture).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createCoorShopRequest!!.isAddLicence){
            findViewById<TextView>(R.id.tvAddLicense).text = "已添加"
            findViewById<TextView>(R.id.tvAddLicense).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddLicense).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddLicense).text = "添加"
            findViewById<TextView>(R.id.tvAddLicense).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddLicense).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createCoorShopRequest!!.isAddVideo){
            findViewById<TextView>(R.id.tvAddVideo).text = "已添加"
            findViewById<TextView>(R.id.tvAddVideo).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddVideo).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddVideo).text = "添加"
            findViewById<TextView>(R.id.tvAddVideo).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddVideo).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createCoorShopRequest!!.isAddCerts){
            // Once the flag is set, the wording depends on realNameStatus. Status 3 shows "已认证"
            // and any other value shows "审核中".
            if (userInfoEntity!!.realNameStatus == 3) {
                findViewById<TextView>(R.id.tvAddCerts).text = "已认证"
            }else{
                findViewById<TextView>(R.id.tvAddCerts).text = "审核中"
            }
            findViewById<TextView>(R.id.tvAddCerts).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddCerts).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddCerts).text = "去认证"
            findViewById<TextView>(R.id.tvAddCerts).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddCerts).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
        if (createCoorShopRequest!!.isAddVideoLicence){
            // Here status 2 selects "已认证". Any other status with the flag set shows "审核中".
            if (userInfoEntity!!.videoRealNameStatus == 2) {
                findViewById<TextView>(R.id.tvAddVideoAuth).text = "已认证"
            }else{
                findViewById<TextView>(R.id.tvAddVideoAuth).text = "审核中"
            }
            findViewById<TextView>(R.id.tvAddVideoAuth).setTextColor(color(R.color.e17212))
            findViewById<TextView>(R.id.tvAddVideoAuth).setBackgroundColor(color(R.color.white))
        }else{
            findViewById<TextView>(R.id.tvAddVideoAuth).text = "去认证"
            findViewById<TextView>(R.id.tvAddVideoAuth).setTextColor(color(R.color.white))
            findViewById<TextView>(R.id.tvAddVideoAuth).setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled sub-screen leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            isShowExitPop = true
            when(requestCode){
                REQ_REQUEST_BASIC_DATA -> {
                    // The basic screen returns the whole main request, which replaces the local
                    // one along with its flags and media lists. Casting a missing extra to this
                    // non-null type throws.
                    createCoorShopRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorShopRequest
                    resetAddBtn()
                }
                REQ_REQUEST_PICTURE_DATA -> {
                    // reloadUrlsBean runs before the flag is set, so the main request already
                    // carries the new list when resetAddBtn repaints.
                    pictureRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                    reloadUrlsBean()
                    createCoorShopRequest?.isAddPicture = true
                    resetAddBtn()
                }
                REQ_REQUEST_VIDEO_DATA -> {
                    videoRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                    reloadUrlsBean()
                    createCoorShopRequest?.isAddVideo = true
                    resetAddBtn()
                }
                REQ_REQUEST_CERTS_DATA -> {
                    // The real-name screen returns no payload. Reloading the profile lets
                    // resetAddBtn see the new status.
                    userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
                    resetAddBtn()
                }
                REQ_REQUEST_VIDEO_LICENCE_DATA -> {
                    videoLicenceRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                    userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
                    resetAddBtn()
                }
                REQ_REQUEST_LICENCE_DATA -> {
                    licenceRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                    reloadUrlsBean()
                    createCoorShopRequest?.isAddLicence = true
                    resetAddBtn()
                }
                REQ_REQUEST_PUBLISH_SUCCESS -> {
                    // A missing extra defaults to true, which means reset the form.
                    val isAgain = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
                    if (isAgain){
                        // coorShopId is cleared, so a publish after this reset creates a new shop.
                        coorShopId = ""
                        // Fresh holders are created before the repaint. resetAddBtn then derives
                        // the certification flags again from the cached profile.
                        createCoorShopRequest = initRequestData()
                        pictureRequest = initVideoPictureRequestData()
                        videoRequest = initVideoPictureRequestData()
                        licenceRequest = initVideoPictureRequestData()
                        videoLicenceRequest = initVideoPictureRequestData()
                        resetAddBtn()
                    }else{
                        finish()
                    }
                }
            }
        }
    }
}

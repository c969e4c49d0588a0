/*
 * Runs the screen where a user builds and publishes a skill listing, either as a new listing or as
 * an edit of one whose id arrives in the intent. A CreateCoorSkillRequest holds the listing
 * together with its completion flags (basic info, pictures, real-name certification, video
 * licence), while separate BasePublishRequest objects carry media to and from the upload screens.
 * Each section opens a sub-screen for a result, and onActivityResult merges what comes back into
 * the shared request before resetAddBtn redraws the status labels from those flags and the stored
 * user info. Publishing checks the flags, then either offers a purchase dialog or posts the
 * request and opens the success screen, whose answer resets the form or closes it.
 */
package com.gardavia.plz.agent.publish.ui.coor.skill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zenletor.core.ext.color
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.ARouterConfig
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorSkillDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateCoorSkillRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadCoorPictureActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import kotlinx.android.synthetic.main.activity_create_coor_skill.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 我有技术首页
 */

class CreateCoorSkillActivity : PublishBaseActivity() {

    /**
     * The listing being built. It is replaced wholesale when the basic-info screen returns, and
     * every other section writes its flags into it.
     */
    private var createCoorSkillRequest:CreateCoorSkillRequest?=null
    /**
     * Media holder for certification data. In edit mode it is filled from the detail response.
     */
    private var certsRequest:BasePublishRequest?=null
    /**
     * Media holder passed to and returned from the picture upload screen. Its list is copied into
     * the main request on return.
     */
    private var pictureRequest:BasePublishRequest?=null
    /**
     * Media holder passed to and returned from the video licence upload screen.
     */
    private var videoLicenceRequest:BasePublishRequest?=null

    /**
     * An empty value means create mode. A non-empty value makes publishing an edit and is sent as
     * businessId when loading the detail.
     */
    private var coorSkillId:String = ""

    /**
     * Cached copy of the stored user info. resetAddBtn reads realNameStatus and
     * videoRealNameStatus from it, so it is reloaded before redraws that depend on verification.
     */
    private var userInfoResponse: UserInfoEntity? = null


    companion object{

        /**
         * 初始化请求数据
         */
        fun initRequestData() = CreateCoorSkillRequest().apply {
            // Both media lists start empty rather than null, so later ?.clear and ?.addAll calls
            // on them actually take effect.
            storeMediaModelList = ArrayList()
            storeIdphotoListModel = ArrayList()
        }


        //添加基本
        private const val REQ_REQUEST_BASIC_DATA = 113
        //添加图片
        private const val REQ_REQUEST_PICTURE_DATA = 114
        //添加认证
        private const val REQ_REQUEST_CERTS_DATA = 115
        //添加视频执照
        private const val REQ_REQUEST_VIDEO_LICENCE_DATA = 116
        //发布成功或失败
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 117

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white,R.id.titleBar,true)
    }

    override fun getLayout(): Int  = R.layout.activity_create_coor_skill

    override fun onBindView(savedInstanceState: Bundle?) {

        titleBar?.apply {
            visible()
            centerTextView?.text = "我有技术"
            leftImageButton?.click {
                if(it.context is Activity){
                    (it.context as? Activity)?.onBackPressed()
                }
            }

            //退出
            leftImageButton.click {
                finish()
            }
        }

        setListener()

        // Loaded before either branch below, because resetAddBtn reads it to set the certification
        // flags.
        userInfoResponse = SharedPreferenceManager.getInstance().getUserInfo(this)

        coorSkillId = intent?.getStringExtra("BUNDLE_COOR_SKILL_ID") ?: ""

        // An id in the intent switches to edit mode. The request objects are then built only after
        // the detail call returns, and resetAddBtn runs from there.
        if(coorSkillId.isNotEmpty()){

            //请求详情
            getCoorSkillDetail()
        }else{
            //create
            createCoorSkillRequest = initRequestData()
            //请求认证
            certsRequest = initVideoPictureRequestData()
            //请求图片
            pictureRequest = initVideoPictureRequestData()
            //请求视频执照
            videoLicenceRequest = initVideoPictureRequestData()


            // resetAddBtn dereferences createCoorSkillRequest with !!, so it must run only after
            // the request is set, as it is here.
            resetAddBtn()


        }

    }

    private fun setListener(){

        //添加基本信息
        llBasicView.click {

            // The current request is handed to the basic-info screen, which returns the whole
            // updated request under the same key.
            AnkoInternals.internalStartActivityForResult(this, CoorSkillBasicV2Activity::class.java, REQ_REQUEST_BASIC_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to createCoorSkillRequest))
        }

        //添加图片
        llPictureView.click {
            //添加图片
            AnkoInternals.internalStartActivityForResult(this, UploadCoorPictureActivity::class.java, REQ_REQUEST_PICTURE_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to pictureRequest,"BUNDLE_COOR_PICTURE_TYPE" to 2)
            )
        }

        //添加视频认证
        llVideoRenzhenView.click {

            // The video licence screen opens only once isAddCerts is true, a flag that resetAddBtn
            // or the edit detail sets.
            if(createCoorSkillRequest?.isAddCerts != true){
                toast("请先实名认证")
                return@click
            }

            AnkoInternals.internalStartActivityForResult(this, UploadVideoActivity::class.java, REQ_REQUEST_VIDEO_LICENCE_DATA
                ,arrayOf("BUNDLE_REQUEST_DATA" to videoLicenceRequest,
                "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_LICENCE))
        }

        //发布
        tvPublish.click {
            doPublish()
        }


    }

    private fun doPublish(){

        //判断各种
        if(createCoorSkillRequest?.isAddBasic != true){
            toast("请填写基本信息")
            return
        }

        // The first check returns when the request is null, because null != true. That guarantees
        // a non-null request for this !! and the ones below.
        if(!createCoorSkillRequest?.isAddPicture!!){
            toast("请上传个人照片")
            return
        }

        if(!createCoorSkillRequest?.isAddCerts!!){
            toast("请实名认证")
            return
        }

        // getUserInfo rereads storage, so a purchase made through the meal dialog is seen on the
        // next tap without reloading the screen.
        if (getUserInfo().freePublishNum <= 0){
            //提示是否购买权益活着充值
            showMealDialog()
        }else{
            lifecycleScope.launch {
                try {
                    showLoading()

                    // The second argument tells the API whether this is an edit (a non-empty id)
                    // or a new listing.
                    val response = PublishCommApi.createCoorShop(createCoorSkillRequest!!,coorSkillId.isNotEmpty())

                    if(response.isSuccessful){

                        //发布成功
                        if(coorSkillId.isNotEmpty()){
                            //编辑成功
                            AnkoInternals.internalStartActivityForResult(
                                this@CreateCoorSkillActivity,PublishSuccessActivity::class.java,REQ_REQUEST_PUBLISH_SUCCESS,
                                arrayOf("BUNDLE_COOR_SKILL_ID" to coorSkillId))

                        }else {

                            // A new listing has no local id, so the id from the server's response
                            // is passed to the success screen instead.
                            val businessId = response.data?.businessId

                            AnkoInternals.internalStartActivityForResult(
                                this@CreateCoorSkillActivity,PublishSuccessActivity::class.java,REQ_REQUEST_PUBLISH_SUCCESS,
                                arrayOf("BUNDLE_COOR_SKILL_ID" to businessId))

                        }

                    } else {
                        toast("发布失败，请重试")
                    }
                }catch (e: Exception){
                    toast(e.wrap().message)
                }finally {
                    // Runs on success, failure and exception alike, so the loading view never
                    // stays on screen.
                    showLoadSuccess()
                }
            }
        }

    }

    /**
     * 显示购买dialog
     */
    private fun showMealDialog(){
        // The callback receives the dialog and whether the user cancelled. Both paths dismiss it,
        // and the non-cancel path first routes to the purchase module.
        PublishBuyMealDialog(this,R.style.dialog){dialog,isCancel->
            if(isCancel){
                dialog?.dismiss()
            }else{
                //充值权益

                ARouter.getInstance().build(ARouterConfig.MODULE_PUBLISH_MEAL_BUY).navigation()
                dialog?.dismiss()
            }
        }.show()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled sub-screen changes nothing. Any accepted result marks the form as edited for
        // the base class's exit prompt.
        if(resultCode != Activity.RESULT_OK)return

        //返回是否需要有弹窗
        isShowExitPop = true


        when(requestCode){
            REQ_REQUEST_BASIC_DATA ->{
                //请求基本信息
                createCoorSkillRequest = data!!.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorSkillRequest

                resetAddBtn()

            }

            //图片
            REQ_REQUEST_PICTURE_DATA ->{
                //图片数据
                pictureRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                //更新现在数据
                createCoorSkillRequest?.apply {
                    // The returned pictures replace the request's current pictures in both
                    // storeMediaModelList and list, so a second upload does not append duplicates.
                    storeMediaModelList?.clear()
                    list?.clear()
                    storeMediaModelList?.addAll(pictureRequest?.storeMediaModelList!!)
                    list?.addAll(pictureRequest?.storeMediaModelList!!)

                    isAddPicture = true
                }


                resetAddBtn()

            }

            //添加认证
            REQ_REQUEST_CERTS_DATA ->{
                //认证信息已经在spf里面的，只需要更新视图
                userInfoResponse = SharedPreferenceManager.getInstance().getUserInfo(this)

                resetAddBtn()
            }

            //添加视频
            REQ_REQUEST_VIDEO_LICENCE_DATA ->{

                // The user info is reloaded after storing the returned media, so resetAddBtn sees
                // the new videoRealNameStatus.
                videoLicenceRequest = data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
                //更新用户信息
                userInfoResponse = SharedPreferenceManager.getInstance().getUserInfo(this)

                resetAddBtn()
            }

            REQ_REQUEST_PUBLISH_SUCCESS -> {
                //发布成功或者失败
                val isAgainPublish  = data?.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH",true)!!

                if (isAgainPublish) {

                    //更新请求数据
                    createCoorSkillRequest = initRequestData()
                    // Clearing the id makes the next publish create a new listing instead of
                    // editing the old one.
                    coorSkillId = ""
                    //请求认证
                    certsRequest = initVideoPictureRequestData()
                    //请求图片
                    pictureRequest = initVideoPictureRequestData()

                    resetAddBtn()
                } else {
                    //回退首页
                    finish()
                }
            }



        }

    }

    //获取用户信息
    fun getUserInfo(): UserInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity


    // ================================= 编辑 ======================
    private fun getCoorSkillDetail(){

        lifecycleScope.launch {
            try {
                showLoading("获取详情中...", false)

                val httpParams = HashMap<String,String>()

                // The only parameter is the listing id, sent as businessId.
                httpParams["businessId"] = coorSkillId

                val response = PublishCommApi.getCoorSkillDetail(httpParams)

                // Nothing is applied when the response carries no data, and the form stays without
                // request objects.
                response.get()?.let {

                    getCoorSkillDetailSuccess(it)
                }

            }catch (e: Exception){
                toast(e.wrap().message)
            }finally {
                showLoadSuccess()
            }
        }


    }

    private fun getCoorSkillDetailSuccess(data: CoorSkillDetailResponse){

        // A JSON round trip copies every field whose name matches between the detail response and
        // the request type.
        createCoorSkillRequest = Gson().fromJson(data.toJson(),CreateCoorSkillRequest::class.java)

        if(createCoorSkillRequest == null) initRequestData()


        // Each technology entry contributes only its techId to the request's technoligyList.
        data.technologyNameList?.forEach {
            createCoorSkillRequest?.technoligyList?.add(it.techId)
        }



        //请求认证
        certsRequest = initVideoPictureRequestData()
        //请求图片
        pictureRequest = initVideoPictureRequestData()
        val licenceData = arrayListOf<UrlsBean>()
        val certsData = arrayListOf<UrlsBean>()

        certsRequest = initVideoPictureRequestData()


        // 更新图片数据
        data.list?.forEach {
            // One bean, marked as already uploaded, is added to both lists. Three images in
            // data.list give three shared beans in each list.
            UrlsBean().apply {
                isUpload = true
                url = it.url
                certsData.add(this)
                licenceData.add(this)
            }
        }

        //更新下资料模型

        createCoorSkillRequest?.apply {
            //基本满足
            isAddBasic =true
        }

        // With at least one image, isAddPicture becomes true. With none, the flag keeps whatever
        // the JSON copy gave it.
        pictureRequest?.apply {
            storeMediaModelList?.clear()
            storeMediaModelList?.addAll(licenceData)


            if(licenceData.size>0){
                //图片更新完成
                createCoorSkillRequest?.let {
                    it.isAddPicture = true
                }
            }

        }

        // certsData holds the same beans as licenceData, so isAddCerts follows the same image
        // count as isAddPicture.
        certsRequest?.apply {
            storeMediaModelList?.clear()
            storeMediaModelList?.addAll(certsData)

            if(certsData.size>0){
                //认证资料更新完成
                createCoorSkillRequest?.let {
                    it.isAddCerts = true
                }
            }
        }

        // Runs last so the labels reflect the flags set above.
        resetAddBtn()

    }


    /**
     * 初始化照片或者视频请求
     */
    private fun initVideoPictureRequestData() = BasePublishRequest().apply {
        storeMediaModelList = ArrayList()
        storeIdphotoListModel = ArrayList()
    }

    /**
     * 重置按钮状态
     */
    private fun resetAddBtn(){

        //更新实名信息
        if (userInfoResponse?.realNameStatus == 1) {

            // A realNameStatus of 1 or 2 sets isAddCerts. The flags are only ever set true here,
            // never cleared.
            createCoorSkillRequest!!.isAddCerts = true
        } else if (userInfoResponse?.realNameStatus == 2) {

            createCoorSkillRequest!!.isAddCerts = true
        }

        //更新视频认证
        if (userInfoResponse?.videoRealNameStatus == 1 || userInfoResponse?.videoRealNameStatus == 2) {
            createCoorSkillRequest?.isAddVideoLicence = true
        }


        // Each section shows an added style (orange text, white background) or an add style (white
        // text, gradient background), depending on its flag.
        if(createCoorSkillRequest?.isAddBasic!!){
            tvAddBasicInfo.text = "已添加"
            tvAddBasicInfo.setTextColor(color(R.color.e17212))
            tvAddBasicInfo.setBackgroundColor(color(R.color.white))
        }else{
            tvAddBasicInfo.text = "添加"
            tvAddBasicInfo.setTextColor(color(R.color.white))
            tvAddBasicInfo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if(createCoorSkillRequest?.isAddPicture!!){
            tvAddPicture.text = "已添加"
            tvAddPicture.setTextColor(color(R.color.e17212))
            tvAddPicture.setBackgroundColor(color(R.color.white))
        }else{
            tvAddPicture.text = "添加"
            tvAddPicture.setTextColor(color(R.color.white))
            tvAddPicture.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        if(createCoorSkillRequest?.isAddCerts!!){
            // The certified text appears only for status 3. For example, status 2 sets the flag
            // above but shows the in-review text.
            if(userInfoResponse?.realNameStatus == 3){
                tvAddCerts.text = "已认证"
            }else{
                tvAddCerts.text = "审核中"
            }
            tvAddCerts.setTextColor(color(R.color.e17212))
            tvAddCerts.setBackgroundColor(color(R.color.white))
        }else{
            tvAddCerts.text = "去认证"
            tvAddCerts.setTextColor(color(R.color.white))
            tvAddCerts.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }


        if(createCoorSkillRequest?.isAddVideoLicence!!){
            // For the video labels, status 2 shows certified and status 1 shows in review, since
            // both set the flag above.
            if(userInfoResponse?.videoRealNameStatus == 2){
                tvAddVideoAuth.text = "已认证"
            }else{
                tvAddVideoAuth.text = "审核中"
            }
            tvAddVideoAuth.setTextColor(color(R.color.e17212))
            tvAddVideoAuth.setBackgroundColor(color(R.color.white))
        }else{
            tvAddVideoAuth.text = "去认证"
            tvAddVideoAuth.setTextColor(color(R.color.white))
            tvAddVideoAuth.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

    }

}

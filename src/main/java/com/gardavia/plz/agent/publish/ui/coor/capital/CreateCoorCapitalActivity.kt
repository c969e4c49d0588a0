/*
 * Builds and submits an investment publish request in three steps: basic info from a child screen,
 * real-name certification, and a video licence upload. onBindView either loads an existing record
 * by id (edit mode) or starts with fresh requests (create mode). Child screens report back through
 * onActivityResult, which updates the shared request or reloads the stored user, then calls
 * resetAddBtn to redraw the step labels. doPublish checks the isAddBasic and isAddCerts flags and
 * the free publish count, then calls PublishCommApi. It then opens the success screen, whose
 * result either resets the form for another publish or closes this screen.
 */
package com.gardavia.plz.agent.publish.ui.coor.capital

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zenletor.core.ext.click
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
import com.gardavia.plz.agent.common.entity.response.storeManage.CoorCapitalDetailResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.dialog.PublishBuyMealDialog
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.entity.request.CreateCoorCapitalRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBaseActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.UploadVideoActivity
import kotlinx.android.synthetic.main.activity_create_coor_capital.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class CreateCoorCapitalActivity : PublishBaseActivity() {
    /**
     * Request codes let onActivityResult tell apart which child screen returned.
     */
    companion object {
        //获取基础信息请求码
        private const val REQ_REQUEST_BASIC_DATA = 113

        //获取实名认证请求码
        private const val REQ_REQUEST_CERTS_DATA = 114

        //视频相关认证请求码
        private const val REQ_REQUEST_VIDEO_LICENCE_DATA = 115

        //发布成功页面
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 116

        //初始化数据
        fun initRequestData(): CreateCoorCapitalRequest {
            // Returns a new request; used on first open in create mode and after choosing to
            // publish again.
            return CreateCoorCapitalRequest()
        }
    }

    /**
     * Null until onBindView sets it or the detail load succeeds. resetAddBtn and doPublish read
     * its flags with !!, so they must only run after it is set.
     */
    private var createCoorCapitalRequest: CreateCoorCapitalRequest? = null
    /**
     * Holds the certificate photo URLs rebuilt from a loaded record; replaced on publish again.
     */
    private var certsRequest: BasePublishRequest? = null
    /**
     * Passed to UploadVideoActivity and replaced by the request returned under
     * REQ_REQUEST_VIDEO_LICENCE_DATA; publish again keeps it.
     */
    private var videoLicenceRequest: BasePublishRequest? = null
    /**
     * Snapshot of the stored user; resetAddBtn reads its realNameStatus and videoRealNameStatus,
     * and it is reloaded after cert and video results.
     */
    private var userInfoEntity: UserInfoEntity? = null
    /**
     * Empty means create mode. Non-empty means an existing record is being edited, and the API is
     * told to update it.
     */
    private var coorCapitalId = ""

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar,true)
    }

    override fun getLayout() = R.layout.activity_create_coor_capital

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "我要投资"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click { finish() }
        }
        setListener()
        // Loaded before the branch so the resetAddBtn call in create mode can already apply the
        // certification statuses.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)

        // A missing extra or a null value both give "", which selects create mode.
        coorCapitalId = if (intent.hasExtra("BUNDLE_COOR_CAPITAL_ID"))
            intent.getStringExtra("BUNDLE_COOR_CAPITAL_ID") ?: "" else ""

        if (coorCapitalId.isNotEmpty()) {
            // In edit mode the requests stay null until the detail load succeeds;
            // getCoorCapitalDetailSuccess then calls resetAddBtn.
            getCoorCapitalDetail()
        } else {
            createCoorCapitalRequest = initRequestData()
            certsRequest = initVideoPictureRequestData()
            videoLicenceRequest = initVideoPictureRequestData()
            resetAddBtn()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves all state and labels unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Set for any OK result, whatever the request code.
        isShowExitPop = true
        if (requestCode == REQ_REQUEST_BASIC_DATA) {
            // The basic screen returns the whole request, so its flags, including isAddBasic,
            // replace the current ones.
            createCoorCapitalRequest =
                data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as CreateCoorCapitalRequest
            resetAddBtn()
        } else if (requestCode == REQ_REQUEST_CERTS_DATA) {
            // The cert screen returns no data; the user is reloaded so resetAddBtn sees the new
            // realNameStatus.
            userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
            resetAddBtn()
        } else if (requestCode == REQ_REQUEST_VIDEO_LICENCE_DATA) {
            videoLicenceRequest =
                data?.getSerializableExtra("BUNDLE_REQUEST_DATA") as BasePublishRequest
            this.userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
            resetAddBtn()
        } else if (requestCode == REQ_REQUEST_PUBLISH_SUCCESS) {
            // A missing extra defaults to publishing again. That resets the request and certs and
            // clears coorCapitalId, so the next publish creates a new record, but keeps
            // videoLicenceRequest.
            if (data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)) {
                coorCapitalId = ""
                createCoorCapitalRequest = initRequestData()
                certsRequest = initVideoPictureRequestData()
                resetAddBtn()
            } else {
                finish()
            }
        }
    }

    private fun setListener() {
        // The basic screen gets the current request, which is prefilled in edit mode.
        llBasicView.click {
            AnkoInternals.internalStartActivityForResult(
                this,
                CoorCapitalBasicV2Activity::class.java,
                REQ_REQUEST_BASIC_DATA,
                arrayOf("BUNDLE_REQUEST_DATA" to createCoorCapitalRequest)
            )
        }

        llVideoRenzhenView.click {
            doVideoAuth()
        }

        tvPublish.click { doPublish() }
    }
    /**
     * 发起发布
     */
    private fun doPublish() {
        // Checks run in order: basic info first, then certification. The video licence is not
        // required to publish.
        if (createCoorCapitalRequest?.isAddBasic != true) {
            toast("请填写基本信息")
            return
        }
        if (createCoorCapitalRequest?.isAddCerts!! == false) {
            toast("请实名认证")
            return
        }
        // getUserInfo reads the stored user again rather than userInfoEntity. For example,
        // freePublishNum 0 opens the meal dialog with no API call, while 1 goes on to publish.
        if (getUserInfo().freePublishNum <= 0) {
            showMealDialog()
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    // The second argument is true in edit mode, so an existing record is updated
                    // instead of a new one created.
                    val response = PublishCommApi.createCoorCaptial(
                        createCoorCapitalRequest!!,
                        coorCapitalId.isNotEmpty()
                    )
                    when {
                        response.isSuccessful -> {
                            // In edit mode the success screen gets the existing id. In create mode
                            // it gets the businessId from the response, which may be null.
                            if (coorCapitalId.isNotEmpty()) {
                                AnkoInternals.internalStartActivityForResult(
                                    this@CreateCoorCapitalActivity,
                                    PublishSuccessActivity::class.java,
                                    REQ_REQUEST_PUBLISH_SUCCESS,
                                    arrayOf("BUNDLE_COOR_CAPITAL_ID" to coorCapitalId)
                                )
                            } else {
                                AnkoInternals.internalStartActivityForResult(
                                    this@CreateCoorCapitalActivity,
                                    PublishSuccessActivity::class.java,
                                    REQ_REQUEST_PUBLISH_SUCCESS,
                                    arrayOf("BUNDLE_COOR_CAPITAL_ID" to response.data?.businessId)
                                )
                            }
                        }
                        else -> toast("发布失败，请重试")
                    }

                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    // Runs after success, failure and exceptions alike, so the loading state
                    // always ends.
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * 开通会员
     */
    private fun showMealDialog() {
        // When istag is true the dialog only closes. Otherwise it first routes to the meal
        // purchase screen.
        PublishBuyMealDialog(
            this,
            R.style.dialog,
            PublishBuyMealDialog.OnMealBacklListener { view, istag ->
                when (istag) {
                    true -> {
                        view?.dismiss()
                    }
                    else -> {
                        ARouter
                            .getInstance()
                            .build("/module_publish/meal/mealBuy")
                            .navigation()
                        view?.dismiss()
                    }
                }
            }
        ).show()

    }

    /**
     * Reads the stored user fresh on each call. The non-null cast means a missing stored user
     * throws instead of returning null.
     */
    fun getUserInfo(): UserInfoEntity {
        return SharedPreferenceManager.getInstance()
            .getUserInfo(currentActivity) as UserInfoEntity
    }

    private fun doVideoAuth() {
        // Video auth is blocked until the certs flag is set, whether that comes from the user's
        // status or from loaded photos.
        if (createCoorCapitalRequest?.isAddCerts != true) {
            toast("请先实名认证")
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("BUNDLE_REQUEST_DATA", videoLicenceRequest)
        bundle.putSerializable("BUNDLE_VIDEO_TYPE", CommonAppConstant.PUB_VIDEO_TYPE_LICENCE)
        // Opens the upload screen with the current video request and the licence video type.
        AnkoInternals.internalStartActivity(
            this,
            UploadVideoActivity::class.java,
            arrayOf(
                "BUNDLE_REQUEST_DATA" to videoLicenceRequest,
                "BUNDLE_VIDEO_TYPE" to CommonAppConstant.PUB_VIDEO_TYPE_LICENCE
            )
        )
    }

    /**
     * 获取详情数据
     */
    private fun getCoorCapitalDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                // The detail query sends only businessId.
                val map = hashMapOf<String, String>()
                map["businessId"] = coorCapitalId
                val response = PublishCommApi.getCoorCaptialDetail(map)
                // A null body skips filling the form, but loading still ends as a success.
                response.get<CoorCapitalDetailResponse>()?.let {
                    getCoorCapitalDetailSuccess(it)
                }
                showLoadSuccess()
            } catch (e: Exception) {
                // On failure the requests stay null, so the publish and video steps have no data
                // to work with.
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 获取详情数据回调
     */
    private fun getCoorCapitalDetailSuccess(response: CoorCapitalDetailResponse) {
        // JSON round trip: fields whose names match in CreateCoorCapitalRequest are copied, and
        // the rest are dropped.
        createCoorCapitalRequest = Gson().fromJson(response.toJson(), CreateCoorCapitalRequest::class.java)
        if (createCoorCapitalRequest == null) {
            createCoorCapitalRequest = initRequestData()
        } else {
            // Each suitable operation id is added to suitables; if suitables is null, nothing is
            // added.
            response.suitableSperationList?.map {
                createCoorCapitalRequest?.suitables?.add(it.id)
            }
        }

        certsRequest = initVideoPictureRequestData()
        val urls = mutableListOf<UrlsBean>()
        certsRequest = initVideoPictureRequestData()
        // Each stored ID photo becomes an already-uploaded UrlsBean. For example, two photos give
        // two beans and set isAddCerts.
        createCoorCapitalRequest?.storeIdphotoListModel?.map {
            val urlBean = UrlsBean()
            urlBean.isUpload = true
            urlBean.url = it.url
            urls.add(urlBean)
        }
        // A loaded record always counts as having its basic info filled in.
        createCoorCapitalRequest?.isAddBasic = true
        certsRequest?.storeMediaModelList?.clear()
        certsRequest?.storeMediaModelList?.addAll(urls)
        if (urls.size > 0) {
            createCoorCapitalRequest?.isAddCerts = true
        }
        resetAddBtn()
    }

    /**
     * Gives a request with an empty, non-null media list.
     */
    private fun initVideoPictureRequestData(): BasePublishRequest {
        val videoPictureRequest = BasePublishRequest()
        videoPictureRequest.storeMediaModelList = mutableListOf()
        return videoPictureRequest
    }

    /**
     * Statuses 1 and 2 only ever set the flags to true and never clear them. The labels then show
     * 2 as certified and 1 as under review.
     */
    private fun resetAddBtn() {
        if (userInfoEntity?.realNameStatus == 1 || userInfoEntity?.realNameStatus == 2) {
            createCoorCapitalRequest?.isAddCerts = true
        }
        if (userInfoEntity?.videoRealNameStatus == 1 || userInfoEntity?.videoRealNameStatus == 2) {
            createCoorCapitalRequest?.isAddVideoLicence = true
        }
        if (createCoorCapitalRequest?.isAddBasic!!) {
            tvAddBasicInfo.text = "已添加"
            tvAddBasicInfo.setTextColor(resources.getColor(R.color.e17212))
            tvAddBasicInfo.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            tvAddBasicInfo.text = "添加"
            tvAddBasicInfo.setTextColor(resources.getColor(R.color.white))
            tvAddBasicInfo.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        // The flag can also come from loaded photos. With a realNameStatus of 0 and photos
        // present, the label reads 审核中.
        if (createCoorCapitalRequest?.isAddCerts!!) {
            if (userInfoEntity?.realNameStatus == 2) {
                tvAddCerts.text = "已认证"
            } else {
                tvAddCerts.text = "审核中"
            }
            tvAddCerts.setTextColor(resources.getColor(R.color.e17212))
            tvAddCerts.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            tvAddCerts.text = "去认证"
            tvAddCerts.setTextColor(resources.getColor(R.color.white))
            tvAddCerts.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }

        // Same rule as the certs label: a videoRealNameStatus of 2 shows 已认证, and any other value
        // shows 审核中 once the flag is true.
        if (createCoorCapitalRequest?.isAddVideoLicence!!) {
            if (userInfoEntity?.videoRealNameStatus == 2) {
                tvAddVideoAuth.text = "已认证"
            } else {
                tvAddVideoAuth.text = "审核中"
            }
            tvAddVideoAuth.setTextColor(resources.getColor(R.color.e17212))
            tvAddVideoAuth.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            tvAddVideoAuth.text = "去认证"
            tvAddVideoAuth.setTextColor(resources.getColor(R.color.white))
            tvAddVideoAuth.setBackgroundResource(R.drawable.bg_grd_basic_10)
        }
    }


}

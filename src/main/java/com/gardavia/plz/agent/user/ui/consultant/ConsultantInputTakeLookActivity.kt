/*
 * Lets a consultant record a take-look visit for one report: it shows the report, loads the visit
 * QR code, and once scanning succeeds, collects voucher photos and submits them with a visit
 * number. onBindView reads the report from the intent, masks the client phone for spotRole 1,
 * fetches the QR image and sets which sections are visible from the scan flag. On submit, the
 * input is checked, upload URLs are requested, and each photo is PUT on its own thread. The photo
 * that finishes last triggers doUploadSuccess, which posts the photo list and a refresh event.
 * photoList is shared by the adapter, the upload steps and the final request, and it holds each
 * photo's upload state.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.event.EventConstants
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.widget.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityConsultantInputTakeLookBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.TakeQrCodeInfo
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's delete callback so that removing a photo in the grid also removes the
 * matching entry from localMediaList.
 */
class ConsultantInputTakeLookActivity : CommonBaseDbActivity<ActivityConsultantInputTakeLookBinding>(), VoucherAdapter.OnItemDeleteListener {
    private lateinit var photoAdapter: VoucherAdapter
    private var reportListEntity: ReportListEntity? = null
    /**
     * The maximum and minimum counts are passed to the selector; doSubmitTakeLook checks its own
     * literal 3 rather than minSelectNum.
     */
    private val maxSelectNum = 9
    private val minSelectNum = 3
    /**
     * Starts from the intent flag and is set to true by the scan-success event; it decides whether
     * the voucher section is shown.
     */
    private var isScanQrCode = false

    /**
     * Holds the selector's last result and is passed back to it, so earlier picks come back
     * preselected; it must stay index-aligned with photoList.
     */
    private val localMediaList = arrayListOf<LocalMedia>()
    val photoList = arrayListOf<VoucherEntity>()

    private val onAddPicClickListener1 = object : VoucherAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // With 9 photos already chosen, tapping add only shows a toast and the selector is not
            // opened.
            if (photoList.size >= maxSelectNum) {
                toast("最多选择${maxSelectNum}张照片")
                return
            }
            initSelector(maxSelectNum, minSelectNum, REQ_CHOOSE_TAKE_LOOK_PHOTO, localMediaList)
        }
    }

    override fun getLayout() = R.layout.activity_consultant_input_take_look

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.f04f4a)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true).init()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setListener()

        // Chooses getParcelableExtra or getSerializableExtra by checking which interface
        // ReportListEntity implements; the safe cast turns a wrong payload into null rather than
        // an exception.
        reportListEntity = if (intent.hasExtra("BUNDLE_REPORT_BEAN")) {
            val extra: Any? = when {
                Parcelable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REPORT_BEAN")
                Serializable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getSerializableExtra("BUNDLE_REPORT_BEAN")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REPORT_BEAN-> type <T> :" + ReportListEntity::class.java.simpleName + " not support"
                )
            }
            extra as? ReportListEntity
        } else {
            null
        }
        isScanQrCode = intent.getBooleanExtra("BUNDLE_REPORT_SCAN_QRCODE_STATUS", false)
        reportListEntity?.run {

            //将手机号做脱敏处理
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
            // The number is masked on the entity itself before binding, so the layout only ever
            // shows the masked value for this role.
            if (userInfo.spotRole == 1) {
                reportListEntity?.let { entity ->
                    entity.clientTelno = PhoneUtil.hidePhone(entity.clientTelno)
                }
            }

            binding.data = reportListEntity
            // The QR code is requested only when a report was passed in.
            getTakeLookQrCode()
        }

        val mLayoutManager = GridLayoutManager(this, 3)
        photoAdapter = VoucherAdapter(this, onAddPicClickListener1)
        // The adapter receives this same list instance, so the clear and add calls in
        // onActivityResult show up after notifyDataSetChanged.
        photoAdapter.list = photoList
        photoAdapter.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.rvTakeLook).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvTakeLook).adapter = photoAdapter
        photoAdapter.setOnItemDeleteListener(this)

        setScanResult()
    }

    private fun setScanResult() {
        //初始化扫码成功的结果信息
        if (isScanQrCode) {
            // After a scan, the visit number field is locked and the number, voucher and submit
            // sections are shown; otherwise they are all hidden.
            findViewById<EditText>(R.id.etVisitSn).isEnabled = false
            findViewById<LinearLayout>(R.id.llTakeNumber).visible()
            findViewById<LinearLayout>(R.id.llTakeVoucher).visible()
            findViewById<TextView>(R.id.tvTakeVoucher).visible()
            findViewById<RecyclerView>(R.id.rvTakeLook).visible()
            findViewById<RelativeLayout>(R.id.rl_submit_take_look).visible()
        } else {
            findViewById<LinearLayout>(R.id.llTakeNumber).gone()
            findViewById<LinearLayout>(R.id.llTakeVoucher).gone()
            findViewById<TextView>(R.id.tvTakeVoucher).gone()
            findViewById<RecyclerView>(R.id.rvTakeLook).gone()
            findViewById<RelativeLayout>(R.id.rl_submit_take_look).gone()
        }
    }

    /**
     * 拍照或者选照片都走这里
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CHOOSE_TAKE_LOOK_PHOTO -> {
                    // A new selection replaces the whole list instead of adding to it, and every
                    // rebuilt entry has isUpload false, so all photos are uploaded again on the
                    // next submit.
                    val photos = PictureSelector.obtainMultipleResult(data)
                    photoList.clear()
                    localMediaList.clear()
                    localMediaList.addAll(photos)
                    for (photo in photos) {
                        val picturePath = PictureSelectorUtils.getPicturePath(photo)
                        val file = File(picturePath)
                        val headPic = VoucherEntity()
                        headPic.localPath = picturePath
                        headPic.fileName = file.name
                        headPic.mediaType = 1
                        headPic.isUpload = false
                        photoList.add(headPic)
                    }
                    photoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setListener() {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            this.leftImageButton?.run {
                click {
                    finish()
                }
            }
        }

        findViewById<TextView>(R.id.tvSubmitTakeLook).click {
            doSubmitTakeLook()
        }

        findViewById<TextView>(R.id.tvTitle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //跳转到商城详情
                ARouter.getInstance().build("/agent/ui/mall/mallDetail")
                    .withString("BUNDLE_MALL_ID", reportListEntity?.storeId)
                    .navigation()
            }
        })
    }

    /**
     * 点击提交带看信息
     */
    private fun doSubmitTakeLook() {
        // The raw text is only checked for emptiness here; doUploadSuccess sends the trimmed
        // value.
        val takeNumber = findViewById<EditText>(R.id.etVisitSn).text.toString()
        if (TextUtils.isEmpty(takeNumber)) {
            toast("请输入带看单号")
            return
        }
        if (photoList.size < 3) {
            toast("请上传3张以上带看凭证")
            return
        }

        //获取token
        isShowFailedToast = false
        getOssToken()
    }

    //获取带看二维码
    private fun getTakeLookQrCode() {
        // Loading is shown at the start and cleared in finally, so it is cleared even on the early
        // return when there is no report.
        lifecycleScope.launch {
            try {
                showLoading()
                val reportListEntity = reportListEntity ?: return@launch
                val ps = mapOf("takelookId" to reportListEntity.takelookId)
                val qrCodeInfo = ReportCommApi.getTakeLookQrCode(ps)
                if (qrCodeInfo.isSuccessful()) {
                    val takeQrCodeInfo = qrCodeInfo.data as TakeQrCodeInfo?
                    val qrCodeStr = takeQrCodeInfo?.qrCode
                    if (qrCodeStr != null) {
                        // The QR string is expected as "prefix,base64data", and only the part
                        // after the first comma is decoded; for "data:image/png;base64,QUJD"
                        // temp[1] is "QUJD". A string without a comma makes temp[1] throw, and the
                        // catch block shows that as a toast.
                        val temp = qrCodeStr.split(",")
                        val b = Base64.decode(temp[1], Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(b, 0, b.size)
                        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(bitmap)
                    }
                } else {
                    toast(qrCodeInfo.message)
                }
            } catch (ex: java.lang.Exception) {
                val exceptionHandle = ex.wrap()
                toast(exceptionHandle.message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Removes by the adapter's position, which depends on localMediaList and photoList having been
     * filled in the same order.
     */
    override fun onItemDelete(size: Int, position: Int) {
        localMediaList.removeAt(position)
    }

    /**
     * 获取oss上传token，也就是获取上传列表
     */
    private fun getOssToken() {
        showLoading()
        // When every photo is already uploaded, for example on a retry after the final request
        // failed, the URL request is skipped and the submit goes straight to doUploadSuccess.
        if (photoList.all { it.isUpload }) {
            doUploadSuccess()
            return
        }

        val list = arrayListOf<UploadFileBean>()
        photoList.forEach {
            list.add(UploadFileBean(it.fileName, it.mediaType))
        }

        lifecycleScope.launch {
            try {
                showLoading()

                val params = HashMap<String, Any>()
                params["list"] = list
                val uploadUrlResp = ReportCommApi.getUploadFileUrls(params)
                if (uploadUrlResp.isSuccessful()) {
                    // Each returned URL is matched to a photo by file name, and every match starts
                    // its own upload thread; loading stays on until the last upload finishes or
                    // one fails.
                    uploadUrlResp.result?.forEach { uploadUrl ->
                        photoList.forEach { headPic ->
                            if (File(headPic.fileName).name == uploadUrl?.fileName) {
                                uploadUrl?.uploadUrl?.run {
                                    uploadFileToUrl(this, headPic)
                                }
                            }
                        }
                    }
                }
                else{
                    toast(uploadUrlResp.message)
                    showLoadFailed()
                }
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    //上传文件
    private fun uploadFileToUrl(url: String, selectMedia: VoucherEntity) {
        // The PUT blocks, so it runs on a new thread; a result of -1 means failure, and every UI
        // update is sent back through runOnUiThread.
        Thread(object : Runnable {
            override fun run() {
                val putFileToUrl = HttpFilePutManager.putFileToUrl(url, selectMedia.localPath)
                Log.i("TAG", "putRet:$putFileToUrl");
                if (putFileToUrl != -1) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // The split URL is stored on the photo, so it is sent later as part of
                            // photoList, and it is also appended to imgUrls.
                            val substr = AppUtils.splitUrl(url)
                            substr?.run {
                                imgUrls.add(substr)
                            }
                            substr?.run {
                                selectMedia.url = substr
                            }
                            selectMedia.isUpload = true
                            Log.i("TAG", "putUrl:$url");

                            // This return leaves run(), because forEach is inline. Each callback
                            // runs on the UI thread one after another, so only the callback that
                            // marks the last photo reaches doUploadSuccess.
                            photoList.forEach {
                                if (!it.isUpload)
                                    return
                            }
                            doUploadSuccess()
                        }
                    })
                } else {
                    runOnUiThread {
                        showLoadFailed()
                        toast("带看凭证上传失败")
                    }
                }
            }
        }).start()
    }

    /**
     * Reset in doSubmitTakeLook and set after the first server-side failure toast.
     */
    private var isShowFailedToast = false

    fun doUploadSuccess() {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["takeLookId"] = findViewById<EditText>(R.id.etVisitSn).trimString()
                // The whole VoucherEntity list is sent, including local paths, file names and the
                // uploaded urls.
                params["urls"] = photoList
                val uploadPicResp = ReportCommApi.uploadTakeLookPicInfo(params)
                if (uploadPicResp.isSuccessful()) {
                    toast("带看单提交成功")
                    // The refresh event is posted before finish so that listeners reload the
                    // report list.
                    EventBus.getDefault().post(RefreshReportEvent())
                    finish()
                } else {
                    // The failure toast is shown at most once per submit attempt.
                    // `isShowFailedToast` is reset each time the user submits again.
                    if (!isShowFailedToast) {
                        showLoadSuccess()
                        toast("带看单提交失败")
                        isShowFailedToast = true
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
                showLoadFailed()
            } finally {
                // Runs after both the success branch and the catch block, so showLoadSuccess is
                // always the last loading state set, even after showLoadFailed.
                showLoadSuccess()
            }
        }
    }

    /**
     * Gets one entry per successful upload and is never cleared, including when the photos are
     * chosen again.
     */
    var imgUrls: MutableList<String> = arrayListOf()

    override fun onEventDispose(actionEvent: ActionEvent<Any>?) {
        super.onEventDispose(actionEvent)
        // A scan-success event shows the voucher section on this screen without reopening it.
        if (actionEvent?.eventCode == EventConstants.ACTION_SCAN_QR_CODE_SUCCESS) {
            isScanQrCode = true
            setScanResult()
        }
    }

    companion object {
        /**
         * Passed to initSelector and matched in onActivityResult to pick out photo-selection
         * results.
         */
        private const val REQ_CHOOSE_TAKE_LOOK_PHOTO = 11
    }
}

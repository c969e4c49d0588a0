/*
 * Runs the real-name verification screen, where the user enters a name and ID number and
 * photographs both sides of an ID card. Each photo comes back through onActivityResult, is
 * compressed into a "_temp" sibling file and is uploaded in a coroutine. The server path returned
 * for each side is kept in idCardFrontUploadPath or idCardBackUploadPath. submitAuth validates the
 * inputs, requires both paths and posts them with the name and ID number. The shared field
 * uploadType is set just before each upload and read after it returns, so it decides which path
 * field is filled.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.GlideEngine
import com.gardavia.plz.agent.common.util.IDCardUtil
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.android.synthetic.main.activity_real_name_auth.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * @desc: 实名认证
 */
class RealNameAuthActivity : CommonBaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_real_name_auth
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            visible()
            centerTextView?.text = "实名认证"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                finish()
            }
        }
        setListener()
    }

    /**
     * 1 marks the front side and 2 the back. It is written in onActivityResult and read in
     * uploadIDCard once the upload returns.
     */
    private var uploadType = 1
    companion object {
        /**
         * These codes are passed to forResult and come back as requestCode in onActivityResult,
         * which uses them to tell the two sides apart.
         */
        private const val REQ_CHOOSE_ID_CARD_FRONT = 0x111
        private const val REQ_CHOOSE_ID_CARD_BACK = 0x112
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture returns here, leaving the preview, the upload paths and uploadType
        // unchanged.
        if(resultCode != RESULT_OK) return
        when(requestCode) {
            REQ_CHOOSE_ID_CARD_FRONT -> {
                uploadType = 1
                // Hides idCardFrontCameraView before the captured photo is loaded into
                // idCardFrontView.
                idCardFrontCameraView.visibility = View.GONE
                val selectList = PictureSelector.obtainMultipleResult(data)
                //图片加载
                Glide.with(this).load(transLocalMediaToStrList(selectList)[0])
                    .into(idCardFrontView)
                // 获得原图路径
                val source = File(transLocalMediaToStrList(selectList)[0])
                // 如果文件存在的话
                if(source.exists()) {
                    val orginPath = transLocalMediaToStrList(selectList)[0]
                    // Splits at the last dot. For example, "/sdcard/DCIM/a.jpg" gives the name
                    // "/sdcard/DCIM/a" and the type ".jpg", so the target is
                    // "/sdcard/DCIM/a_temp.jpg".
                    val mOrginFileName = orginPath.substring(0, orginPath.lastIndexOf(".")) // 取出文件名
                    val mOrginFileType = orginPath.substring(orginPath.lastIndexOf(".")) // 取出文件类型
                    val tempPath = mOrginFileName + "_temp" + mOrginFileType
                    Log.i("file_path", tempPath)
                    // 压缩后生成新文件
                    val target = File(tempPath)
                    // The upload happens only when samplingRateCompress returns true, and it sends
                    // the compressed target rather than the original photo.
                    if(samplingRateCompress(source.absolutePath, target)) {
                        uploadIDCard(target)
                    }
                }
            }
            // Mirrors the front branch but sets uploadType to 2 and uses the back-side views.
            REQ_CHOOSE_ID_CARD_BACK -> {
                uploadType = 2
                idCardBackCameraView.visibility = View.GONE
                val selectList = PictureSelector.obtainMultipleResult(data)
                //图片加载
                Glide.with(this).load(transLocalMediaToStrList(selectList)[0])
                    .into(idCardBackView)
                // 获得原图路径
                val source = File(transLocalMediaToStrList(selectList)[0])
                // 如果文件存在的话
                if(source.exists()) {
                    val orginPath = transLocalMediaToStrList(selectList)[0]
                    val mOrginFileName = orginPath.substring(0, orginPath.lastIndexOf(".")) // 取出文件名
                    val mOrginFileType = orginPath.substring(orginPath.lastIndexOf(".")) // 取出文件类型
                    val tempPath = mOrginFileName + "_temp" + mOrginFileType
                    Log.i("file_path", tempPath)
                    // 压缩后生成新文件
                    val target = File(tempPath)
                    if(samplingRateCompress(source.absolutePath, target)) {
                        uploadIDCard(target)
                    }
                }
            }
        }
    }


    /**
     * Each path stays empty until an upload returns a non-null result, and submitAuth treats an
     * empty path as a side not yet uploaded.
     */
    private var idCardFrontUploadPath: String = ""
    private var idCardBackUploadPath: String = ""

    /**
     * Both card views open the camera for an image, and each passes its own request code so the
     * result is routed to the matching branch.
     */
    private fun setListener() {
        idCardFrontView.click {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(REQ_CHOOSE_ID_CARD_FRONT)
        }
        idCardBackView.click {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(REQ_CHOOSE_ID_CARD_BACK)
        }
        submitView.click {
            submitAuth()
        }
    }

    /**
     * 上传身份证图片
     */
    private fun uploadIDCard(file: File) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // during the upload.
        lifecycleScope.launch {
            try {
                showLoading("上传中...", true)
                val upload = UserCommApi.upload(file, 2)
                // A null result skips both branches, so no path is stored and no toast is shown.
                val result = upload.get()
                // The branch is chosen from the value of uploadType at the moment the upload
                // returns.
                when(uploadType) {
                    1 -> {
                        result?.let {
                            idCardFrontUploadPath = it
                            toast("身份证正面上传成功")
                        }
                    }
                    2 -> {
                        result?.let {
                            idCardBackUploadPath = it
                            toast("身份证反面上传成功")
                        }
                    }
                }
            }catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }finally {
                // The finally block runs on success and on failure, so showLoadSuccess is also
                // called after showLoadFailed.
                showLoadSuccess()
            }
        }
    }

    /**
     * 提交实名认证
     */
    private fun submitAuth() {
        val realName = realNameView.trimString()
        val idCard = idCardView.trimString()
        //检测界面输入是否合法
        if(TextUtils.isEmpty(realName)) {
            toast("请输入您的真实姓名")
            return
        }
        // A one-character name such as "李" is rejected, while "李四" passes.
        if(realName.length < 2) {
            toast("您的真实姓名不合法")
            return
        }
        if(TextUtils.isEmpty(idCard)) {
            toast("请输入您的证件号码")
            return
        }
        // Any result from IDCardValidate other than the string "1" counts as an invalid number.
        if(IDCardUtil.IDCardValidate(idCard) != "1") {
            toast("您的证件号码不合法")
            return
        }
        // Both sides must have been uploaded before the request is sent.
        if(TextUtils.isEmpty(idCardFrontUploadPath)){
            toast("请上传身份证正面")
            return
        }
        if(TextUtils.isEmpty(idCardBackUploadPath)){
            toast("请上传身份证背面")
            return
        }
        //组装参数，请求后台接口
        lifecycleScope.launch {
            try {
                showLoading()
                // The map carries the trimmed name, the ID number and the two server paths from
                // the uploads.
                val params = HashMap<String, String>().apply {
                    this["userName"] = realName
                    this["idNumber"] = idCard
                    this["frontPic"] = idCardFrontUploadPath
                    this["backPic"] = idCardBackUploadPath
                }
                val result = UserCommApi.realNameAuth(params)
                // On success a RefreshUserInfoEvent is posted for EventBus subscribers, RESULT_OK
                // is returned with the launching intent, and the screen finishes.
                if(result.isSuccessful()) {
                    EventBus.getDefault().post(RefreshUserInfoEvent())
                    toast("提交成功，等待审核")
                    setResult(RESULT_OK, intent)
                    finish()
                }else {
                    toast(result.message)
                }
                // This line is reached only when no exception was thrown; the catch block shows
                // the failed state instead.
                showLoadSuccess()
            }catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }

        }
    }
}

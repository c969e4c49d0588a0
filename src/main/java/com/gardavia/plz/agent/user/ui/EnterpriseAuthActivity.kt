/*
 * Collects an enterprise's full name, registration code and business-license photo, uploads the
 * photo, then submits a certification request. A photo picked through PictureSelector comes back
 * in onActivityResult and is previewed with Glide. getUploadFileUrls then asks the server for a
 * put URL for that file name, and uploadFilePutToUrl PUTs the file on a background thread, storing
 * the path taken from the URL in enterpriseLicenseUploadPath. doSubmit rejects submission until
 * that path is set. If an ApplyGroupRequest arrived in the intent, it is filled in and sent
 * through applyGroup; otherwise a plain map goes to applyCompanyAck.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.widget.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.request.group.ApplyGroupRequest
import com.gardavia.plz.agent.user.network.api.UserCommApi

import java.io.File
import java.io.Serializable
import java.util.ArrayList

import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * @Package: com.gardavia.plz.agent.user.ui
 * @Description: 企业认证
 */
class EnterpriseAuthActivity : CommonBaseActivity() {

    companion object{
        /**
         * Passed to initSelector when the license preview is tapped, and matched in
         * onActivityResult to recognise that pick.
         */
        private const val REQ_CHOOSE_ENTERPRISE_LICENSE = 0x113
    }

    /**
     * Stays null unless the launching intent carried an ApplyGroupRequest under
     * BUNDLE_APPLY_GROUP_REQUEST; doSubmit uses its presence to choose which endpoint to call.
     */
    private var applyGroupRequest : ApplyGroupRequest? = null
    /**
     * Starts empty and gets its ten labels on the first picker open; each label's index equals the
     * numeric code listed for enterpriseType, e.g. index 6 is 私营.
     */
    private var enterpriseTypeList: MutableList<String>? = null
    private var enterpriseTypePickerView : OptionsPickerView<String>? = null

    /**
     * Empty until a PUT succeeds and splitCertUrl yields a non-null path; a later failed upload
     * leaves the earlier path in place.
     */
    private var enterpriseLicenseUploadPath : String = ""

    //0:未知、1:国有、2:合作、3:合资、4:独资、5:集体、6:私营、7:个体工商户、8:报关、9:其他
    private var enterpriseType : Int = -1
    private var upLoadType : Int = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_enterprise_auth

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "企业认证"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click { finish() }
        }

        setListener()

        applyGroupRequest = if (intent.hasExtra("BUNDLE_APPLY_GROUP_REQUEST")) {
            // The request type can only be carried as a Parcelable or Serializable extra
            val extra: Any? = when {
                Parcelable::class.java.isAssignableFrom(ApplyGroupRequest::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_APPLY_GROUP_REQUEST")
                Serializable::class.java.isAssignableFrom(ApplyGroupRequest::class.java) ->
                    intent.getSerializableExtra("BUNDLE_APPLY_GROUP_REQUEST")
                else -> throw IllegalArgumentException(
                    "BUNDLE_APPLY_GROUP_REQUEST-> type <T> :" + ApplyGroupRequest::class.java.simpleName + " not support"
                )
            }
            // An extra of any other type becomes null here instead of throwing, so submission
            // falls back to the company-ack branch.
            extra as? ApplyGroupRequest
        } else null

        // The picker adds the labels later, so the list must exist before chooseEnterpriseType
        // first runs.
        enterpriseTypeList = ArrayList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here, leaving both the preview and the stored path untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            REQ_CHOOSE_ENTERPRISE_LICENSE -> {
                // The camera placeholder is hidden even when the result list then turns out to be
                // empty.
                findViewById<ImageView>(R.id.enterpriseLicenseCameraView).visibility = View.GONE
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Only the first selected item is previewed and uploaded.
                if (selectList != null && selectList.size > 0) {
                    val localMedia = selectList[0]
                    val picturePath = PictureSelectorUtils.getPicturePath(localMedia)
                    Glide.with(this).load(picturePath).into(findViewById<ImageView>(R.id.enterpriseLicenseView))
                    getUploadFileUrls(localMedia, 1)
                }
            }
        }
    }

    private fun getUploadFileUrls(localMedia: LocalMedia, type: Int) {
        upLoadType = type
        val picturePath = PictureSelectorUtils.getPicturePath(localMedia)
        // If the local file is missing, nothing is requested and no message is shown.
        if (File(picturePath).exists()) {

            val uploadFileBeanList = mutableListOf<UploadFileBean>()
            // The request lists a single entry built from the file name; the reply is matched back
            // to this file by that name.
            uploadFileBeanList.add(
                UploadFileBean(localMedia.fileName, 2)
            )
            val params = hashMapOf<String, Any>()
            params["list"] = uploadFileBeanList

            // The coroutine is tied to the activity's lifecycle; a non-successful response is
            // dropped silently, and only exceptions produce a toast.
            lifecycleScope.launch {
                try {
                    val response = UserCommApi.getUploadFileUrls(params)
                    if (response.isSuccessful()) {
                        response.result?.run {
                            for (it in this) {
                                // Every reply entry with a matching file name starts its own PUT,
                                // so duplicate entries would upload the file more than once.
                                if (it?.fileName == localMedia.fileName) {
                                    uploadFilePutToUrl(it?.uploadUrl, localMedia)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                }
            }
        }
    }

    private fun uploadFilePutToUrl(uploadUrl: String?, localMedia: LocalMedia) {
        // A null URL ends the upload with no feedback.
        uploadUrl?.let { url ->
            doAsync {
                // The blocking PUT runs off the main thread; only -1 counts as failure, and any
                // other code is treated as success.
                val code: Int = HttpFilePutManager.putFileToUrl(url, PictureSelectorUtils.getPicturePath(localMedia))

                if (-1 != code) {
                    uiThread {
                        // If splitCertUrl returns null, the upload is neither stored nor reported.
                        val filePath: String? = AppUtils.splitCertUrl(url)
                        filePath?.let { path ->
                            showLoadSuccess()
                            enterpriseLicenseUploadPath = path
                            toast("营业执照上传成功")
                        }
                    }
                } else {
                    uiThread {
                        // The stored path is not cleared here, so a previous successful upload
                        // still satisfies doSubmit.
                        showLoadSuccess()
                        toast("文件上传失败")
                    }
                }
            }
        }
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.enterpriseLicenseView).click {
            initSelector(1, REQ_CHOOSE_ENTERPRISE_LICENSE)
        }

        findViewById<SuperTextView>(R.id.submitView).click {
            doSubmit()
        }

        findViewById<LinearLayout>(R.id.llChooseEnterpriseTypeView).click {
            chooseEnterpriseType()
        }
    }

    private fun doSubmit() {
        // The trim drops every character up to and including space from both ends, so "  Acme "
        // becomes "Acme" and input made only of whitespace counts as empty.
        var enterpriseFullName = findViewById<EditText>(R.id.enterpriseFullNameView).text.toString().trim { it <= ' ' }
        var enterpriseCode = findViewById<EditText>(R.id.etCreditCode).text.toString().trim { it <= ' ' }

        // Checks run in order (name, code, license), and only the first missing value is reported.
        if (TextUtils.isEmpty(enterpriseFullName)) {
            toast("请输入企业全称")
            return
        }
        if (TextUtils.isEmpty(enterpriseCode)) {
            toast("请输入企业注册号")
            return
        }
        if (TextUtils.isEmpty(enterpriseLicenseUploadPath)) {
            toast("请上传企业营业执照")
            return
        }

        // This mutates the request object received from the intent: group level and type become 1
        // only when group is non-null, and any existing groupBasic is replaced.
        if (applyGroupRequest != null) {
            applyGroupRequest?.apply {
                group?.level = 1
                group?.type = 1
                groupBasic = ApplyGroupRequest.GroupBasicBean().apply {
                    this.name = enterpriseFullName
                    this.creditCode = enterpriseCode
                    this.businessLicense = enterpriseLicenseUploadPath
                }
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    // Only onBindView assigns this field, so the null check above still holds
                    // inside the coroutine.
                    val response = UserCommApi.applyGroup(applyGroupRequest!!)
                    if (response.isSuccessful()) {
                        toast("创建成功，等待审核")
                        // The original intent is handed back with RESULT_OK so the caller learns
                        // the group was created.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        toast(response.message)
                    }
                    // This runs after a failed response too, and also after finish has been
                    // called.
                    showLoadSuccess()
                } catch (e: Exception) {
                    showLoadFailed()
                    toast(e.wrap().message)
                }
            }
        } else {
            // The company-ack endpoint takes these three keys; the chosen enterprise type is not
            // sent.
            val param = hashMapOf<String, Any>().apply {
                this["companyName"] = enterpriseFullName
                this["regNo"] = enterpriseCode
                this["businessPic"] = enterpriseLicenseUploadPath
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    val response = UserCommApi.applyCompanyAck(param)
                    if (response.isSuccessful()) {
                        toast("提交成功，等待审核")
                        // This branch finishes without setting a result.
                        finish()
                    } else {
                        toast(response.message)
                    }
                    showLoadSuccess()
                } catch (e: Exception) {
                    showLoadFailed()
                    toast(e.wrap().message)
                }
            }
        }
    }

    private fun chooseEnterpriseType() {
        // The picker and its labels are built once, and later calls reuse them.
        if (enterpriseTypePickerView == null) {
            enterpriseTypePickerView = OptionsPickerBuilder(this,
                OnOptionsSelectListener { option1, option2, option3, v ->
                    //企业类型
                    enterpriseType = option1
                    // option1 is the index into the label list, so choosing 个体工商户 sets
                    // enterpriseType to 7.
                    findViewById<TextView>(R.id.enterpriseTypeView).text =
                        enterpriseTypeList!![option1]
                })
                .build()
            enterpriseTypePickerView?.setTitleText("选择企业类型")
            // The labels are added only inside the null check, so reopening the picker does not
            // duplicate them.
            enterpriseTypeList?.add("未知")
            enterpriseTypeList?.add("国有")
            enterpriseTypeList?.add("合作")
            enterpriseTypeList?.add("合资")
            enterpriseTypeList?.add("独资")
            enterpriseTypeList?.add("集体")
            enterpriseTypeList?.add("私营")
            enterpriseTypeList?.add("个体工商户")
            enterpriseTypeList?.add("报关")
            enterpriseTypeList?.add("其他")
            enterpriseTypePickerView?.setPicker(enterpriseTypeList)
        }
        // This is non-null here because the branch above assigns it on the first call.
        enterpriseTypePickerView!!.show()
    }
}

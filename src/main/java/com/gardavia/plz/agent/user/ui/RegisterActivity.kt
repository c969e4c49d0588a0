/*
 * Runs an agent registration screen. On open it loads the opened cities into regionSubList, which
 * a lazily built options picker later uses to set city and cityId. The verify-code button checks
 * the phone locally, asks the server whether it is already registered, and requests a code and
 * starts the button countdown only for a result other than 1 or 2. The register button runs
 * validateForm, repeats the same registration check, and then doRegister submits phone, code,
 * password and city with a device header, closing the screen on success. Each network step runs in
 * lifecycleScope and wraps its call in the base activity's loading, success and failed state
 * calls.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.util.CommonUtil
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.android.synthetic.main.activity_register.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import java.util.HashMap

class RegisterActivity : BaseActivity() {

    /**
     * Name of the city chosen in the picker; it stays null until a pick, and validateForm refuses
     * to continue while it is null.
     */
    private var city: String? = null
    /**
     * Taken from the chosen OpenedCity id via toLong; validateForm treats 0 as no city, and
     * doRegister sends it as cityCode only when it is non-null.
     */
    private var cityId: Long? = null

    private var regionPickerView: OptionsPickerView<String>? = null
    /**
     * Set to an empty list before the city load starts, so opening the picker before the load ends
     * shows an empty list instead of failing at the non-null assertion in initCityPickerView.
     */
    private var regionSubList: MutableList<OpenedCity>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_register

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            visible()
            centerTextView?.text = "经纪人注册"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click {
                finish()
            }
        }

        regionSubList = mutableListOf()
        // Fetches the opened cities with no parameters; a null payload adds nothing, and any
        // exception marks the load as failed and toasts the wrapped message.
        lifecycleScope.launch {
            try {
                showLoading()
                val params: Map<String, String> = emptyMap()
                val response: HttpResponse<List<OpenedCity>> =
                    UserCommApi.getOpenCityList(params)
                regionSubList?.addAll(response.get() ?: mutableListOf())
                regionPickerView = null

                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
        setListener()
    }

    private fun setListener() {
        // Starts the chain in hasRegistered: local phone checks, the server registration check,
        // then the code request.
        btnGetVerifyCode.click {
            hasRegistered()
        }
        ivPasswordHide.click {
            // Compares against the shared singleton instance to decide the current state;
            // HideReturnsTransformationMethod shows the text in plain form, and the icon is
            // switched to match.
            if (etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivPasswordHide.setImageResource(R.drawable.ic_eye_open)
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                ivPasswordHide.setImageResource(R.drawable.ic_eye_hide)
            }
        }

        tvCity.click {
            initCityPickerView()
        }
        //事件监听
        tvUserAgreement.click {
            // The same agreement screen serves both links; type 1 and type 2 under
            // BUNDLE_AGREEMENT_TYPE choose which text it shows.
            startActivity<UserAgreementActivity>("BUNDLE_AGREEMENT_TYPE" to 1)
        }
        tvPrivacyPolicy.click {
            startActivity<UserAgreementActivity>("BUNDLE_AGREEMENT_TYPE" to 2)
        }

        // The form is validated first, so the server is only asked about a complete form; results
        // 1 and 2 stop with a toast and the failed state, and any other value hands over to
        // doRegister, which starts its own loading.
        tvRegister.click {
            if (validateForm()) {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val phone = etPhone.trimString()
                        val params: MutableMap<String, String> = HashMap()
                        params["mobile"] = phone
                        val response: HttpResponse<Int> =
                            UserCommApi.hasRegistered(params)
                        response.get()?.let {
                            when (it) {
                                1 -> {
                                    toast("此手机号为铺立租账号，请换个手机号注册")
                                    showLoadFailed()
                                }
                                2 -> {
                                    toast("此手机号已注册，请直接登录")
                                    showLoadFailed()
                                }
                                else -> {
                                    doRegister()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        showLoadFailed()
                        toast(e.wrap().message)
                    }
                }

            }
        }
    }

    //判断手机号是否已注册
    private fun hasRegistered() {
        // Both local checks, empty and then format, toast and return before any coroutine is
        // launched, so a bad number never reaches the server.
        val phone = etPhone.trimString()
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val phone = etPhone.trimString()
                val params: MutableMap<String, String> = HashMap()
                params["mobile"] = phone
                val response: HttpResponse<Int> =
                    UserCommApi.hasRegistered(params)
                response.get()?.let {
                    when (it) {
                        1 -> {
                            toast("此手机号为铺立租账号，请换个手机号注册")
                        }
                        2 -> {
                            toast("此手机号已注册，请直接登录")
                        }
                        else -> {
                            // This is the only branch that requests a code, using the phone read
                            // at the top of the coroutine.
                            getVerifyCode(phone)
                        }
                    }

                    showLoadSuccess()
                }

            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode(phone: String) {
        // A successful response starts the countdown; an unsuccessful one toasts the server
        // message yet still ends in the success state, while only exceptions set the failed state.
        lifecycleScope.launch {
            try {
                showLoading()
                val params: MutableMap<String, String> = HashMap()
                params["mobile"] = phone
                val response: HttpResponse<Any> =
                    UserCommApi.getVerifyCode(params)

                if (response.isSuccessful())
                    startCountDown()
                else
                    toast(response.message)

                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }

    }

    private fun startCountDown() {
        // The countdown is supplied by the button view's own type.
        btnGetVerifyCode.countdown()
    }

    /**
     * 校验注册信息
     */
    fun validateForm(): Boolean {
        val phone = etPhone.trimString()
        val verifyCode = etVerifyCode.trimString()
        val password = etPassword.trimString()

        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return false
        }
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return false
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast("请输入验证码")
            return false
        }
        if (city == null || cityId == 0L) {
            toast("请选择您所在城市")
            return false
        }

        if (TextUtils.isEmpty(password)) {
            toast("请输入密码")
            return false
        }
        // For example "ab12c" has length 5 and is rejected here, before the letter-and-digit check
        // in CommonUtil runs.
        if (password.length < 6) {
            toast("密码长度不能低于6位")
            return false
        }
        if (!CommonUtil.isNumberAndLetter(password)) {
            toast("密码必须是字母和数字组合")
            return false
        }
        if (!checkbox.isChecked) {
            toast("请勾选我已阅读并同意《铺立租用户隐私协议》")
            return false
        }
        return true
    }

    private fun initCityPickerView() {
        // The picker is built once per load and keeps the city names it had when built; a finished
        // load clears it so the next open rebuilds it with the loaded cities.
        if (regionPickerView == null) {
            // The callback reads regionSubList at the first-column index options1 and copies that
            // city's id and name into the fields and onto tvCity.
            regionPickerView = OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
                //返回的分别是三个级别的选中位置
                cityId = regionSubList?.get(options1)?.id?.toLong()
                city = regionSubList?.get(options1)?.name
                tvCity.text = regionSubList?.get(options1)?.name
            }.setCancelColor(color( R.color.e11712))//取消按钮文字颜色
                .setSubmitColor(color(R.color.e11712))//确定按钮文字颜色
                .setLineSpacingMultiplier(3f)
                .build()
            val regionList: MutableList<String> = mutableListOf()
            // Cities whose name is null are left out of the picker's list.
            for (city: OpenedCity in regionSubList!!) {
                city.name?.run {
                    regionList.add(this)
                }
            }
            //将列表中的数据显示出来
            regionPickerView?.setPicker(regionList)
        }
        // Reuses the existing picker when there is one, so the city names it shows are those
        // captured when it was built.
        regionPickerView?.show()
    }

    /**
     * 提交注册
     */
    fun doRegister() {
        val phone = etPhone.trimString()
        val verifyCode = etVerifyCode.trimString()
        val password = etPassword.trimString()

        lifecycleScope.launch {
            try {
                showLoading()
                val headParams: MutableMap<String, String> = HashMap()
                // The deviceNo header holds the token that SharedPreferenceManager returns from
                // getUMToken for this activity.
                headParams["deviceNo"] = SharedPreferenceManager.getInstance().getUMToken(this@RegisterActivity)
                val bodyParams: MutableMap<String, Any> = HashMap()
                bodyParams["mobile"] = phone
                bodyParams["password"] = password
                bodyParams["verifyCode"] = verifyCode
                // The phone number is also sent under the nickeName key.
                bodyParams["nickeName"] = phone
                cityId?.run {
                    bodyParams["cityCode"] = this
                }

                // On success it toasts and finishes the activity; on failure it toasts the server
                // message and keeps the form open for another try.
                val response: HttpResponse<*> = UserCommApi
                    .mobileLogin(headParams, bodyParams)

                if (response.isSuccessful()) {
                    toast("注册成功")
                    finish()
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }



}

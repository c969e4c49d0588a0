/*
 * Runs the password reset screen, where the user enters a phone number, requests a verification
 * code and submits a new password. Tapping the code button checks the phone and calls the code
 * API. On success, a 60-step countdown relabels the button and blocks further requests while its
 * subscription is live. Tapping submit runs the full form check and asks the server whether the
 * number is registered; only status 1 or 2 leads on to the reset call, which closes the screen on
 * success. Each network step runs in lifecycleScope, wraps itself in the loading states and turns
 * exceptions into a toast.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.util.CommonUtil
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.RxCountDown
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.android.synthetic.main.activity_forget_password.*
import kotlinx.coroutines.launch
import rx.Subscriber
import rx.Subscription

class ForgetPasswordActivity : BaseActivity() {

    /**
     * Holds the running countdown; getVerifyCode reads it to refuse a second request, and
     * onDestroy cancels it.
     */
    private var countDownSubscription: Subscription? = null

    override fun onDestroy() {
        // Cancelled before super so the countdown's callbacks stop writing to this screen's views
        // once it is destroyed.
        countDownSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_forget_password
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.let {
            it.visible()
            titleBar.centerTextView?.text = "忘记密码"

            titleBar.leftImageButton?.click { view ->
                if (view.context is Activity) {
                    (view.context as? Activity)?.onBackPressed()
                }
            }
            titleBar.leftImageButton?.click {
                finish()
            }
        }

        setListener()
    }

    private fun setListener() {
        tvGetVerifyCode.click {
            getVerifyCode()
        }
        ivPasswordHide.click {
            // Compares against the shared singleton instance. Any other method, including none,
            // falls to the else branch and masks the field.
            if (etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivPasswordHide.setImageResource(R.drawable.ic_eye_open)
            } else {
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                ivPasswordHide.setImageResource(R.drawable.ic_eye_hide)
            }
        }
        tvForgetPassword.click {
            hasRegistered()
        }
    }

    /**
     * 判断是否已注册
     *
     */
    private fun hasRegistered() {
        if (!validateForm())
            return
        // The form is already valid here, so the code field must hold a value, normally one
        // requested through getVerifyCode.
        lifecycleScope.launch {
            try {
                showLoading()
                val phone = etPhone.trimString()
                val params = HashMap<String, String>()
                params["mobile"] = phone

                val response = UserCommApi.hasRegistered(params)
                // The status read from the response decides the next step: 1 or 2 goes on to the
                // reset, and any other non-null value clears loading and shows the not-registered
                // toast.
                val status = response.get()
                // A null status throws on unboxing and lands in the catch below.
                if (status != null) {
                    if (status == 1 || status == 2) { //1表示已经注册 (2: registered agent account, as the login screens read it)
                        // doForgetPassword launches its own coroutine and shows loading again, so
                        // this branch leaves clearing the loading state to it.
                        doForgetPassword()
                    } else {
                        showLoadSuccess()
                        toast("该手机号未注册，请注册")
                    }
                }
            } catch (e: Exception) {
                showLoadFailed()

                toast(e.wrap().message)
            }
        }
    }

    /**
     * 获取验证码
     *
     */
    private fun getVerifyCode() {
        // The field is null before the first countdown, so the first request passes. In RxJava 1,
        // subscribe() unsubscribes after onCompleted, so a new request is allowed once the
        // countdown ends.
        if (countDownSubscription?.isUnsubscribed == false) {
            return
        }
        val phone = etPhone.trimString()
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        // Only the phone is checked here; the code and password rules wait for submit.
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }

        lifecycleScope.launch {
            try {
                showLoading()
                val params = HashMap<String, String>()
                params["mobile"] = phone

                val response = UserCommApi.getVerifyCode(params)

                // A rejected request does not start the countdown, so the user can retry at once
                // after reading the server message.
                if (response.isSuccessful()) {
                    startCountDown()
                } else {
                    toast(response.message)
                }

                // Reached on both branches, so loading clears whether or not the server accepted
                // the request.
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 开始倒计时
     *
     */
    private fun startCountDown() {
        // doOnSubscribe sets the 60 label before any value arrives; after that, each onNext shows
        // the value it receives, such as 59 giving "重发（59）".
        countDownSubscription = RxCountDown.countdown(60).doOnSubscribe {
            tvGetVerifyCode.text = "重发（60）"
            tvGetVerifyCode.setTextColor(color(R.color.c9))
        }.subscribe(object : Subscriber<Int>() {
            override fun onCompleted() {
                tvGetVerifyCode.text = "获取验证码"
                tvGetVerifyCode.setTextColor(color(R.color.e11712))
            }

            override fun onNext(t: Int?) {
                tvGetVerifyCode.text = "重发（$t）"
                tvGetVerifyCode.setTextColor(color(R.color.c9))
            }

            override fun onError(e: Throwable) {

            }

        })
    }

    /**
     * 验证表单
     *
     */
    private fun validateForm(): Boolean {
        // Checks run in this order and stop at the first failure with its own toast. For example,
        // a valid phone and code with password "abc12" passes the empty check but fails the length
        // check, since 5 < 6.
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
        if (TextUtils.isEmpty(password)) {
            toast("请输入密码")
            return false
        }
        if (password.length < 6) {
            toast("密码长度不能低于6位")
            return false
        }
        if (!CommonUtil.isNumberAndLetter(password)) { //密码只能是数字和字母组合
            toast("密码必须是字母和数字组合")
            return false
        }

        return true
    }

    private fun doForgetPassword() {
        lifecycleScope.launch {
            try {
                showLoading()

                // Fields are read again after the registration check returns, so this call sends
                // whatever they hold at that moment.
                val phone = etPhone.trimString()
                val verifyCode = etVerifyCode.trimString()
                val password = etPassword.trimString()

                val params = HashMap<String, String>()
                params["mobile"] = phone
                params["password"] = password
                params["verifyCode"] = verifyCode

                val response = UserCommApi.forgetPassword(params)

                if (response.isSuccessful()) {
                    toast("密码重置成功，请登录")
                    // The screen is finished before showLoadSuccess below runs.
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

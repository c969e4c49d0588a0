/*
 * Screen where the user changes their password by giving a phone number, a verification code, the
 * old password and the new password twice. onBindView sets up the title bar and then setListener
 * attaches every click handler. The submit button runs validateForm and only then modifyPassword,
 * which sends the request in lifecycleScope. The code button requests a code and, on success,
 * starts a countdown whose Subscription is the one piece of state shared across calls:
 * getVerifyCode checks it to refuse new requests while it runs, and onDestroy cancels it.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.util.CommonUtil
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.RxCountDown
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi

import kotlinx.coroutines.launch

import rx.Subscriber
import rx.Subscription

class ChangePasswordActivity : BaseActivity() {

    /**
     * Null until the first successful code request, and set again each time startCountDown runs.
     * While it is still subscribed, getVerifyCode returns at once, so a code cannot be requested
     * during the countdown.
     */
    private var countDownSubscription: Subscription? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_change_password
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // The title bar is looked up as nullable, so a layout without it skips all of the setup
        // below, but setListener still runs.
        val titleBar = findViewById<TitleBar?>(R.id.titleBar)
        titleBar?.run {
            visible()
            centerTextView?.run {
                text = "修改密码"
            }
            leftImageButton?.run {
                click {
                    if (it.context is Activity) {
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
            titleBar?.apply {
                leftImageButton.click {
                    finish()
                }
            }
        }

        setListener()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.changePasswordView).click {
            modifyPassword()
        }
        findViewById<TextView>(R.id.tvGetVerifyCode).click {
            getVerifyCode()
        }
        // 原密码显隐
        findViewById<LinearLayout>(R.id.oldPasswordHideView).click {
            // The test compares against the shared PasswordTransformationMethod instance. Any
            // other transformation, including none, counts as visible, so a tap in that state
            // switches the field to masked and shows the closed-eye icon.
            if (findViewById<EditText>(R.id.oldPasswordView).transformationMethod == PasswordTransformationMethod.getInstance()) {
                findViewById<EditText>(R.id.oldPasswordView).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                // HideReturnsTransformationMethod shows the typed characters as plain text, and
                // the open-eye icon marks that state.
                findViewById<ImageView>(R.id.oldPasswordHideIvView).setImageResource(R.mipmap.ic_eys_open)
            } else {
                findViewById<EditText>(R.id.oldPasswordView).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.oldPasswordHideIvView).setImageResource(R.mipmap.ic_eys_close)
            }
        }

        // 新密码1显隐
        findViewById<LinearLayout>(R.id.llPasswordHide).click {
            // Same toggle as the old-password field, applied to the first new-password field and
            // its own icon.
            if (findViewById<EditText>(R.id.etPassword).transformationMethod == PasswordTransformationMethod.getInstance()) {
                findViewById<EditText>(R.id.etPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.ivPasswordHide).setImageResource(R.mipmap.ic_eys_open)
            } else {
                findViewById<EditText>(R.id.etPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.ivPasswordHide).setImageResource(R.mipmap.ic_eys_close)
            }
        }
        // 新密码2显隐
        findViewById<LinearLayout>(R.id.llRepeatPasswordHide).click {
            // Same toggle again, for the repeat field, so each of the three fields can be shown or
            // hidden on its own.
            if (findViewById<EditText>(R.id.etRepeatPassword).transformationMethod == PasswordTransformationMethod.getInstance()) {
                findViewById<EditText>(R.id.etRepeatPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.ivRepeatPassword).setImageResource(R.mipmap.ic_eys_open)
            } else {
                findViewById<EditText>(R.id.etRepeatPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.ivRepeatPassword).setImageResource(R.mipmap.ic_eys_close)
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported as a toast before
     * returning false. For example, with phone and code filled in and "abc12" typed in both new
     * fields, the length check fails and nothing after it runs.
     */
    private fun validateForm(): Boolean {
        val phone = findViewById<EditText>(R.id.etPhone).trimString()
        val verifyCode = findViewById<EditText>(R.id.etVerifyCode).trimString()
        val oldPassword = findViewById<EditText>(R.id.oldPasswordView).trimString()
        val password = findViewById<EditText>(R.id.etPassword).trimString()
        val okPassword = findViewById<EditText>(R.id.etRepeatPassword).trimString()
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return false
        } else if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return false
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast("请输入验证码")
            return false
        }
        if (TextUtils.isEmpty(oldPassword)) {
            toast("请输入旧密码")
            return false
        }
        if (TextUtils.isEmpty(password)) {
            toast("请输入新密码")
            return false
        }
        // Lengths are measured after trimming, so "  abc12 " counts as 5 characters and is
        // rejected.
        if (password.length < 6 || okPassword.length < 6) {
            toast("密码长度不能低于6位")
            return false
        }
        // Equality is checked only after both values have passed the length rule, so a short entry
        // never reaches the mismatch message.
        if (password != okPassword) {
            toast("两次新密码不一致")
            return false
        }
        // The empty then branch means that both fields must pass CommonUtil.isNumberAndLetter; if
        // either one fails, the form is rejected.
        if (CommonUtil.isNumberAndLetter(password) && CommonUtil.isNumberAndLetter(okPassword)) {
        } else {
            toast("密码必须是字母和数字组合")
            return false
        }
        return true
    }

    // 修改密码
    private fun modifyPassword() {
        // The fields are read again after validation. The phone number is validated but is not
        // part of the request parameters.
        if (validateForm()) {
            val verifyCode = findViewById<EditText>(R.id.etVerifyCode).trimString()
            val oldPassword = findViewById<EditText>(R.id.oldPasswordView).trimString()
            val password = findViewById<EditText>(R.id.etPassword).trimString()
            lifecycleScope.launch {
                try {
                    showLoading("修改中...", false)
                    val params = HashMap<String, String>()
                    params["verifyCode"] = verifyCode
                    params["oldPassword"] = oldPassword
                    params["password"] = password
                    // This runs inside the coroutine, so any exception thrown by the call goes to
                    // the catch below rather than to the caller.
                    val result = UserCommApi.modifyPassword(params)
                    if (result.isSuccessful()) {
                        toast("密码修改成功过，请登录")
                        // The stored user is cleared before the result is set, and the launching
                        // intent is handed back with RESULT_OK so the caller can react to the
                        // change.
                        SharedPreferenceManager.getInstance().clearUser(this@ChangePasswordActivity)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        toast(result.message)
                    }
                    // This runs after both a successful and a server-rejected response. Only a
                    // thrown exception leads to showLoadFailed.
                    showLoadSuccess()
                } catch (e: Exception) {
                    showLoadFailed()
                    toast(e.wrap().message)
                }
            }
        }
    }

    // 获取验证码
    private fun getVerifyCode() {
        // A null subscription (never started) or one that has ended lets the request go ahead. An
        // active countdown makes this return without any message.
        if (countDownSubscription?.isUnsubscribed == false) return
        val phone = findViewById<EditText>(R.id.etPhone).trimString()
        // Uses the same phone checks and messages as validateForm, so the code is only requested
        // for a number that would pass the full form.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        } else if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading("获取中...", false)

                val params = HashMap<String, String>()
                params["mobile"] = phone

                val result = UserCommApi.getVerifyCode(params)
                if (result.isSuccessful()) {
                    // The countdown starts only when the server accepts the request, so a failed
                    // request leaves the button ready to use again.
                    startCountDown()
                } else {
                    toast(result.message)
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    // 获取验证码倒计时
    private fun startCountDown() {
        // doOnSubscribe shows the starting label "重发（60）" and the grey colour before any value
        // arrives. After that, onNext overwrites the label with each emitted number.
        countDownSubscription = RxCountDown.countdown(60).doOnSubscribe {
            findViewById<TextView>(R.id.tvGetVerifyCode).text = "重发（60）"
            findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))
        }.subscribe(object : Subscriber<Int>() {
            override fun onCompleted() {
                // When the countdown completes, the original label and colour come back. The
                // subscription is then finished, which lets getVerifyCode proceed again.
                findViewById<TextView>(R.id.tvGetVerifyCode).text = "获取验证码"
                findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.e11712))
            }

            override fun onError(e: Throwable) {}
            override fun onNext(integer: Int) {
                findViewById<TextView>(R.id.tvGetVerifyCode).text = "重发（$integer）"
                findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))
            }
        })
    }

    override fun onDestroy() {
        // The countdown is cancelled before the base class tears down, so no later callback tries
        // to update the views of a destroyed activity.
        countDownSubscription?.unsubscribe()
        super.onDestroy()
    }
}

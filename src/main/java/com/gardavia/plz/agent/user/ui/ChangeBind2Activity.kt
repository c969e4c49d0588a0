/*
 * Second step of changing the bound phone number. It takes the old phone's verification code from
 * the launching intent, lets the user request a code for a new number, and submits both codes.
 * Requesting a code checks the number, calls the API in the lifecycle scope and, on success,
 * starts a 60-step countdown. The countdown's subscription is kept in a field, which blocks repeat
 * requests while it runs and is released in onDestroy. Binding checks the inputs again, sends the
 * new number with both codes and returns RESULT_OK to the caller on success.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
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
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.RxCountDown
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch
import rx.Subscriber
import rx.Subscription

/**
 * 【换绑手机】
 */
class ChangeBind2Activity : BaseActivity() {

    //原手机验证码
    private var oldCode: String? = null
    /**
     * Countdown behind the resend label; while it is live, getVerifyCode returns early.
     */
    private var countDownSubscription: Subscription? = null
    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_change_bind_2

    override fun onDestroy() {
        // Unsubscribing before super stops countdown callbacks from writing to the views of a
        // destroyed activity.
        countDownSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onBindView(savedInstanceState: Bundle?) {

        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "换绑手机"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                finish()
            }
        }

        // Always leaves oldCode non-null, as an empty string when the extra is missing or null, so
        // the non-null assertion in bindPhone holds once this has run.
        oldCode = if (intent.hasExtra("oldCode")) intent.getStringExtra("oldCode") ?: "" else ""

        setListener()

    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvGetVerifyCode).click {
            getVerifyCode()
        }
        findViewById<TextView>(R.id.bindView).click {
            bindPhone()
        }
    }

    private fun getVerifyCode() {
        // A null field gives null == false, which is false, so the first request goes ahead; once
        // the countdown completes or is unsubscribed, isUnsubscribed is true and requests are
        // allowed again.
        if (countDownSubscription?.isUnsubscribed == false) {
            return
        }
        val phone = findViewById<EditText>(R.id.etPhone).trimString()
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }

        // A failed response shows the server message and starts no countdown, so the user can
        // retry at once.
        lifecycleScope.launch {
            try {
                showLoading("获取中...", false)
                val params: HashMap<String, String> = hashMapOf()
                params["mobile"] = phone
                val resp = UserCommApi.getVerifyCode(params)
                if (resp.isSuccessful) {
                    startCountDown()
                } else {
                    toast(resp.message)
                }
                showLoadSuccess()
            } catch (ex: Exception) {
                showLoadFailed()
                toast(ex.wrap().message)
            }
        }
    }

    private fun bindPhone() {

        // Trimming with it <= ' ' drops spaces and control characters at both ends. Checks run
        // phone, then format, then code, so only the first failing one is shown.
        val code = findViewById<EditText>(R.id.etVerifyCode).text.toString().trim { it <= ' ' }
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码")
            return
        }

        lifecycleScope.launch {
            try {
                showLoading()
                val params: HashMap<String, String> = hashMapOf()
                params["mobile"] = phone
                params["newVerifyCode"] = code
                // verifyCode carries the old phone's code; newVerifyCode carries the one sent to
                // the new number.
                params["verifyCode"] = oldCode!!
                val resp = UserCommApi.changeMobileByCode(params)
                if (resp.isSuccessful) {
                    // The launching intent is passed back unchanged as the result data.
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    toast(resp.message)
                }
                showLoadSuccess()
            } catch (ex: Exception) {
                showLoadFailed()
                toast(ex.wrap().message)
            }
        }
    }

    private fun startCountDown() {
        // doOnSubscribe shows 60 before the first tick, each onNext shows the remaining number in
        // the c9 color, and onCompleted restores the request text and its e11712 color.
        countDownSubscription = RxCountDown.countdown(60)
            .doOnSubscribe {
                findViewById<TextView>(R.id.tvGetVerifyCode).text = "重发（60）"
                findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))

            }
            .subscribe(object : Subscriber<Int>() {
                override fun onCompleted() {
                    findViewById<TextView>(R.id.tvGetVerifyCode).text = "获取验证码"
                    findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.e11712))
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(number: Int) {
                    findViewById<TextView>(R.id.tvGetVerifyCode).text =
                        "重发（${number}）"
                    findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))
                }
            })
    }
}

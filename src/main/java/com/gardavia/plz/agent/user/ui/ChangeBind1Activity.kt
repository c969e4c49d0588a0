/*
 * Lets the user confirm the currently bound phone before rebinding it. The screen reads the stored
 * user, shows the masked number and requests a verification code for that number. It then runs a
 * countdown starting at 60 on the resend label and, on "next", passes the typed code to
 * ChangeBind2Activity. When that screen returns OK, this one reports OK to its own caller and
 * closes. countDownSubscription is shared by the click handler, startCountDown and onDestroy: it
 * blocks repeat requests while active and is released when a new countdown starts or the activity
 * is destroyed.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.RxCountDown
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import rx.Subscriber
import rx.Subscription

class ChangeBind1Activity: BaseActivity() {

    companion object {
        /**
         * Ties the ChangeBind2Activity result back to the matching branch in onActivityResult.
         */
        private const val REQ_CHANGE_BIND_PHONE = 17
    }

    /**
     * Stays null when no user is stored; then no phone is shown and getVerifyCode returns at once.
     */
    private var userInfoEntity: UserInfoEntity? = null

    /**
     * While this is non-null and still subscribed, taps on the resend label are ignored.
     */
    private var countDownSubscription: Subscription? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int  = R.layout.activity_change_bind_1

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "换绑手机"
            leftImageButton?.click {
                val context = it.context
                if (context is Activity){
                    (context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click { finish() }
        }
        setListener()
        //获取用户信息
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)
        userInfoEntity?.apply {
            val telephone = this.mobile
            // Masks the middle digits and needs at least 11 characters: 13812345678 shows as
            // 138****5678, since characters 3 to 6 are replaced by the four stars.
            findViewById<TextView>(R.id.etPhone).text =
                    telephone.toString().substring(0, 3) + "****" + telephone.toString().substring(7, 11)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results from the next step are dropped, so the user stays here and can try
        // again.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQ_CHANGE_BIND_PHONE -> {
                // Reuses the intent that launched this screen as the result data for the caller.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun setListener() {
        // Each tap while a countdown is running is dropped, so at most one code request starts per
        // countdown.
        findViewById<TextView>(R.id.tvGetVerifyCode).click(toDoSomething = {
            if (countDownSubscription?.isUnsubscribed == false) return@click
            getVerifyCode()
        })
        // Only checks that the code is non-empty; it is not validated here but sent as the
        // "oldCode" extra.
        findViewById<TextView>(R.id.nextView).click(toDoSomething = {
            val oldVerifyCode = findViewById<EditText>(R.id.etVerifyCode).trimString()
            if (oldVerifyCode.isEmpty()) {
                toast("请输入验证码")
                return@click
            }
            startActivityForResult<ChangeBind2Activity>(REQ_CHANGE_BIND_PHONE,
                    "oldCode" to oldVerifyCode
            )
        })
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        // The number comes from the stored user, not from an input field, so these checks guard
        // the stored value.
        val userInfo = userInfoEntity ?: return
        val mobile: String = userInfo.mobile.toString()
        if (mobile.isEmpty()) {
            toast("请输入手机号")
            return
        } else if (!PhoneUtil.isPhoneNumberValid(mobile)) {
            toast("手机号格式不正确")
            return
        }
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                showLoading("获取中...", false)
                val map: HashMap<String, String> = HashMap()
                map["mobile"] = mobile
                val response = UserCommApi.getVerifyCode(map)

                // On failure the server message is shown and no countdown starts, so the label
                // stays tappable.
                if (response.isSuccessful){
                    // 开启计时器
                    startCountDown()
                } else {
                    toast(response.message)
                }
                showLoadSuccess()
            }catch (e : Exception){
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }
    private fun startCountDown() {
        // Stops the previous countdown first so two timers never write to the same label.
        countDownSubscription?.unsubscribe()
        countDownSubscription = RxCountDown.countdown(60)
            .doOnSubscribe {
                findViewById<TextView>(R.id.tvGetVerifyCode).text = "重发（60）"
                findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))
            }.subscribe(object : Subscriber<Int>() {
                // Restores the label text and colour so the control looks tappable again.
                override fun onCompleted() {
                    findViewById<TextView>(R.id.tvGetVerifyCode).text = "获取验证码"
                    findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.e11712))
                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(integer: Int) {
                    // Each emitted value is shown as the remaining count; for example, 45 shows as
                    // 重发（45）.
                    findViewById<TextView>(R.id.tvGetVerifyCode).text = "重发（" + integer + "）"
                    findViewById<TextView>(R.id.tvGetVerifyCode).setTextColor(color(R.color.c9))
                }
            })
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer touch views of a finished activity.
        countDownSubscription?.unsubscribe()
        super.onDestroy()
    }

}

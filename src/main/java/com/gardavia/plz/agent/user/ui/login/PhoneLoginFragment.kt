/*
 * Logs a user in with a phone number and an SMS code, then signs the same account into Tencent IM.
 * A login tap is validated in doLogin, checked by hasRegistered, and only a status of 2 reaches
 * doPhoneLogin. doPhoneLogin stores tokens, expiry, phone and user info, then calls
 * getUserSigByUserId, which fetches IM credentials and passes them to login4TIM. login4TIM opens
 * the main screen once IM login succeeds. The code button starts a countdown kept in
 * countDownSubscription, which blocks new code requests while it runs and is cancelled when the
 * view is destroyed.
 */
package com.gardavia.plz.agent.user.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.zenletor.core.ext.click
import com.zenletor.core.http.get
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.RxCountDown
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.google.gson.Gson
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.ForgetPasswordActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import java.util.Calendar
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_phone_login.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import rx.Subscriber
import rx.Subscription

class PhoneLoginFragment : LoginBaseFragment() {

    /**
     * Null until the first successful code request; afterwards it holds the latest countdown,
     * which counts as active until it completes or is unsubscribed.
     */
    private var countDownSubscription: Subscription? = null

    override fun onDestroyView() {
        // The countdown callbacks call requireView(), which throws once the view is gone, so the
        // subscription is stopped before the view is torn down.
        countDownSubscription?.unsubscribe()
        super.onDestroyView()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_phone_login
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // Prefills the number that doPhoneLogin saved under this key after the last successful
        // login.
        val lastPhone = SharedPreferenceManager.getInstance().getString(context,
            "SHARED_P_KEY_PHONE")
        if (!TextUtils.isEmpty(lastPhone)) {
            requireView().etPhone.setText(lastPhone)
        }

        setListener()
    }

    private fun setListener() {
        requireView().tvGetVerifyCode.click {
            // The check is true only for an existing, still-running countdown; when the field is
            // null the comparison gives null, not false, so the first tap goes ahead.
            if (countDownSubscription?.isUnsubscribed == false) return@click
            getVerifyCode()
        }

        requireView().tvLogin.click {
            doLogin()
        }

        requireView().tvForgetPassword.click {
            AnkoInternals.internalStartActivity(requireActivity(),
                ForgetPasswordActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
    }

    //手机号登录
    private fun doLogin() {
        val phone = requireView().etPhone.trimString()
        val verifyCode = requireView().etVerifyCode.trimString()

        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast("请输入验证码")
            return
        }

        // The host activity must be a LoginActivity; any other host makes this cast throw
        // ClassCastException.
        if (!(requireActivity() as LoginActivity).isConsentAgreement()) {
            toast("请阅读并同意用户协议")
            return
        }

        // Validation ends here; the server call happens in hasRegistered, which calls doPhoneLogin
        // only for a registered number.
        hasRegistered()
    }

    /**
     * Reads both fields again rather than taking them as arguments, so it uses whatever the fields
     * hold when hasRegistered's response arrives.
     */
    private fun doPhoneLogin() {
        val phone = requireView().etPhone.trimString()
        val verifyCode = requireView().etVerifyCode.trimString()

        lifecycleScope.launch {
            try {
                val headMap = HashMap<String, String>()
                headMap["deviceNo"] = SharedPreferenceManager.getInstance().getUMToken(activity)

                val bodyMap = HashMap<String, String>()
                bodyMap["mobile"] = phone
                bodyMap["verifyCode"] = verifyCode
                // A null response skips the whole block, and the finally clause still runs.
                UserCommApi.mobileLogin(headMap, bodyMap).get()?.let {
                    if (it.access_token.isNotEmpty()) {
                        SharedPreferenceManager.getInstance().saveString(context,
                            "SHARED_P_KEY_ACCESS_TOKEN", it.access_token)
                        SharedPreferenceManager.getInstance().saveString(context,
                            "SHARED_P_KEY_REFRESH_TOKEN", it.refresh_token)
                        SharedPreferenceManager.getInstance().saveString(context,
                            "SHARED_P_KEY_PHONE", phone)

                        //记录过期时间
                        val calendar = Calendar.getInstance()
                        val currentTime = calendar.timeInMillis
                        // expires_in is treated as seconds. For example, 7200 with currentTime T
                        // gives T + 7,200,000 ms, which is stored as a decimal string.
                        val expireTime = currentTime + it.expires_in * 1000L
                        SharedPreferenceManager.getInstance().saveString(context,
                            "SHARED_P_KEY_TOKEN_EXPIRE", expireTime.toString())

                        // getUserSigByUserId goes on only with stored user info, which a first
                        // login on this device does not have yet: it is fetched and kept here.
                        CommApi.getInstance()?.getUserInfo(HashMap())?.get()?.let { user ->
                            SharedPreferenceManager.getInstance().saveUserInfo(context, Gson().toJson(user))
                            App.mUserInfoEntity = user
                        }
                        // Must come after the user info and access token are saved above, since
                        // getUserSigByUserId returns early without both.
                        getUserSigByUserId() //获取腾讯云IM所需参数

                        AnkoInternals.internalStartService(requireActivity(),
                            RefreshTokenService::class.java, emptyArray<Pair<String, Any?>>())
                        AnkoInternals.internalStartService(requireActivity(),
                            GetUserSigService::class.java, emptyArray<Pair<String, Any?>>())

                        // Posted sticky, so a subscriber that registers after this point still
                        // receives the latest event.
                        EventBus.getDefault().postSticky(RefreshUserInfoEvent())
                    } else {
                        showLoadFailed()
                    }
                }
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            } finally {
                // Runs on every path, so it comes after showLoadFailed in both the else branch and
                // the catch branch.
                showLoadSuccess()
            }
        }
    }

    //检查手机号注册状态
    private fun hasRegistered() {
        lifecycleScope.launch {
            try {
                // The loading state shown here is cleared either by showLoadFailed in a branch
                // below or by doPhoneLogin's finally when the status is 2.
                showLoading()

                val phone = requireView().etPhone.trimString()

                val map = HashMap<String, String>()
                map["mobile"] = phone
                UserCommApi.hasRegistered(map).get()?.let {
                    // Status 1 is refused with a request to use another number, 2 continues to
                    // login, and any other value is reported as unregistered.
                    when (it) {
                        1 -> {
                            showLoadFailed()
                            toast("此手机号为示例平台账号，请换个手机号登录")
                        }
                        2 -> {
                            doPhoneLogin()
                        }
                        else -> {
                            showLoadFailed()
                            toast("该手机号未注册，请注册")
                        }
                    }
                }
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    //获取验证码
    private fun getVerifyCode() {
        //手机号
        val phone = requireView().etPhone.trimString()

        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }
        // The format check applies only when requesting a code; doLogin checks only that the field
        // is non-empty.
        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }

        lifecycleScope.launch {
            try {
                showLoading("获取中...", false)

                val bodyMap = HashMap<String, String>()
                bodyMap["mobile"] = phone

                val result = UserCommApi.getVerifyCode(bodyMap)
                // The countdown starts only on success; on failure the server message is shown and
                // countDownSubscription is left unchanged, so the button can be tapped again.
                if (result.isSuccessful()) {
                    startCountDown()
                } else {
                    toast(result.message)
                }

                showLoadSuccess()
            } catch (e : Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    private fun startCountDown() { //倒计时事件
        // doOnSubscribe shows the starting label "（60）" before the first value arrives. Each
        // onNext shows the value received, and onCompleted restores the original label and colour.
        countDownSubscription = RxCountDown.countdown(60).doOnSubscribe {
            requireView().tvGetVerifyCode.text = "重发（60）"
            requireView().tvGetVerifyCode.setTextColor(color(R.color.c9))
        }.subscribe(object : Subscriber<Int>() {
            override fun onCompleted() {
                requireView().tvGetVerifyCode.text = "获取验证码"
                requireView().tvGetVerifyCode.setTextColor(color(R.color.e11712))
            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(integer: Int) {
                requireView().tvGetVerifyCode.text = "重发（$integer）"
                requireView().tvGetVerifyCode.setTextColor(color(R.color.c9))
            }
        })
    }

    private fun getUserSigByUserId() {
        // Reads back the token that doPhoneLogin has just saved; a null or empty token ends the
        // method without an IM login.
        val token: String? = SharedPreferenceManager.getInstance().getAccessToken(activity)
        if (null == token || token.isEmpty()) {
            return
        }
        if (null != SharedPreferenceManager.getInstance().getUserInfo(activity)) {
            // The credential request is sent with an empty parameter map.
            val map: MutableMap<String, String> = HashMap()
            // GlobalScope is not tied to the fragment lifecycle, unlike lifecycleScope above;
            // failures are shown as a toast.
            GlobalScope.launch {
                try {
                    // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so
                    // login4TIM is started from a background thread; only the error toast is
                    // switched to Main.
                    CommApi.getInstance()?.getUserSig(map)?.get()?.let {
                        val userId = it.userId
                        val sign = it.sign
                        login4TIM(userId, sign)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        toast(e.wrap().message)
                    }
                }
            }
        }
    }

    /**
     * 账号登录
     */
    private fun login4TIM(userId: String, userSig: String) {
        // On error the user stays on this screen and sees a toast. On success the app navigates to
        // the main route, finishes the host activity, and posts a non-sticky relogin event that
        // only subscribers registered at that moment receive.
        TIMManager.getInstance()
            .login(
                userId,
                userSig,
                object : TIMCallBack {
                    override fun onError(code: Int, desc: String) {
                        toast("登陆失败，请重试")
                    }

                    override fun onSuccess() {
                        ARouter.getInstance().build("/agent/ui/main").navigation()
                        requireActivity().finish()

                        EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_RELOGIN))
                    }
                })
    }
}

/*
 * Handles login by phone number and password. It fills in the last saved phone number, checks the
 * input, and calls UserCommApi.login. It then stores the tokens, their expiry time and the phone
 * number, fetches the user info, and starts the Tencent IM login. The order matters:
 * getUserSigByUserId reads the access token and user info back from SharedPreferenceManager, so
 * both must be saved first. Only a successful IM login moves the user on to the main screen.
 */
package com.gardavia.plz.agent.user.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.click
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.network.api.CommApi
import com.gardavia.plz.agent.common.service.GetUserSigService
import com.gardavia.plz.agent.common.service.RefreshTokenService
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.google.gson.Gson
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.ForgetPasswordActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService
import java.util.Calendar
import java.util.HashMap

/**
 * 密码登录fragment
 */
class PasswordLoginFragment:LoginBaseFragment() {

    override fun getLayout(): Int = R.layout.fragment_pass_login

    override fun onBindView(view: View, savedInstanceState: Bundle?) {

        //从sp种取出手机号
        val phone = SharedPreferenceManager.getInstance().getString(context, "SHARED_P_KEY_PHONE")
        // The phone number is only saved after a successful login, so on the first launch this
        // stays empty and the field is left blank.
        if (!TextUtils.isEmpty(phone)) {
            requireView().findViewById<EditText>(R.id.etPhone).setText(phone)
        }

        setListener()
    }

    private fun setListener() {

        //登录
        requireView().findViewById<TextView>(R.id.tvLogin).click {
            doLogin()
        }
        //密码显示/隐藏
        requireView().findViewById<LinearLayout>(R.id.llPasswordHide).click {
            // This compares by identity with the shared singleton. Any other transformation
            // method, including none, takes the else branch and masks the password.
            if(requireView().findViewById<EditText>(R.id.etPassword).transformationMethod === PasswordTransformationMethod.getInstance()) {
                //显示密码
                requireView().findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.ivPasswordHide).setImageResource(R.mipmap.ic_eys_open)
            } else {
                requireView().findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.ivPasswordHide).setImageResource(R.mipmap.ic_eys_close)
            }
        }
        //忘记密码
        requireView().findViewById<TextView>(R.id.tvForgetPassword).click {
            requireActivity().startActivity<ForgetPasswordActivity>()
        }
    }

    //密码登录
    private fun doLogin() {
        // The checks below run in order. The first one that fails shows its toast and returns
        // before any network call is made.
        val phone = requireView().findViewById<EditText>(R.id.etPhone).trimString()
        val password = requireView().findViewById<EditText>(R.id.etPassword).trimString()

        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号")
            return
        }

        if (!PhoneUtil.isPhoneNumberValid(phone)) {
            toast("手机号格式不正确")
            return
        }

        if (TextUtils.isEmpty(password)) {
            toast("请输入密码")
            return
        }

        // Requires the host activity to be LoginActivity, because the consent state is read from
        // it.
        if(!(requireActivity() as LoginActivity).isConsentAgreement()) {
            toast("请阅读并同意用户协议")
            return
        }

        // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed mid-request.
        lifecycleScope.launch {
            try {
                showLoading("登录中...", false)
                val headers = HashMap<String, String>()
                val umDeviceToken = SharedPreferenceManager.getInstance().getUMToken(activity)
                // The stored UM device token is sent as the deviceNo header with the login
                // request.
                headers["deviceNo"] = umDeviceToken
                val args = HashMap<String, String>()
                args["username"] = phone
                args["password"] = password
                val response = UserCommApi.login(headers, args)
                val loginResponse = response.get()

                // A response only counts as success when it is non-null and has a non-empty
                // access_token. Anything else shows the generic failure toast.
                if (loginResponse != null && loginResponse.access_token.isNotEmpty()) {

                    //保存数据
                    SharedPreferenceManager.getInstance().saveString(
                        context, "SHARED_P_KEY_ACCESS_TOKEN", loginResponse.access_token)
                    SharedPreferenceManager.getInstance().saveString(
                        context, "SHARED_P_KEY_REFRESH_TOKEN", loginResponse.refresh_token)
                    SharedPreferenceManager.getInstance().saveString(
                        context, "SHARED_P_KEY_PHONE", phone)
                    //当前时间+expire_in秒数
                    var calendar = Calendar.getInstance()
                    // Multiplying by 1000L makes the arithmetic Long. For example, expires_in =
                    // 7200 at time T gives T + 7,200,000 ms, which is stored as a string.
                    val expireTime = calendar.timeInMillis + loginResponse.expires_in * 1000L
                    SharedPreferenceManager.getInstance().saveString(
                        context, "SHARED_P_KEY_TOKEN_EXPIRE", expireTime.toString())

                    // getUserSigByUserId goes on only with stored user info, which a first
                    // login on this device does not have yet: it is fetched and kept here.
                    CommApi.getInstance()?.getUserInfo(HashMap())?.get()?.let { user ->
                        SharedPreferenceManager.getInstance().saveUserInfo(context, Gson().toJson(user))
                        // If CommApi.getInstance() or get() returns null, nothing is saved here.
                        // In that case getUserSigByUserId finds no user info and does nothing.
                        App.mUserInfoEntity = user
                    }
                    //登录腾讯im
                    getUserSigByUserId()

                    //启动service
                    requireActivity().startService<GetUserSigService>()
                    // These services start as soon as getUserSigByUserId returns, without waiting
                    // for its coroutine or for the IM login to finish.
                    requireActivity().startService<RefreshTokenService>()
                    // The event is posted sticky, so subscribers that register later still receive
                    // it.
                    EventBus.getDefault().postSticky(RefreshUserInfoEvent())
                } else {
                    showLoadFailed()
                    toast("登陆失败，请重试")
                }
            } catch (e: Exception) {
                showLoadFailed()
                // Exceptions from both the login call and the user info call end up here, and the
                // message comes from wrap().
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 获取userSig
     */
    private fun getUserSigByUserId() {
        // Relies on doLogin having stored the access token. A missing token returns silently with
        // no toast.
        val token = SharedPreferenceManager.getInstance().getAccessToken(activity)
        if (token.isNullOrEmpty()) {
            return
        }
        // Without stored user info the sig is never requested, and the user stays on this screen
        // with no message.
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(activity)
        if (userInfo != null) {
            val args = HashMap<String, String>()
            // Runs in its own coroutine, so doLogin carries on to start the services without
            // waiting for this.
            lifecycleScope.launch {
                try {
                    val response = CommApi.getInstance()?.getUserSig(args)
                    val userSig = response?.get()
                    // A null sig ends here silently: there is no IM login and no navigation.
                    if (userSig != null) {
                        val userId = userSig.userId
                        val sig = userSig.sign
                        login4TIM(userId, sig)
                    }
                } catch (e: Exception) {
                    // 失败时提示
                    showLoadFailed()
                    toast(e.wrap().message)
                }
            }
        }
    }


    /**
     * 登录腾讯im
     */
    private fun login4TIM(userId:String, sign:String) {
        // The result arrives through the callback. onError discards code and desc and shows only
        // the generic failure toast.
        TIMManager.getInstance().login(userId, sign, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                //登录失败
                toast("登陆失败，请重试")
            }

            override fun onSuccess() {
                //登录成功
                ARouter.getInstance().build("/agent/ui/main").navigation()
                requireActivity().finish()
                EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_RELOGIN))
            }

        })
    }
}

/*
 * Settings screen that shows the app version, changes the privacy setting on the server, checks
 * for a newer app version, opens the feedback and cancel-account screens, and logs out. A hidden
 * long press on the version row opens a popup that stores custom server addresses. The privacy
 * switch listener and revertPrivacySwitch share the ignorePrivacyChange flag, so the switch can be
 * set back in code without sending a second request. Logging out and saving a server address both
 * clear the stored user. Logout also sends the user back to LoginActivity.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.zenletor.core.common.AppManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.network.util.DeviceUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import com.gardavia.plz.agent.user.ui.login.LoginActivity

import kotlinx.android.synthetic.main.activity_setting.*
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

import razerdp.basepopup.BasePopupWindow

/*
* 设置
* */
class SettingActivity  : CommonBaseActivity() {

    /**
     * True only while revertPrivacySwitch sets the switch in code. The listener returns early
     * while it is set, so a revert does not start another setPrivacy call.
     */
    private var ignorePrivacyChange = false

    override fun initImmersionBar() {
        super.initImmersionBar()
        super.setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_setting
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "设置"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click { finish() }
        }

        isShowNewestVersionToast = true

        tvVersionName.text = "v${DeviceUtil.getVersionName(this)}"

        //已登录
        val token = SharedPreferenceManager.getInstance().getAccessToken(this)
        // The logout button is shown only when an access token is stored. An empty token hides it.
        if (token.isNotEmpty()) {
            tvLogout.visibility = View.VISIBLE
            SharedPreferenceManager.getInstance().getUserInfo(this)
        } else {
            tvLogout.visibility = View.GONE
        }

        sbPrivacy.setOnCheckedChangeListener { _, isChecked ->
            if (ignorePrivacyChange) return@setOnCheckedChangeListener
            lifecycleScope.launch {
                try {
                    showLoading("设置中...", true)
                    val params = hashMapOf<String, Any>()
                    // A checked switch sends privacy 0 and an unchecked one sends 1. The server's
                    // refusal message is shown as a toast, and the switch is set back.
                    params["privacy"] = if (isChecked) 0 else 1
                    // Any exception from this call, or from the code before it, goes to the catch
                    // block. That block also sets the switch back.
                    val response = UserCommApi.setPrivacy(params)
                    if (response.isSuccessful) {
                        toast("设置成功")
                    } else {
                        toast(response.message)
                        revertPrivacySwitch(isChecked)
                    }
                    // This runs on both the success and the refusal branch, so the loading state
                    // is cleared either way.
                    showLoadSuccess()
                } catch (e: Exception) {
                    showLoadFailed()
                    toast(e.wrap().message)
                    revertPrivacySwitch(isChecked)
                }
            }
        }

        llCurrentVersion.setOnLongClickListener {
            showChangeServerPop()
            // Returning false reports the long press as not consumed.
            false
        }

        llFeedback.click {
            startActivity<FeedbackActivity>()
        }

        llCancellationAccount.click {
            startActivity<CancelAccountActivity>()
        }

        llCheckVersion.click {
            //检查新版本
            checkNewVersion()
        }

        tvLogout.click {
            // The finally block means clearUserData runs whether logout succeeds or throws. The
            // local session ends even if the server is unreachable.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = emptyMap<String, Any>()
                    UserCommApi.logout(params)
                    showLoadSuccess()
                } catch (e: Exception) {
                    // local user data is cleared regardless of the logout result
                } finally {
                    clearUserData()
                }
            }
        }
    }

    /**
     * Sets the switch to the opposite of the value that failed. For example, a failed turn-on
     * (isChecked true) sets the switch back to off. The flag is cleared straight after the
     * assignment, so later user taps reach the listener again.
     */
    private fun revertPrivacySwitch(isChecked: Boolean) {
        ignorePrivacyChange = true
        sbPrivacy.isChecked = !isChecked
        ignorePrivacyChange = false
    }

    /**
     * Clears the stored user first. Then it removes the activities tracked by AppManager, opens
     * the login screen and finishes this one.
     */
    fun clearUserData() {
        SharedPreferenceManager.getInstance().clearUser(this)
        AppManager.manager.removeAllActivity()
        startActivity<LoginActivity>()
        finish()
    }

    /*
    * 检查最新版本接口
    * */
    private fun checkNewVersion() {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = hashMapOf<String, Any>()
                params["appFlag"] = 4
                val response = UserCommApi.queryCurrentAppVersion(params)
                if (response.isSuccessful) {
                    // A successful response with a null body means there is nothing newer. A
                    // failed response is also reported as already up to date, not as an error.
                    if (response.get() == null) {
                        toast("已是最新版本")
                    } else {
                        showNewAppVersionDialog(response.get())
                    }
                } else {
                    toast("已是最新版本")
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /*
    * 修改服务器地址
    * */
    private fun showChangeServerPop() {
        val serverPop = object : BasePopupWindow(this) {
            init {
                // The popup inflates its layout in init, so the findViewById lookups below can
                // find its views.
                setContentView(createPopupById(R.layout.popup_change_server))
            }
        }

        val etServer = serverPop.findViewById<EditText>(R.id.etServer)
        val etWalletServer = serverPop.findViewById<EditText>(R.id.etWalletServer)
        etServer.setText("http://")
        etWalletServer.setText("http://")
        val tvCancel = serverPop.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = serverPop.findViewById<TextView>(R.id.tvConfirm)

        tvCancel.setOnClickListener { serverPop.dismiss() }
        tvConfirm.setOnClickListener {
            // The trim predicate removes spaces and control characters from both ends.
            val server = etServer.text.toString().trim { it <= ' ' }
            val walletServer = etWalletServer.text.toString().trim { it <= ' ' }
            var saved = false

            if (!TextUtils.isEmpty(server) && server != "http://") {
                saved = true
                SharedPreferenceManager.getInstance()
                    .saveString(
                        this,
                        "SHARED_P_KEY_SERVER",
                        "$server/"
                    )
            }
            if (!TextUtils.isEmpty(walletServer) && walletServer != "http://") {
                saved = true
                SharedPreferenceManager.getInstance()
                    .saveString(
                        this,
                        "SHARED_P_KEY_WALLET_SERVER",
                        "$walletServer/"
                    )
            }
            // The popup closes whether or not anything was saved.
            serverPop.dismiss()
            // The user is cleared only when an address was saved. The new address is expected
            // to take effect only after a restart.
            if (saved) {
                SharedPreferenceManager.getInstance().clearUser(this)
                toast("服务器地址更新成功，请关掉APP并重启")
            }
        }

        serverPop.showPopupWindow()
    }
}

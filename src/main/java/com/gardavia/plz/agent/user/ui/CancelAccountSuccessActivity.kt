/*
 * Final screen shown after an account is closed. The back button only finishes this screen. The
 * right-hand 完成 text, set to 14sp, logs out: it clears the stored user, closes the tracked
 * activity stack and opens the login screen.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import com.zenletor.core.common.AppManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.login.LoginActivity
import org.jetbrains.anko.startActivity

class CancelAccountSuccessActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_cancellation_account_success

    override fun onBindView(savedInstanceState: Bundle?) {
        val titleBar: TitleBar? = findViewById(R.id.titleBar)
        titleBar?.apply {
            visible()
            centerTextView?.text = "注销账号"
            leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
            rightTextView.text = "完成"
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            rightTextView.click { jumpToLogin() }
        }
    }


    /**
     * The stored user is cleared before the login screen starts. finish() is called after
     * startActivity so that this screen closes too, whatever removeAllActivity covers.
     */
    private fun jumpToLogin() {
        SharedPreferenceManager.getInstance().clearUser(this)
        AppManager.manager.removeAllActivity()
        startActivity<LoginActivity>()
        finish()
    }


}

/*
 * Screen where the user confirms and requests closing of their account. Tapping the cancellation
 * view opens a tips popup, and its confirm button dismisses the popup and starts the request in
 * the activity's lifecycle scope, so the request is tied to this screen's lifetime. On success the
 * success screen opens and this one finishes. Otherwise the server message, or the wrapped
 * exception message, is shown as a toast.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import razerdp.basepopup.BasePopupWindow

class CancelAccountActivity : BaseActivity() {


    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_cancellation_account

    override fun onBindView(savedInstanceState: Bundle?) {
        val titleBar: TitleBar? = findViewById(R.id.titleBar)
        titleBar?.apply {
            visible()
            centerTextView?.text = "注销账号"
            leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
        }
        setListener()

    }

    private fun setListener() {
        val cancellationAccountView = findViewById<TextView>(R.id.cancellationAccountView)
        cancellationAccountView.click {
            // A fresh popup is built on every tap, so the confirm listener below is attached to
            // that instance only.
            val tipsPopupWindow = CancellationAccountTipsPopupWindow(this)
            tipsPopupWindow.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                // The popup is closed first so it does not stay open while the request runs; this
                // confirm button is the only path into the request.
                tipsPopupWindow.dismiss()
                doCancellationAccount()
            }
            tipsPopupWindow.showPopupWindow()
        }
    }

    fun doCancellationAccount() {
        lifecycleScope.launch {
            try {
                showLoading("注销中...", true)
                // The map is sent empty; @JvmSuppressWildcards keeps the value type as plain
                // Object rather than a wildcard in the generated Java signature.
                val params = hashMapOf<String, @JvmSuppressWildcards Any>()
                val response = UserCommApi.cancellationAccount(params)
                if (response.isSuccessful()) {
                    startActivity<CancelAccountSuccessActivity>()
                    finish()
                } else {
                    toast(response.message)
                }
                // This is reached after both branches, so the loading state ends even when the
                // server refuses the request; only a thrown exception goes to the failed state
                // instead.
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }


    class CancellationAccountTipsPopupWindow(context: Context) : BasePopupWindow(context) {
        init {
            val contentView = createPopupById(R.layout.popup_cancellation_account_tips)
            setContentView(contentView)
            // Tapping anywhere in the popup's content closes it without cancelling the account;
            // the confirm button's own listener handles taps on that button.
            contentView.setOnClickListener { dismiss() }
        }
    }


}

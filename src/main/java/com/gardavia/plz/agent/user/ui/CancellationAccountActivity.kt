/*
 * Lets the user delete their account. A tap on the cancellation view opens a tips popup, and only
 * the popup's confirm button goes on to call doCancellationAccount. That method runs the
 * cancellation request in lifecycleScope and shows a loading state while it waits. On success it
 * opens CancellationAccountSuccessActivity and finishes this screen; otherwise it toasts the
 * server message or the wrapped exception message.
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

class CancellationAccountActivity : BaseActivity() {
    override fun getLayout(): Int = R.layout.activity_cancellation_account
    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "注销账号"
            leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
        }
        setListener()
    }

    private fun setListener() {
        findViewById<TextView>(R.id.cancellationAccountView).click {
            // A new popup is built on every tap, so the confirm listener below is bound to that
            // one instance.
            val dialog = CancellationAccountTipsPopupWindow(this)
            val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
            tvConfirm.setOnClickListener {
                dialog.dismiss()
                doCancellationAccount()
            }
            dialog.showPopupWindow()
        }
    }

    internal fun doCancellationAccount() {
        lifecycleScope.launch {
            try {
                showLoading("注销中...", true)
                // The request goes out with an empty body map; nothing here names the account to
                // cancel.
                val requestBodyMap = HashMap<String, Any>()

                val response = UserCommApi.cancellationAccount(requestBodyMap)
                if (response.isSuccessful()) {
                    startActivity<CancellationAccountSuccessActivity>()
                    finish()
                } else {
                    toast(response.message)
                }

                // Reached after both the success and the failure response, so the loading state is
                // cleared either way, even after finish() on success.
                showLoadSuccess()
            } catch (e: Exception) {
                // Any exception thrown while showing the loading state or making the call lands
                // here, and showLoadFailed is used instead of showLoadSuccess.
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    class CancellationAccountTipsPopupWindow(context: Context?) : BasePopupWindow(context) {
        init {
            setContentView(createPopupById(R.layout.popup_cancellation_account_tips))
            contentView.apply {
                // A tap anywhere on the content closes the popup without cancelling; only the
                // tvConfirm listener set in setListener starts the request.
                setOnClickListener { dismiss() }
            }
        }
    }
}

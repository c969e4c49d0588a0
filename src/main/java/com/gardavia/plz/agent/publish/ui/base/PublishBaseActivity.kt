/*
 * Routes both the back press and explicit back() calls through one exit decision: when
 * isShowExitPop is set, a confirmation popup is shown, otherwise the activity finishes at once.
 * The popup is built once and reused, and its buttons either dismiss it and finish or only dismiss
 * it.
 */
package com.gardavia.plz.agent.publish.ui.base

import android.view.View
import android.widget.TextView
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.publish.R
import razerdp.basepopup.BasePopupWindow

abstract class PublishBaseActivity : CommonBaseActivity() {

    /**
     * Subclasses set this to true to ask for confirmation before leaving; it is read on each exit
     * attempt.
     */
    protected var isShowExitPop = false
    private var exitPop: BasePopupWindow? = null

    open fun back() {
        exit()
    }

    override fun onBackPressed() {
        exit()
    }

    private fun exit() {
        if (isShowExitPop) {
            showExitPop()
        } else {
            finish()
        }
    }

    protected open fun showExitPop() {
        // The popup and its click listeners are created only on the first call, and later calls
        // just show the same instance again.
        if (exitPop == null) {
            exitPop = object : BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.popup_pub_exit))
                }
            }

            val tvCancel = exitPop?.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = exitPop?.findViewById<TextView>(R.id.tvConfirm)
            tvConfirm?.setOnClickListener {
                exitPop?.dismiss()
                finish()
            }
            tvCancel?.setOnClickListener {
                exitPop?.dismiss()
            }
        }
        exitPop?.showPopupWindow()
    }
}

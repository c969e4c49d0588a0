/*
 * Shows the success page after a report is filed. getLayout supplies the layout and
 * initImmersionBar makes the status bar white against the title bar. onBindView shows the title
 * bar, sets its text and back button, and wires the info link to open ConsultantReportActivity.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.user.ui.consultant.ConsultantReportActivity
import org.jetbrains.anko.startActivity

/**
 * 报备成功页
 */
class ReportSuccessActivity : BaseActivity() {


    override fun initImmersionBar() {
        super.initImmersionBar()
        // 初始化沉浸式状态栏
        setStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            this?.centerTextView?.text = "报备成功"
            this?.leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
        }

        // finish runs right after the new screen starts, so this page leaves the back stack and
        // Back from the report list does not return here.
        findViewById<TextView>(R.id.tvLookInfo).click {
           startActivity<ConsultantReportActivity>()
            finish()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_report_success
    }
}

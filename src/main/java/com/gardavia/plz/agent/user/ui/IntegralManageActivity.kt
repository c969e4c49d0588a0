/*
 * Screen titled "积分管理" that inflates its layout, applies status bar styling tied to the title bar,
 * and sets up the title bar's label and left button.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R

/**
 * 积分管理
 */
class IntegralManageActivity: BaseActivity() {
    override fun initImmersionBar() {
        super.initImmersionBar()
        // Passes white, the title bar's id and a flag to the base class's status bar setup.
        setStatusBar(R.color.white,R.id.titleBar,true)
    }
    override fun getLayout(): Int = R.layout.activity_integral_manage

    override fun onBindView(savedInstanceState: Bundle?) {
        // The safe call skips all title bar setup if the layout has no titleBar view.
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "积分管理"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click {
                finish()
            }
        }
    }
}

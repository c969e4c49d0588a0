/*
 * Sets up the adviser guide screen with a white status bar tied to the title bar and a visible
 * title bar with centre text and a back button. It also wires a start-publish button that opens
 * the mall-creation page through ARouter. getLayout supplies the layout and onBindView wires its
 * views.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R

class AdviserMallGuideActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }
    override fun getLayout(): Int {
        return R.layout.activity_adviser_mall_guide
    }


    override fun onBindView(savedInstanceState: Bundle?) {
        // The cast is to a nullable type, so a layout without this view skips the title bar setup
        // instead of throwing.
        val titleBar = findViewById(R.id.titleBar) as TitleBar?
        if (titleBar != null) {
            titleBar.visible()
            titleBar.centerTextView?.setText("招商顾问")
            titleBar.leftImageButton?.click {
                val context = it?.context
                if(context is Activity){
                    context.onBackPressed()
                }
            }

            titleBar?.leftImageButton?.click {
                finish()
            }
        }


        findViewById<TextView>(R.id.tvStartPublish).click {
            // ARouter receives the route path plus the group name, and navigation passes no
            // extras, so the target page gets no mall id.
            ARouter.getInstance().build("/agent/publish/ui/mall/createMall","a_router_publish")
                .navigation()
        }


    }


}

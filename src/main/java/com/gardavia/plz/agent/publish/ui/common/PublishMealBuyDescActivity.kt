/*
 * Shows a fixed description screen: a visible title bar with a hard-coded heading and back
 * navigation, and a text view filled from a string resource.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.os.Bundle
import android.app.Activity
import android.widget.TextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.publish.R

class PublishMealBuyDescActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_publish_meal_buy_desc

    override fun onBindView(savedInstanceState: Bundle?) {
        // The safe call skips all title bar setup if the layout has no titleBar view.
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "无忧套餐"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton?.click {
                finish()
            }
        }
        // Unlike the title bar lookup, this assumes tvPosterDesc is in the layout.
        findViewById<TextView>(R.id.tvPosterDesc).text = getString(R.string.publish_poster_desc)
    }
}

/*
 * Shows a three-page onboarding pager and leaves it when the user taps start or skip. onBindView
 * builds the pages, attaches them to vpGuide through GuidAdapterV3, and keeps that adapter so the
 * page listener can read its count. The start button is shown only on the last page. Both buttons
 * call jumpToLogin, which finishes this activity.
 */
package com.gardavia.plz.agent.ui.guide

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.guide.GuidAdapterV3
import com.gardavia.plz.agent.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_guide.*
import org.jetbrains.anko.startActivity

class GuideActivity : BaseActivity() {

    /**
     * Set while the pager is built and read in onPageSelected to find the last index, so it must
     * be assigned before any page change fires.
     */
    private var adapter: GuidAdapterV3? = null

    override fun onBindView(savedInstanceState: Bundle?) {
        initGuidView()
    }

    private fun initGuidView() {
        val list = ArrayList<Fragment>()
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_1))
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_2))
        list.add(GuideFragment.newInstance(R.layout.fragment_guide_3))

        // The order of the fragments in the list is the order of the pages.
        vpGuide.adapter = GuidAdapterV3(supportFragmentManager,list).also { adapter = it }
        vpGuide.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // With three pages the count is 3, so only position 2 shows btnStart and positions 0
            // and 1 hide it with GONE.
            override fun onPageSelected(position: Int) {
                // The start button is only shown on the last guide page
                if(position == adapter!!.count - 1){
                    btnStart.visibility = View.VISIBLE
                }else{
                    btnStart.visibility = View.GONE
                }
            }

        })
        btnStart.setOnClickListener { jumpToLogin() }
        tvSkipGuide.setOnClickListener { jumpToLogin() }

    }

    /**
     * MainActivity is started only when isLogin(true) returns true; in every case this activity
     * then finishes.
     */
    private fun jumpToLogin() {

        if (App.getContext().isLogin(true)){
            startActivity<MainActivity>()
        }
        finish()
    }

    override fun getLayout(): Int =  R.layout.activity_guide
}

/*
 * Hosts a two-page mall basic info form in a ProhibitSlideViewPager, building both pages from the
 * intent extras. The pages call changeTab to move between each other with the current
 * CreateMallRequest, saveData to return it with RESULT_OK and finish, and cacheData to set that
 * result without finishing. Back navigation depends on the current page. On page 0 it asks the
 * first fragment to cache. On page 1 it carries the second fragment's request back to page 0 and
 * then asks that fragment to cache.
 */
package com.gardavia.plz.agent.publish.ui.mall

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.common.widget.ProhibitSlideViewPager
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest

/**
 *@description：商城基础信息Activity
 **/
class MallBasicV2Activity : BaseActivity() {

    private var createMallRequest: CreateMallRequest? = null

    private var fragmentList: ArrayList<MallBasicBaseFragment>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        // 状态栏设置
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_mall_basic_v2
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        /**
         * 顶部栏
         */
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "基本信息"
            leftImageButton?.click {
                if (it.context is Activity) {
                    val activity = it.context as? Activity
                    activity?.onBackPressed()
                }
            }
            leftImageButton.click {
                goBack()
            }
        }
        /**
         * 初始化
         */
        fragmentList = arrayListOf()
        intent.extras?.apply {
            MallBasic1Fragment.newInstance(this)?.let { fragmentList?.add(it) }
            // Each newInstance result is added only if it is non-null. goBack casts index 0 and
            // index 1 to these two types, so it relies on this order.
            MallBasic2Fragment.newInstance(this)?.let { fragmentList?.add(it) }
            val adapter = ViewPagerFragmentPageAdapter(supportFragmentManager, fragmentList)
            findViewById<ProhibitSlideViewPager>(R.id.vpMall).adapter = adapter
            fragmentList?.size?.let {
                // Setting the limit to the page count (2 here) keeps both pages alive, so input on
                // one page survives a switch to the other.
                findViewById<ProhibitSlideViewPager>(R.id.vpMall).offscreenPageLimit = it
            }
        }
    }

    /**
     * Switches the page, then hands the request to the fragment now shown. For example,
     * changeTab(1, req) shows the second page and refreshes fragmentList[1] with req.
     */
    fun changeTab(currentItem: Int, mallRequest: CreateMallRequest) {
        createMallRequest = mallRequest
        findViewById<ProhibitSlideViewPager>(R.id.vpMall).currentItem = currentItem
        fragmentList!![currentItem].refreshData(mallRequest)
    }

    fun saveData(mallRequest: CreateMallRequest?) {
        createMallRequest = mallRequest
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createMallRequest))
        finish()
    }

    /**
     * Unlike saveData, this does not finish, so the calling fragment decides whether the activity
     * closes.
     */
    fun cacheData(mallRequest: CreateMallRequest?) {
        createMallRequest = mallRequest
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createMallRequest))
    }

    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // Any index other than 0 or 1 falls through to the default back handling.
        when (findViewById<ProhibitSlideViewPager>(R.id.vpMall).currentItem) {
            0 -> {
                val mallBasic1Fragment = fragmentList!![0] as MallBasic1Fragment
                mallBasic1Fragment.cacheData()
            }
            1 -> {
                val mallBasic2Fragment = fragmentList!![1] as MallBasic2Fragment
                // Moves back to the first page with the second page's copy of the request, so
                // edits made there reach page 0 before caching.
                changeTab(0, mallBasic2Fragment.createMallRequest)
                mallBasic2Fragment.cacheData()
            }
            else -> super.onBackPressed()
        }
    }
}

/*
 * Runs a two-page editor for a shop request, with both pages made from the launch extras and
 * placed in a ViewPager. The pages report back through changeTab, cacheData and saveData. The
 * activity keeps the latest request and returns it under "BUNDLE_REQUEST_DATA" with RESULT_OK. A
 * back press goes through goBack, so from the second page it steps back to the first instead of
 * closing.
 */
package com.gardavia.plz.agent.publish.ui.shop

import android.app.Activity
import android.os.Bundle
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import kotlinx.android.synthetic.main.activity_create_shop_basic_v2.*

class ShopBasicV2Activity : BaseActivity() {
    private var createShopRequest: CreateShopRequest? = null

    // Entries are read by position, so index 0 must be ShopBasic1Fragment and index 1 must be
    // ShopBasic2Fragment.
    private var fragmentList: ArrayList<ShopBasicBaseFragment>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_create_shop_basic_v2

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "基本信息"
            leftImageButton?.click {
                when (it.context) {
                    is Activity -> (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                goBack()
            }
        }
        fragmentList = arrayListOf()
        // Pages are created only when extras exist, and a page whose factory returns null is left
        // out.
        intent.extras?.apply {
            ShopBasic1Fragment.newInstance(this)?.let { fragmentList?.add(it) }
            ShopBasic2Fragment.newInstance(this)?.let { fragmentList?.add(it) }
            val adapter = ViewPagerFragmentPageAdapter(supportFragmentManager, fragmentList)
            vpShop.adapter = adapter
            fragmentList?.apply {
                // Setting the limit to the page count keeps both pages in memory, so their inputs
                // persist across page switches.
                vpShop.offscreenPageLimit = size
            }
        }
    }

    // This passes the request to the page being opened, so each page sees the other's edits. The
    // index must exist in fragmentList.
    fun changeTab(currentItem: Int, shopRequest: CreateShopRequest) {
        createShopRequest = shopRequest
        vpShop.currentItem = currentItem
        fragmentList!![currentItem].refreshData(shopRequest)
    }

    fun saveData(shopRequest: CreateShopRequest?) {
        createShopRequest = shopRequest
        // The result is the launch intent itself, holding its original extras plus the request.
        setResult(
            Activity.RESULT_OK,
            intent.putExtra("BUNDLE_REQUEST_DATA", createShopRequest)
        )
        finish()
    }

    // This is like saveData without finish, so the result is already set if the user leaves later.
    fun cacheData(shopRequest: CreateShopRequest?) {
        createShopRequest = shopRequest
        setResult(
            Activity.RESULT_OK,
            intent.putExtra("BUNDLE_REQUEST_DATA", createShopRequest)
        )
    }

    override fun onBackPressed() {
        goBack()
    }

    // An index other than 0 or 1 falls through to the default back behaviour.
    private fun goBack() {
        when (vpShop.currentItem) {
            0 -> {
                val f = fragmentList!![0] as ShopBasic1Fragment
                f.cacheData()
            }
            1 -> {
                val f = fragmentList!![1] as ShopBasic2Fragment
                // The first page takes the second page's request before the second page caches it.
                changeTab(0, f.createShopRequest)
                f.cacheData()
            }
            else -> super.onBackPressed()
        }
    }
}

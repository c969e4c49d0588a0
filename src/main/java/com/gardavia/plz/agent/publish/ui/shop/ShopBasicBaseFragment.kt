/*
 * Base for the shop editing pages: it holds the create-shop request they share, which refreshData
 * replaces, and sets a white status bar.
 */
package com.gardavia.plz.agent.publish.ui.shop

import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseFragment

abstract class ShopBasicBaseFragment : PublishBasicBaseFragment() {
    /**
     * This stays unset until refreshData or a subclass assigns it, and reading it before then
     * throws.
     */
    lateinit var createShopRequest: CreateShopRequest
        protected set

    fun refreshData(shopRequest: CreateShopRequest) {
        createShopRequest = shopRequest
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }
}

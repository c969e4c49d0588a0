/*
 * Base for the office editing pages: it holds the create-office request they share and gives them
 * a white status bar.
 */
package com.gardavia.plz.agent.publish.ui.office

import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseFragment

abstract class OfficeBasicBaseFragment : PublishBasicBaseFragment() {
    /**
     * This stays unset until refreshData or a subclass assigns it, and reading it before then
     * throws.
     */
    lateinit var createOfficeRequest: CreateOfficeRequest
        protected set

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    open fun refreshData(officeRequest: CreateOfficeRequest) {
        createOfficeRequest = officeRequest
    }
}

/*
 * Base for the mall info pages, holding their shared CreateMallRequest. It is set only by
 * subclasses or refreshData, and reading it before either has run throws.
 */
package com.gardavia.plz.agent.publish.ui.mall

import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseFragment

/**
 *@description：商城信息Base Fragment
 **/
abstract class MallBasicBaseFragment : PublishBasicBaseFragment() {

    lateinit var createMallRequest: CreateMallRequest
        protected set

    fun refreshData(mallRequest: CreateMallRequest) {
        this.createMallRequest = mallRequest
    }
}

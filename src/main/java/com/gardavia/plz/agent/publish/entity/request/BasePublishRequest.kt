/*
 * Open base class for publish requests that adds two mutable lists of UrlsBean to BaseRequest, and
 * each instance starts with its own empty lists.
 */
package com.gardavia.plz.agent.publish.entity.request

import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.entity.request.BaseRequest
import java.io.Serializable

open class BasePublishRequest(
    var storeMediaModelList: MutableList<UrlsBean> = mutableListOf(),
    var storeIdphotoListModel: MutableList<UrlsBean> = mutableListOf()
): BaseRequest(), Serializable

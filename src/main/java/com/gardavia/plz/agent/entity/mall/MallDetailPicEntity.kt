/*
 * Pairs an integer style with a mutable list of UrlsBean entries.
 */
package com.gardavia.plz.agent.entity.mall

import com.gardavia.plz.agent.common.entity.common.UrlsBean

class MallDetailPicEntity(var style: Int, var urlsBeans: ArrayList<UrlsBean>)

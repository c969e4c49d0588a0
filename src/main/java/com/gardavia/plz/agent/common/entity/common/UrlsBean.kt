/*
 * Describes one media item by its remote url or local path, with an upload flag. It is
 * Serializable, and the url-only constructor leaves every other field at its default.
 */
package com.gardavia.plz.agent.common.entity.common

import com.google.gson.annotations.Expose
import java.io.Serializable

class UrlsBean() : Serializable {

    @JvmField
    var mediaType: Int = 0
    @JvmField
    var url: String? = ""
    @Expose
    @JvmField
    var fileName: String? = ""//本地回掩选标识
    @Expose
    @JvmField
    var isUpload: Boolean = false
    @Expose
    @JvmField
    var localPath: String? = ""//本地图片uri

    constructor(url: String) : this() {
        this.url = url
    }
}

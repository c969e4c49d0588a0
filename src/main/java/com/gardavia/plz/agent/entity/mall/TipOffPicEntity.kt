/*
 * Mutable state for one picked media file and its upload status.
 */
package com.gardavia.plz.agent.entity.mall

class TipOffPicEntity {
    var localPath = ""

    var fileName: String? = null

    var mediaType: Int = 0
    var url: String = ""
    var isUpload = false
}

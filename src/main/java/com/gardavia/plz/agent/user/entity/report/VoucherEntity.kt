/*
 * Mutable holder for one voucher file's upload state, type, paths and name.
 */
package com.gardavia.plz.agent.user.entity.report

class VoucherEntity {
    var isUpload = false
    var mediaType = 0
    var localPath = ""//本地路径
    var url=""
    var fileName = ""
}

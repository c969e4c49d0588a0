/*
 * Pairs a nullable file name with an integer file type, both mutable.
 */
package com.zenletor.core.http

class UploadFileBean(
    var fileName: String?,
    var fileType: Int
) {

}

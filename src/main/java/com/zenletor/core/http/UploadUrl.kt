package com.zenletor.core.http

/**
 * A pre-signed upload address handed out by the file service for one file name.
 */
class UploadUrl(var fileName: String? = null, var uploadUrl: String? = null)

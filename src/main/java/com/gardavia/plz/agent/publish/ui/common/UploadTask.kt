package com.gardavia.plz.agent.publish.ui.common

import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import com.zenletor.core.http.upload.HttpFilePutManager
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class UploadTask(val activity: UploadLicenceActivity, val uploadUrl: String, val selectUpload: UrlsBean) : (AnkoAsyncContext<UploadLicenceActivity>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<UploadLicenceActivity>) {
        // This runs off the main thread. Success is posted back through uiThread.
        val result = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
        // A result of -1 marks a failed put.
        if (result != -1) {
            it.uiThread(UploadSuccessHandler(this))
        } else {
            // The flag limits the failure toast to the first failed upload; the toast and the
            // loading state belong to the UI thread.
            it.uiThread {
                if (activity.isShowFailedToast.not()) {
                    activity.showLoadSuccess()
                    activity.toast("文件上传失败")
                    activity.isShowFailedToast = true
                }
            }
        }
    }
}

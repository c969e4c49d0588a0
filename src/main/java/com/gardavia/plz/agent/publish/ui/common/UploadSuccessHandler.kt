/*
 * Runs on the UI thread after one licence file uploads: it marks that entry uploaded with the URL
 * from splitUrl, and once every listed entry is uploaded, attaches the list to the request,
 * returns it as the activity result and finishes.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import java.io.Serializable

internal class UploadSuccessHandler(private val task: UploadTask) : (UploadLicenceActivity) -> Unit {
    override fun invoke(it: UploadLicenceActivity) {
        val splitUrl = task.activity.splitUrl(task.uploadUrl)
        task.selectUpload.isUpload = true
        task.selectUpload.url = splitUrl.toString()

        // Counts uploaded entries, including the one just marked, so only the final completion
        // closes the screen.
        var count = 0
        task.activity.allLicenceList.forEach { if (it.isUpload) count++ }

        if (count == task.activity.allLicenceList.size) {
            task.activity.showLoadSuccess()
            task.activity.toast("文件上传成功")
            //上传实体赋值
            task.activity.basePublishRequest?.storeIdphotoListModel = task.activity.allLicenceList
            Log.i("request_tag",Gson().toJson(task.activity.basePublishRequest))
            task.activity.setResult(
                    Activity.RESULT_OK,
                    task.activity.intent.putExtra(
                            "BUNDLE_REQUEST_DATA",
                            task.activity.basePublishRequest as Serializable?
                    )
            )
            task.activity.finish()
        }
    }
}

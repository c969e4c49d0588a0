/*
 * Receives upload progress from StationingDealContractActivity on the main thread and finishes the
 * flow. On message 17 it checks whether every entry in contractList has isUpload set, and only
 * then stops the executor and posts the report's takelookId with the entries as urls. If the
 * server accepts them it shows a toast, posts RefreshReportEvent and finishes the activity;
 * otherwise it toasts the server message. On message 34 it stops the executor, calls
 * showLoadSuccess and shows the failure toast once, guarded by isShowFailedToast.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.os.Handler
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class UploadHandler(private val activity: StationingDealContractActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 17) {
            var isUploadAll = true
            // Any pending entry makes this message a no-op; with three photos, for example, the
            // 17s sent after the first and second uploads do nothing and the one after the third
            // submits.
            for (entity in activity.contractList!!) {
                if (!entity.isUpload) {
                    isUploadAll = false
                    break
                }
            }
            if (isUploadAll) {
                activity.executorService?.shutdownNow()
                activity.lifecycleScope.launch {
                    try {
                        val uploadDealPicInfoMap = hashMapOf<String, Any>()
                        activity.reportListEntity?.let {
                            uploadDealPicInfoMap["takeLookId"] = it.takelookId
                        }
                        activity.contractList?.let {
                            uploadDealPicInfoMap["urls"] = it
                        }
                        val response = ReportCommApi.uploadDealPicInfo(uploadDealPicInfoMap)
                        if (response.isSuccessful){
                            activity.toast("操作成功")
                            EventBus.getDefault().post(RefreshReportEvent())
                            activity.finish()
                        } else{
                            activity.toast(response.message)
                        }
                    } catch (e: Exception) {
                        activity.toast(e.wrap().message)
                    } finally {
                        activity.showLoadSuccess()
                    }
                }
            }
        } else if (msg.what == 34) {
            if (!activity.isShowFailedToast) {
                activity.executorService?.shutdownNow()
                activity.showLoadSuccess()
                activity.toast("签约提交失败")
                activity.isShowFailedToast = true
            }
        }
    }

}

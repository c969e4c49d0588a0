/*
 * Dialog button listener that sends an agree or decline request for the activity's current
 * take-look report, chosen by isAgree. It dismisses the dialog first, then runs in the activity's
 * lifecycle coroutine: it shows loading, calls the matching ReportCommApi method, and on success
 * posts a station take-look event and finishes the activity. Unsuccessful responses and exceptions
 * both end in a toast.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

internal class ConfirmDialogClickListener(private val activity:StationingReportDetailActivity,val isAgree:Boolean) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        //关闭信息框

        di.dismiss()
        activity.lifecycleScope.launch {
            try {
                activity.showLoading()
                // This throws if reportListEntity or its takelookId is null, and the catch below
                // turns that into a toast.
                val param = mapOf("takelookId" to activity.reportListEntity?.takelookId!!)
                val response = if (isAgree) ReportCommApi.agreeTakeLook(param) else ReportCommApi.disAgreeTakeLook(param)
                if (response.isSuccessful) {
                    //发送事件并关闭当前页面
                    EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_STATION_TAKE_LOOK))
                    activity.finish()
                } else {
                    activity.toast(response.message)
                }
            } catch (e: Exception) {
                activity.toast(e.wrap().message)
            } finally {
                // This runs on every path, after a finish as well as after an error.
                activity.showLoadSuccess()
            }
        }
    }

}

/*
 * Suspending loader for the stationing report detail screen. It queries the detail by takelookId
 * with roleType 1, stores the result on the activity and fills the screen. The state bar with its
 * two confirm buttons shows only when the status is 1, and the history list is bound to a recycler
 * view. Errors become toasts, and the refresh layout is always told to finish refreshing and
 * loading more.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.StationingReportLogListAdapter
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout

//加载驻店报备详细
internal suspend fun StationingReportDetailActivity.loadReportLogDetail() {
    try {

        val param = hashMapOf<String, Any>().apply {
            // If there is no list entity or takelookId, the key is left out and the request is
            // still sent.
            reportListEntity?.takelookId?.let { put("takelookId", it) }
            put("roleType", 1)
        }

        val response = ReportCommApi.queryDetailInfoByTakeLookId(param)
        response.get()?.let { result ->
            findViewById<LinearLayout>(R.id.llState).gone()
            reportDetailEntity = result
            if (result.status == 1){
                findViewById<LinearLayout>(R.id.llState).visible()

                findViewById<TextView>(R.id.tvStateLeft).text = "去接待"
                findViewById<TextView>(R.id.tvStateRight).text = "放弃"
                // The left button confirms with isAgree true and the right button with false,
                // which selects the agree or decline request.
                findViewById<TextView>(R.id.tvStateLeft).click { showConfirmDialog("是否接待","您确定要选择去接待吗？",true) }
                findViewById<TextView>(R.id.tvStateRight).click { showConfirmDialog("是否放弃","您确定放弃这条报备信息吗？",false) }

            }
            val reportListAdapter = StationingReportLogListAdapter(result.infoHistory)
            reportListAdapter.setOnItemClickListener(this@loadReportLogDetail)
            val rvReportDetail = findViewById<RecyclerView>(R.id.rvReportDetail)
            rvReportDetail.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(currentActivity)
                adapter = reportListAdapter
            }
        }
    } catch (e: Exception) {
        toast(ExceptionEngine.processException(e).msg)
    } finally {
        // Both finish calls run after success or failure, so the layout is ended whichever gesture
        // started the load.
        findViewById<SmartRefreshLayout>(R.id.srlRefreshView).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srlRefreshView).finishLoadMore()
    }
}

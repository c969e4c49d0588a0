/*
 * Shows one report from the intent, binds it to the layout and loads its detail by take-look id
 * with roleType 2. The loaded detail then drives both the state bar and the history list.
 * Pull-to-refresh and a RefreshReportEvent rerun the same load. The state bar and the history rows
 * open the take-look or commission screen and pass the list entity on. Whether the commission
 * screen opens in edit mode follows the same status rule in showState and onItemClick.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseDbActivity
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.ConsultantReportLogListAdapter
import com.gardavia.plz.agent.user.databinding.ActivityConsultantReportDetailBinding
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * One consultant report (BUNDLE_REPORT_BEAN): the report card and its history. The next step
 * is offered by the state bar (take-look while status is 2, commission check while the
 * commission is in check) and by the history rows that carry an arrow.
 */
class ConsultantReportDetailActivity : BaseDbActivity<ActivityConsultantReportDetailBinding>(), OnItemClickListener {

    /**
     * Taken from the intent. Its takelookId keys the detail query, and the whole entity is passed
     * to the next screens.
     */
    var reportListEntity: ReportListEntity? = null
    /**
     * Holds the last detail that loaded. It stays null until a load succeeds, and while it is null
     * onItemClick treats the status as 0.
     */
    var reportDetailEntity: ReportDetailEntity? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_consultant_report_detail

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.visible()
        binding.titleBar.centerTextView?.text = "报备详情"
        binding.titleBar.leftImageButton?.click(ConsultantReportDetailBackClick())
        // A missing extra or a different type yields null. The request then goes out without a
        // takelookId.
        reportListEntity = intent.getSerializableExtra("BUNDLE_REPORT_BEAN") as? ReportListEntity
        binding.data = reportListEntity
        binding.srlRefreshView.setEnableLoadMore(false)
        // Paging is off, because the detail comes in one response. Refreshing just repeats the
        // load.
        binding.srlRefreshView.setOnRefreshListener { loadReportLogDetail() }
        loadReportLogDetail()
    }

    /**
     * Each call starts a new coroutine. Because finishRefresh sits in finally, the refresh spinner
     * stops on success, on an exception and on a null result alike.
     */
    private fun loadReportLogDetail() {
        lifecycleScope.launch {
            try {
                val param = hashMapOf<String, Any>().apply {
                    reportListEntity?.takelookId?.let { put("takelookId", it) }
                    put("roleType", 2)
                }
                // On a null result nothing is replaced, so the earlier detail, state bar and list
                // stay as they were.
                ReportCommApi.queryDetailInfoByTakeLookId(param).get()?.let { result ->
                    reportDetailEntity = result
                    showState(result)
                    // A new adapter is built on every load, so the list shows exactly the latest
                    // history.
                    val adapter = ConsultantReportLogListAdapter(result.infoHistory)
                    adapter.setOnItemClickListener(this@ConsultantReportDetailActivity)
                    binding.rvReportDetail.isNestedScrollingEnabled = false
                    binding.rvReportDetail.layoutManager = LinearLayoutManager(currentActivity)
                    binding.rvReportDetail.adapter = adapter
                }
            } catch (e: Exception) {
                // The error only shows a toast; whatever was shown before stays on screen.
                toast(ExceptionEngine.processException(e).msg)
            } finally {
                binding.srlRefreshView.finishRefresh()
            }
        }
    }

    private fun showState(result: ReportDetailEntity) {
        val llState = findViewById<LinearLayout>(R.id.llState)
        val tvLeft = findViewById<TextView>(R.id.tvStateLeft)
        val tvRight = findViewById<TextView>(R.id.tvStateRight)
        // Hiding first keeps a bar from an earlier load from staying visible after the status has
        // moved on. The right button is never shown here.
        llState.gone()
        tvRight.gone()
        when {
            // 去带看: the spot manager received the customer, the consultant fills the take-look.
            result.status == 2 -> {
                llState.visible()
                tvLeft.text = "填写带看单"
                tvLeft.click { openTakeLook() }
            }
            // 核对中: the commission confirmation waits for the consultant.
            result.status == 5 || (result.status == 4 && result.commissionStatus == "1") -> {
                llState.visible()
                tvLeft.text = "确认佣金"
                tvLeft.click { openCommission(true) }
            }
        }
    }

    private fun openTakeLook() {
        startActivity<ConsultantInputTakeLookActivity>("BUNDLE_REPORT_BEAN" to reportListEntity)
    }

    private fun openCommission(isEditMode: Boolean) {
        startActivity<ConsultantConfirmCommissionActivity>(
            "BUNDLE_REPORT_BEAN" to reportListEntity,
            "BUNDLE_IS_EDIT_MODE" to isEditMode
        )
    }

    /** History rows with an arrow lead to the step they describe. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A row that is not an InfoHistory is ignored.
        val item = adapter.getItem(position) as? ReportDetailEntity.InfoHistory ?: return
        // The match is on the exact desc text; any other text does nothing.
        when (item.desc) {
            "填写带看单" -> openTakeLook()
            "查看佣金确认书,申请返佣" -> {
                val status = reportDetailEntity?.status ?: 0
                // This uses the same condition as showState, so the commission screen is editable
                // exactly when the state bar would offer confirmation. Example: status 5 gives
                // true, status 6 gives false.
                openCommission(status == 5 || (status == 4 && reportDetailEntity?.commissionStatus == "1"))
            }
        }
    }

    /**
     * Runs on the main thread because the load touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshReport(event: RefreshReportEvent) {
        loadReportLogDetail()
    }
}

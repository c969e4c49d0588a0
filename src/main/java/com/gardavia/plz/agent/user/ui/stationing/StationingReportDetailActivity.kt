package com.gardavia.plz.agent.user.ui.stationing

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ActivityStationingReportDetailBinding
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * One report seen by the spot manager (BUNDLE_REPORT_BEAN). The detail and history come from
 * [loadReportLogDetail], which also offers receive / give up while the report waits for
 * reception ([showConfirmDialog]); history rows with an arrow open the step they describe.
 */
class StationingReportDetailActivity : BaseDbActivity<ActivityStationingReportDetailBinding>(), OnItemClickListener {

    var reportListEntity: ReportListEntity? = null
    var reportDetailEntity: ReportDetailEntity? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_stationing_report_detail

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.visible()
        binding.titleBar.centerTextView?.text = "报备详情"
        binding.titleBar.leftImageButton?.click(BackClickAction())
        reportListEntity = intent.getSerializableExtra("BUNDLE_REPORT_BEAN") as? ReportListEntity
        binding.data = reportListEntity
        binding.srlRefreshView.setEnableLoadMore(false)
        binding.srlRefreshView.setOnRefreshListener { lifecycleScope.launch { loadReportLogDetail() } }
        lifecycleScope.launch { loadReportLogDetail() }
    }

    /**
     * Asks before receiving (isAgree) or giving up the report; the answer goes through
     * [ConfirmDialogClickListener].
     */
    fun showConfirmDialog(title: String, msg: String, isAgree: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton("确定", ConfirmDialogClickListener(this, isAgree))
            .setNegativeButton("取消", ConfirmDialogDismissListener)
            .show()
    }

    /** History rows with an arrow lead to the step they describe. */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? ReportDetailEntity.InfoHistory ?: return
        val status = reportDetailEntity?.status ?: reportListEntity?.status ?: 0
        when (item.desc) {
            "填写带看单", "发起带看", "已提交带看凭证" ->
                startActivity<StationingTakeLookActivity>("BUNDLE_REPORT_BEAN" to reportListEntity)
            "填写成交单" ->
                startActivity<StationingSubmitContractActivity>("BUNDLE_REPORT_BEAN" to reportListEntity)
            "上传佣金确认书", "发起佣金确认" ->
                // The commission can still be sent or changed only while the deal waits for it.
                startActivity<StationingCommissionActivity>(
                    "BUNDLE_REPORT_BEAN" to reportDetailEntity,
                    "BUNDLE_IS_EDIT_MODE" to (status == 4)
                )
            "客户已确认佣金,确认返佣" ->
                startActivity<StationConfirmCommissionActivity>("BUNDLE_REPORT_BEAN" to reportDetailEntity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshReport(event: RefreshReportEvent) {
        lifecycleScope.launch { loadReportLogDetail() }
    }
}

package com.gardavia.plz.agent.user.ui.stationing

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseDbActivity
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ActivityStationingConfirmTakeLookBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The spot manager's take-look confirmation: the text read from the consultant's take-look QR
 * code (BUNDLE_QR_CODE) is sent to scanTakeLookQrCode, and the take-look it confirms is shown
 * next to the report (BUNDLE_REPORT_BEAN). A confirmed scan is announced as event 102 (the
 * consultant's take-look screen then asks for the vouchers) and refreshes the report lists.
 */
class StationingConfirmTakeLookActivity : BaseDbActivity<ActivityStationingConfirmTakeLookBinding>() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.transparent, R.id.rlTopView, false)
    }

    override fun getLayout(): Int = R.layout.activity_stationing_confirm_take_look

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.visible()
        binding.titleBar.centerTextView?.text = "扫码确认"
        binding.titleBar.leftImageButton?.click(BackClickAction())
        binding.tvBackToList.click { finish() }
        binding.data = intent.getSerializableExtra("BUNDLE_REPORT_BEAN") as? ReportListEntity
        val qrCode = intent.getStringExtra("BUNDLE_QR_CODE")
        if (qrCode.isNullOrEmpty()) {
            toast("二维码无效")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                ReportCommApi.scanTakeLookQrCode(mapOf("qrCode" to qrCode)).get()?.let {
                    binding.qrCode = it
                    EventBus.getDefault().post(ActionEvent<Any>(EventConstants.ACTION_SCAN_QR_CODE_SUCCESS))
                    EventBus.getDefault().post(RefreshReportEvent())
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }
}

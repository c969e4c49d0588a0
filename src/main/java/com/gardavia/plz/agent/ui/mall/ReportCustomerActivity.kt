/*
 * Lets an adviser report a customer to a mall's store manager. onBindView reads the mall id and an
 * optional manager from the intent, wires the submit button and starts loadMall. loadMall fills
 * the mall card and, when no manager was passed in, looks up the first active one. submit checks
 * the name and phone, builds the request body and adds the manager's ids only if storeManager is
 * known by then. On success it opens ReportSuccessActivity and closes this screen. Both coroutines
 * show the loading state and clear it in finally.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.databinding.ActivityReportCustomerBinding
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseDbActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 报备客户: reports a customer (name, phone, remark) to a mall's store manager. Opened with
 * BUNDLE_MALL_ID, and BUNDLE_MALL_STORE_MANAGER when the caller already knows the manager;
 * otherwise the mall's first manager is looked up. Success opens the report-success page.
 */
class ReportCustomerActivity : BaseDbActivity<ActivityReportCustomerBinding>() {

    private var mallId: String? = null

    /**
     * Either passed in by the caller or filled by loadMall; while it is null the report is sent
     * without spotId and spotUserId.
     */
    private var storeManager: StoreManagerEntity? = null

    override fun getLayout() = R.layout.activity_report_customer

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView.text = "报备客户"
            leftImageButton.click(ReportCustomerBackClick())
        }
        mallId = intent.getStringExtra("BUNDLE_MALL_ID")
        // The as? cast leaves this null when the extra is missing or has another type, and
        // loadMall then tries to fill it.
        storeManager = intent.getSerializableExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
        binding.tvSubmitReport.click { submit() }
        loadMall()
    }

    /** The mall's card at the top, and its store manager when none was passed in. */
    private fun loadMall() {
        lifecycleScope.launch {
            try {
                showLoading()
                // infoType 2 with the mall id selects the mall's detail; a null result leaves the
                // card unbound, but the manager lookup still runs.
                MallCommApi.searchArticlesById(
                    mapOf(),
                    mapOf("infoType" to 2, "source" to 2, "adType" to 0, "id" to mallId)
                ).get()?.let { detail ->
                    binding.data = detail
                    binding.ivCover.load(currentActivity, detail.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
                    binding.tvBrokerageRate.text = "佣金：${detail.commissionStr}"
                }
                // A manager passed in by the caller is kept; otherwise this takes the first store
                // manager with status 1, or null when the page is empty.
                if (storeManager == null) {
                    storeManager = MallCommApi.querySpotManagerForPage(
                        mapOf(),
                        mapOf("status" to 1, "storeId" to mallId)
                    ).get()?.list?.firstOrNull()
                }
            } catch (e: Exception) {
                // An exception in the detail call also skips the manager lookup that follows it.
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun submit() {
        val name = binding.etName.trimString()
        val phone = binding.etPhone.trimString()
        // The remark is optional; only the name and the phone are checked.
        if (TextUtils.isEmpty(name)) {
            toast("请输入客户姓名")
            return
        }
        // Only the length of the trimmed phone is checked: it must be exactly 11 characters, so a
        // 10-character entry is rejected.
        if (phone.length != 11) {
            toast("请输入正确的手机号码")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val body = hashMapOf<String, Any?>(
                    "storeId" to mallId,
                    "clientName" to name,
                    "clientTelno" to phone,
                    "reportContent" to binding.etComments.trimString()
                )
                // The manager's ids go into the body only when a manager is known at the moment of
                // submitting.
                storeManager?.let {
                    body["spotId"] = it.spotId
                    body["spotUserId"] = it.userId
                }
                val response = MallCommApi.reportCustomer(body)
                if (response.isSuccessful) {
                    startActivity<ReportSuccessActivity>()
                    // Finishing after the success page starts means back from that page does not
                    // return to the filled form.
                    finish()
                } else {
                    // A rejected report keeps the user on the form with their input intact.
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }
}

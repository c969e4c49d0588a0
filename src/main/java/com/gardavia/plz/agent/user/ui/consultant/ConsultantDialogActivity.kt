/*
 * Shows a dialog screen offering to open the adviser feature for a store id taken from the
 * launching intent. On bind it reads the id, wires the close and experience buttons, and builds
 * the multicolored tip text. Tapping experience calls openBizAdviser; on success it opens
 * ConsultantActivity with the same id and closes, otherwise it toasts the error message.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.util.SizeUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.ReportCommApi

import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

//招商顾问弹窗
class ConsultantDialogActivity : BaseActivity() {

    /**
     * Store id sent as storeId and forwarded to ConsultantActivity; it stays empty when the intent
     * has none, and the empty value is still sent.
     */
    private var plzId: String = ""

    override fun getLayout() = R.layout.activity_consultant_dialog

    override fun onBindView(savedInstanceState: Bundle?) {
        // Falls back to an empty id when the extra is absent or null
        plzId = if (intent.hasExtra("BUNDLE_PLZ_ID")) intent.getStringExtra("BUNDLE_PLZ_ID") ?: "" else ""

        setListener()
        val builder = SpannableStringBuilder()
        builder.append("开通招商顾问，您将获得与客户实时聊天以及添加联系方式的特权，更有每月50条求租信息")
        // Span ranges are hard-coded character offsets into the accumulated text: the first
        // segment is 41 characters, so the next covers 41 to 44, then 44 to 56, then 56 to 72.
        // Changing any literal means recomputing every later offset.
        builder.setSpan(ForegroundColorSpan(color(R.color.c3)), 0, 41, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.append("免费看")
        builder.setSpan(ForegroundColorSpan(color(R.color.ff9900)), 41, 44, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.append("，招商顾问 500/月。")
        builder.setSpan(ForegroundColorSpan(color(R.color.c3)), 44, 56, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.append("免费体验期至2020.10.01")
        builder.setSpan(ForegroundColorSpan(color(R.color.e11712)), 56, 72, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // The last segment is also sized to 12sp, converted to pixels because AbsoluteSizeSpan
        // takes pixels here.
        builder.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(this, 12f)), 56, 72, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tvTips).text = builder
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivClose).click {
            finish()
        }
        findViewById<TextView>(R.id.tvExperience).click {
            createReport()
        }
    }

    private fun createReport() {

        // Runs on lifecycleScope, so the request is cancelled if the activity is destroyed first.
        lifecycleScope.launch {

            try {
                showLoading()
                val result = ReportCommApi.openBizAdviser(mapOf("storeId" to plzId))
                if (result.isSuccessful()) {
                    toast("开通成功")
                    startActivity<ConsultantActivity>("BUNDLE_PLZ_ID" to plzId)
                    finish()
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                // Any exception from the call is turned into a toast message instead of
                // propagating.
                toast(ExceptionEngine.processException(e).msg)
            } finally {
                // Clears the loading state on success, error result and exception alike.
                showLoadSuccess()
            }
        }
    }
}

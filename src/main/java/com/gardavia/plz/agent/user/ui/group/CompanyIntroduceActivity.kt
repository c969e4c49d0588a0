/*
 * Shows and edits a group's company introduction. The title bar's right button switches the text
 * field and the save button between read and edit modes. A coroutine loads the company info for
 * the group id passed in the intent, fills the field and keeps the returned company id. Saving
 * needs non-empty trimmed text and sends that id with the new text. On success the screen closes.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch

/**
 * 类描述：公司简介编辑
 */
class CompanyIntroduceActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no group id, and the empty value is still sent as the query
     * "id".
     */
    private var groupId = ""
    /**
     * Stays null if loading fails or returns no id. The update request then goes out without an
     * "id" entry.
     */
    private var companyId: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_company_introduce
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "公司简介"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }

            rightTextView.let {
                it.text = "编辑"
                rightTextView.textSize = 14f
                // Each tap flips both controls together, so the field is editable exactly when the
                // save button is shown, starting from the layout's initial state.
                it.click {
                    val edt = this@CompanyIntroduceActivity.findViewById<EditText>(R.id.etCompanyIntroduce)
                    edt.isEnabled = !edt.isEnabled
                    val tvSave = this@CompanyIntroduceActivity.findViewById<SuperTextView>(R.id.tvSave)
                    tvSave.visibility = if (tvSave.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }

        setListener()

        // A missing extra and a null extra both give an empty string.
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) {
            intent.getStringExtra("BUNDLE_GROUP_ID") ?: ""
        } else {
            ""
        }

        lifecycleScope.launch {
            try {
                showLoading()
                val param = HashMap<String, String>()
                param["id"] = groupId
                val detailRes = GroupCommApi.queryGroupCompanyInfo(param).get()
                // Only a non-null id replaces companyId, so a response without an id leaves it
                // null.
                detailRes?.id?.let { companyId = it }
                findViewById<EditText>(R.id.etCompanyIntroduce).setText(detailRes?.companyDesc)
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs whether the request succeeds or throws, so the loading state is always
                // cleared.
                showLoadSuccess()
            }
        }
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSave).click {
            modifyCompanyInfo()
        }
    }

    private fun modifyCompanyInfo() {
        val companyIntroduce =
            findViewById<EditText>(R.id.etCompanyIntroduce).trimString()
        // The text is trimmed first, so input of only spaces is rejected here too.
        if (TextUtils.isEmpty(companyIntroduce)) {
            toast("请输入公司简介")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val params = HashMap<String, String>()
                companyId?.let { params["id"] = it }
                params["companyDesc"] = companyIntroduce
                GroupCommApi.updateGroupCompanyInfo(params).let {
                    // Only a successful response closes the screen. Otherwise the server message
                    // is shown and the user can edit and retry.
                    if (it.isSuccessful()) {
                        toast("修改成功")
                        finish()
                    } else {
                        toast(it.message)
                    }
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }
}

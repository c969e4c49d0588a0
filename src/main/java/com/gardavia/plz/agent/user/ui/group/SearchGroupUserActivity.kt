/*
 * Lets the user look up a group member by mobile number. onBindView reads the group id, role type
 * and add flag from the intent, then wires the title bar so that its right button runs
 * searchGroupUser. That method asks GroupCommApi for at most one user. If the list is empty, the
 * empty-data view is shown. Otherwise the first match opens SearchGroupUserDetailActivity. When
 * that screen returns RESULT_OK, its data is passed back to this screen's caller and this screen
 * closes.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.android.synthetic.main.activity_group_manage_search_group_user.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 搜索分组用户(按手机号)
 */
class SearchGroupUserActivity : BaseActivity() {
    companion object {
        /**
         * Request code for the detail screen, and the only code onActivityResult acts on.
         */
        const val REQ_ADD_USER = 1
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_group_manage_search_group_user

    private var groupId = ""
    private var roleType = 0
    /**
     * Defaults to true when the extra is absent, and is forwarded as-is to the detail screen.
     */
    private var isAdd = true
    override fun onBindView(savedInstanceState: Bundle?) {
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) intent.getStringExtra("BUNDLE_GROUP_ID") ?: "" else ""
        roleType = if (intent.hasExtra("BUNDLE_ROLE_TYPE")) intent.getIntExtra("BUNDLE_ROLE_TYPE", 0) else 0
        isAdd = if (intent.hasExtra("BUNDLE_GROUP_USER_IS_ADD")) intent.getBooleanExtra("BUNDLE_GROUP_USER_IS_ADD", true) else true
        titleBar?.apply {
            leftImageButton?.click {
                finish()
            }
            centerSearchEditText?.hint = "输入手机号"
            rightImageButton?.click {
                searchGroupUser()
            }
            centerSearchRightImageView?.click {
                centerSearchEditText.setText("")
            }

        }
        setListener()
        // Hidden until a search finds no user, so the empty view does not show before the first
        // query.
        icEmptyData.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave this screen open so the user can search again.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQ_ADD_USER -> {
                setResult(Activity.RESULT_OK, data)
                finish()
            }

        }

    }

    private fun searchGroupUser() {
        // Input is trimmed, so whitespace-only text counts as empty and is rejected with a toast
        // before any request.
        val mobile = titleBar?.centerSearchEditText?.text.toString().trim()
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                // pageNo 1 with pageSize 1 requests a single page holding one user, so list[0] is
                // the only candidate.
                val params = mapOf("pageSize" to 1, "pageNo" to 1, "mobile" to mobile)
                val apiResp = GroupCommApi.findUserByMobile(params)
                val resp = apiResp.get()
                // A null response skips both branches and leaves the empty view as it was.
                resp?.apply {
                    if (list.isNullOrEmpty() || list.size <= 0) {
                        icEmptyData.visible()
                    } else {
                        icEmptyData.gone()
                        startActivityForResult<SearchGroupUserDetailActivity>(REQ_ADD_USER,
                            Pair("BUNDLE_GROUP_USER_IS_ADD", isAdd),
                            Pair("BUNDLE_GROUP_USER_DETAIL", list[0]),
                            Pair("BUNDLE_GROUP_ID", groupId))
                    }
                }
            } catch (ex: Exception) {
                toast(ex.wrap().message)
            } finally {
                // Runs after success, an empty result or an exception alike, so the loading state
                // always ends.
                showLoadSuccess()
            }

        }
    }


    private fun setListener() {}
}

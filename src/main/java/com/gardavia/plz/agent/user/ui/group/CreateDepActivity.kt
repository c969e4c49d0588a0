/*
 * Builds a department in two stages. Until depId is set, adding members and finishing both stop
 * with a toast. The name popup is rebuilt on every tap and prefilled with the current name.
 * Members come back one at a time from the search screen through onActivityResult and are appended
 * to userList. deleteUser asks the server to remove a member from depId and drops the row only on
 * success. Finishing returns RESULT_OK to the caller.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 新建部门: the name is set in [DepNamePopupWindow], which creates the department under groupId
 * ([DepNameSubmitClick]); members are then added through the search screens into depId and listed
 * with [CreateDepUserAdapter], where each can be removed again.
 */
class CreateDepActivity : BaseActivity() {

    companion object {
        /**
         * Matched in onActivityResult, so only results from the add-member screen add rows.
         */
        const val REQ_ADD_USER = 1
    }

    /**
     * Null when the extra is absent. It is passed to the popup's submit through this activity.
     */
    var groupId: String? = null
    /**
     * Null until the department exists, and it gates both adding and finishing. The search screen
     * receives it under the key BUNDLE_GROUP_ID, and delUser receives it as groupId, so both act
     * on the new department rather than on the parent.
     */
    var depId: String? = null

    /**
     * The adapter shares this list, so every change must be followed by notifyDataSetChanged.
     */
    private val userList = mutableListOf<SearchGroupUserEntity>()
    private var userAdapter: CreateDepUserAdapter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_create_dep

    override fun onBindView(savedInstanceState: Bundle?) {
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) intent.getStringExtra("BUNDLE_GROUP_ID") else null
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "新建部门"
            leftImageButton?.click(BackButtonClick())
        }
        // The adapter holds userList itself, so appended or removed members show after a notify.
        userAdapter = CreateDepUserAdapter(this, R.layout.item_create_dep_list, userList)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CreateDepActivity)
            adapter = userAdapter
        }
        findViewById<TextView>(R.id.et_dep_name).click { showDepNamePop() }
        findViewById<TextView>(R.id.tvAddUser).click {
            // Members can only join once the department exists.
            if (depId.isNullOrEmpty()) {
                toast("请先设置部门名称")
                return@click
            }
            // depId is sent under the group key, so members are added to the new department.
            startActivityForResult<SearchGroupUserActivity>(REQ_ADD_USER, "BUNDLE_GROUP_ID" to depId)
        }
        findViewById<TextView>(R.id.tvFinish).click {
            if (depId.isNullOrEmpty()) {
                toast("请先设置部门名称")
                return@click
            }
            // Only reached with a department in place. The caller can then treat RESULT_OK as a
            // reason to reload.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showDepNamePop() {
        // A new popup is built on every tap; its submit and close handlers get this popup.
        val pop = DepNamePopupWindow(this, this)
        val etDepName = pop.findViewById<EditText>(R.id.etDepName)
        // Prefilled with the name shown on screen, so a rename starts from the current text.
        etDepName.setText(findViewById<TextView>(R.id.et_dep_name).text)
        pop.findViewById<TextView>(R.id.tvSubmit).click(DepNameSubmitClick(this, etDepName, pop))
        pop.findViewById<TextView>(R.id.tvClose).click(DepNamePopCloseClick(pop))
        pop.showPopupWindow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel, a different request code or a missing Intent adds nothing.
        if (resultCode != Activity.RESULT_OK || requestCode != REQ_ADD_USER || data == null) return
        // The add-member screen returns the member it added to depId.
        userList.add(
            SearchGroupUserEntity(
                avatar = data.getStringExtra("avatar"),
                nickName = data.getStringExtra("nickName"),
                userId = data.getStringExtra("userId")
            )
        )
        // Nothing checks whether the same userId is already listed.
        userAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes a member from the new department, then from the list.
     */
    fun deleteUser(userId: String, position: Int) {
        // showLoading and showLoadSuccess bracket the call; the finally hides the loader on every
        // outcome.
        lifecycleScope.launch {
            try {
                showLoading()
                val params = HashMap<String, Any>()
                // When depId is null the request goes without groupId.
                depId?.let { params["groupId"] = it }
                params["userId"] = userId
                val response = GroupCommApi.delUser(params)
                if (response.isSuccessful) {
                    // The row is dropped only if the position is still within the list, so a stale
                    // index never throws.
                    if (position in userList.indices) userList.removeAt(position)
                    userAdapter?.notifyDataSetChanged()
                } else {
                    // On a failed response the row stays and the server's message is shown.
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

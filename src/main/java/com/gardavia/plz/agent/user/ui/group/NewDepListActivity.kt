/*
 * Lists the departments of one group through loadGroupInfoList, which is run in a lifecycle
 * coroutine on open. It runs again whenever CreateDepActivity comes back with RESULT_OK. The role
 * from the intent decides whether the "新建部门" action is shown. The group id is handed to the create
 * screen.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 分公司/部门列表: the departments under a group (loaded by [loadGroupInfoList], rows opened by
 * [DeptListAdapter]), with "新建部门" leading to [CreateDepActivity] for company and department heads.
 */
class NewDepListActivity : BaseActivity() {

    companion object {
        const val REQ_CREATE_DEP = 1
    }

    var groupId: String? = null
    /**
     * Defaults to 3. Only roles 1 and 2 see the create action.
     */
    var roleType: Int = 3

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_new_dep_list

    override fun onBindView(savedInstanceState: Bundle?) {
        // Same extras as DeptListActivity: a missing group id is sent empty, a missing role is 3.
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) intent.getCharSequenceExtra("BUNDLE_GROUP_ID") as? String ?: "" else ""
        roleType = if (intent.hasExtra("BUNDLE_ROLE_TYPE")) intent.getSerializableExtra("BUNDLE_ROLE_TYPE") as? Int ?: 3 else 3
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "分公司/部门管理"
            leftImageButton?.click(BackButtonClick())
            rightTextView?.text = "新建部门"
            rightTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            rightTextView?.click {
                // The create screen gets this group id, so the new department is made under it.
                startActivityForResult<CreateDepActivity>(REQ_CREATE_DEP, "BUNDLE_GROUP_ID" to groupId)
            }
            // Example: roleType 3 hides the action, so a user with that role has no path to
            // CreateDepActivity from here.
            rightTextView?.visibility = if (roleType == 1 || roleType == 2) View.VISIBLE else View.GONE
        }
        lifecycleScope.launch { loadGroupInfoList() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unfinished creation leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CREATE_DEP) {
            lifecycleScope.launch { loadGroupInfoList() }
        }
    }
}

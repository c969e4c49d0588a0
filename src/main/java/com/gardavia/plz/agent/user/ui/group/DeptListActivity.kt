/*
 * Shows the branch offices and departments of one group and opens GroupUsersActivity for a tapped
 * row. onBindView reads the group id and role type from the launching intent. loadData sends that
 * id as the "id" query parameter and appends the returned list. itemBinder binds each entity and
 * forwards its id, its name and the stored role type. Request failures become a toast.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemDeptListBinding
import com.gardavia.plz.agent.user.entity.group.DeptListEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class DeptListActivity : BaseListActivity<DeptListEntity>() {
    private var groupId: String? = null
    /**
     * Defaults to 3 when the intent carries no usable role, and is passed on unchanged to
     * GroupUsersActivity.
     */
    private var roleType : Int = 3

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "分公司/部门管理"
        titleBar.leftImageButton?.click {
            // Back is only triggered when the button's context is an Activity; in any other
            // context the tap does nothing.
            if (it.context !is Activity) return@click
            (it.context as? Activity)?.onBackPressed()
        }
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        // A missing extra, or one that is not a String, yields an empty string, so groupId is
        // non-null after this runs.
        groupId = if (intent.hasExtra("BUNDLE_GROUP_ID")) intent.getCharSequenceExtra("BUNDLE_GROUP_ID") as? String ?: "" else ""
        roleType = if (intent.hasExtra("BUNDLE_ROLE_TYPE")) intent.getSerializableExtra("BUNDLE_ROLE_TYPE") as? Int ?: 3 else 3
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_dept_list)
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val map = hashMapOf<String, String>()
                groupId?.let { map["id"] = it }
                // Runs in lifecycleScope, so it is cancelled with the activity; a null result adds
                // nothing.
                val result = GroupCommApi.querySubGroupInfoList(emptyMap(), map).get<List<DeptListEntity>>()
                result?.let { addAll(it) }
            } catch (e: Exception) {
                toast(e.wrap().message)
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: DeptListEntity?, position: Int) {
        holder.getBinding<ItemDeptListBinding>()?.let { binding ->
            binding.data = item
            holder.itemView.click {
                startActivity<GroupUsersActivity>(
                        "BUNDLE_GROUP_ID" to item?.id,
                        "BUNDLE_GROUP_NAME" to item?.groupName,
                        "BUNDLE_ROLE_TYPE" to roleType
                )
            }
        }
    }
}

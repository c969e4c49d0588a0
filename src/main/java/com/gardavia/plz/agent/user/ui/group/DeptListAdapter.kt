/*
 * Binds each department entry to its row layout and makes the row open GroupUsersActivity for that
 * department.
 */
package com.gardavia.plz.agent.user.ui.group

import com.zenletor.core.ext.click
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.user.databinding.ItemDeptListBinding
import com.gardavia.plz.agent.user.entity.group.DeptListEntity
import org.jetbrains.anko.internals.AnkoInternals

class DeptListAdapter(private val list: List<DeptListEntity>, resId: Int, data: MutableList<DeptListEntity>?, private val activity: NewDepListActivity) : BaseListAdapter<DeptListEntity, BaseViewHolder>(resId, data) {
    override fun convert(holder: BaseViewHolder, item: DeptListEntity?, position: Int) {
        // The binding is null-checked, so a row without ItemDeptListBinding is left unbound and
        // unclickable.
        val binding = holder.binding as ItemDeptListBinding?
        binding?.let {
            binding.data = item
            holder.itemView.click {
                // Extras carry the entry's id and name, which are null when item is null, plus the
                // host activity's roleType.
                AnkoInternals.internalStartActivity(activity, GroupUsersActivity::class.java, arrayOf("BUNDLE_GROUP_ID" to item?.id, "BUNDLE_GROUP_NAME" to item?.groupName, "BUNDLE_ROLE_TYPE" to activity.roleType))
            }
        }
    }
}

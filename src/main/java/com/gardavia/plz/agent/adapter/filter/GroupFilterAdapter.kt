package com.gardavia.plz.agent.adapter.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.entity.filter.GroupFilterEntity

/**
 * @Description: 组列表adapter
 */
class GroupFilterAdapter(data: ArrayList<GroupFilterEntity>) :
    BaseQuickAdapter<GroupFilterEntity, BaseViewHolder>(R.layout.item_group_filter, data) {

    override fun convert(helper: BaseViewHolder, item: GroupFilterEntity) {
        val nameView = helper.getView<TextView>(com.gardavia.plz.agent.publish.R.id.tvName)
        // Prefers the user name only when no dept is set, then the dept, then the group; when all
        // ids are zero the text is cleared.
        if (item.userId != 0 && item.deptId == 0) {
            nameView.text = item.userName
        } else if (item.deptId != 0) {
            nameView.text = item.deptName
        } else if (item.groupId != 0) {
            nameView.text = item.groupName
        } else {
            nameView.text = ""
        }
        // Both branches set the color, so a recycled row never keeps an earlier item's highlight.
        if (item.isSelected)
            nameView.setTextColor(context.resources.getColor(R.color.e11712))
        else
            nameView.setTextColor(context.resources.getColor(R.color.c3))
    }
}

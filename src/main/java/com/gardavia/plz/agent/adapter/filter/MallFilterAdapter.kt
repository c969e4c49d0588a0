/*
 * Shows config entries by name in item_mall_filter rows, and colours each name from the item's own
 * isSelected flag.
 */
package com.gardavia.plz.agent.adapter.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.config.ConfigEntity.CfgDataBean

/**
 * @Description: 全部筛选列表适配器
 */
class MallFilterAdapter(data: ArrayList<CfgDataBean>) :
    BaseQuickAdapter<CfgDataBean,BaseViewHolder>(R.layout.item_mall_filter, data) {

    override fun convert(helper: BaseViewHolder, item: CfgDataBean) {
        val nameView = helper.getView<TextView>(com.gardavia.plz.agent.publish.R.id.tvName)
        nameView.text = item.name
        // Both branches set a colour because rows are recycled; a row reused for an unselected
        // item would otherwise keep e11712.
        if (item.isSelected) {
            nameView.setTextColor(context.resources.getColor(R.color.e11712))
        } else {
            nameView.setTextColor(context.resources.getColor(R.color.c3))
        }
    }
}

/*
 * Shows multi-select filter options as SuperTextView chips. A selected chip has a white fill with
 * e11712 stroke and text, and an unselected chip has a color_F8F8F8 fill and stroke with c3 text.
 */
package com.gardavia.plz.agent.adapter.filter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.SizeUtils
import com.gardavia.plz.agent.entity.filter.FilterMoreEntity

/**
 * @Description: 全部多选筛选列表适配器
 */
class MallFilterMoreAdapter(data: ArrayList<FilterMoreEntity>) :
    BaseQuickAdapter<FilterMoreEntity,BaseViewHolder>(R.layout.item_mall_filter_more, data) {

    override fun convert(helper: BaseViewHolder, item: FilterMoreEntity) {
        val nameView = helper.getView<SuperTextView>(com.gardavia.plz.agent.publish.R.id.tvName)
        nameView.text = item.name
        if (item.isSelected) {
            nameView.setSolid(context.resources.getColor(R.color.white))
            nameView.setStrokeColor(context.resources.getColor(R.color.e11712))
            // The same 0.5 stroke width is set in both states, so toggling selection changes only
            // colours and not the chip's outline size.
            nameView.setStrokeWidth(SizeUtils.dp2px(context, 0.5f))
            nameView.setTextColor(context.resources.getColor(R.color.e11712))
        } else {
            nameView.setSolid(context.resources.getColor(R.color.color_F8F8F8))
            // The stroke has the fill colour here, so the outline cannot be seen but still takes
            // up the same width.
            nameView.setStrokeColor(context.resources.getColor(R.color.color_F8F8F8))
            nameView.setStrokeWidth(SizeUtils.dp2px(context, 0.5f))
            nameView.setTextColor(context.resources.getColor(R.color.c3))
        }
    }
}

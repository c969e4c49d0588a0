/*
 * Lists AddressEntity regions by name in item_mall_filter rows, with e11712 text for selected
 * entries and c3 for the rest.
 */
package com.gardavia.plz.agent.adapter.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.region.AddressEntity

/**
 * @Description: 省市区域筛选列表适配器
 */
class MallFilterRegionAdapter(data: ArrayList<AddressEntity>) :
    BaseQuickAdapter<AddressEntity,BaseViewHolder>(R.layout.item_mall_filter, data) {

    override fun convert(helper: BaseViewHolder, item: AddressEntity) {
        val nameView = helper.getView<TextView>(com.gardavia.plz.agent.publish.R.id.tvName)
        nameView.text = item.name
        // A colour is set on every bind, because a recycled row would otherwise keep the previous
        // item's colour.
        if (item.isSelected) {
            nameView.setTextColor(context.resources.getColor(R.color.e11712))
        } else {
            nameView.setTextColor(context.resources.getColor(R.color.c3))
        }
    }
}

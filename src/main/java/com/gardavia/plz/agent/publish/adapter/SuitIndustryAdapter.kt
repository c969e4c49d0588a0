/*
 * Lists the industry options a post can be suited to, as a multi-choice list. Each row shows the
 * option's name and is highlighted from the base adapter's isSelected map.
 */
package com.gardavia.plz.agent.publish.adapter

import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.adapter.MultiChoiceAdapter
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.publish.R

class SuitIndustryAdapter(data: ArrayList<ConfigEntity.CfgDataBean>) :
    MultiChoiceAdapter<ConfigEntity.CfgDataBean, BaseViewHolder>(R.layout.item_suit_industry, data) {
    override fun convert(holder: BaseViewHolder, item: ConfigEntity.CfgDataBean) {
        val v = holder.getView<TextView>(R.id.nameView)
        v.text = item.name
        // The map is keyed by adapter position and must hold an entry for every bound row, because
        // a missing key would throw at the non-null assertion.
        v.isSelected = isSelected[holder.adapterPosition]!!
    }
}

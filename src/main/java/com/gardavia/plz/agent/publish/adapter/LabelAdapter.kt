/*
 * Shows each config item's name in a multi-choice list and marks the text view selected from the
 * inherited isSelected lookup, keyed by the row's adapter position.
 */
package com.gardavia.plz.agent.publish.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.adapter.MultiChoiceAdapter
import com.gardavia.plz.agent.common.entity.config.ConfigEntity.CfgDataBean
import com.gardavia.plz.agent.publish.R

class LabelAdapter(data: List<CfgDataBean>) : MultiChoiceAdapter<CfgDataBean, BaseViewHolder>(R.layout.item_label, data) {
    override fun convert(holder: BaseViewHolder, item: CfgDataBean) {
        val nameView = holder.getView<TextView>(R.id.nameView)
        nameView.text = item.name
        val position = holder.adapterPosition
        // The !! throws if the lookup has no entry for this position, so an entry must exist for
        // every bound position.
        nameView.isSelected = isSelected.get(position)!!
    }
}

package com.gardavia.plz.agent.ui.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.config.ConfigEntity

class PriceFilterItemClickListener(private val layout: LinearLayout,
                                   private val fragment: MallTabFragment, private val rentCfgBeans: ArrayList<ConfigEntity.CfgDataBean>) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val drawable = layout.drawable(R.mipmap.ic_market_manage_closed_red)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        fragment.view!!.findViewById<TextView>(R.id.tvRent).setCompoundDrawables(null, null, drawable, null)
        fragment.view!!.findViewById<TextView>(R.id.tvRent).setTextColor(layout.color(R.color.e11712))
        val rentCfgBean = rentCfgBeans[position]
        // Single selection: every entry is cleared before the tapped one is marked.
        rentCfgBeans.forEach { it.isSelected = false }
        rentCfgBean.isSelected = true
        // Position 0 is the unrestricted entry, so the label is emptied instead of showing its
        // name.
        fragment.view!!.findViewById<TextView>(R.id.tvRent).text = if (position == 0) "" else rentCfgBeans[position].name
        // Content holds the range as "from,to"
        val content = rentCfgBeans[position].content
        // Example: "2000,5000" gives priceFrom 2000 and priceTo 5000. Null, empty or comma-free
        // content sets both to -1. A non-numeric lower bound throws NumberFormatException.
        if (content != null) {
            if (content.isNotEmpty() && content.contains(",")) {
                fragment.priceFrom = content.split(",")[0].toInt()
                // An open range such as "100000," has no upper bound: -1.
                fragment.priceTo = content.split(",")[1].toIntOrNull() ?: -1
            } else {
                fragment.priceFrom = -1
                fragment.priceTo = -1
            }
        } else {
            fragment.priceFrom = -1
            fragment.priceTo = -1
        }

        // The menu closes and data is refetched with the new bounds.
        fragment.closeMenu(true)
        fragment.fetchData()
    }

}

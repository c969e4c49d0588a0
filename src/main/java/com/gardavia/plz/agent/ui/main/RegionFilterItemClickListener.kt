/*
 * Handles a tap in the region column of the mall filter and fills the street column for that
 * region. It stores the tapped index in fragment.currentPosition, which
 * StreetFilterItemClickListener later uses to index regionSubSubList. Position 0 clears both ids,
 * resets tvRegion, closes the menu and reloads. Any other position only records regionId and
 * leaves the menu open for a street choice.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.drawable
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionAdapter
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionSubAdapter

class RegionFilterItemClickListener(private val layout: FrameLayout, private val mallFilterRegionSubAdapter: MallFilterRegionSubAdapter,
                                    private val mallFilterRegionAdapter: MallFilterRegionAdapter, private val fragment: MallTabFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This index must stay aligned between regionSubList and regionSubSubList, because both
        // are read with it here and in the street listener.
        fragment.currentPosition = position
        val addressEntity = fragment.regionSubList[position]
        fragment.regionSubList.forEach { it.isSelected = false }
        // Every flag was just cleared, so the negation always leaves the tapped region selected.
        addressEntity.isSelected = !addressEntity.isSelected
        fragment.regionSubSubList[position].forEach { it.isSelected = false }
        // Street flags for this region are cleared, then copied into the sub adapter, replacing
        // its previous contents.
        val mutableList = fragment.regionSubSubList[position].toMutableList()
        mallFilterRegionSubAdapter.data.clear()
        mallFilterRegionSubAdapter.data.addAll(mutableList)
        mallFilterRegionAdapter.notifyDataSetChanged()
        mallFilterRegionSubAdapter.notifyDataSetChanged()
        // The first region entry clears both ids, so fetchData runs without a region or street
        // filter.
        if (position == 0) {
            fragment.regionId = ""
            fragment.streetId = ""
            val drawable = layout.drawable(R.mipmap.ic_market_manage_closed_red)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            fragment.view!!.findViewById<TextView>(R.id.tvRegion).setCompoundDrawables(null, null, drawable, null)
            fragment.view!!.findViewById<TextView>(R.id.tvRegion).text = ""
            fragment.closeMenu(true)
            fragment.fetchData()
        } else {
            // Only regionId is set here; no reload runs until a street is tapped.
            fragment.regionId = fragment.regionSubList[position].id.toString()
        }
    }
}

/*
 * Handles a tap in the street column of the mall filter, using the region index stored in
 * fragment.currentPosition by RegionFilterItemClickListener. It keeps one street selected and
 * marks tvRegion as filtered. It sets exactly one of regionId or streetId and clears the other. It
 * then closes the menu and reloads the list.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionAdapter
import com.gardavia.plz.agent.adapter.filter.MallFilterRegionSubAdapter

class StreetFilterItemClickListener(private val layout: FrameLayout, private val mallFilterRegionAdapter: MallFilterRegionAdapter,
                                    private val mallFilterRegionSubAdapter: MallFilterRegionSubAdapter, private val fragment: MallTabFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // currentPosition picks the street list of the region last tapped; for example,
        // currentPosition 2 and position 3 read regionSubSubList[2][3].
        val addressEntity = fragment.regionSubSubList[fragment.currentPosition][position]
        fragment.regionSubSubList[fragment.currentPosition].forEach { it.isSelected = false }
        // All street flags were cleared just before, so the tapped street always ends up selected.
        addressEntity.isSelected = !addressEntity.isSelected
        mallFilterRegionAdapter.notifyDataSetChanged()
        mallFilterRegionSubAdapter.notifyDataSetChanged()
        val drawable = layout.drawable(R.mipmap.ic_market_manage_closed_red)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        fragment.view!!.findViewById<TextView>(R.id.tvRegion).setCompoundDrawables(null, null, drawable, null)
        fragment.view!!.findViewById<TextView>(R.id.tvRegion).setTextColor(layout.color(R.color.e11712))
        if (position == 0) {
            // First street entry selects the whole region
            fragment.streetId = ""
            fragment.regionId = fragment.regionSubList[fragment.currentPosition].id.toString()

            // Region 0 leaves the label blank; other regions show the region's name.
            if (fragment.currentPosition == 0) {
                fragment.view!!.findViewById<TextView>(R.id.tvRegion).text = ""
            } else {
                fragment.view!!.findViewById<TextView>(R.id.tvRegion).text = fragment.regionSubList[fragment.currentPosition].name
            }
        } else {
            // regionId is cleared so only the street filter applies; for example, street 3 of
            // region 2 sends that street's id alone.
            fragment.regionId = ""
            fragment.streetId = fragment.regionSubSubList[fragment.currentPosition][position].id.toString()
            fragment.view!!.findViewById<TextView>(R.id.tvRegion).text = fragment.regionSubSubList[fragment.currentPosition][position].name
        }
        // Both ids are set before this point, so fetchData uses the final choice.
        fragment.closeMenu(true)
        fragment.fetchData()
    }
}

/*
 * Builds MagicIndicator navigator tabs from the activity's titleDataList, one per entry. Each tab
 * inflates a custom title layout, and its selection callbacks recolour the text and, on the last
 * tab, also swap the state icon. A tap either moves the ViewPager vpConsultant or opens the
 * activity's state popup. No indicator is drawn.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.user.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ConsultantReportTabAdapter(private val activity: ConsultantReportActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The count is read from the list when the navigator asks for it, so titleDataList must be
        // filled before the navigator builds its tabs.
        return activity.titleDataList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_custom_pager_title, null)
        val titleImg = contentView.findViewById<ImageView>(R.id.title_img)
        val titleText = contentView.findViewById<TextView>(R.id.title_text)
        // Every tab starts with the closed icon, and with three titles only index 2 keeps it
        // visible.
        titleImg.setImageResource(R.mipmap.ic_mall_manage_closed)
        // Only the last tab shows the state icon
        if (index == activity.titleDataList.size - 1) {
            titleImg.visibility = View.VISIBLE
        } else {
            titleImg.visibility = View.GONE
        }

        titleText.text = activity.titleDataList[index]
        titleView.setContentView(contentView)
        titleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                // Here index is the callback's own argument: the last tab switches to the red
                // icon, and any selected tab's text turns e11712.
                if(index==activity.titleDataList.size-1){
                    titleImg.setImageResource(R.mipmap.ic_market_manage_closed_red)
                }
                titleText.setTextColor(activity.resources.getColor(R.color.e11712))
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

            }

            override fun onDeselected(index: Int, totalCount: Int) {
                // Undoes onSelected by restoring the closed icon on the last tab and the c3 text
                // colour on any tab.
                if(index==activity.titleDataList.size-1){
                    titleImg.setImageResource(R.mipmap.ic_mall_manage_closed)
                }
                titleText.setTextColor(activity.resources.getColor(R.color.c3))
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {

            }
        }

        titleView.setOnClickListener {
            // With three titles, tapping index 2 while currentItem is 2 opens the popup, and
            // tapping it from page 0 moves the pager to page 2.
            val vpMain = activity.findViewById<ViewPager>(R.id.vpConsultant)

            // Clicking the already selected last tab opens the state popup
            if(index==vpMain.currentItem&&index==activity.titleDataList.size-1){
                activity.initStatePopupWindow()
            }else{
                val pager = activity.findViewById<ViewPager>(R.id.vpConsultant)
                pager.currentItem = index
            }
        }

        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // With no indicator returned, selection is shown only through the title colours and the
        // icon.
        return null
    }
}

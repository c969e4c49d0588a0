/*
 * Supplies the tab titles for the stationing report's magic indicator and reads the title list
 * from the owning activity, so the tab count follows that list. Each title is an inflated view
 * with text and an icon, and only the last tab shows the icon. Selecting a tab changes its text
 * color and, for the last tab, swaps the icon. Clicking a tab switches the activity's ViewPager,
 * except that clicking the last tab while it is already showing opens the activity's state popup.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.gardavia.plz.agent.user.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class StationingTitleAdapter(val activity: StationingReportActivity) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return activity.titleDataList.size
    }

    /**
     * No underline indicator is drawn, so selection shows only through the title color and the
     * icon.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }

    override fun getTitleView(
        context: Context,
        index: Int
    ): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(
            context
        )
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_custom_pager_title, null)
        val titleImg = contentView.findViewById<ImageView>(R.id.title_img)
        val title = contentView.findViewById<TextView>(R.id.title_text)

        titleImg.setImageResource(R.mipmap.ic_mall_manage_closed)
        //只有关店的tab显示icon
        titleImg.isVisible = index == activity.titleDataList.size-1

        // The index stays in range because getCount uses the same list's size.
        title.text = activity.titleDataList[index]
        commonPagerTitleView.setContentView(contentView)
        commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                if(index == activity.titleDataList.size-1) {
                    titleImg.setImageResource(R.mipmap.ic_market_manage_closed_red)
                }
                title.setTextColor(activity.resources.getColor(R.color.e11712))
                //设置沉浸式状态栏
                activity.setStatusBar(R.color.white, R.id.titleBar, true)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                if(index == activity.titleDataList.size-1) {
                    titleImg.setImageResource(R.mipmap.ic_mall_manage_closed)
                }
                title.setTextColor(activity.resources.getColor(R.color.c3))

            }

            // Leave and enter progress are ignored, so colors change only on selection and not
            // gradually while swiping.
            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
            }

        }
        commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //如果在关店tab中点击tab，弹出关店弹窗
                val currentPage = activity.findViewById<ViewPager>(R.id.vpStationing).currentItem
                // For example, with three tabs, tapping tab 2 while page 2 shows opens the popup,
                // but tapping it from page 0 only switches pages.
                if(index == currentPage && index == activity.titleDataList.size-1) {
                    activity.initStatePopupWindow()
                } else {
                    activity.findViewById<ViewPager>(R.id.vpStationing).setCurrentItem(index)
                    //设置沉浸式状态栏
                    activity.setStatusBar(R.color.white, R.id.titleBar, true)
                }


            }
        })
        return commonPagerTitleView
    }
}

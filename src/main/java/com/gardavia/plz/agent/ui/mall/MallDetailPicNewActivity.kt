/*
 * Shows a mall's photos and other media as a vertical list of four groups, with a tab strip above
 * that scrolls the list to a group. onBindView sets up the title bar and builds the empty groups.
 * It then reads the mall detail from the intent extras, sorts its urls into the groups by media
 * type and attaches the adapter. initMagicTab builds one tab per entry of a string array. A tab's
 * index is used directly as the list position, so the title order must match the group order.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mall.MallDetailPicNewAdapter
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.entity.mall.MallDetailEntity
import com.gardavia.plz.agent.entity.mall.MallDetailPicEntity
import com.gardavia.plz.agent.util.TopLinearSmoothScroller

import kotlinx.android.synthetic.main.activity_mall_detail_pic_new.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MallDetailPicNewActivity : BaseActivity(){
    /**
     * Each entry is one row of the list; its position is also the index of the tab that scrolls to
     * it.
     */
    private lateinit var mallPicEntities: ArrayList<MallDetailPicEntity>
    private var mallDetailPicAdapter: MallDetailPicNewAdapter? = null
    private var mallDetailEntity: MallDetailEntity? = null

    override fun getLayout() = R.layout.activity_mall_detail_pic_new

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.apply {
            visible()
            centerTextView?.text = "商场照片"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }?.leftImageButton?.click {
            finish()
        }
        // One group per media type, in tab order
        mallPicEntities = arrayListOf()
        // The position in this list decides which tab each group answers to, not the style value.
        // For example, the second tab (index 1) scrolls to the group whose style is 4.
        mallPicEntities.add(MallDetailPicEntity(1, arrayListOf()))
        mallPicEntities.add(MallDetailPicEntity(4, arrayListOf()))
        mallPicEntities.add(MallDetailPicEntity(2, arrayListOf()))
        mallPicEntities.add(MallDetailPicEntity(3, arrayListOf()))

        // The extras block runs only when the intent carries extras; otherwise mallDetailEntity
        // stays null.
        intent.extras?.run {
            mallDetailEntity = getSerializable("BUNDLE_MALL_DETAIL") as MallDetailEntity
        }
        // Returning here skips both the tabs and the adapter, so the screen shows an empty list
        // with no tab strip.
        if (mallDetailEntity == null) {
            return
        }
        initMagicTab()
        mallDetailEntity?.let {
            it.urls?.let {
                // Every url is checked against every group, and it is added to each group whose
                // style equals its mediaType. A url whose mediaType matches none of 1, 4, 2 or 3
                // is not shown.
                mallPicEntities.forEach {mallEntity ->
                    mallDetailEntity?.urls?.forEach {urlsBean ->
                        if (urlsBean.mediaType == mallEntity.style) {
                            mallEntity.urlsBeans.add(urlsBean)
                        }
                    }
                }
            }
        }
        // The store video is added after the sorted urls, so it ends up last in the first group.
        // It is given mediaType 1 to match that group's style.
        if (!mallDetailEntity?.storeVideo.isNullOrEmpty()) {
            mallDetailEntity?.storeVideo?.let {
                val bean = UrlsBean(it)
                bean.mediaType = 1
                mallPicEntities[0].urlsBeans.add(
                    bean
                )
            }
        }
        // Overriding smoothScrollToPosition makes every smooth scroll, including those from tab
        // taps, use TopLinearSmoothScroller instead of the default scroller.
        val layoutManger = object : LinearLayoutManager(this) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val linearSmoothScroller = TopLinearSmoothScroller(this@MallDetailPicNewActivity)
                linearSmoothScroller.targetPosition = position
                startSmoothScroll(linearSmoothScroller)
            }
        }
        mallDetailPicAdapter =
            MallDetailPicNewAdapter(mallPicEntities)
        rvMallPic.layoutManager = layoutManger
        rvMallPic.adapter = mallDetailPicAdapter
    }

    private fun initMagicTab() {
        // The number of titles sets the number of tabs. A tab beyond the fourth would scroll to a
        // position that has no row.
        val stringArray = resources.getStringArray(R.array.mall_detail_pic_title)
        val mDataList = stringArray.toMutableList()
        val commonNavigator = CommonNavigator(this@MallDetailPicNewActivity)
        commonNavigator.isAdjustMode = true
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = color(R.color.c3)
                colorTransitionPagerTitleView.selectedColor = color(R.color.e11712)
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                colorTransitionPagerTitleView.text = mDataList[index]
                // No pager drives this navigator, so a tap marks the tab selected and refreshes
                // the navigator itself before scrolling the list.
                colorTransitionPagerTitleView.setOnClickListener {
                    commonNavigator.onPageSelected(index)
                    commonNavigator.notifyDataSetChanged()
                    rvMallPic.smoothScrollToPosition(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(color(R.color.e11712))
                // In wrap-content mode the underline matches the width of the title's content
                // rather than the whole tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }
        commonNavigator.adapter = commonNavigatorAdapter
        magicPic.navigator = commonNavigator
    }
}

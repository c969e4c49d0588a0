/*
 * Shows a promotion screen with a title bar and a back button over a ViewPager that holds one
 * PromotionPlanFragment. onBindView sets up the title bar, then calls initMagicTab, which builds a
 * tab navigator from a string array and sets the pager adapter. infoType and mPromotionInfo are
 * taken from the launching intent and passed unchanged into the fragment, so they must be set
 * before onBindView runs. The tab strip is built and attached but then hidden.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.storeManage.promotion.fragment.PromotionPlanFragment
import kotlinx.android.synthetic.main.activity_promotion_hot.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PromotionHotActivity: BaseActivity(){

    @JvmField
    var infoType = 1

    /**
     * Stays null unless the intent carries a BUNDLE_PROMOTION_INFO parcelable, and the fragment
     * receives whatever is here, null included.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo ? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar,true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_hot
    }

    override fun onBindView(savedInstanceState: Bundle?) {

        // Because of the safe calls, a missing title bar or missing child views skip this setup
        // instead of throwing.
        titleBar?.apply {
            visible()
            centerTextView?.text = "热门推广"
            // The back tap goes to onBackPressed on the Activity that owns the clicked view, if
            // its context is one.
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
        }

        initMagicTab()
    }


    /**
     * The tab count and labels come from the popularize_hot_title array, while the pager is given
     * exactly one fragment.
     */
    private fun initMagicTab() {

        val list = arrayListOf<String>().apply {
            addAll(resources.getStringArray(R.array.popularize_hot_title))
        }

        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles to fill the strip's width instead of making it scroll.
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = resources.getColor(R.color.c3)
                titleView.selectedColor = resources.getColor(R.color.e11712)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                titleView.text = list[index]
                // A tap first moves the navigator's selection and redraws it, then switches the
                // pager to the same index.
                titleView.setOnClickListener {
                    navigator.onPageSelected(index)
                    navigator.notifyDataSetChanged()
                    vpHot.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(resources.getColor(R.color.e11712))
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }

        val list2 = arrayListOf<Fragment>()
        // The fragment reads the intent-derived fields at this moment, so later changes to them do
        // not reach it.
        list2.add(PromotionPlanFragment.newInstance(infoType,mPromotionInfo))

        vpHot.adapter = ViewPagerFragmentPageAdapter(supportFragmentManager,list2)
        magicHot.setNavigator(navigator)
        // The navigator is attached but the strip is hidden, and no ViewPagerHelper binding is
        // made, so swipes in the pager do not move it.
        magicHot.visibility = View.GONE

    }
}

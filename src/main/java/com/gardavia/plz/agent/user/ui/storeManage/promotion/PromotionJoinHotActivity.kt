/*
 * Shows the promotion entry screen: a title bar with a back button over a ViewPager that holds one
 * PromotionAreaFragment, with a visible tab strip kept in step with the pager. It reuses the
 * activity_promotion_hot layout, but takes its tab labels from the popularize_hot_join_title
 * array. infoType and mPromotionInfo come from the launching intent and reach the fragment when
 * onBindView calls initMagicTab, so they must be set before binding.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.Fragment
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.ui.storeManage.promotion.fragment.PromotionAreaFragment
import kotlinx.android.synthetic.main.activity_promotion_hot.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * desc: 推广入口界面
 */
class PromotionJoinHotActivity : BaseActivity(){

    @JvmField
    var infoType = 1

    /**
     * Stays null unless the intent carries a BUNDLE_PROMOTION_INFO parcelable, and it is passed to
     * the fragment as is.
     */
    @JvmField
    var mPromotionInfo: PromotionInfo?=null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar,true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_promotion_hot
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // Because of the safe calls, a missing title bar or missing child views skip setup instead
        // of throwing. The back tap goes to onBackPressed on the owning Activity.
        titleBar?.apply {
            visible()
            centerTextView?.text = "热门推广"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
        }

        initMagicTab()
    }

    private fun initMagicTab(){

        // The tab count comes from this array, while the pager below always gets one fragment.
        val list = arrayListOf<String>().apply {
            addAll(resources.getStringArray(R.array.popularize_hot_join_title))
        }

        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the strip's width instead of making it scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // Colours are resolved through the color extension against this activity, not
                // through the title view's context.
                titleView.normalColor = color(this@PromotionJoinHotActivity,R.color.c3)
                titleView.selectedColor = color(this@PromotionJoinHotActivity, R.color.e11712)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                titleView.text = list[index]
                // A tap moves and redraws the navigator's selection first, then switches the pager
                // to the same index.
                titleView.setOnClickListener {
                    navigator.onPageSelected(index)
                    navigator.notifyDataSetChanged()
                    vpHot.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(color(this@PromotionJoinHotActivity,R.color.e11712))
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                return indicator
            }
        }

        val list2 = arrayListOf<Fragment>()
        // The fragment captures infoType and mPromotionInfo at this point, so later changes to the
        // fields do not reach it.
        list2.add(PromotionAreaFragment.newInstance(infoType,mPromotionInfo))

        vpHot.adapter = ViewPagerFragmentPageAdapter(supportFragmentManager,list2)
        // Keeps every page alive off screen. With the single fragment here, the limit is 1.
        vpHot.offscreenPageLimit = list2.size
        magicHot.navigator = navigator
        // The binding forwards the pager's scroll and selection events to the indicator, so both
        // swipes and tab taps keep the strip in step.
        ViewPagerHelper.bind(magicHot,vpHot)

    }

}

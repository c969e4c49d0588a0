package com.gardavia.plz.agent.common.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab strips bound to a ViewPager: one equal-width title per page, grey text turning red when
 * selected, and a red line under the selected title's text.
 */
object MagicIndicatorUtils {

    /** The app's text grey (c3) and brand red (e11712). */
    private val NORMAL_COLOR = Color.parseColor("#333333")
    private val SELECTED_COLOR = Color.parseColor("#E11712")

    /** The "my listings" tabs of the chat screen's listing picker. */
    fun initMyHouseMagicIndicator(context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>) {
        bind(context, indicator, viewPager, titles, 14f)
    }

    /** The shop and office package tabs. */
    fun initShopMallMagicIndicator(context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>) {
        bind(context, indicator, viewPager, titles, 15f)
    }

    /**
     * Tapping a title moves the pager; the pager's scrolling moves the titles and the line. The
     * indicator's own context is used when context is null.
     */
    private fun bind(context: Context?, indicator: MagicIndicator, viewPager: ViewPager, titles: List<String>, textSizeSp: Float) {
        val navigator = CommonNavigator(context ?: indicator.context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.normalColor = NORMAL_COLOR
                titleView.selectedColor = SELECTED_COLOR
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                titleView.text = titles[index]
                titleView.setOnClickListener { viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val line = LinePagerIndicator(context)
                line.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                line.setColors(SELECTED_COLOR)
                return line
            }
        }
        indicator.setNavigator(navigator)
        ViewPagerHelper.bind(indicator, viewPager)
    }
}

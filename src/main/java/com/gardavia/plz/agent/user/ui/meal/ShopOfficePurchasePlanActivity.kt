/*
 * Builds the commercial property meal plan screen: it sets a white status bar, wires the title
 * bar's back button, creates one ShopMealFragment per tab title and binds them to a ViewPager. A
 * magic indicator is built from the same title list and the same pager. Fragments, pages and
 * indicator labels therefore line up by index, and their order comes from TITLES.
 */
package com.gardavia.plz.agent.user.ui.meal

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.adapter.MyFragmentPagerAdapter
import com.gardavia.plz.agent.common.util.MagicIndicatorUtils
import com.gardavia.plz.agent.user.R

/**
 * 商业地产采购计划总activity
 */
class ShopOfficePurchasePlanActivity : BaseActivity() {

    private val mFragments: ArrayList<Fragment> = arrayListOf()
    private val TITLES = arrayOf("商铺套餐","写字楼套餐")
    /**
     * This spread copy of TITLES fixes both the page order and the indicator labels.
     */
    private val mDataList: List<String> = listOf(*TITLES)

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }
    override fun getLayout(): Int {
        return R.layout.activity_shop_office_purchase_plan
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.setText("商业地产套餐")
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton?.click { finish() }
        }

        // Positions are 1-based, so the first title gets 1 and the second gets 2.
        mDataList.forEachIndexed { index, s ->
            val position = index + 1
            mFragments.add(ShopMealFragment.newInstance(position, s))
        }

        //传入实现FragmentPagerAdapter抽象类的子类对象
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments)
        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        viewPager.adapter = adapter
        // It receives the same pager and mDataList, so each indicator tab maps to the page at its
        // index.
        MagicIndicatorUtils.initShopMallMagicIndicator(
            mContext,
            findViewById(R.id.mMagicIndicator),
            findViewById(R.id.mViewPager),
            mDataList
        )

    }

}

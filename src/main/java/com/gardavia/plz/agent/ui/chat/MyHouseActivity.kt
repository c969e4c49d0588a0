/*
 * Lets the user pick listings from three tabs, each a MyHouseFragment numbered 1 to 3 inside a
 * ViewPager with an indicator. currentFragment follows the selected page, and the title bar's send
 * action gathers the selected items of that page only. It posts them as a ChooseMyListingsEvent on
 * EventBus and closes. After recreation, fragments the manager restored are reused instead of new
 * ones.
 */
package com.gardavia.plz.agent.ui.chat

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.common.util.MagicIndicatorUtils
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.event.ChooseMyListingsEvent
import kotlinx.android.synthetic.main.activity_my_house.*
import org.greenrobot.eventbus.EventBus

class MyHouseActivity : BaseActivity() {

    private val mFragments: ArrayList<Fragment> = ArrayList()

    private val TITLES = arrayOf("商铺", "商场", "写字楼")
    private val mDataList = listOf(*TITLES)

    /**
     * Starts as page 0 and changes in onPageSelected; selections on other tabs are not sent.
     */
    private var currentFragment: MyHouseFragment? = null

    override fun getLayout() = R.layout.activity_my_house

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar.visible()
        titleBar.centerTextView?.text = "我的房源"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        titleBar.leftImageButton?.click {
            finish()
        }
        titleBar.rightTextView.run {
            text = "发送"
            setTextColor(titleBar.resources.getColor(R.color.color_F04F4A))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            titleBar.rightTextView.click {
                sendMyList()
            }
        }
        mFragments.apply {
            // After recreation the FragmentManager already holds the old fragments; reusing them
            // keeps the pager showing those instances rather than extra copies.
            val restored = supportFragmentManager.fragments.filterIsInstance<MyHouseFragment>()
            if (savedInstanceState != null && restored.size == TITLES.size) {
                // Sorted by their "param1" argument, missing ones counting as 0, so a restored
                // order 3, 1, 2 becomes 1, 2, 3 to match TITLES.
                addAll(restored.sortedBy { it.arguments?.getInt("param1") ?: 0 })
            } else {
                add(MyHouseFragment.newInstance(1))
                add(MyHouseFragment.newInstance(2))
                add(MyHouseFragment.newInstance(3))
            }
        }
        currentFragment = mFragments[0] as MyHouseFragment
        val mFragmentPagerAdapter = ViewPagerFragmentPageAdapter(supportFragmentManager, mFragments)
        my_house_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentFragment = mFragments[position] as MyHouseFragment
            }
        })
        // With three pages a limit of 3 keeps every tab's fragment alive while swiping, so each
        // keeps its list and selections.
        my_house_view_pager.offscreenPageLimit = mFragments.size
        my_house_view_pager.adapter = mFragmentPagerAdapter
        MagicIndicatorUtils.initMyHouseMagicIndicator(mContext, my_house_indicator, my_house_view_pager, mDataList)
    }

    protected fun sendMyList() {
        val selectedList = ArrayList<MallListEntity>()
        // Requires the current fragment, its delegate, adapter and data to be non-null; the !!
        // throws otherwise. Null items are skipped.
        for (item in currentFragment?.listDelegate?.listAdapter?.data!!) {
            if (item != null && item.isSelected) {
                selectedList.add(item)
            }
        }
        // With nothing selected the user is told to pick at least one and the screen stays open.
        if (selectedList.size <= 0) {
            toast("请至少选择一条数据")
            return
        }
        val chooseMyListingsEvent = ChooseMyListingsEvent()
        chooseMyListingsEvent.dataList.addAll(selectedList)
        EventBus.getDefault().post(chooseMyListingsEvent)
        finish()
    }
}

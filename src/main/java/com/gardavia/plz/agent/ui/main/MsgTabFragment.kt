package com.gardavia.plz.agent.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.zenletor.core.ext.click
import com.zenletor.core.ui.base.BaseFragment
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.event.RefreshUnReadMsgEvent
import com.gardavia.plz.agent.ui.msg.MsgListImFragment
import com.gardavia.plz.agent.ui.msg.NoticeListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class MsgTabFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private var index = 0
    private lateinit var pagerAdapter: com.gardavia.plz.agent.common.adapter.CommonPagerAdapter
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    companion object {
        const val INDEX = "INDEX"
        const val TAG = "MessageFragment"

        // Lets Java callers use MsgTabFragment.newInstance without going through Companion.
        @JvmStatic
        fun newInstance(index: Int): MsgTabFragment {
            val fragment = MsgTabFragment()
            val bundle = Bundle()
            bundle.putInt(INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int = R.layout.fragment_tab_msg

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The index defaults to 0 when the bundle lacks INDEX.
            index = arguments?.getInt(INDEX, 0)!!
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.transparent, R.id.llMsgBar, true)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivMsgBack).setImageResource(R.drawable.ic_back_core)
        // The back arrow shows only for a non-zero index.
        if (index == 0) {
            requireView().findViewById<ImageView>(R.id.ivMsgBack).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivMsgBack).visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.ivMsgBack).click {
            activity?.finish()
        }

        // Must run before the adapter is built, which takes these lists. It appends, so each call
        // adds two more pages.
        initPageData()

        pagerAdapter = com.gardavia.plz.agent.common.adapter.CommonPagerAdapter(fragments, titles, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        // The adapter has to be set first, and the titles array must match it in length and order.
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(requireView().findViewById(R.id.viewPager), titles.toTypedArray())
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout).currentTab = 0
        // This marks the first tab as selected. The page listener is added afterwards, so this
        // initial selection does not reach it.
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout).onPageSelected(0)
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        getUnReadMsg()

    }

    private fun initPageData() {
        // This order must match the fragments added below: messages, then notices.
        titles.add("消息")
        titles.add("通知")

        fragments.add(MsgListImFragment())
        fragments.add(NoticeListFragment())
    }

    /**
     * Delivered on the main thread, so the handler may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUnReadMsg(event: RefreshUnReadMsgEvent) {
        getUnReadMsg()
    }

    private fun getUnReadMsg() {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}

package com.zenletor.core.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenletor.core.R
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A list screen hosted by name: pages load through ListDelegate until a short page ends them. */
@RunWith(RobolectricTestRunner::class)
class SingleFmActivityTest {

    /** Serves pages of the sizes given in its arguments. */
    class PagedFragment : BaseListFragment<String>() {
        val requested = mutableListOf<Int>()
        override fun createItemTypeParams() = ItemTypeParams(android.R.layout.simple_list_item_1)
        override fun itemBinder(holder: BaseViewHolder, item: String?, position: Int) {
            holder.findView<TextView>(android.R.id.text1)?.text = item
        }
        override fun loadData(pageIndex: Int) {
            requested.add(pageIndex)
            val size = requireArguments().getIntArray("sizes")!!.getOrElse(pageIndex - 1) { 0 }
            addAll((1..size).map { "p$pageIndex-$it" })
        }
    }

    private fun host(args: Bundle) = Robolectric.buildActivity(
        SingleFmActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SingleFmActivity::class.java)
            .putExtra(SingleFmActivity.PARAMS_NAME, PagedFragment::class.java.name)
            .putExtra(SingleFmActivity.PARAMS_BUNDLE, args)
    ).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun hostsTheNamedFragmentWithItsArguments() {
        val activity = host(bundleOf("sizes" to intArrayOf(3)))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PagedFragment>().single()
        assertEquals(3, fragment.requireArguments().getIntArray("sizes")!!.single())
        idle()
        assertEquals(listOf(1), fragment.requested)
        assertEquals(3, fragment.listDelegate.listAdapter!!.itemCount)
    }

    @Test
    fun aShortPageEndsLoading() {
        val activity = host(bundleOf("sizes" to intArrayOf(20, 5)))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PagedFragment>().single()
        idle()
        val refresh = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // A full page of 20 leaves loading on.
        assertTrue(refresh.autoLoadMore())
        idle()
        assertEquals(listOf(1, 2), fragment.requested)
        assertEquals(25, fragment.listDelegate.listAdapter!!.data.size)
        // The page of 5 was the last one.
        assertFalse(refresh.autoLoadMore())
        idle()
        assertEquals(listOf(1, 2), fragment.requested)
    }
}

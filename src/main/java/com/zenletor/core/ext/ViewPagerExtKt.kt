package com.zenletor.core.ext

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.jetbrains.anko.dip

/**
 * 设置适配器
 * @receiver ViewPager
 * @param count Int 数量
 * @param bindView Function2<@ParameterName(name = "ViewGroup") ViewGroup, @ParameterName(name = "Int") Int, View> bindView
 * @return ViewPager
 */
fun ViewPager.bind(count: Int, bindView: (ViewGroup, Int) -> View): ViewPager {
    adapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the page view itself, so a page matches its key only by
            // identity.
            return view == any
        }

        override fun getCount(): Int {
            return count
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = bindView(container, position)
            // The pager does not add pages on its own. bindView must return a view with no parent,
            // or addView throws.
            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The cast holds because instantiateItem only ever returns a View.
            container.removeView(obj as View)
        }
    }
    return this
}

/**
 * 设置适配器
 * @receiver ViewPager
 * @param fm FragmentManager
 * @param fragments Array<out Pair<String, Fragment>>
 * @param tabLayout TabLayout?
 * @return ViewPager
 */
fun ViewPager.bind(
    fm: FragmentManager,
    fragments: Array<Pair<String, Fragment>>,
    tabLayout: TabLayout? = null
): ViewPager {
    // Only the visible page's fragment reaches RESUMED. Off-screen pages stay at STARTED.
    adapter = object : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // The array instances are the pages. The adapter asks for a page only when no fragment
            // is already attached under that position's tag.
            return fragments[position].second
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): String {
            return fragments[position].first
        }
    }
    // This runs after the adapter is set, so tabs are built from getPageTitle.
    tabLayout?.setupWithViewPager(this)
    return this
}

/**
 * 打开画廊模式
 * @receiver ViewPager
 * @param pageMargin Int
 * @param padding Int
 * @return ViewPager
 */
fun ViewPager.asCard(pageMargin: Int = 30, padding: Int = 45): ViewPager {
    setPageTransformer(false, CardPagerTransformer())
    // dip turns dp into pixels. The default 30 gives a 30dp gap between pages.
    setPageMargin(dip(pageMargin))
    // With clipping off, neighbouring pages draw inside the padding and stay partly visible.
    clipToPadding = false
    val px = dip(padding)
    setPadding(px, px, px, px)
    return this
}


/**
 * ViewPager2 适配
 * @receiver ViewPager2
 * @param act FragmentActivity
 * @param frags Array<Pair<String, Fragment>>
 * @param tabLayout TabLayout?
 * @return ViewPager2
 */
fun ViewPager2.bind(
    act: FragmentActivity,
    frags: Array<Pair<String, Fragment>>,
    tabLayout: TabLayout? = null
): ViewPager2 {
    adapter = object : FragmentStateAdapter(act) {
        override fun getItemCount(): Int = frags.size

        override fun createFragment(position: Int): Fragment = frags[position].second
    }
    tabLayout?.let {
        // attach needs the adapter already set, so this must follow the assignment above.
        TabLayoutMediator(it, this) { tab, position ->
            tab.text = frags[position].first
        }.attach()
    }
    return this
}

/**
 * ViewPager2 适配
 * @receiver ViewPager2
 * @param fm Fragment
 * @param frags Array<Pair<String, Fragment>>
 * @param tabLayout TabLayout?
 * @return ViewPager2
 */
fun ViewPager2.bind(
    fm: Fragment,
    frags: Array<Pair<String, Fragment>>,
    tabLayout: TabLayout? = null
): ViewPager2 {
    // The pages belong to this fragment's child fragment manager and lifecycle, not the
    // activity's.
    adapter = object : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = frags.size

        override fun createFragment(position: Int): Fragment = frags[position].second
    }
    tabLayout?.let {
        TabLayoutMediator(it, this) { tab, position ->
            tab.text = frags[position].first
        }.attach()
    }
    return this
}

/**
 * 打开画廊模式
 * @receiver ViewPager2
 * @param pageMargin Int
 * @param padding Int
 * @return ViewPager2
 */
fun ViewPager2.asCard(pageMargin: Int = 30, padding: Int = 45): ViewPager2 {
    val pageTransform = CompositePageTransformer()
    pageTransform.addTransformer(CardPagerTransformer2())
    // ViewPager2 has no page-margin setter, so the gap is applied by a transformer after the card
    // transform.
    pageTransform.addTransformer(MarginPageTransformer(dip(pageMargin)))
    setPageTransformer(pageTransform)
    // The pages live in ViewPager2's inner RecyclerView, so the padding that lets neighbouring
    // pages peek in, and the unclipped drawing, go on it.
    val px = dip(padding)
    (getChildAt(0) as ViewGroup).apply {
        clipToPadding = false
        setPadding(px, px, px, px)
    }
    return this
}

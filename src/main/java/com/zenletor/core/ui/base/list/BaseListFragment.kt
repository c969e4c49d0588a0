/*
 * Fragment counterpart of the list activity. It hands the layout_list_content container from the
 * fragment's view to a lazily created ListDelegate and forwards refresh, paging and data calls to
 * it. The delegate calls back into this fragment for the title bar, decoration, layout manager and
 * enable flags. Unlike the activity, it hides the title bar and sets a white primary status bar
 * tied to the titleBar view. Subclasses supply createItemTypeParams, itemBinder and loadData.
 */
package com.zenletor.core.ui.base.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.R
import com.zenletor.core.ext.gone
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.widget.TitleBar

/**
 * @des 带列表的页面 需要使用的话在业务模块的 BaseListFragment 继承
 */
abstract class BaseListFragment<T> : BaseFragment(), ListDelegate.IList<T> {

    val listDelegate: ListDelegate<T> by lazy {
        ListDelegate.create(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.layout_list_core

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // The lookup runs on the fragment's own view. If the container is missing, findViewById
        // yields null and the delegate binds nothing.
        listDelegate.onBindView(view.findViewById( R.id.layout_list_content))
    }

    // 调用的时候，必须参考 ListDelegate 中的 emptyView 的初始化
    protected fun initEmptyView(context: Context, emptyViewLayoutId: Int) {
        // Call this after onBindView, because the delegate's own onBindView inflates its default
        // empty view and would overwrite this one. The replacement is shown the next time a first
        // page or a clear leaves the list empty.
        listDelegate.emptyView = View.inflate(context, emptyViewLayoutId, null)
    }

    /**
     * 列表需不需要titleBar 按需求，默认不要
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.gone()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // requireContext throws when the fragment has no context, so this must only be reached
        // while the fragment is attached.
        return DividerItemDecoration(requireContext(), 1, 0)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override fun enableRefresh() = true

    override fun enableLoadMore() = true

    override fun enableEmptyView() = true

    override fun enableAutoRefresh() = true

    override fun refresh() {
        listDelegate.refresh()
    }

    override fun loadMore() {
        listDelegate.loadMore()
    }

    override fun finishRefresh() {
        listDelegate.finishRefresh()
    }

    override fun finishLoadMore() {
        listDelegate.finishLoadMore()
    }

    override fun addAll(elements: Collection<T>?, index: Int?) {
        listDelegate.addAll(elements, index)
    }

    override fun replace(element: T, index: Int) {
        listDelegate.replace(element, index)
    }

    override fun clear() {
        listDelegate.clear()
    }

    override fun createListTopView(): View? = null

    override fun createListBottomView(): View? = null

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Returning false leaves the long-click event unconsumed. The delegate registers this fragment
     * as the adapter's click and long-click listener, so overriding either hook is enough.
     */
    override fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean {
        return false
    }
}

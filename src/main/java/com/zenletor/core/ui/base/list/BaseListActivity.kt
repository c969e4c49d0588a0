/*
 * Gives an activity a ready-made paged list by forwarding the refresh, paging and data calls to a
 * lazily created ListDelegate. The delegate reads this activity back through the same IList
 * interface. onBindView hands the layout_list_content container to the delegate, which then calls
 * initTopTitleBar, getItemDecoration, getLayoutManager and the enable flags here. Subclasses still
 * supply createItemTypeParams, itemBinder and loadData.
 */
package com.zenletor.core.ui.base.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.R
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar

/**
 * @Name: BaseListActivity
 * @Uses: 封装列表
 *
 */
abstract class BaseListActivity<T> : BaseActivity(), ListDelegate.IList<T> {

    /**
     * Created on first access. Views and the adapter are wired only in onBindView, so data calls
     * made earlier are skipped by the delegate's safe calls.
     */
    protected val listDelegate: ListDelegate<T> by lazy {
        ListDelegate.create(this)
    }

    override fun getLayout() = R.layout.layout_list_core

    override fun onBindView(savedInstanceState: Bundle?) {
        listDelegate.onBindView(findViewById(R.id.layout_list_content))
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        titleBar.visible()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // The delegate passes this value on unchanged; returning null leaves the list without any
        // decoration.
        return DividerItemDecoration(this, 1, 0)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Null makes ListDelegate fall back to a vertical LinearLayoutManager.
        return null
    }

    override fun enableRefresh() = true

    override fun enableLoadMore() = true

    override fun enableEmptyView() = true

    /**
     * Together with enableRefresh, this makes the delegate start the refresh animation right after
     * binding, and that in turn requests page 1.
     */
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

    override fun createListBottomView(): View? =  null

    /**
     * Empty by default. The delegate registers this activity as the adapter's click listener, so
     * overriding this is enough to react to taps.
     */
    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
    }

    override fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean {
        return false
    }
}

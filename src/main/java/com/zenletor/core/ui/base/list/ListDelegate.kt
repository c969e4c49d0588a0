/*
 * Runs a paged, pull-to-refresh list for an IList host. onBindView inflates a default empty view,
 * lets the host set up the title bar, adds optional top and bottom views, builds a
 * MultiDelegateAdapter from the host's item types and binder, and wires a SmartRefreshLayout.
 * Refresh and load-more gestures set pageIndex and call the host's loadData. The host answers with
 * addAll, which replaces the data on page 1 and appends on later pages, then stops both
 * indicators. The host forwards its own list calls back here, so the two depend on each other.
 */
package com.zenletor.core.ui.base.list

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.R
import com.zenletor.core.ext.config
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.MultiDelegateAdapter
import com.zenletor.core.recycler.listener.OnItemClickListener
import com.zenletor.core.recycler.listener.OnItemLongClickListener
import com.zenletor.core.utils.JLog
import com.zenletor.core.widget.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * @des Fragment/Activity  中的列表代理
 *
 */
open class ListDelegate<T>(private val iList: IList<T>) {

    /**
     * Declared as an open getter so subclasses can override it without changing the host.
     */
    protected open val enableEmptyView: Boolean
        get() = iList.enableEmptyView()

    // -- 列表管理：start
    var listAdapter: BaseListAdapter<T?, BaseViewHolder>? = null
        private set

    lateinit var emptyView: View

    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Page of the last request. A value of 1 makes the next addAll replace the data, and any
     * larger value makes it append. Only loadMore raises it and only refresh resets it.
     */
    protected var pageIndex: Int = 1
    // -- 列表管理：end

    fun onBindView(content: LinearLayout?) {
        // With no container, listAdapter stays null, so later data calls are skipped by the safe
        // calls.
        if (content == null) {
            return
        }
        // Inflated first, so emptyView is set before any data can arrive. An empty view set by the
        // host must therefore be assigned after this.
        initEmptyView(content)
        val titleBar = content.findViewById<TitleBar>(R.id.titleBar)
        iList.initTopTitleBar(titleBar)
        /*
         *  @des 列表 top view
         */
        val topView = createListTopView()
        if (topView != null) {
            content.findViewById<FrameLayout>(R.id.flTop).addView(topView)
        }
        // 初始化 RecyclerView
        initRecycler(content)
        // 初始化刷新状态
        initRefresh(content)

        /*
         *  @des 列表 bottom view
         */
        val bottomView = createListBottomView()
        if (bottomView != null) {
            content.findViewById<FrameLayout>(R.id.flBottom).addView(bottomView)
        }
    }

    private fun initEmptyView(content: LinearLayout) {
        emptyView = View.inflate(content.context, R.layout.layout_empty_view_core, null)
    }

    protected open fun createListTopView(): View? = iList.createListTopView()

    private fun initRecycler(content: LinearLayout) {
        // 初始化 RecyclerView
        val recyclerView = content.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = MultiDelegateAdapter<BaseViewHolder, T>()
        val itemTypeLayoutParams = iList.createItemTypeParams()
        val layoutId = itemTypeLayoutParams.layoutId
        // A single layout id wins; the pair form is registered only when layoutId is null.
        if (layoutId != null) {
            adapter.registerItemType(layoutId)
        } else {
            adapter.registerItemType(*itemTypeLayoutParams.layoutParams)
        }
        // Binding is handed to the host for every position, including null items.
        adapter.setViewBinder { holder: BaseViewHolder, item: T?, position: Int ->
            iList.itemBinder(holder, item, position)
        }
        // The host serves as both listeners because IList extends both listener interfaces.
        adapter.setOnItemClickListener(iList)
        adapter.setOnItemLongClickListener(iList)
        listAdapter = adapter

        // The host's layout manager wins, and null falls back to a vertical LinearLayoutManager. A
        // null decoration is passed through as is.
        initRecyclerView(
            recyclerView,
            iList.getLayoutManager() ?: LinearLayoutManager(recyclerView.context),
            iList.getItemDecoration()
        )
    }

    protected open fun initRecyclerView(
        recyclerView: RecyclerView,
        defaultLayoutManager: RecyclerView.LayoutManager,
        defaultItemDecoration: RecyclerView.ItemDecoration?
    ) {
        listAdapter?.also {
            recyclerView.config(
                it,
                defaultLayoutManager,
                defaultItemDecoration
            )
        }
    }

    fun addAll(elements: Collection<T>?, index: Int?) {
        // Example: refresh sets pageIndex to 1, so a 20-item result replaces the data. The next
        // loadMore sets it to 2, and those 7 items are appended at the current data size, because
        // a null index defaults to that size.
        if (pageIndex == 1) {
            listAdapter?.replaceAll(elements)
            // The empty view is attached only when the first page has no items and empty views are
            // enabled.
            if (elements.isNullOrEmpty() && enableEmptyView) {
                listAdapter?.emptyView = emptyView
            }
        } else {
            (listAdapter?.addAll(elements, index?: listAdapter?.data!!.size))
        }
        // Both indicators are stopped on every result, whichever gesture started the request.
        finishRefresh()
        finishLoadMore()
        // A full page of 20 keeps load-more active. A result of null or 0 to 19 items marks no
        // more data after 100 ms; for example, page 1 with 5 items ends paging at once.
        if (elements.isNullOrEmpty() || elements.size < 20) {
            refreshLayout?.postDelayed({
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }, 100)
        }
    }

    fun replace(element: T, index: Int) {
        listAdapter?.replace(element, index)
    }

    fun clear() {
        listAdapter?.clear()
        // Once the data has been cleared, it is empty, so when empty views are enabled the current
        // emptyView is shown.
        if (listAdapter?.data.isNullOrEmpty() && enableEmptyView) {
            listAdapter?.emptyView = emptyView
        }
    }

    private fun initRefresh(content: LinearLayout) {
        // This is null if the layout has no smartRefreshLayout; every later call on it is a safe
        // call and then does nothing.
        refreshLayout = content.findViewById(R.id.smartRefreshLayout)
        initSmartRefreshLayout(refreshLayout)
        initSmartRefreshLoadMore(refreshLayout)
    }

    protected open fun initSmartRefreshLayout(refreshLayout: SmartRefreshLayout?) {
        refreshLayout?.also {
            val enableRefresh = iList.enableRefresh()
            val enableAutoRefresh = iList.enableAutoRefresh()
            // With the gesture enabled, the refresh animation runs and its listener calls
            // refresh(). With the gesture disabled, refresh() is called directly after 200 ms, so
            // page 1 still loads.
            if (enableAutoRefresh) {
                // 这里设置列表加载时候，自动触发刷新
                if (enableRefresh) {
                    it.autoRefresh(0, 200, 1.0f, false)
                } else {
                    it.postDelayed({
                        refresh()
                    }, 200)
                }
            }
            it.setEnableRefresh(enableRefresh)
            // Only the Refreshing state triggers a reload; any other state is just logged.
            it.setOnRefreshListener { refreshLayout ->
                when (refreshLayout.state) {
                    RefreshState.Refreshing -> {
                        refresh()
                    }
                    else -> JLog.i(refreshLayout.toString())
                }
            }
        }
    }

    protected open fun initSmartRefreshLoadMore(refreshLayout: SmartRefreshLayout?) {
        refreshLayout?.also {
            it.setEnableLoadMore(iList.enableLoadMore())
            // Only the Loading state requests the next page; any other state is just logged.
            it.setOnLoadMoreListener { refreshLayout ->
                when (refreshLayout.state) {
                    RefreshState.Loading -> {
                        loadMore()
                    }
                    else -> JLog.i(refreshLayout.toString())
                }
            }
        }
    }

    fun refresh() {
        // Resetting to 1 before loadData makes the reply replace the list instead of appending to
        // it.
        pageIndex = 1
        iList.loadData(pageIndex)
    }

    fun loadMore() {
        // Incremented before the request, so loadData receives the page being fetched, for example
        // 2 after the first page.
        pageIndex++
        iList.loadData(pageIndex)
    }

    fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    fun finishLoadMore() {
        // SmartRefreshLayout waits 100 ms before it closes the footer.
        refreshLayout?.finishLoadMore(100)
    }

    protected open fun createListBottomView(): View? = iList.createListBottomView()

    interface IList<T> : OnItemClickListener, OnItemLongClickListener {

        /**
         * 初始化顶部 title bar
         */
        fun initTopTitleBar(titleBar: TitleBar)

        fun createListTopView(): View?

        fun createItemTypeParams(): ItemTypeParams

        fun itemBinder(holder: BaseViewHolder, item: T?, position: Int)

        /**
         * 初始化 RecyclerView 的 Decoration
         */
        fun getItemDecoration(): RecyclerView.ItemDecoration?

        // 如果返回 null 那么在 {ListDelegate#initRecyclerView} 的时候，将会使用 LinearLayoutManager
        fun getLayoutManager(): RecyclerView.LayoutManager?

        fun enableRefresh(): Boolean

        fun enableLoadMore(): Boolean

        fun enableEmptyView(): Boolean

        fun enableAutoRefresh(): Boolean

        fun loadData(pageIndex: Int)

        fun refresh()

        fun loadMore()

        fun finishRefresh()

        fun finishLoadMore()

        // A null index appends at the end on later pages; on page 1 the index is ignored.
        fun addAll(elements: Collection<T>?, index: Int? = null)

        fun replace(element: T, index: Int)

        fun clear()

        fun createListBottomView(): View?
    }

    companion object {

        fun <T> create(iList: IList<T>) = ListDelegate(iList)
    }
}

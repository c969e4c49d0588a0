/*
 * Pages through IM notices with a single row layout and opens a tapped notice in a detail screen.
 * The base list calls loadData with a page index; each page is appended through addAll, and both
 * indicators stop in finally. itemBinder only sets the row's data binding. onItemClick puts the
 * notice into a Bundle and starts SingleFmActivity with the detail fragment's class name.
 */
package com.gardavia.plz.agent.ui.msg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.databinding.ItemNoticeBinding
import com.gardavia.plz.agent.entity.msg.NoticeListResponse
import com.gardavia.plz.agent.network.api.MsgCommApi
import kotlinx.coroutines.launch

/**
 * 通知：分页拉取 IM 通知，点一条在 SingleFmActivity 里打开 [NoticeDetailFragment]（参数 BUNDLE_NOTICE）。
 */
class NoticeListFragment : BaseListFragment<NoticeListResponse>() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Makes the bars transparent with dark status-bar text; each step is a safe call, so
        // nothing happens when mImmersionBar is null.
        mImmersionBar?.transparentBar()?.statusBarDarkFont(true)?.init()
    }

    override fun createItemTypeParams(): ItemTypeParams {
        // A single layout, so every row has the same view type and itemBinder needs no switch.
        return ItemTypeParams(R.layout.item_notice)
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // The body is an empty map, so only paging applies, at 20 per page; the type
                // argument of get picks the wrapper the reply is parsed into.
                MsgCommApi.queryImNoticeForPage(
                    mapOf("pageNo" to pageIndex, "pageSize" to 20),
                    mapOf()
                ).get<ListWrap<NoticeListResponse>>()?.also {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // The stack trace is printed and the wrapped message is shown as a toast.
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                finishLoadMore()
                finishRefresh()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: NoticeListResponse?, position: Int) {
        (holder.binding as ItemNoticeBinding?)?.data = item
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        // Returns without opening anything when the adapter is absent or has no item at this
        // position.
        val notice = listDelegate.listAdapter?.getItem(position) ?: return
        val bundle = Bundle()
        // putSerializable needs a Serializable, so NoticeListResponse must implement it for this
        // line to compile.
        bundle.putSerializable("BUNDLE_NOTICE", notice)
        // The detail fragment is named by its class name, and its arguments travel separately in
        // PARAMS_BUNDLE.
        startActivity(
            Intent(currentActivity, SingleFmActivity::class.java)
                .putExtra(SingleFmActivity.PARAMS_NAME, NoticeDetailFragment::class.java.name)
                .putExtra(SingleFmActivity.PARAMS_BUNDLE, bundle)
        )
    }
}

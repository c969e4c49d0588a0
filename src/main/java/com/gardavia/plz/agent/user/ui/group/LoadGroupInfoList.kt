/*
 * Fetches the sub-groups of the activity's current group and shows them in its recycler view. The
 * first successful load attaches a DeptListAdapter with an empty view, and later loads reuse that
 * adapter and swap its rows. Failures other than cancellation become a toast.
 */
package com.gardavia.plz.agent.user.ui.group

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.group.DeptListEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlin.coroutines.cancellation.CancellationException

suspend fun NewDepListActivity.loadGroupInfoList() {
    try {
        val params = hashMapOf<String, String>().apply {
            // With a null groupId the request goes out with no id parameter.
            groupId?.let { put("id", it) }
        }
        val data = GroupCommApi.querySubGroupInfoList(emptyMap(), params).get()
        // A null result leaves the list as it was.
        data?.let {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView.adapter == null) {
                val adapter = DeptListAdapter(it, R.layout.item_dept_list, it.toMutableList(), this)
                recyclerView.layoutManager = LinearLayoutManager(currentActivity)
                recyclerView.isNestedScrollingEnabled = false
                val emptyView = layoutInflater.inflate(R.layout.layout_empty_view_core, null)
                adapter.setEmptyView(emptyView)
                recyclerView.adapter = adapter
            } else {
                @Suppress("UNCHECKED_CAST")
                val adapter = recyclerView.adapter as BaseListAdapter<DeptListEntity, BaseViewHolder>
                // Rows are replaced in place, keeping the adapter and empty view built on the
                // first load.
                adapter.data.clear()
                adapter.data.addAll(it.toMutableList())
                adapter.notifyDataSetChanged()
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so cancelling the coroutine is not reported as an error toast.
        throw e
    } catch (e: Exception) {
        toast(e.wrap().message)
    }
}

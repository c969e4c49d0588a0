package com.gardavia.plz.agent.user.ui.storeManage

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import kotlinx.coroutines.launch

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    //点击事件
    override fun moreOperationItemClick(operation: Int) {

    }

    //删除
    private fun joinDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf(
                    "brandId" to item.id
                )
                // Both delete calls take the same brandId map; isRealDel only chooses which
                // endpoint gets it.
                val response =
                    if (isRealDel) StoreManageCommApi.joinDel(params) else StoreManageCommApi.joinStatusDel(
                        params
                    )
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    // When the last visible row has been removed, reload from page 1 so the list
                    // is not left empty.
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs after success, a failed response or an exception, so loading always ends.
                showLoadSuccess()
            }
        }
    }

    //批量删除
    private fun batchOp() {
        val ids = mutableListOf<Any?>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it.isSelected) {
                ids.add(it.id)
            }
        }
        // With nothing selected, no request is sent.
        if (ids.size <= 0) {
            toast("请至少选择一条数据")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf(
                    "storeIds" to ids
                )
                val response = StoreManageCommApi.storeBatchStatusDel(map)
                if (response.isSuccessful()) {
                    // Batch success reloads page 1 instead of removing the selected rows one by
                    // one.
                    loadData(1)
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    //加入上架或下架
    private fun joinShelf(item: BaseStoreManageList, position: Int) {
        // Rows under review (auditStatus 1) cannot be moved on or off shelf; no request is sent.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
            return
        }
        // Status 5 sends an off-shelf request and then shows status 4 locally; any other status
        // sends an on-shelf request.
        if (item.status == 5) {
            //加入下架
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf(
                        "brandId" to item.id
                    )
                    val response = StoreManageCommApi.joinOffShelf(params)
                    if (response.isSuccessful()) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            //加入上架
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf(
                        "brandId" to item.id
                    )
                    val response = StoreManageCommApi.joinOnShelf(params)
                    if (response.isSuccessful()) {
                        // A successful on-shelf request marks the row as under review with status
                        // 0, so later taps stop at the review check above until the list is
                        // reloaded.
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }


}

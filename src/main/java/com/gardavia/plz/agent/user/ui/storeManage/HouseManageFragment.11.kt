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

class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    private fun joinShelf(item: BaseStoreManageList, position: Int) {
        when {
            // An item already under audit only gets a toast and no request, so repeated taps
            // cannot resubmit it.
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")
            // Status 5 takes the off-shelf call, and success sets status 4 locally instead of
            // reloading the list.
            item.status == 5 -> {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("brandId" to item.id)
                        val response = StoreManageCommApi.joinOffShelf(params)
                        if (response.isSuccessful) {
                            item.status = 4
                            // Only the tapped row is redrawn, at the position captured when the
                            // action started.
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(response.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        // This runs after success, error and exception alike, so loading is always
                        // cleared.
                        showLoadSuccess()
                    }
                }
            }
            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("brandId" to item.id)
                    val response = StoreManageCommApi.joinOnShelf(params)
                    if (response.isSuccessful) {
                        // Setting auditStatus to 1 locally makes the first branch block another
                        // submit until reload.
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

    /**
     * @param isRealDel true 真实删除，false 逻辑删除
     */
    private fun joinDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("brandId" to item.id)
                val response = if (isRealDel)
                    StoreManageCommApi.joinDel(params) else
                    StoreManageCommApi.joinStatusDel(params)
                if (response.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    // Removing the last row reloads page 1 rather than leaving an empty list.
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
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

    /**
     * 批量删除
     */
    private fun batchOp() {
        val listData = listDelegate.listAdapter?.data!!
        // Only selected ids are sent, under "storeIds"; an empty selection returns before any
        // request.
        val selectedList = listData.filter { it.isSelected}.map { it.id }
        if (selectedList.isEmpty()) {
            toast("请至少选择一条数据")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("storeIds" to selectedList)
                val response = StoreManageCommApi.storeBatchStatusDel(params)
                if (response.isSuccessful) {
                    // Page 1 is reloaded instead of removing rows one by one.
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

    override fun moreOperationItemClick(operation: Int) {

    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}

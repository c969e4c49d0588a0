package com.gardavia.plz.agent.user.ui.storeManage

import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import kotlinx.coroutines.launch

class SpreadingHouseManageFragment :
    BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * isRealDel chooses coorDel over coorStatusDel. Both send only the item id as businessId.
     */
    private fun coorDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("businessId" to item.id)
                val response = if (isRealDel) {
                    StoreManageCommApi.coorDel(params)
                } else {
                    StoreManageCommApi.coorStatusDel(params)
                }
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.getListAdapter()?.removeAt(position)
                    // Reload the first page once the list has been emptied
                    if (listDelegate.getListAdapter()?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else toast(response.message)
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun coorShelf(item: BaseStoreManageList, position: Int) {
        // A pending review blocks both directions before any request is sent.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
            return
        }

        // Only status 5 takes the off-shelf call. Every other status goes on shelf.
        if (item.status == 5) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("businessId" to item.id)
                    val response = StoreManageCommApi.coorOffShelf(params)
                    if (response.isSuccessful()) {
                        // The item is updated in place and only its row is redrawn, with no list
                        // reload.
                        item.status = 4
                        listDelegate.getListAdapter()?.notifyItemChanged(position)
                    } else toast(response.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("businessId" to item.id)
                    val response = StoreManageCommApi.coorOnShelf(params)
                    if (response.isSuccessful()) {
                        // Setting auditStatus to 1 here makes later taps on this row stop at the
                        // pending-review check above.
                        item.status = 0
                        item.auditStatus = 1   //待审核
                        listDelegate.getListAdapter()?.notifyItemChanged(position)
                    } else toast(response.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }
}

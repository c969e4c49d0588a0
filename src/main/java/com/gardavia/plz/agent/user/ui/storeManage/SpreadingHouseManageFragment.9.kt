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

// Part 9 of 11 of the class SpreadingHouseManageFragment: the rent-seek shelf on/off handling
// and the rent-seek deletion flow.
// Members used here but declared elsewhere:
//   fun loadData(pageIndex: Int)
class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * 租房求租上下架
     */
    private fun rentSeekShelf(item: BaseStoreManageList, position: Int) {
        when {
            // The audit check comes before the status check, so an item under audit is never moved
            // on or off shelf.
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")
            // Status 5 goes off shelf and becomes 4. Any other status goes on shelf.
            item.status == 5 -> lifecycleScope.launch {
                try {
                    showLoading()
                    val res = StoreManageCommApi.rentSeekOffShelf(mapOf("seekRentId" to item.id))
                    if (res.isSuccessful()) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(res.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    // This runs on success, API failure and exception alike, so the loading state
                    // is always cleared.
                    showLoadSuccess()
                }
            }
            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val res = StoreManageCommApi.rentSeekOnShelf(mapOf("seekRentId" to item.id))
                    if (res.isSuccessful()) {
                        // Marking the item as under audit locally means a second tap shows the
                        // audit toast instead of sending another on-shelf request.
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(res.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * 租房求租删除
     */
    private fun rentSeekDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                // Both endpoints take the same seekRentId body. Only the path differs.
                val res = if (isRealDel) StoreManageCommApi.rentSeekDel(mapOf("seekRentId" to item.id))
                    else StoreManageCommApi.rentSeekStatusDel(mapOf("seekRentId" to item.id))
                if (res.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    // If the last row was removed, reload from page 1 so the list does not stay
                    // empty.
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
                } else toast(res.message)
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }
}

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

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    //上下架
    private fun storeShelf(item: BaseStoreManageList, position: Int) {
        when {
            // While auditStatus is 1 the listing is under review, so neither on-shelf nor
            // off-shelf is requested.
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")

            // Status 5 is what a successful on-shelf sets, so this branch takes the store off
            // shelf and sets 4.
            item.status == 5 -> lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf(Pair("storeId", item.id))
                    val response = StoreManageCommApi.storeOffShelf(map)

                    if (response.isSuccessful()) {
                        item.status = 4
                        getListDelegate().listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    // This runs on success, failure and exception, so the loading state always
                    // ends.
                    showLoadSuccess()
                }
            }

            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf(Pair("storeId", item.id))
                    val response = StoreManageCommApi.storeOnShelf(map)
                    if (response.isSuccessful()) {
                        // The item is patched locally and only its row is redrawn, with no reload,
                        // so position must still point at this item.
                        item.auditStatus = 2
                        item.status = 5
                        getListDelegate().listAdapter?.notifyItemChanged(position)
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

    //删除
    private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf(Pair("storeId", item.id))
                // isRealDel picks storeDel; otherwise storeStatusDel gets the same storeId.
                val response = if (isRealDel) StoreManageCommApi.storeDel(map) else StoreManageCommApi.storeStatusDel(map)
                if (response.isSuccessful()) {
                    toast("操作成功")
                    getListDelegate().listAdapter?.removeAt(position)
                    // When the last row is removed, page 1 is reloaded so the list is not left
                    // empty.
                    if (getListDelegate().listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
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

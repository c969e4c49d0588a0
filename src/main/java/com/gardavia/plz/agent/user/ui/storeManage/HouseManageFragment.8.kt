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

class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * 删除（isRealDel 为 true 时彻底删除，否则按状态删除）
     */
    private fun coorDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                // Both endpoints take the same businessId parameter.
                val response = if (isRealDel) {
                    val params = mapOf("businessId" to item.id)
                    StoreManageCommApi.coorDel(params)
                } else {
                    val params = mapOf("businessId" to item.id)
                    StoreManageCommApi.coorStatusDel(params)
                }
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    // Once the last row is removed, page 1 is fetched again instead of leaving an
                    // empty page.
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Runs on success, failure and exception alike, so the loading state always ends.
                showLoadSuccess()
            }
        }
    }

    /**
     * 上架或下架
     */
    private fun coorShelf(item: BaseStoreManageList, position: Int) {
        // Shelf changes are refused while auditStatus is 1, the under-review state.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            // Status 5 is treated as on shelf; anything else is put on shelf.
            if (item.status == 5) {
                // 下架
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val response = StoreManageCommApi.coorOffShelf(params)
                        if (response.isSuccessful()) {
                            // The row is updated in place from the known result instead of
                            // reloading the list.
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
                // 上架
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val response = StoreManageCommApi.coorOnShelf(params)
                        if (response.isSuccessful()) {
                            item.status = 0
                            // Going on shelf puts the item back under review locally, so a further
                            // tap hits the under-review message until the list is reloaded.
                            item.auditStatus = 1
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
    }


}

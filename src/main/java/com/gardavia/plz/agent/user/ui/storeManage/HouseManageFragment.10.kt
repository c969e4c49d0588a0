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

class HouseManageFragment(override val openType: Int) :
    BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * 上下架
     */
    private fun storeShelf(item: BaseStoreManageList, position: Int) {
        // An item under audit (auditStatus 1) can neither go on nor off the shelf; only a toast is
        // shown.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            // Status 5 is treated as on the shelf, so it requests off-shelf; any other status
            // requests on-shelf.
            if (item.status == 5) {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val map = mapOf("storeId" to item.id)
                        val response = StoreManageCommApi.storeOffShelf(map)
                        if (response.isSuccessful) {
                            // Only this row is updated locally, with no reload, so the next tap
                            // takes the on-shelf branch.
                            item.status = 4
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(response.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        // Runs after success, error response or exception, so the loading view is
                        // always dismissed.
                        showLoadSuccess()
                    }
                }
            } else {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val map = mapOf("storeId" to item.id)
                        val response = StoreManageCommApi.storeOnShelf(map)
                        if (response.isSuccessful) {
                            // Local state is set to match a pending listing, so the next tap is
                            // not blocked and goes off-shelf.
                            item.auditStatus = 2
                            item.status = 5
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

    /**
     * 删除
     */
    private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                // Both endpoints take the same storeId map; isRealDel only picks which one is
                // called.
                val response = if (isRealDel) {
                    val map = mapOf("storeId" to item.id)
                    StoreManageCommApi.storeDel(map)
                } else {
                    val map = mapOf("storeId" to item.id)
                    StoreManageCommApi.storeStatusDel(map)
                }

                if (response.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    val isEmpty = listDelegate.listAdapter?.data!!.isEmpty()
                    // Removing the last visible row reloads from page 1 instead of leaving the
                    // list blank.
                    if (isEmpty) loadData(1)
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

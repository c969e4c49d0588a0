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

    private fun rentSeekShelf(item: BaseStoreManageList, position: Int) {
        // Items under review take no shelf action either way; this check comes before the status
        // check.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else if (item.status == 5) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("seekRentId" to item.id)
                    val response = StoreManageCommApi.rentSeekOffShelf(map)
                    if (response.isSuccessful()) {
                        // The row is updated locally to status 4 and redrawn in place, with no
                        // list reload.
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    // Loading is dismissed on success, error response or exception alike.
                    showLoadSuccess()
                }
            }
        } else {
            // Any status other than 5 is treated as off the shelf and gets relisted.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("seekRentId" to item.id)
                    val response = StoreManageCommApi.rentSeekOnShelf(map)
                    if (response.isSuccessful()) {
                        // A successful listing sets auditStatus to 1, so further taps only show
                        // the review toast until the list is reloaded.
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

    private fun rentSeekDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf("seekRentId" to item.id)
                // Both calls remove the row locally on success, whichever endpoint isRealDel
                // picks.
                val response =
                    if (isRealDel) StoreManageCommApi.rentSeekDel(map) else StoreManageCommApi.rentSeekStatusDel(
                        map
                    )
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        //当前页面数据全部删完 重新请求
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

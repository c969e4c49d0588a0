package com.gardavia.plz.agent.user.ui.storeManage

import androidx.lifecycle.lifecycleScope
import com.zenletor.core.http.get
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import kotlinx.coroutines.launch

// Builds the query parameters and, inside a coroutine on the lifecycle scope, fetches the
// sub-lists for the current type, adds them to the list and finishes loading.
class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * These values are matched against `type` in `loadData`; any other value takes the combined
     * branch that queries several sources.
     */
    companion object {
        const val TYPE_SHOP = 1
        const val TYPE_MALL = 2
        const val TYPE_LEASE_OFFICE = 3
        const val TYPE_HIRE_OFFICE = 4
        const val TYPE_FULL_SHARE_RENT = 5
        const val TYPE_FULL_SHARE_JOIN = 6
        const val TYPE_CO_CO_SHOP = 7
        const val TYPE_SIGNING_CO_SHOP = 8
        const val TYPE_FREE_OPEN_CO_SHOP = 9
    }


    override fun loadData(pageIndex: Int) {
        // One map is reused for every request below, so keys set for one request stay for the next
        // unless overwritten or removed; the order of steps decides what each call receives.
        val queryMap = mutableMapOf<String, Any?>()
        val list = mutableListOf<BaseStoreManageList>()
        // -1 means no filter: the key is left out instead of being sent as -1.
        if (popularType != -1) {
            queryMap["adType"] = popularType
        }

        if (status != -1) {
            queryMap["status"] = status
        }
        // Always sent, even when `userId` is null, since the map accepts null values.
        queryMap["userId"] = userId
        lifecycleScope.launch {
            try {
                when (type) {
                    TYPE_SHOP -> {
                        queryMap["infoType"] = 1
                        // Each request asks for page `pageIndex` with 5 items, so one page can
                        // combine up to 5 items from each source.
                        StoreManageCommApi.getShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            // A null result from `get()` adds nothing and is not treated as an
                            // error.
                            list.addAll(it.list)
                        }
                    }
                    TYPE_MALL -> {
                        queryMap["infoType"] = 2
                        StoreManageCommApi.getMallManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_LEASE_OFFICE -> {
                        queryMap["infoType"] = 3
                        StoreManageCommApi.getOfficeManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_HIRE_OFFICE -> {
                        queryMap["seekType"] = 1
                        StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_FULL_SHARE_RENT -> {
                        queryMap["seekType"] = 3
                        StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    // No type key is set here; only the shared filters are sent.
                    TYPE_FULL_SHARE_JOIN -> {
                        StoreManageCommApi.getJoinManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_CO_CO_SHOP -> {
                        queryMap["cooperationType"] = 1
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_SIGNING_CO_SHOP -> {
                        queryMap["cooperationType"] = 2
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_FREE_OPEN_CO_SHOP -> {
                        queryMap["cooperationType"] = 3
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    else -> {
                        // 所有
                        queryMap["infoType"] = 1
                        StoreManageCommApi.getShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                        // Overwrites the value set for the shop request.
                        queryMap["infoType"] = 2
                        StoreManageCommApi.getMallManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                        queryMap["infoType"] = 3
                        StoreManageCommApi.getOfficeManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }

                        // `infoType` was set just above, so this block runs and drops the key
                        // before the join and cooperation requests.
                        if (queryMap.containsKey("infoType")) {
                            queryMap.remove("infoType")
                            StoreManageCommApi.getJoinManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            // Set only after the join request so that request goes out without it.
                            queryMap["cooperationType"] = 1
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["cooperationType"] = 2
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["cooperationType"] = 3
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                        }

                        if (queryMap.containsKey("infoType")) {
                            queryMap.remove("infoType")
                            queryMap["seekType"] = 1
                            StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["seekType"] = 3
                            StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure stops the remaining requests, but items already collected are kept.
                e.printStackTrace()
            } finally {
                // Runs on success and on failure, so partial results are still shown and both
                // loading indicators always stop.
                addAll(list)
                finishLoadMore()
                finishRefresh()
            }
        }
    }
}

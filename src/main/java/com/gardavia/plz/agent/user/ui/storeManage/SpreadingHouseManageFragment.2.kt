package com.gardavia.plz.agent.user.ui.storeManage

import androidx.lifecycle.lifecycleScope
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import kotlinx.coroutines.launch

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    // Paged loading of the store list: builds the request parameters and calls the
    // matching store-manage endpoints for the current type, then adds the results
    // to the list and finishes the refresh and load-more states.
    override fun loadData(pageIndex: Int) {
        val requestMap = mutableMapOf<String, Any>()
        val resultList = arrayListOf<BaseStoreManageList>()

        requestMap["adType"] = 234

        // -1 sends no status key, so the server applies no status filter.
        if (status != -1) {
            requestMap["status"] = status
        }
        requestMap["userId"] = userId

        // Requests run one after another in this coroutine, so in the combined branch an exception
        // stops the remaining calls while the finally block still adds the rows already collected.
        lifecycleScope.launch {

            // Each endpoint returns up to 5 rows per page, so the combined branch can hand back
            // more than 5 rows for one pageIndex.
            val pageParam = mapOf<String, Any>("pageNum" to pageIndex, "pageSize" to 5)

            try {
                when (type) {
                    1 -> {
                        requestMap["infoType"] = 1
                        get(StoreManageCommApi.getShopManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    2 -> {
                        requestMap["infoType"] = 2
                        get(StoreManageCommApi.getMallManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    3 -> {
                        requestMap["infoType"] = 3
                        get(StoreManageCommApi.getOfficeManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    4 -> {
                        // Types 4 and 5 share one endpoint and differ only in seekType (1 or 3).
                        requestMap["seekType"] = 1
                        get(StoreManageCommApi.getRentSeekManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    5 -> {
                        requestMap["seekType"] = 3
                        get(StoreManageCommApi.getRentSeekManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    6 -> {
                        get(StoreManageCommApi.getJoinManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    7 -> {
                        // Types 7 to 9 share one endpoint and differ only in cooperationType (1, 2
                        // or 3).
                        requestMap["cooperationType"] = 1
                        get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    8 -> {
                        requestMap["cooperationType"] = 2
                        get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    9 -> {
                        requestMap["cooperationType"] = 3
                        get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                            resultList.addAll(list)
                        }
                    }
                    else -> {
                        //查询全部时，需要查询多个接口

                        //门店
                        if (true) {
                            // The same map is reused for every request below, so each key set here
                            // stays in later requests until it is overwritten or removed.
                            requestMap["infoType"] = 1
                            get(StoreManageCommApi.getShopManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //商铺
                        if (true) {
                            requestMap["infoType"] = 2
                            get(StoreManageCommApi.getMallManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //写字楼
                        if (true) {
                            requestMap["infoType"] = 3
                            get(StoreManageCommApi.getOfficeManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //加盟
                        if (requestMap.containsKey("infoType")) {
                            // infoType is removed so the join request and the cooperation requests
                            // after it are sent without it.
                            requestMap.remove("infoType")
                            get(StoreManageCommApi.getJoinManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //合作意向l类型查询
                        if (true) {
                            requestMap["cooperationType"] = 1
                            get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        if (true) {
                            // Each assignment replaces the previous cooperationType, so each
                            // request carries exactly one value.
                            requestMap["cooperationType"] = 2
                            get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        if (true) {
                            requestMap["cooperationType"] = 3
                            get(StoreManageCommApi.getCoorShopManage(pageParam, requestMap))?.apply {
                                resultList.addAll(list)
                            }
                        }

                        if (requestMap.containsKey("infoType")) {
                            //承租信息(带*)类型查询
                            requestMap.remove("infoType")

                            if (true) {
                                requestMap["seekType"] = 1
                                get(
                                    StoreManageCommApi.getRentSeekManage(
                                        pageParam,
                                        requestMap
                                    )
                                )?.apply {
                                    resultList.addAll(list)
                                }
                            }

                            if (true) {
                                requestMap["seekType"] = 3
                                get(
                                    StoreManageCommApi.getRentSeekManage(
                                        pageParam,
                                        requestMap
                                    )
                                )?.apply {
                                    resultList.addAll(list)
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Catching Exception also catches a CancellationException from lifecycleScope, and
                // the finally block runs in that case too.
                e.printStackTrace()
            } finally {
                // The finally block always runs, so the load-more and refresh indicators stop even
                // after a failed request.
                this@SpreadingHouseManageFragment.addAll(resultList)
                this@SpreadingHouseManageFragment.finishLoadMore()
                this@SpreadingHouseManageFragment.finishRefresh()
            }

        }
    }

}

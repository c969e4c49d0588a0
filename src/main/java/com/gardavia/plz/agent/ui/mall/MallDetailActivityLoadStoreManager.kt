/*
 * Loads the store managers with status 1 for mallId. It shows the first one, or a no-manager text
 * when the list is empty. The message, call, contact and report actions are bound to that manager.
 * Errors are toasted, and getMallNews is always called in finally, so the page's loading sequence
 * continues after a failure.
 */
package com.gardavia.plz.agent.ui.mall

import android.text.TextUtils
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.http.exception.ExceptionEngine
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.network.api.MallCommApi
import kotlinx.android.synthetic.main.activity_mall_detail.*

suspend fun MallDetailActivity.loadStoreManager() {
    try {
        val response = MallCommApi.querySpotManagerForPage(mapOf(), mapOf(
            "status" to 1,
            "storeId" to mallId
        ))
        val entity = response.get()
        if (entity != null) {
            // An empty list hides the manager section and shows tvNoStat instead; a null entity
            // changes neither view.
            if (entity.list.isEmpty()) {
                llStat.gone()
                tvNoStat.visible()
            } else {
                llStat.visible()
                tvNoStat.gone()

                // Only the first entry is used, and it is also stored in storeManager for other
                // members to read.
                val statManager = entity.list[0]
                storeManager = statManager
                tvStatName.text = statManager.spotName
                ivStatAvatar.load(
                    currentActivity,
                    statManager.spotAvatar,
                    R.mipmap.img_user_100,
                    R.mipmap.img_user_100,
                    true,
                    true
                )

                ivStatMsg.click {
                    // With an empty spotName, the chat uses spotTel instead. If userId or the
                    // chosen value is null, the tap does nothing.
                    if (TextUtils.isEmpty(statManager.spotName)) {
                        statManager.spotTel?.let { spotTel ->
                            statManager.userId?.let { userId ->
                                jumpToChat(userId, spotTel)
                            }
                        }
                    } else {
                        statManager.spotName?.let { spotName ->
                            statManager.userId?.let { userId ->
                                jumpToChat(userId, spotName)
                            }
                        }
                    }
                }

                ivStatCall.click {
                    callStoreManager(statManager)
                }

                // The call icon and the contact row both trigger the same callStoreManager action.
                llContactStat.click {
                    callStoreManager(statManager)
                }

                llReportCustomer.click {
                    reportCustomer(statManager)
                }

            }
        }
    } catch (e: Exception) {
        val exception = ExceptionEngine.processException(e)
        toast(exception.msg)
    } finally {
        // getMallNews runs whether the query succeeded, returned null or threw.
        getMallNews()
    }
}

/*
 * Holds one join entry shown in a store management list: brand, industry, investment, location and
 * media fields, plus an optional attachment list. The helper methods build display strings from
 * these fields and pick a cover image. The item type depends on the status field inherited from
 * BaseStoreManageList.
 */
package com.gardavia.plz.agent.user.entity.response

import android.text.TextUtils
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList

data class JoinManageResponse(
    val area: Double = 0.0,
    val industryName: String = "",
    val industryId: Int = 0,
    @JvmField val brandName: String = "",
    val brandVideo: String? = null,
    val brandPicture: String = "",
    val address: String = "",
    val investment: Double = 0.0,
    val shopNumber: Int = 0,
    val title: String? = null,
    val list: ArrayList<ListBean>? = ArrayList(),
    var cityCode: String? = null,
    var regionId: String? = null,
    var siteRequirement: String? = null,
    var createdTime: Long = 0L
) : BaseStoreManageList() {
    fun getShopNumberStr(): String {
        // For example, industryName "Food" with shopNumber 12 gives "Food·门店12家".
        return "$industryName·门店${shopNumber}家"
    }

    fun getInvestmentStr(): String {
        // Because investment is a Double, 5000 is printed as "5000.0元".
        return "$investment" + "元"
    }

    // Prefers the brand picture, then the brand video, then the first attachment's url.
    fun getCover(): String? {
        return if (!TextUtils.isEmpty(brandPicture)) {
            brandPicture
        } else if (!TextUtils.isEmpty(brandVideo)) {
            brandVideo
        } else {
            // With a null or empty list the cover is an empty string rather than null.
            if (list != null && list.isNotEmpty()) list[0].url else ""
        }
    }

    // Status 9 uses a separate item layout.
    override fun getItemType(): Int {
        return if (status == 9) BaseStoreManageList.STORE_MANAGE_JOIN_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_JOIN
    }

    /**
     * All fields other than brandId, id, mediaType and url are typed Any.
     */
    data class ListBean(
        val attachSize: Any,
        val auditDate: Any,
        val auditRemark: Any,
        val auditUserId: Any,
        val brandId: String,
        val id: Int,
        val isQuote: Any,
        val mediaNo: Any,
        val mediaType: Int,
        val remark: Any,
        val status: Any,
        val uploadDate: Any,
        val url: String,
        val vedioTime: Any
    )
}

/*
 * Holds one shop or office listing from a response and derives the text and visibility values that
 * a list row shows. These include an address with a fallback, the formatted area, a rent figure
 * and a cover image. Because it extends BaseStoreManageList, a multi-type list can ask getItemType
 * for a row kind. That kind combines the inherited status with infoType.
 */
package com.gardavia.plz.agent.user.entity.response

import android.text.TextUtils
import android.view.View
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import java.io.Serializable

data class ShopManageResponse(
    val address: String? = null,
    val area: String? = null,
    val configLabelList: List<ConfigLabel>,
    val infoType: Int = 0,
    val rentMonth: String? = null,
    val storeMediaModelList: List<StoreMediaModel>?,
    val storeVideo: String? = "",
    val title: String? = null,
    var cityCode:String? = null,
    var regionId:String? = null,
    var createdTime: Long = 0
) : BaseStoreManageList(), Serializable {

    /**
     * Uses a fixed placeholder when address is null or empty, or when it contains the substring
     * null anywhere.
     */
    val addressStr: String
        get() = if (TextUtils.isEmpty(address) || address.equals("") || address!!.contains("null")) {
            "未知"
        } else address.toString()

    val areaStr: String
        get() = "${AppUtils.decimalFormatArea(area)}㎡"

    /**
     * Combines monthly rent with area through AppUtils, so a missing area affects the figure as
     * well as the area text.
     */
    val rentDailyStr: String
        get() = "${AppUtils.calculateByAreaRentMonth(rentMonth, area)}元/m²起"

    /**
     * GONE exactly when isHasVideo is false, so the two always agree.
     */
    val videoVisibility: Int
        get() = if (storeVideo.isNullOrEmpty()) View.GONE else View.VISIBLE

    val isHasVideo: Boolean
        get() = !TextUtils.isEmpty(storeVideo) && !storeVideo.equals("")

    /**
     * Status 9 selects a recycle-bin variant and infoType 3 selects office over shop. For example,
     * status 9 with infoType 1 gives STORE_MANAGE_SHOP_RECYCLE_BIN.
     */
    override fun getItemType(): Int {
        return if (status == 9) {
            if (infoType == 3) BaseStoreManageList.STORE_MANAGE_OFFICE_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_SHOP_RECYCLE_BIN
        } else {
            if (infoType == 3) BaseStoreManageList.STORE_MANAGE_OFFICE else BaseStoreManageList.STORE_MANAGE_SHOP
        }
    }

    /**
     * A non-empty video takes priority. Otherwise this returns the first media URL, or an empty
     * string when the media list is null or empty.
     */
    fun getCover(): String? {
        return if (storeVideo.isNullOrEmpty()) if (storeMediaModelList.isNullOrEmpty()) "" else storeMediaModelList[0].url else storeVideo
    }

    data class ConfigLabel(
        val id: Int,
        val infoType: Int,
        val level: Any,
        val name: String,
        val orderNum: Int,
        val pid: Any,
        val regionId: Any
    )

    data class StoreMediaModel(
        val attachSize: Any,
        val auditDate: Any,
        val auditRemark: Any,
        val auditUserId: Any,
        val id: Int,
        val isQuote: Any,
        val mediaNo: Any,
        val mediaType: Int,
        val remark: Any,
        val status: Any,
        val storeId: String,
        val uploadDate: Any,
        val url: String,
        val vedioTime: Any
    )
}

/*
 * Holds one mall listing from the store-management list and turns its raw numbers into display
 * text. The list code reads its row layout from getItemType, which uses the status field of
 * BaseStoreManageList. Rent per square metre is derived from rentMonth and area, and both rent
 * helpers give an empty string when area is zero. The cover is the video when one is set,
 * otherwise the first media URL.
 */
package com.gardavia.plz.agent.user.entity.response

import android.text.TextUtils
import android.view.View
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import java.io.Serializable

data class MallManageResponse(
    val address: String = "",
    val area: Double = 0.0,
    val configLabelList: List<ConfigLabel> = ArrayList(),
    val infoType: Int = 0,
    val rentMonth: Double = 0.0,
    val storeMediaModelList: List<StoreMediaModel>? = ArrayList(),
    val storeVideo: String? = "",
    val title: String = "",
    var cityCode: String? = null,
    var regionId: String? = null,
    var createdTime: Long = 0
) : BaseStoreManageList(), Serializable {
    /**
     * Any status other than 9 gets the normal mall row.
     */
    override fun getItemType(): Int {
        // status 9 is shown with its own item layout
        return if (status == 9) BaseStoreManageList.STORE_MANAGE_MALL_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_MALL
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

    fun isHasVideo(): Boolean {
        return !TextUtils.isEmpty(storeVideo) && !storeVideo.equals("")
    }

    fun getAreaStr(): String {
        return "${AppUtils.formatPrice(area.toString())}㎡"
    }

    fun getRentDailyStr(): String {
        // Zero area returns early, since Double division would give Infinity or NaN instead of
        // throwing.
        if (area == 0.0)
            return ""
        // For example, rentMonth 3000.0 and area 100.0 give 30.0, which formatPrice receives as
        // "30.0" before the unit suffix is added.
        return "${AppUtils.formatPrice((rentMonth / area).toString())}元/m²起"
    }

    fun getRentStr(): String {
        if (area == 0.0)
            return ""
        // Unlike getRentDailyStr, this is unformatted with no unit, so 3000.0 over 100.0 reads
        // "30.0".
        return "${rentMonth / area}"
    }

    fun getRentMonthStr(): String {
        return "$rentMonth"
    }

    fun getVideoVisibility(): Int {
        return if (storeVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun getCover(): String? {
        // A null or empty media list gives "" rather than null.
        return if (storeVideo.isNullOrEmpty()) if (!storeMediaModelList.isNullOrEmpty()) storeMediaModelList[0].url else "" else storeVideo
    }
}

package com.gardavia.plz.agent.user.entity.response

import android.view.View
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import java.io.Serializable

class OfficeManageResponse(
        val address: String,
        val area: Int,
        val configLabelList: List<ConfigLabel>,
        val infoType: Int,
        val rentMonth: Int,
        val storeMediaModelList: List<StoreMediaModel>,
        val storeVideo: String? = "",
        val title: String
): BaseStoreManageList(), Serializable {

    /**
     * A status of 7 selects item type 41; every other status uses 4.
     */
    override fun getItemType(): Int {
        return if(status==7) BaseStoreManageList.STORE_MANAGE_OFFICE_RECYCLE_BIN else BaseStoreManageList.STORE_MANAGE_OFFICE
    }
    fun getAreaStr(): String {
        return "${area}㎡"
    }

    fun getRentDailyStr(): String {
        // Integer division truncates the per-square-metre figure, so rentMonth 3000 over area 40
        // shows "75元/m²起". An area of 0 shows an empty string.
        if (area == 0) return ""
        return "${rentMonth/area}元/m²起"
    }

    fun getVideoVisibility(): Int {
        return if(storeVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    /**
     * Without a video and without media the cover is an empty string.
     */
    fun getCover(): String? {
        // Without a video the first media item serves as the cover
        return if(storeVideo.isNullOrEmpty()) if (storeMediaModelList.isNullOrEmpty()) "" else storeMediaModelList[0].url  else storeVideo
    }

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

    data class ConfigLabel(
            val id: Int,
            val infoType: Int,
            val level: Any,
            val name: String,
            val orderNum: Int,
            val pid: Any,
            val regionId: Any
    )
}

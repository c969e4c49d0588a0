/*
 * Holds one tip-off list entry and turns its raw fields into display text and a visibility flag.
 * infoType also serves as the item type, so it carries one of the codes in TipOffListResponse. The
 * other helpers build the video cover address, the label line, and the area and rent text.
 */
package com.gardavia.plz.agent.entity.mall

import android.view.View
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.ToolUtil

//店铺-》1   商圈-》2 写字楼-》3  想租-》4   招商-》5   合作-》6
data class TipOffItemEntity(
    val id: String = "",
    val storeVideo: String = "",
    val title: String = "",
    val labels: List<Label>? = null,
    val infoType: Int = 1,
    val urls: List<Urls>? = null,
    val address: String = "",
    val area: Double = 0.0,
    val rentMonth: Double = 0.0,
    val complaintReason: String = "",
    val label: String = ""
) : TipOffListResponse() {

    data class Label(
        val id: Int = 0,
        val value: String = ""
    )

    data class Urls(
        val mediaType: Int = 0,
        val url: String = ""
    )

    override fun getItemType(): Int {
        return infoType
    }

    /**
     * A blank storeVideo hides the video area with GONE instead of leaving an empty player.
     */
    fun getVideoVisibility(): Int {
        return if (storeVideo.isEmpty()) View.GONE else View.VISIBLE
    }

    fun getVideoCover(): String {
        return if (!ToolUtil.isEmpty(storeVideo)) {
            // OSS snapshot of the first video frame
            "${storeVideo}?x-oss-process=video/snapshot,t_0,f_jpg,m_fast"
        } else {
            ""
        }
    }

    /**
     * Joins label values with a tab after each one, then drops the final character: labels A and B
     * give "A\tB\t", which is trimmed to "A\tB". Null or empty labels give an empty string.
     */
    fun getLabelsStr(): String {
        val buffer = StringBuffer()
        if (!ToolUtil.isEmpty(labels)) {
            labels?.let {
                for (label in it) {
                    buffer.append(label.value)
                    buffer.append("\t")
                }
            }
        }
        val content = buffer.toString()
        return if (content.isNotEmpty()) {
            buffer.toString().substring(0, buffer.toString().length - 1)
        } else buffer.toString()
    }

    fun getAreaStr(): String {
        return AppUtils.formatPrice(area.toString()) + "㎡"
    }

    fun getRentDailyStr(): String {
        // A zero area returns empty text instead of dividing by zero. Otherwise rentMonth 3000
        // over area 100 gives 30.0 before formatting.
        return if(area == 0.0){
            ""
        }else{
            AppUtils.formatPrice((rentMonth / area).toString()) + "元/m²"
        }
    }

    fun getRentMonthStr(): String {
        return AppUtils.formatDouble(rentMonth).toString() + "元/月"
    }

}

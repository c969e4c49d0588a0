/*
 * Holds one published mall listing and derives ready-to-bind display values from it: cover media,
 * view visibility flags, and labelled area and business-type text. It reports AGENT_PUBLISH_MALL
 * as its item type.
 */
package com.gardavia.plz.agent.entity.mall

import android.text.TextUtils
import android.view.View
import java.io.Serializable

data class AgentPublishMallEntity(
    val address: String,
    val appType: Int,
    val area: String,
    val auditStatus: Int,
    val businessDate: String,
    val businessType: Int,
    val cityCode: String,
    val createdTime: String,
    val decorateSubsidy: String,
    val freeRentMonth: Int,
    val historicalFormat: String,
    val id: String,
    val infoType: Int,
    val location: List<Double>,
    val publishSource: Int,
    val regionId: Int,
    val rentDay: Double,
    val rentMonth: Double,
    val settledWelfare: String,
    val status: Int,
    val storeVideo: String?,
    val syncDate: String,
    val syncStatus: Int,
    val title: String,
    val totalArea: String,
    val userId: String,
    val url: List<Url>?,
    val labels: ArrayList<LabelsBean>?
) : AgentPublishEntity() {

    /**
     * Prefers storeVideo; when that is null or empty it falls back to the first url entry, and to
     * an empty string when url is null or empty too.
     */
    val cover: String
        get() = if (storeVideo.isNullOrEmpty()) {
            if (url.isNullOrEmpty()) "" else url[0].url
        } else storeVideo

    /**
     * GONE when storeVideo is null or empty, the same case in which cover falls back to url.
     */
    val videoVisibility: Int
        get() = if (TextUtils.isEmpty(storeVideo)) View.GONE else View.VISIBLE

    fun getRentMonthStr() = rentMonth.toString()

    /**
     * Wraps area in a fixed prefix and a square-metre suffix, so area "120" ends in "120㎡".
     */
    val areaStr: String
        get() = "面积：${area}㎡"

    val businessTypeStr: String
        get() = when (businessType) {
            1 -> "在招"
            2 -> "预招"
            else -> ""
        }

    val businessTypeVisibility: Int
        get() = if (businessType == 1 || businessType == 2) View.VISIBLE else View.GONE

    override fun getItemType(): Int = AGENT_PUBLISH_MALL

    data class LabelsBean(
        val id: Int,
        val value: String
    ) : Serializable

    data class Url(
        val mediaType: Int,
        val url: String
    ) : Serializable

}

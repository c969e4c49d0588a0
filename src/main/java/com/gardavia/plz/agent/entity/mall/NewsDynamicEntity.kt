/*
 * Models one news item for a multi-type recycler list. getItemType picks one of three view-type
 * constants from newsType. updateTimeStr derives a display date from updateTime through the
 * toDateString extension with the pattern MM月dd日.
 */
package com.gardavia.plz.agent.entity.mall

import com.zenletor.core.ext.toDateString
import com.zenletor.core.recycler.entity.MultiItemEntity

data class NewsDynamicEntity(
    val content: String? = null,
    val newsType: Int,
    val adviserNewsId: Int,
    val spotNewsId: Int,
    val storeId: String? = null,
    val title: String? = null,
    val spotUserId: String? = null,
    val spotName: String? = null,
    val spotTel: String? = null,
    val spotAvatar: String? = null,
    val spotId: Int = 0,
    val addTime: String = "",
    val updateTime: String = "",
    val urls: List<Url>? = null
) : MultiItemEntity {
    companion object {
        const val DYNAMIC_PIC = 1
        const val DYNAMIC_VIDEO = 2
        const val DYNAMIC_NEWS = 3
    }

    override fun getItemType(): Int {
            // newsType 1 maps to DYNAMIC_PIC and 2 to DYNAMIC_VIDEO. Any other value, such as 0 or
            // 5, falls to DYNAMIC_NEWS, so this method always returns one of the three constants.
            return when (newsType) {
                1 -> {
                    DYNAMIC_PIC
                }
                2 -> {
                    DYNAMIC_VIDEO
                }
                else -> {
                    DYNAMIC_NEWS
                }
            }
        }

    /**
     * Computed again on each read; updateTime defaults to an empty string when it is not supplied.
     */
    val updateTimeStr: String
        get() = updateTime.toDateString("MM月dd日")

    data class Url(
        val mediaType: Int,
        val url: String
    )

}

/*
 * Holds one store listing and derives display text and an icon from it; area, rent per ㎡ and open
 * state are computed again on each call.
 */
package com.gardavia.plz.agent.user.entity.report

import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.R

data class MyMallEntity(
    val address: String,
    val area: Double = 0.0,
    val isOpen: Int,
    val rentMonth: Double = 0.0,
    val storeId: String,
    val title: String
) {
    /**
     * Uses Double.toString, so an area of 50.0 shows as "50.0㎡".
     */
    fun getAreaStr(): String {
        return area.toString() + "㎡"
    }

    /**
     * Monthly rent per ㎡, e.g. 3000.0 / 50.0 = 60.0; area 0.0 gives an empty string.
     */
    fun getRentStr(): String {
        if (area == 0.0) return ""
        return (AppUtils.formatPrice((rentMonth / area).toString())).toString()
    }

    fun getStateStr(): String {
        // Any nonzero isOpen counts as opened, and getStateImage follows the same rule.
        return if (isOpen == 0) {
            "未开通"
        } else {
            "已开通"
        }
    }

    fun getStateImage(): Int {
        return if (isOpen == 0) {
            R.mipmap.ic_my_mall_closed
        } else {
            R.mipmap.ic_my_mall_opened
        }
    }
}

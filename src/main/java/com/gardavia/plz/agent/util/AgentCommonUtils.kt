package com.gardavia.plz.agent.util

import com.gardavia.plz.agent.common.util.AppUtils

/**
 * The app module's formatting helpers: the same rules as the common library's [AppUtils], which
 * does the work. Static for the Java callers.
 */
object AgentCommonUtils {

    @JvmStatic
    fun formatDouble(d: Double): String = AppUtils.formatDouble(d)

    @JvmStatic
    fun decimalFormatArea(area: String?): String = AppUtils.decimalFormatArea(area)

    @JvmStatic
    fun fromHtml(content: String?): CharSequence = AppUtils.fromHtml(content)

    @JvmStatic
    fun calculateRentDayNoUnit(money: String?, area: String?): String =
        AppUtils.calculateRentDayNoUnit(money.orEmpty(), area.orEmpty())
}

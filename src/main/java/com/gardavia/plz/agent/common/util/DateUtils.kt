package com.gardavia.plz.agent.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Promotion dates and remaining package time.
 */
object DateUtils {

    fun date2Str(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * Today plus day days, formatted with pattern; a negative day goes back.
     */
    fun addCurrentNextDay(day: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return date2Str(calendar.time, pattern)
    }

    /**
     * A number of seconds as days, hours, minutes and seconds, e.g. 90061 gives
     * "1天1小时1分1秒". Negative values count as 0.
     */
    fun formatSecondsToDate(seconds: Long): String {
        val s = seconds.coerceAtLeast(0)
        val days = s / 86400
        val hours = s % 86400 / 3600
        val minutes = s % 3600 / 60
        return "${days}天${hours}小时${minutes}分${s % 60}秒"
    }
}

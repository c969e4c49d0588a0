package com.gardavia.plz.agent.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the promotion, chart and publish screens send and show them, in the device's time
 * zone.
 */
object CalendarUtil {

    private const val DATE_FORMAT = "yyyy-MM-dd"
    const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Formats date with pattern, by default "yyyy-MM-dd HH:mm:ss". A null date gives "".
     */
    fun formatDateTimeWithDate(date: Date?, pattern: String = DATE_TIME_FORMAT): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * The same as formatDateTimeWithDate; the promotion screens use this name for the dates they
     * send.
     */
    fun formatStringWithDate(date: Date?, pattern: String): String = formatDateTimeWithDate(date, pattern)

    /**
     * Parses text with pattern into a calendar. Text that does not match the pattern leaves the
     * calendar at the current time.
     */
    fun transformStringToCalendar(text: String, pattern: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(text)?.let { calendar.time = it }
        } catch (e: ParseException) {
            // keeps the current time
        }
        return calendar
    }

    /** Today as "yyyy-MM-dd". */
    fun getNowDate(): String = formatDateTimeWithDate(Date(), DATE_FORMAT)

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    fun getNowDateTime(): String = formatDateTimeWithDate(Date(), DATE_TIME_FORMAT)

    /** Yesterday as "yyyy-MM-dd". */
    fun getYesterdayDate(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return formatDateTimeWithDate(calendar.time, DATE_FORMAT)
    }

    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Whether the day part of a "yyyy-MM-dd…" string is today; the time part is ignored, so
     * "2024-05-01 23:59:59" is today on 1 May. Null or shorter text is not today.
     */
    fun isToday(dateTime: String?): Boolean =
        dateTime != null && dateTime.length >= DATE_FORMAT.length &&
            dateTime.substring(0, DATE_FORMAT.length) == getNowDate()

    /**
     * Compares two "yyyy-MM-dd" dates: negative when date1 is earlier, 0 on the same day,
     * positive when later. A date that cannot be parsed counts as earlier than any that can.
     */
    fun compare(date1: String?, date2: String?): Int {
        val d1 = parse(date1, DATE_FORMAT)
        val d2 = parse(date2, DATE_FORMAT)
        return when {
            d1 == null && d2 == null -> 0
            d1 == null -> -1
            d2 == null -> 1
            else -> d1.compareTo(d2)
        }
    }

    private fun parse(text: String?, pattern: String): Date? = try {
        if (text == null) null else SimpleDateFormat(pattern, Locale.CHINA).parse(text)
    } catch (e: ParseException) {
        null
    }
}

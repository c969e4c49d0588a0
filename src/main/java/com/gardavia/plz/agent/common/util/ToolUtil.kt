package com.gardavia.plz.agent.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Small checks and formatting shared by the list, detail and upload screens.
 */
object ToolUtil {

    /**
     * True for null and for "". A string of spaces is not empty.
     */
    fun isEmpty(str: CharSequence?): Boolean = str == null || str.isEmpty()

    /**
     * True for a null or empty collection.
     */
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /**
     * Rounds half-up to one decimal place and always keeps it, so 1.25 gives "1.3" and 2 gives
     * "2.0". NaN and infinity are returned as Double.toString gives them.
     */
    fun formatDoubleOne(d: Double): String = format(d, 1)

    /**
     * Rounds half-up to two decimal places and always keeps them, so 3.456 gives "3.46" and 2
     * gives "2.00".
     */
    fun formatDoubleTwo(d: Double): String = format(d, 2)

    /**
     * BigDecimal.valueOf works from the shortest decimal form of d, so 2.675 rounds to 2.68 and
     * not to the 2.67 its binary value would give.
     */
    private fun format(d: Double, scale: Int): String {
        if (d.isNaN() || d.isInfinite()) {
            return d.toString()
        }
        return BigDecimal.valueOf(d).setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * The address Glide is given for a server image. Null gives "" (Glide then shows the error
     * image), surrounding spaces are dropped and a scheme-less "//host/p.jpg" gets "https:".
     */
    @JvmStatic
    fun getImageUrl(url: String?): String {
        val trimmed = url?.trim().orEmpty()
        return if (trimmed.startsWith("//")) "https:$trimmed" else trimmed
    }

    /**
     * The last path segment with its suffix, so "/a/b/c.jpg" gives "c.jpg" and a content uri
     * ".../media/12" gives "12". A path without "/" is returned whole, null gives "".
     */
    fun getFileName(path: String?): String {
        if (path == null) {
            return ""
        }
        return path.substring(path.lastIndexOf('/') + 1)
    }
}

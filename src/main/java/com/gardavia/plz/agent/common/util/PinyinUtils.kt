package com.gardavia.plz.agent.common.util

import java.nio.charset.Charset

/**
 * Pinyin initials of Chinese names, for sorting members under an A–Z index.
 */
object PinyinUtils {

    /**
     * GB2312 orders its 3755 level-1 characters (area 16 to 55) by pinyin. Each value is the
     * area * 100 + position of the first character with that initial (啊, 芭, 擦 …), the last one
     * is just past 座. No common reading starts with i, u or v.
     */
    private val BOUNDARIES = intArrayOf(
        1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
        3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590
    )
    private const val INITIALS = "abcdefghjklmnopqrstwxyz"

    private val GB2312: Charset? = try {
        Charset.forName("GB2312")
    } catch (e: Exception) {
        null
    }

    /**
     * Replaces each level-1 Chinese character by the lower-case initial of its reading and keeps
     * every other character, so "张三" gives "zs" and "李Lei" gives "lLei". Rarer characters
     * (GB2312 level 2, ordered by radical, or outside GB2312) are kept as they are. A blank
     * input gives "#", the index bar's group for names without a letter.
     */
    fun getPingYin(input: String): String {
        if (input.isBlank()) {
            return "#"
        }
        val sb = StringBuilder(input.length)
        for (c in input) {
            sb.append(initialOf(c) ?: c)
        }
        return sb.toString()
    }

    private fun initialOf(c: Char): Char? {
        if (c.code < 0x80 || GB2312 == null) {
            return null
        }
        val bytes = c.toString().toByteArray(GB2312)
        if (bytes.size != 2) {
            return null
        }
        val code = ((bytes[0].toInt() and 0xFF) - 160) * 100 + ((bytes[1].toInt() and 0xFF) - 160)
        if (code < BOUNDARIES[0] || code >= BOUNDARIES[BOUNDARIES.size - 1]) {
            return null
        }
        for (i in INITIALS.indices) {
            if (code < BOUNDARIES[i + 1]) {
                return INITIALS[i]
            }
        }
        return null
    }
}

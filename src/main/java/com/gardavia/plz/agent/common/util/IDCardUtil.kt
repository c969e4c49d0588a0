package com.gardavia.plz.agent.common.util

import java.util.Calendar

/**
 * Checks an 18-character resident identity card number (GB 11643-1999).
 */
object IDCardUtil {

    /** What IDCardValidate returns for a valid number. */
    private const val VALID = "1"

    /** Province codes, the number's first two digits. */
    private val PROVINCES = setOf(
        11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46,
        50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91
    )

    /** Weights 2^(17-i) mod 11 of ISO 7064 MOD 11-2 for the first 17 digits. */
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** The check character for each weighted sum mod 11. */
    private const val CHECK_CODES = "10X98765432"

    /**
     * Returns "1" for a valid number, otherwise a message saying what is wrong. Valid means 17
     * digits and a check character (digit or X, either case), a known province code, a birth
     * date that exists and is neither before 1900 nor in the future, and the ISO 7064 MOD 11-2
     * check character. For example, 11010519491231002X is valid.
     */
    fun IDCardValidate(idCard: String?): String {
        val id = idCard?.trim()?.uppercase() ?: return "身份证号码不能为空"
        if (id.length != 18) {
            return "身份证号码长度应该为18位"
        }
        if (!id.substring(0, 17).all { it in '0'..'9' } || !(id[17] in '0'..'9' || id[17] == 'X')) {
            return "身份证号码前17位应为数字，最后一位应为数字或X"
        }
        if (id.substring(0, 2).toInt() !in PROVINCES) {
            return "身份证地区编码错误"
        }
        if (!isBirthDateValid(id.substring(6, 10).toInt(), id.substring(10, 12).toInt(), id.substring(12, 14).toInt())) {
            return "身份证出生日期无效"
        }
        var sum = 0
        for (i in 0 until 17) {
            sum += (id[i] - '0') * WEIGHTS[i]
        }
        if (CHECK_CODES[sum % 11] != id[17]) {
            return "身份证校验码错误"
        }
        return VALID
    }

    private fun isBirthDateValid(year: Int, month: Int, day: Int): Boolean {
        if (year < 1900 || month !in 1..12 || day < 1) {
            return false
        }
        val birth = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false
        }
        birth.set(Calendar.DAY_OF_MONTH, day)
        return !birth.after(Calendar.getInstance())
    }
}

package com.zenletor.core.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Decimal arithmetic on numbers given as text.
 */
object AlgorithmUtils {
    /** a / b to two decimals, rounded half up; "0.00" when either is empty or b is zero. */
    @JvmStatic
    fun divideScale(a: String?, b: String?): String {
        if (a.isNullOrBlank() || b.isNullOrBlank()) return "0.00"
        val divisor = BigDecimal(b.trim())
        if (divisor.signum() == 0) return "0.00"
        return BigDecimal(a.trim()).divide(divisor, 2, RoundingMode.HALF_UP).toPlainString()
    }
}

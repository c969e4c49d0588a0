/*
 * Checks AppUtils' rent, price, money and area formatters on fixed inputs. It also checks
 * CashierInputFilter by feeding it text the way an EditText does when the user types at the end.
 */
package com.gardavia.plz.agent.common

import android.text.SpannedString
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.widget.CashierInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Money/area/rent formatting and the money input filter. */
@RunWith(RobolectricTestRunner::class)
class FormatTest {

    @Test
    fun rentAndPriceAreWorkedOutPerAreaAndScaledToWan() {
        // 9000 a month over 100 ㎡ is 90 a ㎡ a month, 3 a ㎡ a day.
        assertEquals("3.0", AppUtils.calculateRentDayNoUnit("9000", "100"))
        assertEquals("0.0", AppUtils.calculateRentDayNoUnit("", "100"))
        // 3000000 over 100 ㎡ is 30000 a ㎡, shown scaled as 3万元; 2500 over 100 is 25, which stays
        // in 元.
        assertEquals("3万元", AppUtils.calculatePriceUnit("3000000", "100"))
        assertEquals("25元", AppUtils.calculatePriceUnit("2500", "100"))
        assertEquals("2.5万元", AppUtils.calculateMoneyForUnit("25000"))
        // Exactly 10000 is not scaled, so only larger amounts become 万.
        assertEquals("10000元", AppUtils.calculateMoneyForUnit("10000"))
        assertEquals("0元", AppUtils.calculateMoneyForUnit(null))
        assertEquals("1235", AppUtils.decimalFormatArea("1234.56"))
        assertEquals("12", AppUtils.formatPrice("12.00"))
        assertEquals("3.46", AppUtils.formatPrice("3.456"))
    }

    private fun type(filter: CashierInputFilter, before: String, typed: String): String {
        // Inserts at the end of before: the dest range is empty at before.length, and the returned
        // text is what gets appended.
        val out = filter.filter(typed, 0, typed.length, SpannedString(before), before.length, before.length)
        return before + out
    }

    @Test
    fun moneyInputTakesDigitsAndTwoDecimals() {
        val f = CashierInputFilter()
        assertEquals("12.5", type(f, "12.", "5"))
        // A paste that holds a second point is refused whole.
        assertEquals("12.", type(f, "12.", "3.4"))
        assertEquals("12.34", type(f, "12.34", "5"))
        assertEquals("12.3", type(f, "12.3", "."))
        assertEquals("", type(f, "", "."))
        // After a lone leading 0, only a point is accepted.
        assertEquals("0", type(f, "0", "7"))
        assertEquals("0.", type(f, "0", "."))
        assertEquals("12", type(f, "12", "a"))
        assertEquals("2147483647", type(f, "2147483647", "1"))
    }
}

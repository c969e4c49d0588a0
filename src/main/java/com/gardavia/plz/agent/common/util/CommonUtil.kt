package com.gardavia.plz.agent.common.util

import android.view.View

/**
 * Password rule and view measuring shared by the user screens and the popups.
 */
object CommonUtil {

    /** Only ASCII letters and digits, with at least one of each. */
    private val NUMBER_AND_LETTER = Regex("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$")

    /**
     * True when the string mixes letters and digits and has nothing else, so "abc123" passes,
     * while "abcdef", "123456" and "abc 123" fail. Null fails.
     */
    fun isNumberAndLetter(str: String?): Boolean = str != null && NUMBER_AND_LETTER.matches(str)

    /**
     * Measures a view that has no parent yet at the size its content wants, so that its
     * measuredWidth and measuredHeight can place a popup before it is shown.
     */
    @JvmStatic
    fun measureWidthAndHeight(view: View?) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view?.measure(spec, spec)
    }
}

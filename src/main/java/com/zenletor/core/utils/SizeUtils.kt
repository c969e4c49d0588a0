/*
 * Converts dp and sp to whole pixels, rounding to the nearest one.
 */
package com.zenletor.core.utils

import android.content.Context

/**
 * dp and sp to pixels.
 */
object SizeUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

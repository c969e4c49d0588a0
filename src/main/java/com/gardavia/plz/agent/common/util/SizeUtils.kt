package com.gardavia.plz.agent.common.util

import android.content.Context
import android.util.TypedValue

/**
 * dp and sp to pixels, rounded to the nearest pixel.
 */
object SizeUtils {

    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Follows the user's font size setting, so 12sp is larger than 12dp when fonts are enlarged.
     */
    fun sp2px(context: Context, spValue: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics) + 0.5f).toInt()
}

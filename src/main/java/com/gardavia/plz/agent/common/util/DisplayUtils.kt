package com.gardavia.plz.agent.common.util

import android.content.Context
import android.util.TypedValue

/**
 * dp and sp to pixels for item spacing and drawn text.
 */
object DisplayUtils {

    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(context: Context, dpValue: Int): Int = dp2px(context, dpValue.toFloat())

    /**
     * Follows the user's font size setting, so 12sp is larger than 12dp when fonts are enlarged.
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics) + 0.5f).toInt()
}

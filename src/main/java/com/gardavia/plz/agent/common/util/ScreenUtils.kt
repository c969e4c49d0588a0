package com.gardavia.plz.agent.common.util

import android.app.Activity
import android.content.Context

/**
 * Screen width, dp conversion and the navigation bar height.
 */
object ScreenUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Rounded to the nearest pixel, so 10dp at density 2.75 gives 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The system's navigation_bar_height dimension, 0 when the system defines none. It is the
     * height the bar takes when shown, whether or not it is shown now.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        val res = activity.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

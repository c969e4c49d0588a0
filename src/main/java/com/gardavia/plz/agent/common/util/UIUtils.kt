package com.gardavia.plz.agent.common.util

import android.content.Context
import android.view.View

/**
 * Sizes of list covers and of the screen, in pixels.
 */
object UIUtils {

    /**
     * Sizes a list row's cover container from the screen width: a third of the width less 10dp,
     * and three quarters of that as height (4:3). A 1080 px screen at density 3 gives 330 x 247.
     * Nothing happens for a null context or view, or before the view has layout params.
     */
    fun setAppCoverParams(context: Context?, coverContainer: View?) {
        if (context == null || coverContainer == null) {
            return
        }
        val params = coverContainer.layoutParams ?: return
        val width = ScreenUtils.getScreenWidth(context) / 3 - ScreenUtils.dip2px(context, 10f)
        params.width = width
        params.height = width * 3 / 4
        coverContainer.layoutParams = params
    }

    /**
     * The height of the display area apps get, which leaves out the navigation bar.
     */
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

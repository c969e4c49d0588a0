package com.gardavia.plz.agent.common.util

import android.content.Context
import android.view.View

/**
 * Keeps a top view clear of the status bar on an immersive screen.
 */
object StatusBarUtil {

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is a
     * fixed size, so its content starts below the bar while its background still fills it. Each
     * call adds the height again, so call it once per view.
     */
    fun setPaddingSmart(context: Context, view: View?) {
        if (view == null) {
            return
        }
        val statusBarHeight = getStatusBarHeight(context)
        view.layoutParams?.let {
            if (it.height > 0) {
                it.height += statusBarHeight
                view.layoutParams = it
            }
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    private fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

package com.gardavia.plz.agent.common.util

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * Immersive screens: the content is drawn under a transparent status bar.
 */
object MyStatusBarUtil {

    /**
     * Lets the activity's content extend under the status bar, which becomes transparent. The
     * screen then pads its top view itself (StatusBarUtil.setPaddingSmart).
     */
    fun immersive(activity: Activity) {
        val window = activity.window ?: return
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
    }
}

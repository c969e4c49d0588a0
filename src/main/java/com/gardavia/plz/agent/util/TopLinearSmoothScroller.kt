package com.gardavia.plz.agent.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroller that stops with the target item at the top of the list, rather than just
 * inside it.
 */
class TopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}

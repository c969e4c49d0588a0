package com.gardavia.plz.agent.common.util

import java.util.Locale

/**
 * The countdown text of a running promotion.
 */
object TimeUtils {

    /**
     * Milliseconds left as "HH:mm:ss", the hours counting on past 24, so 90061000 gives
     * "25:01:01" and 59999 gives "00:00:59" (partial seconds are dropped). Negative values
     * give "00:00:00".
     */
    fun formatTime(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}

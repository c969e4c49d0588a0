/*
 * Writes info and error logs under a default tag.
 */
package com.zenletor.core.utils

import android.util.Log

/**
 * The core library's log, under one tag.
 */
object JLog {
    private const val TAG = "JLog"

    @JvmStatic
    fun i(msg: String?) {
        // A null message is logged as the text "null".
        Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        // A null tag falls back to the default tag.
        Log.i(tag ?: TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}

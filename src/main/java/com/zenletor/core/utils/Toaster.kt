package com.zenletor.core.utils

import android.content.Context
import android.widget.Toast

/**
 * One toast at a time: a new message replaces the one still showing.
 */
object Toaster {
    private var toast: Toast? = null

    fun showToast(context: Context, message: String?, duration: Int) {
        toast?.cancel()
        toast = Toast.makeText(context.applicationContext, message, duration).also { it.show() }
    }
}

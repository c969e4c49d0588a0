package com.gardavia.plz.agent.util

import android.content.Context
import com.zenletor.core.BaseApp

/**
 * Remembers that the app has been started before, and with which version.
 */
object CookieUtil {
    private const val NAME = "app_cookie"
    private const val KEY_STARTED_VERSION = "started_version"

    private val sp get() = BaseApp.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun hasStartedApp(): Boolean = !sp.getString(KEY_STARTED_VERSION, null).isNullOrEmpty()

    @JvmStatic
    fun setStartedApp(versionName: String) {
        sp.edit().putString(KEY_STARTED_VERSION, versionName).apply()
    }
}

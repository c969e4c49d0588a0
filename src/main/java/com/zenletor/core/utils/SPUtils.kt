/*
 * Stores and reads simple values in one private preferences file, choosing the typed getter or
 * setter from the runtime type of the value.
 */
package com.zenletor.core.utils

import android.content.Context
import com.zenletor.core.BaseApp

/**
 * The core library's own preferences, typed by the default value.
 */
object SPUtils {
    private const val NAME = "core_sp"

    /**
     * Looked up on each access through BaseApp.instance, so BaseApp.onCreate must run before any
     * read or write.
     */
    private val sp get() = BaseApp.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * Any other default type, null included, is read as a String. Example: a Double default comes
     * back as text. A key stored with another type makes the preferences throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T? = when (default) {
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Boolean -> sp.getBoolean(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default?.toString())
    } as T?

    fun put(key: String, value: Any?) {
        sp.edit().apply {
            // A null value goes through putString(null), which removes the key.
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value?.toString())
            }
        }.apply()
    }

    fun remove(key: String) {
        // apply writes to disk in the background.
        sp.edit().remove(key).apply()
    }
}

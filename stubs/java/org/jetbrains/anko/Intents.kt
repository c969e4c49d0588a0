/* Stand-in for Anko's intent helpers (org.jetbrains.anko, not served by any registry): only the members this app calls. */
package org.jetbrains.anko

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

inline fun <reified T : Service> Context.startService(vararg params: Pair<String, Any?>): ComponentName? =
    AnkoInternals.internalStartService(this, T::class.java, params)

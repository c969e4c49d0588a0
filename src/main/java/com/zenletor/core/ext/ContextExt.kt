package com.zenletor.core.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.zenletor.core.http.exception.ExceptionEngine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.toast(message: CharSequence?) {
    if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: CharSequence?) {
    context?.toast(message)
}

fun Fragment.toast(@StringRes resId: Int) {
    context?.toast(resId)
}

fun Activity.hideSoftKeyBoard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideSoftKeyBoard() {
    activity?.hideSoftKeyBoard()
}

/** Closes the screen that hosts this fragment. */
fun Fragment.finishFragment() {
    activity?.finish()
}

/** Reads an intent extra of the host activity, or the default when it is absent. */
inline fun <reified T> Activity.intentExtra(key: String, default: T? = null): T? =
    intent?.extras?.get(key) as? T ?: default

/** The same failure with a message fit for the user (see ExceptionEngine). */
fun Throwable.wrap(): Throwable = ExceptionEngine.processException(this)

/** A time in milliseconds, as text or number, formatted with the pattern; "" when it is not one. */
fun Any?.toDateString(pattern: String = "yyyy-MM-dd HH:mm"): String {
    val millis = when (this) {
        is Number -> toLong()
        is String -> toLongOrNull() ?: return this
        else -> return ""
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

fun Any?.toJson(): String = Gson().toJson(this)


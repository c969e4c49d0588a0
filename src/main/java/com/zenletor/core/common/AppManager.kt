package com.zenletor.core.common

import android.app.Activity
import java.util.Stack
import kotlin.system.exitProcess

/**
 * Keeps the open activities in start order, so the app can close them all at once.
 */
class AppManager private constructor() {

    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun removeAllActivity() {
        // A copy is walked, since finishing may call back into removeActivity.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    fun exitApp() {
        removeAllActivity()
        exitProcess(0)
    }

    companion object {
        val manager: AppManager by lazy { AppManager() }
    }
}

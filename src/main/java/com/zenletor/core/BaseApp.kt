package com.zenletor.core

import android.app.Application

/**
 * Application base of the core library: keeps the running instance for code that has no context
 * at hand (view models, preferences).
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
    }
}

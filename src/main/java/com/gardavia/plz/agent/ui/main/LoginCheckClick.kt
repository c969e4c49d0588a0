/*
 * Click handler that ignores the view and calls isLogin(true) on the App context.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import com.gardavia.plz.agent.App

internal object LoginCheckClick : (View) -> Unit {
    override fun invoke(view: View) {
        App.getContext().isLogin(true)
    }
}

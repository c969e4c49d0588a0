/*
 * A click handler written as a function object that calls onBackPressed only when the view's
 * context is an Activity.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.app.Activity
import android.view.View

class StationingBackClick : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (it.context is Activity) {
            (it.context as? Activity)?.onBackPressed()
        }
    }
}

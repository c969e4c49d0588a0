/*
 * Pressing the bound view triggers back navigation on its hosting Activity; non-Activity contexts
 * are ignored.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.view.View

class BackButtonClick : (View) -> Unit {
    override fun invoke(view: View) {
        when (view.context is Activity) {
            true -> (view.context as? Activity)?.onBackPressed()
            else -> {
            }
        }
    }
}

/*
 * Click handler that triggers back navigation when the clicked view's context is an Activity.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.app.Activity
import android.view.View

class BackClickAction : (View) -> Unit {

    override fun invoke(it: View) {
        if (it.context is Activity) {
            (it.context as? Activity)?.onBackPressed()
        }
    }

}

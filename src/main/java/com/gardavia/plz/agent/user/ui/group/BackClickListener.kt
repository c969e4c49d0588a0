/*
 * Click handler that sends a back press to the clicked view's context, but only when that context
 * is an Activity.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.view.View

internal class BackClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.context is Activity) {
            (it.context as? Activity)?.onBackPressed()
        }
    }
}

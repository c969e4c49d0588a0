/*
 * Sends a back press to the Activity hosting the clicked view, and ignores views whose context is
 * not an Activity.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.view.View

class BackButtonClick : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (view.context is Activity) {
            (view.context as? Activity)?.onBackPressed()
        }
    }

}

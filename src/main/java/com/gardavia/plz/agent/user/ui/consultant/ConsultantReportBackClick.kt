/*
 * Back click handler that calls onBackPressed on the tapped view's Activity and ignores contexts
 * that are not an Activity.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.view.View

class ConsultantReportBackClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.context is Activity) {
            (it.context as Activity).onBackPressed()
        }
    }
}

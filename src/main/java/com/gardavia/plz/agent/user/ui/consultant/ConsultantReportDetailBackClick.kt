/*
 * Back click handler that calls onBackPressed on the view's Activity and does nothing for contexts
 * that are not an Activity.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.view.View

class ConsultantReportDetailBackClick : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.context is Activity) {
            (view.context as Activity).onBackPressed()
        }
    }
}

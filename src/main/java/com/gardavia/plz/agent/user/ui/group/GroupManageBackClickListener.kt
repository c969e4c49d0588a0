/*
 * Click callback that goes back from the clicked view's Activity, and does nothing in non-Activity
 * contexts.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.view.View

class GroupManageBackClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.context !is Activity) return
        (view.context as? Activity)?.onBackPressed()
    }
}

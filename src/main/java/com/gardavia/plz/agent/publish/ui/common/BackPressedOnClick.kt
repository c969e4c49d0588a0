/*
 * Click handler that triggers the view's Activity back navigation; non-Activity contexts are
 * ignored.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.view.View

class BackPressedOnClick : (View) -> Unit {
    override fun invoke(it: View) {
        if (it.context is Activity) {
            (it.context as? Activity)?.onBackPressed()
        }
    }
}

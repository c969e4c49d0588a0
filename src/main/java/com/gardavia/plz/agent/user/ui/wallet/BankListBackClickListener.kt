/*
 * Function-typed click handler that sends a back press to the hosting Activity.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.view.View

class BankListBackClickListener : (View) -> Unit {

    override fun invoke(view: View) {
        // A wrapped or non-Activity context makes this a no-op.
        if (view.context is Activity) (view.context as Activity?)?.onBackPressed()
    }

}

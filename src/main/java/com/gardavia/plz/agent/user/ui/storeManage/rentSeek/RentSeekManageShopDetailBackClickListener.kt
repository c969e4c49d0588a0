/*
 * Function-typed click handler that triggers back navigation on the view's hosting Activity.
 */
package com.gardavia.plz.agent.user.ui.storeManage.rentSeek

import android.app.Activity
import android.view.View

class RentSeekManageShopDetailBackClickListener : (View) -> Unit {

    override fun invoke(view: View) {
        // Nothing happens when the view's context is not itself an Activity.
        if (view.context is Activity) (view.context as Activity?)?.onBackPressed()
    }

}

/*
 * Function-typed click handler that backs out of the Activity hosting the clicked view.
 */
package com.gardavia.plz.agent.user.ui.storeManage.rentSeek

import android.app.Activity
import android.view.View

class RentSeekManageOfficeDetailBackClickListener : (View) -> Unit {

    override fun invoke(view: View) {
        // A non-Activity context, such as a wrapper, is ignored.
        if (view.context is Activity) (view.context as Activity?)?.onBackPressed()
    }

}

/*
 * Click handler that sends a back press to the view's context when that context is an Activity.
 */
package com.gardavia.plz.agent.user.ui.storeManage

import android.app.Activity
import android.view.View

class HouseManageTitleBackListener : (View) -> Unit {
   override fun invoke(it: View) {
      // Any other context, such as a wrapper around an Activity, makes the click do nothing.
      if (it.context is Activity) {
         (it.context as? Activity)?.onBackPressed()
      }
   }
}

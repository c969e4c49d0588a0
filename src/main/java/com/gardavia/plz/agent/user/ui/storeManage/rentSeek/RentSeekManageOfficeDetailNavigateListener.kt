/*
 * Stateless singleton click handler that ignores the clicked view and navigates through ARouter to
 * one fixed route.
 */
package com.gardavia.plz.agent.user.ui.storeManage.rentSeek

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object RentSeekManageOfficeDetailNavigateListener : (View) -> Unit {

    override fun invoke(view: View) {
        ARouter.getInstance().build("/module_user/meal/shopOfficeMeals").navigation()
    }

}

/*
 * Click handler that ignores the view and opens the shop office meals route through ARouter.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object ShopOfficeMealsAltClick : (View) -> Unit {
    override fun invoke(view: View) {
        ARouter.getInstance().build("/module_user/meal/shopOfficeMeals").navigation()
    }
}

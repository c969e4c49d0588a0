/*
 * When clicked, routes to the ARouter path for shop and office meals and then closes the popup.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import razerdp.basepopup.BasePopupWindow

class GoodsTypePopShopOfficeListener(val goodsTypePop: BasePopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        ARouter.getInstance().build("/module_user/meal/shopOfficeMeals").navigation()
        goodsTypePop.dismiss()
    }


}

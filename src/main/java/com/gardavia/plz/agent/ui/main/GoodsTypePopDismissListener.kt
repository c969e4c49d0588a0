/*
 * Closes the popup it was given when the bound view is clicked.
 */
package com.gardavia.plz.agent.ui.main

import android.view.View
import razerdp.basepopup.BasePopupWindow

class GoodsTypePopDismissListener(val goodsTypePop: BasePopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        goodsTypePop.dismiss()
    }
}

/*
 * Popup window, built on BasePopupWindow, whose content view is inflated from the department-name
 * layout when the popup is constructed.
 */
package com.gardavia.plz.agent.user.ui.group

import android.content.Context
import android.view.View
import com.gardavia.plz.agent.user.R
import razerdp.basepopup.BasePopupWindow

class DepNamePopupWindow(
    private val activity: CreateDepActivity,
    context: Context
): BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_create_dep_name))
    }

}

/*
 * Closes the given popup whenever the view this listener is attached to is clicked.
 */
package com.gardavia.plz.agent.ui.mall

import android.view.View
import razerdp.basepopup.BasePopupWindow

internal class DelNewsPopDismissListener(private val delNewsPop: BasePopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        delNewsPop.dismiss()
    }
}

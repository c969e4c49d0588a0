/*
 * On popup dismissal, puts ic_down_arrow back as the only compound drawable of the anchor
 * TextView.
 */
package com.gardavia.plz.agent.user.ui.storeManage

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.gardavia.plz.agent.user.R

internal class SpreadingHouseManageOperaPopup1Dismiss(private val anchor: View) : PopupWindow.OnDismissListener {
   /**
    * Zero ids clear the start, top and bottom drawables; a non-TextView anchor throws.
    */
   override fun onDismiss() {
      (anchor as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
   }
}

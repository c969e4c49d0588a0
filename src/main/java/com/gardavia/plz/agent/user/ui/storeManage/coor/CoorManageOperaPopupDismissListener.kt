/*
 * Dismiss listener that puts the down-arrow icon back as the view's end drawable.
 */
package com.gardavia.plz.agent.user.ui.storeManage.coor

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.gardavia.plz.agent.user.R

/**
 * PopupWindow消失事件
 *
 * 恢复下箭头图标
 */
internal class CoorManageOperaPopupDismissListener(private val view: View) : PopupWindow.OnDismissListener {
    /**
     * The view must be a TextView or the cast throws, and passing 0 leaves the other three
     * drawable slots empty.
     */
    override fun onDismiss() {
        (view as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
    }
}

/*
 * Click handler that triggers onBackPressed on the Activity behind the clicked view.
 */
package com.gardavia.plz.agent.user.ui.storeManage.coor

import android.app.Activity
import android.view.View

/**
 * 点击事件
 *
 * 返回键
 */
class CoorManageOnBindViewBackClick : (View) -> Unit{
    override fun invoke(v: View) {
        // Clicks with a non-Activity context are ignored.
        if (v.context is Activity) {
            (v.context as? Activity)?.onBackPressed()
        }
    }
}

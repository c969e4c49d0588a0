/*
 * Click handler that calls onBackPressed on the clicked view's context, but only when that context
 * is an Activity.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.view.View

/**
 * 返回
 */
class ReportCustomerBackClick : (View) -> Unit {
    override fun invoke(p1: View) {
        if (p1.context is Activity) (p1.context as? Activity)?.onBackPressed()
    }
}

/*
 * Singleton click listener whose onClick ignores every click.
 */
package com.gardavia.plz.agent.ui.office

import android.view.View

object OfficeDetailNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}

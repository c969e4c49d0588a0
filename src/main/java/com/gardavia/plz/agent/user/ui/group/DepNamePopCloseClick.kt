/*
 * Click handler that closes the given department-name popup, whatever view was clicked.
 */
package com.gardavia.plz.agent.user.ui.group

import android.view.View

internal class DepNamePopCloseClick(private val depNamePop: DepNamePopupWindow): (View) -> Unit {
    override fun invoke(it: View) {
        depNamePop.dismiss()
    }

}

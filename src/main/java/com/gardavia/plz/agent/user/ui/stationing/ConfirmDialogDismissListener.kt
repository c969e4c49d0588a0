/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.content.DialogInterface

internal object ConfirmDialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }

}

package com.zenletor.core.utils.activityresult

import android.content.Intent

/**
 * Activity results delivered to a callback instead of onActivityResult (see HolderFragment).
 */
class ActivityResultHelper {
    interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}

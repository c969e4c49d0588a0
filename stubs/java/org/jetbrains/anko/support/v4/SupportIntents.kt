/* Stand-in for Anko's support.v4 Fragment intent helpers (org.jetbrains.anko, not served by any registry): only the members this app calls, on androidx Fragment. */
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

/** Starts [T] from the fragment, so the result comes back to the fragment's onActivityResult. */
@Suppress("DEPRECATION")
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)

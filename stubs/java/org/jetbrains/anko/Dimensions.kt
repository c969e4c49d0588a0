/* Stand-in for Anko's dimension helpers (org.jetbrains.anko, not served by any registry): only the members this app calls. */
package org.jetbrains.anko

import android.view.View

/** [value] density-independent pixels in pixels for this view's display. */
fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

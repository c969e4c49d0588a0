package com.gardavia.plz.agent.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows long text folded to a few lines; a tap unfolds it, another tap folds it
 * again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Lines shown while folded. */
    var collapsedLines = 3
        set(value) {
            field = value
            if (!expanded) maxLines = value
        }

    /** Whether the whole text is shown. */
    var expanded = false
        private set

    init {
        maxLines = collapsedLines
        ellipsize = TextUtils.TruncateAt.END
        setOnClickListener { toggle() }
    }

    /** Unfolds folded text, folds unfolded text. */
    fun toggle() {
        expanded = !expanded
        maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }
}

package com.zenletor.core.ext

import android.app.Activity
import android.view.View
import com.zenletor.core.widget.TitleBar

// Shows the title bar with the given title; the left button goes back by default.
fun TitleBar.common(center: String?, leftClick: (View) -> Unit = {
    if (it.context is Activity) {
        // Only a view whose context is itself an Activity goes back; a wrapped context leaves the
        // default click doing nothing.
        val activity = it.context as? Activity
        activity?.onBackPressed()
    }
}): TitleBar = apply {
    visible(this)
    // A null title clears the text rather than keeping the previous one.
    this.centerTextView?.text = center
    this.leftImageButton?.let {
        it.click { v ->
            leftClick.invoke(v)
        }
    }
}

// Same as above, with the title taken from a string resource.
fun TitleBar.common(center: Int, leftClick: (View) -> Unit = {
    if (it.context is Activity) {
        val activity = it.context as? Activity
        activity?.onBackPressed()
    }
}): TitleBar = apply {
    visible(this)
    this.centerTextView?.text = string(this, center)
    this.leftImageButton?.let {
        it.click { v ->
            leftClick.invoke(v)
        }
    }
}

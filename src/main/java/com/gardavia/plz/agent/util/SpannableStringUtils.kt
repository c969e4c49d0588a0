package com.gardavia.plz.agent.util

import android.text.SpannableStringBuilder

/**
 * Builds styled text: getBuilder(text) starts a piece, create() returns the text built so far.
 */
object SpannableStringUtils {

    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(private val text: CharSequence) {

        /** The text with its spans, as a new SpannableStringBuilder. */
        fun create(): SpannableStringBuilder = SpannableStringBuilder(text)
    }
}

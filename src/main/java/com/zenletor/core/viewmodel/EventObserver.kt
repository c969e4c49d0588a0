/*
 * An Observer that unwraps each Event and calls the handler only the first time its content is
 * taken; null events are skipped.
 */
package com.zenletor.core.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandled: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandled(it)
        }
    }
}

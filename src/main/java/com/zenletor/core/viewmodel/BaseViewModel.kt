/*
 * A base ViewModel that publishes loading, success and error states as one-shot events on a
 * LiveData for the screen to observe. Each state has a string-resource overload, which resolves
 * the text through the application instance, and a CharSequence overload, which posts it.
 */
package com.zenletor.core.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenletor.core.BaseApp

abstract class BaseViewModel : ViewModel() {

    private val _viewAction = MutableLiveData<Event<ViewAction>>()
    /**
     * Exposed as read-only LiveData, so only this class can emit actions.
     */
    val viewAction: LiveData<Event<ViewAction>> get() = _viewAction

    fun applyLoading(@StringRes resId: Int) {
        applyLoading(BaseApp.instance.getString(resId))
    }

    fun applyLoading(message: CharSequence? = null) {
        // postValue may be called from any thread; several posts made before the main thread
        // dispatches can collapse into the latest one.
        _viewAction.postValue(Event(ViewAction.loading(message)))
    }

    fun applySuccess(@StringRes resId: Int) {
        applySuccess(BaseApp.instance.getString(resId))
    }

    fun applySuccess(message: CharSequence? = null) {
        _viewAction.postValue(Event(ViewAction.success(message)))
    }

    fun applyError(@StringRes resId: Int) {
        applyError(BaseApp.instance.getString(resId))
    }

    fun applyError(message: CharSequence? = null) {
        _viewAction.postValue(Event(ViewAction.error(message)))
    }
}

package com.zenletor.core.ext

import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.widget.LoadingDialog

/**
 * Loading states of a screen: the first load shows in the wrapped status view (Gloading) when the
 * screen has one; later loads, and screens without one, show the loading dialog, which a
 * tap outside closes unless cancelable is false.
 */
fun BaseActivity.showLoading(message: CharSequence? = null, cancelable: Boolean = true) {
    val holder = loadingHolder
    if (isFirstLoading && holder != null) {
        holder.showLoading()
    } else if (loadingDialog == null) {
        loadingDialog = LoadingDialog.newInstance(cancelable).setMessage(message).also { it.show(this) }
    }
}

fun BaseActivity.showLoadSuccess() {
    isFirstLoading = false
    loadingHolder?.showLoadSuccess()
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun BaseActivity.showLoadFailed() {
    if (isFirstLoading) loadingHolder?.showLoadFailed()
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun BaseFragment.showLoading(message: CharSequence? = null, cancelable: Boolean = true) {
    val holder = loadingHolder
    if (isFirstLoading && holder != null) {
        holder.showLoading()
    } else if (loadingDialog == null) {
        loadingDialog = LoadingDialog.newInstance(cancelable).setMessage(message).also { it.show(this) }
    }
}

fun BaseFragment.showLoadSuccess() {
    isFirstLoading = false
    loadingHolder?.showLoadSuccess()
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun BaseFragment.showLoadFailed() {
    if (isFirstLoading) loadingHolder?.showLoadFailed()
    loadingDialog?.dismiss()
    loadingDialog = null
}

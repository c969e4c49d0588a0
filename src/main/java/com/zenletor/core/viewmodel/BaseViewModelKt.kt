/*
 * Connects a BaseViewModel's view actions to the screen observing them, mapping loading, success
 * and error onto the owner's loading, loaded and failed displays. Each action is wrapped in
 * EventObserver, so it is handled once even if the owner subscribes again. Owners are matched in a
 * fixed order with the list types first. If a list screen is also a BaseActivity or BaseFragment,
 * it gets the list handling. An owner of none of the four types gets no reaction.
 */
package com.zenletor.core.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.BaseListFragment

fun BaseViewModel.observeViewAction(owner: LifecycleOwner) {
    // The observation follows the owner's lifecycle: actions arrive only while it is active, and
    // the observer is dropped when it is destroyed.
    viewAction.observe(owner, EventObserver { viewAction ->
        when {
            // List activities also call finishRefresh and finishLoadMore on both success and
            // error, unlike the plain activity branch; any action code other than the three
            // constants throws.
            owner is BaseListActivity<*> -> when (viewAction.action) {
                ViewAction.ACTION_LOADING -> owner.showLoading(viewAction.message)
                ViewAction.ACTION_SUCCESS -> {
                    owner.showLoadSuccess()
                    owner.finishRefresh()
                    owner.finishLoadMore()
                    owner.toast(viewAction.message)
                }
                ViewAction.ACTION_ERROR -> {
                    owner.showLoadFailed()
                    owner.finishRefresh()
                    owner.finishLoadMore()
                    owner.toast(viewAction.message)
                }
                else -> throw RuntimeException("ViewAction State Error!")
            }
            // Plain activities show the loading, loaded or failed state and a toast with the
            // message, with no refresh or load-more calls.
            owner is BaseActivity -> when (viewAction.action) {
                ViewAction.ACTION_LOADING -> owner.showLoading(viewAction.message)
                ViewAction.ACTION_SUCCESS -> {
                    owner.showLoadSuccess()
                    owner.toast(viewAction.message)
                }
                ViewAction.ACTION_ERROR -> {
                    owner.showLoadFailed()
                    owner.toast(viewAction.message)
                }
                else -> throw RuntimeException("ViewAction State Error!")
            }
            // Handled the same way as list activities: success and error both finish refresh and
            // load-more before the toast.
            owner is BaseListFragment<*> -> when (viewAction.action) {
                ViewAction.ACTION_LOADING -> owner.showLoading(viewAction.message)
                ViewAction.ACTION_SUCCESS -> {
                    owner.showLoadSuccess()
                    owner.finishRefresh()
                    owner.finishLoadMore()
                    owner.toast(viewAction.message)
                }
                ViewAction.ACTION_ERROR -> {
                    owner.showLoadFailed()
                    owner.finishRefresh()
                    owner.finishLoadMore()
                    owner.toast(viewAction.message)
                }
                else -> throw RuntimeException("ViewAction State Error!")
            }
            // The outer when has no else branch, so an owner that is not a BaseFragment at this
            // point is silently skipped.
            owner is BaseFragment -> when (viewAction.action) {
                ViewAction.ACTION_LOADING -> owner.showLoading(viewAction.message)
                ViewAction.ACTION_SUCCESS -> {
                    owner.showLoadSuccess()
                    owner.toast(viewAction.message)
                }
                ViewAction.ACTION_ERROR -> {
                    owner.showLoadFailed()
                    owner.toast(viewAction.message)
                }
                else -> throw RuntimeException("ViewAction State Error!")
            }
        }
    })
}

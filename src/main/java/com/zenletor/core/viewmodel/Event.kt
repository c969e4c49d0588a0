/*
 * Wraps a value so that getContentIfNotHandled returns it only once, while peekContent can still
 * read it at any time.
 */
package com.zenletor.core.viewmodel

open class Event<out T>(private val content: T) {

    private var hasHandled = false

    /**
     * 防止二次调用保护使用过的事件来
     */
    fun getContentIfNotHandled(): T? {
        return if (hasHandled) null
        else {
            hasHandled = true
            content
        }
    }

    fun peekContent(): T = content
}

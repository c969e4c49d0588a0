/*
 * An immutable view state holding an action code and an optional message. Because the constructor
 * is private, instances come only from the loading, success and error factories.
 */
package com.zenletor.core.viewmodel

class ViewAction private constructor(
    val action: Int,
    val message: CharSequence? = null
) {
    companion object {
        /**
         * The factories produce only these three codes; observeViewAction throws on any other
         * value.
         */
        const val ACTION_LOADING = 0x0
        const val ACTION_SUCCESS = 0x1
        const val ACTION_ERROR = 0x2

        fun loading(message: CharSequence? = null): ViewAction {
            return ViewAction(ACTION_LOADING, message)
        }

        fun success(message: CharSequence? = null): ViewAction {
            return ViewAction(ACTION_SUCCESS, message)
        }

        fun error(message: CharSequence? = null): ViewAction {
            return ViewAction(ACTION_ERROR, message)
        }
    }
}

package com.zenletor.core.common

/**
 * Posted on the EventBus when the server reports the login token as expired.
 */
class TokenOutEvent(val code: Int?, val message: String?)

package com.zenletor.core.common

/**
 * Thrown before a request when a screen finds its input incomplete; the message is shown to the
 * user.
 */
class ParamsException(message: String) : Exception(message)

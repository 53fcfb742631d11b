package com.fenbenix.core.utils

/**
 * Wraps an error reported as non-fatal, so crash reports tell it apart from a real crash.
 */
class NonFatalError(message: String, cause: Throwable) : Exception(message, cause)

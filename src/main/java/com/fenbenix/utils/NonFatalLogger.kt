package com.fenbenix.utils

object NonFatalLogger {

    var reporter: ((Throwable, Map<String, Any>) -> Unit)? = null

    val handler get() = reporter

    val logger get() = reporter

    fun log(exception: Throwable, additionalData: Map<String, Any> = emptyMap()) {
        reporter?.invoke(exception, additionalData)
    }

    fun log(message: String) = log(IllegalStateException(message))

}

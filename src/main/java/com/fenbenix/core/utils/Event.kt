package com.fenbenix.core.utils

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(val content: T) {

    @Suppress("MemberVisibilityCanBePrivate")
    var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    val contentIfNotHandled: T?
        get() = when {
            hasBeenHandled -> null
            else -> {
                // The first read marks the event handled. Every later read returns null.
                hasBeenHandled = true
                content
            }
        }

    // The same read in the form most callers use.
    @JvmName("takeContentIfNotHandled")
    fun getContentIfNotHandled(): T? = contentIfNotHandled
}

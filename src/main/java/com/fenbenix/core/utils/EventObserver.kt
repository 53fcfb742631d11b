package com.fenbenix.core.utils

import androidx.lifecycle.Observer

/**
 * An {@link Observer} for {@link Event}s, simplifying the pattern of checking if the {@link Event}'s content has
 * already been handled.
 * <p>
 * {@link #onUnhandledContent} is only called if the {@link Event}'s content has not been handled.
 */
class EventObserver<T>(private val onUnhandledContent: (T) -> Unit) : Observer<Event<T?>> {
    override fun onChanged(value: Event<T?>) {
        // Reading marks the content handled, so other observers of the same Event get nothing.
        // Null content is never passed on.
        value.contentIfNotHandled?.let { content ->
            onUnhandledContent(content)
        }
    }
}

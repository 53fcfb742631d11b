@file:JvmName("EventKt")

package com.fenbenix.core.utils

import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow and passes on each event's content only if it has not been handled yet.
 */
suspend inline fun <T> Flow<Event<T>?>.collectEvent(crossinline action: suspend (T) -> Unit) {
    // Null events and already-handled ones are skipped. Reading the content marks it handled.
    collect { event ->
        event?.contentIfNotHandled?.let { content -> action(content) }
    }
}

@file:JvmName("EventKt")

package com.fenbenix.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow and passes on each event's content only if it has not been handled yet.
 */
suspend inline fun <T> Flow<Event<T>?>.collectEvent(crossinline action: suspend (T) -> Unit) {
    // Null events and already-handled ones are skipped. Reading the content marks it handled.
    collect { event ->
        event?.contentIfNotHandled?.let { content -> action(content) }
    }
}

/**
 * Collects the events while [owner] is at least STARTED; each event is acted on once.
 */
fun <T> Flow<Event<T>?>.collectEvent(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEvent(action) }
    }
}

/*
 * Flow helpers: one limits how often values pass through and keeps only the newest pending one,
 * the other calls a callback on each later value of a state flow.
 */
package com.fenbenix.chevron.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.throttle(timeMillis: Long): Flow<T> = flow {
    // The conflated buffer keeps only the newest value while delay pauses the collector, so after
    // each pause the latest value is emitted.
    buffer(Channel.CONFLATED).collect {
        emit(it)
        delay(timeMillis)
    }
}

fun <T> MutableStateFlow<T>.onPropertyChanged(scope: CoroutineScope, onChanged: (T) -> Unit) {
    scope.launch {
        // A state flow gives its current value to each new collector, so drop(1) makes onChanged
        // see only later values.
        drop(1).collect {
            onChanged(it)
        }
    }
}
